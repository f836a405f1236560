package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyAdOptions: chained setters. The stand-in shows no
 * dialogs and sends no metadata, so the values are not kept.
 */
public class AdColonyAdOptions {
    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}
