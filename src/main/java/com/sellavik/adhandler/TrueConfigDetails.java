/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.sellavik.adhandler;

public interface TrueConfigDetails {
    void TrueConfigDetails();
}
