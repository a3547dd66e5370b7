package com.selrelix.builderbird.desktop;

import com.badlogic.gdx.Gdx;
import com.selrelix.helpers.PlayServicesHandler;

/**
 * Stand-in for the phone's sign-in, achievements, leaderboards and store rating; it reaches no
 * service. Signing in and out only flips a flag; every other call is logged and does nothing else.
 */
public class DesktopPlayServicesHandler implements PlayServicesHandler {
    private static final String TAG = "Play services stand-in";

    private boolean signedIn;

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void signIn() {
        signedIn = true;
        Gdx.app.log(TAG, "signed in");
    }

    @Override
    public void signOut() {
        signedIn = false;
        Gdx.app.log(TAG, "signed out");
    }

    @Override
    public void rateGame() {
        Gdx.app.log(TAG, "rate game");
    }

    @Override
    public void unlockAchievement(String achievementId) {
        Gdx.app.log(TAG, "unlock " + achievementId);
    }

    @Override
    public void submitScore(int score) {
        Gdx.app.log(TAG, "submit score " + score);
    }

    @Override
    public void submitTime(int time) {
        Gdx.app.log(TAG, "submit time " + time);
    }

    @Override
    public void submitCredits(int credits) {
        Gdx.app.log(TAG, "submit credits " + credits);
    }

    @Override
    public void showAchievement() {
        Gdx.app.log(TAG, "show achievements");
    }

    @Override
    public void showScore() {
        Gdx.app.log(TAG, "show score board");
    }

    @Override
    public void showTime() {
        Gdx.app.log(TAG, "show time board");
    }

    @Override
    public void showCredits() {
        Gdx.app.log(TAG, "show credits board");
    }
}
