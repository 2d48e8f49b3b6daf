/*
 * Runnable that calls exitTv on the given guide activity, so the bridge can run it on the UI
 * thread.
 */
package com.welrivia.player;

public class LiveGuideExitRunnable implements Runnable {
    private final LiveGuideActivity activity;

    public LiveGuideExitRunnable(LiveGuideActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.exitTv();
    }
}
