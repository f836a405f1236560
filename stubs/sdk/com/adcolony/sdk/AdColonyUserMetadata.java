package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyUserMetadata: chained setters whose values the stand-in
 * has no use for, since there is no ad service to send them to.
 */
public class AdColonyUserMetadata {
    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }
}
