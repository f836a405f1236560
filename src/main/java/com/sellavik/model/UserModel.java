/*
 * Holds one user's profile, wallet and points as the server's JSON gives them, with every value as
 * text, so amounts and counts need parsing before arithmetic. Being Serializable with only String
 * fields lets the whole object go into a Bundle, as the OTP test does under the "data" key. Only
 * the first name, last name and password can be changed after parsing; every other field keeps
 * what the server sent.
 */
package com.sellavik.model;

import java.io.Serializable;

/**
 * The user as the server sends it. Every field is a String, numbers included. Serializable so it
 * can travel in a Bundle.
 */
public class UserModel implements Serializable {

    private String userid;
    private String firstname;
    private String lastname;
    private String email;
    private String contactnumber;
    private String password;
    private String referralcode;
    private String userstatus;
    /**
     * Money and points below are strings; an absent field stays null rather than zero.
     */
    private String walletbalance;
    private String monthlyexpectation;
    private String walletpoints;
    private String totalpoints;
    private String redeemedpoints;

    public String getUserid() {
        return userid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public String getWalletbalance() {
        return walletbalance;
    }

    public String getMonthlyexpectation() {
        return monthlyexpectation;
    }

    public String getWalletpoints() {
        return walletpoints;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public String getRedeemedpoints() {
        return redeemedpoints;
    }
}
