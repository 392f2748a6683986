/*
 * Parameterless request that only hands the code "219" to BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class PrivateMessageSuitListRequest extends BaseRequest {
    public PrivateMessageSuitListRequest() {
        super("219");
    }
}
