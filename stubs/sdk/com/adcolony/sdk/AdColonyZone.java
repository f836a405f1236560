package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyZone: the zone an unfilled request names. Requests always
 * fill here, so none is ever made.
 */
public class AdColonyZone {
    private AdColonyZone() {
    }
}
