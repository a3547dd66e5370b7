/*
 * Implements AdsController with no effects. Every ad call does nothing and no passed Runnable is
 * ever run. isNetConnection reports no connection, and both reward queries return 0.
 */
package com.selrelix.helpers;

public class DummyAdsController implements AdsController {

    @Override
    public void newBanner() {

    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void showBanner() {
    }

    @Override
    public boolean isNetConnection() {
        return false;
    }

    @Override
    public void newInterstitial(Runnable runnable) {
    }

    @Override
    public void newRewarded(Runnable runnable) {
    }

    @Override
    public int onReward() {
        return 0;
    }

    @Override
    public int resetReward() {
        return 0;
    }
}
