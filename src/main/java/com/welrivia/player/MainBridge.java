/*
 * Page scripts call these methods through the "GPro" interface. setLiveGuide stores the guide JSON
 * in MainActivity's static field. playLive starts PlayerActivity with the channel id and name as
 * extras. update runs Dl on a new thread.
 */
package com.welrivia.player;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public class MainBridge {
    private final MainActivity activity;

    public MainBridge(MainActivity a) { this.activity = a; }

    @JavascriptInterface
    public void setLiveGuide(String json) {
        MainActivity.liveGuideJson = json;
    }

    @JavascriptInterface
    public void playLive(String id, String name) {
        Intent i = new Intent(activity, PlayerActivity.class);
        i.putExtra("id", id);
        i.putExtra("name", name);
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void update(String url) {
        new Thread(new Dl(activity, url)).start();
    }
}
