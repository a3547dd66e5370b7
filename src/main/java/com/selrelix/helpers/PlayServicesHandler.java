/*
 * Declares the sign-in, sign-out, rating and achievement operations, plus submit and show pairs
 * for score, time and credits.
 */
package com.selrelix.helpers;

public interface PlayServicesHandler {

    boolean isSignedIn();

    void signIn();

    void signOut();

    void rateGame();

    void unlockAchievement(String achievementId);

    void submitScore(int score);

    void submitTime(int time);

    void submitCredits(int credits);

    void showAchievement();

    void showScore();

    void showTime();

    void showCredits();
}
