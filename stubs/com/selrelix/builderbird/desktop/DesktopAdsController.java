package com.selrelix.builderbird.desktop;

import com.badlogic.gdx.Gdx;
import com.selrelix.helpers.AdsController;

/**
 * Stand-in for the phone's ad network and network state; it is not an ad service. It reports a
 * connection, so the game's online paths run. Banners and interstitials are only logged, and a
 * rewarded ad is watched at once: the reward becomes 10 and the callback runs.
 */
public class DesktopAdsController implements AdsController {
    private static final String TAG = "Ads stand-in";

    private int reward;

    @Override
    public int onReward() {
        return reward;
    }

    @Override
    public int resetReward() {
        reward = 0;
        return reward;
    }

    @Override
    public boolean isNetConnection() {
        return true;
    }

    @Override
    public void newInterstitial(Runnable onReward) {
        Gdx.app.log(TAG, "interstitial");
    }

    @Override
    public void newRewarded(Runnable onReward) {
        Gdx.app.log(TAG, "rewarded ad watched");
        reward = 10;
        onReward.run();
    }

    @Override
    public void newBanner() {
        Gdx.app.log(TAG, "new banner");
    }

    @Override
    public void showBanner() {
        Gdx.app.log(TAG, "show banner");
    }

    @Override
    public void hideBanner() {
        Gdx.app.log(TAG, "hide banner");
    }
}
