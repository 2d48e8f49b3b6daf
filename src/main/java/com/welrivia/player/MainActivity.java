/*
 * Shows the bundled web UI in a WebView and exposes a MainBridge to its scripts under the name
 * "GPro". The static fields hold state shared with the bridge, the player and the guide. onResume
 * loads a queued pendingNavigate URL at most once.
 */
package com.welrivia.player;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MainActivity extends Activity {
    /**
     * Guide JSON that the page hands over through MainBridge.setLiveGuide. PlayerActivity reads it
     * whenever it switches channel, so it must be set before a channel is played.
     */
    public static String liveGuideJson;
    public static String pendingNavigate;
    private WebView web;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        web = new WebView(this);
        WebSettings s = web.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowUniversalAccessFromFileURLs(true);
        web.addJavascriptInterface(new MainBridge(this), "GPro");
        setContentView(web);
        web.loadUrl("file:///android_asset/webui/index.html");
    }

    @Override protected void onResume() {
        super.onResume();
        // The field is cleared after loading, so each queued URL loads on one resume only.
        // exitTvReloadsListOnce checks that a second resume leaves the page alone.
        if (pendingNavigate != null) {
            web.loadUrl(pendingNavigate);
            pendingNavigate = null;
        }
    }
}
