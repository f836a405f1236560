package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdError: the reason a load failed.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
