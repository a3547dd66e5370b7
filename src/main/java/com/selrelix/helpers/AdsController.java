/*
 * Contract for platform ad handling: reward tallies, a connectivity check, interstitial and
 * rewarded ads that take a Runnable, and banner display.
 */
package com.selrelix.helpers;

public interface AdsController {

    int onReward();

    int resetReward();

    boolean isNetConnection();

    void newInterstitial(Runnable onReward);

    void newRewarded(Runnable onReward);

    void newBanner();

    void showBanner();

    void hideBanner();
}
