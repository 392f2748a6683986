/*
 * Parameterless request that only hands the code "108" to BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class UpdateVersionRequest extends BaseRequest {
    public UpdateVersionRequest() {
        super("108");
    }
}
