package com.sellavik.model;

import java.io.Serializable;

/**
 * A withdrawal being filled in across the withdraw screens: the amount first, then the payment
 * mode. Serializable so it can travel in an Intent.
 */
public class WithdrwanRequestModel implements Serializable {

    private String amount;
    private String password;
    private String paymentmodeid;
    private String paymentmodename;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPaymentmodeid() {
        return paymentmodeid;
    }

    public void setPaymentmodeid(String paymentmodeid) {
        this.paymentmodeid = paymentmodeid;
    }

    public String getPaymentmodename() {
        return paymentmodename;
    }

    public void setPaymentmodename(String paymentmodename) {
        this.paymentmodename = paymentmodename;
    }
}
