/*
 * Exposes guide data and actions to the page's JavaScript. Getters read static fields directly and
 * fall back to an empty channel list or empty id when nothing is set. Actions are posted as
 * runnables to an activity's UI thread, because JavaScript interface calls arrive on a separate
 * thread.
 */
package com.welrivia.player;

import android.webkit.JavascriptInterface;

public class LiveGuideBridge {
    private final LiveGuideActivity activity;

    public LiveGuideBridge(LiveGuideActivity a) { this.activity = a; }

    @JavascriptInterface
    public String getData() {
        String json = MainActivity.liveGuideJson;
        return json != null ? json : "{\"c\":[]}";
    }

    @JavascriptInterface
    public String getCurrentId() {
        PlayerActivity p = PlayerActivity.activeLivePlayer;
        return p != null ? p.getCurrentChannelId() : "";
    }

    @JavascriptInterface
    public void play(String id, String name) {
        // With no active live player, the play request is dropped and the guide stays open.
        PlayerActivity p = PlayerActivity.activeLivePlayer;
        if (p != null) {
            p.runOnUiThread(new LiveGuidePlayRunnable(p, activity, id, name));
        }
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new LiveGuideCloseRunnable(activity));
    }

    @JavascriptInterface
    public void exitTv() {
        activity.runOnUiThread(new LiveGuideExitRunnable(activity));
    }
}
