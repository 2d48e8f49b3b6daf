/*
 * Runnable that calls closeGuide on the given guide activity, so the bridge can move that call
 * onto the UI thread.
 */
package com.welrivia.player;

public class LiveGuideCloseRunnable implements Runnable {
    private final LiveGuideActivity activity;

    public LiveGuideCloseRunnable(LiveGuideActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.closeGuide();
    }
}
