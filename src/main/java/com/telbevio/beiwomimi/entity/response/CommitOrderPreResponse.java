/*
 * Response holding a delivery fee, a balance and a list of CommitOrderPre entries, each with a
 * plain getter and setter.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class CommitOrderPreResponse extends BaseResponse {
    private Float deliveryFee;
    private Float balance;

    /**
     * Null until it is set. The getter returns the stored list itself, so changes made through it
     * alter this response.
     */
    private List<CommitOrderPre> commitOrderPres;

    public Float getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public List<CommitOrderPre> getCommitOrderPres() {
        return commitOrderPres;
    }

    public void setCommitOrderPres(List<CommitOrderPre> commitOrderPres) {
        this.commitOrderPres = commitOrderPres;
    }
}
