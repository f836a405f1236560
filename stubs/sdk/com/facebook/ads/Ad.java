package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad: the common type of the ad objects handed to
 * listener callbacks.
 */
public interface Ad {
}
