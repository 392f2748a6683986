/*
 * Response exposing one newName string through a getter only.
 */
package com.telbevio.beiwomimi.entity.response;

public class ModifyProfileResponse extends BaseResponse {
    private String newName;

    public String getNewName() {
        return newName;
    }
}
