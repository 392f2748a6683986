/*
 * Request holding one secret id, tagged with the code "210" for BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretDetailsRequest extends BaseRequest {
    private Long secretId;

    public SecretDetailsRequest(Long secretId) {
        super("210");

        this.secretId = secretId;
    }
}
