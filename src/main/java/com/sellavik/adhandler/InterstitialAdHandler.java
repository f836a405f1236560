/*
 * Callbacks for an interstitial ad's load, load failure, open and close.
 */
package com.sellavik.adhandler;

public interface InterstitialAdHandler {
    public void InterstitialonAdLoaded();

    public void InterstitialonAdFailedToLoad();


    public void InterstitialonAdOpened();

    public void InterstitialonAdClosed();
}
