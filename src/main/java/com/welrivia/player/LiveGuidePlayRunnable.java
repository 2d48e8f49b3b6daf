/*
 * Runnable posted to the live player's UI thread that switches channel, clears guideOpen and then
 * finishes the guide.
 */
package com.welrivia.player;

public class LiveGuidePlayRunnable implements Runnable {
    private final PlayerActivity playerActivity;
    private final LiveGuideActivity guideActivity;
    private final String channelId;
    private final String name;

    public LiveGuidePlayRunnable(PlayerActivity playerActivity, LiveGuideActivity guideActivity, String channelId, String name) {
        this.playerActivity = playerActivity;
        this.guideActivity = guideActivity;
        this.channelId = channelId;
        this.name = name;
    }

    @Override public void run() {
        playerActivity.switchLiveChannel(channelId, name);
        // These steps run only after the switch call returns, so if it throws the guide stays
        // open.
        PlayerActivity.guideOpen = false;
        guideActivity.finish();
    }
}
