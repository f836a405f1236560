package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyAppOptions: chained setters whose values the stand-in
 * has no use for, since there is no ad service to send them to.
 */
public class AdColonyAppOptions {
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }
}
