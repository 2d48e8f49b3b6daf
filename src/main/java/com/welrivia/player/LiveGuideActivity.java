/*
 * Shows a full-screen web page from the app's assets as a live channel guide, with page scripts
 * calling back through LiveGuideBridge under the name GProGuide. It shares static state with
 * PlayerActivity and MainActivity. guideOpen is cleared on every exit path. Exiting TV stores a
 * script in MainActivity.pendingNavigate and finishes the active live player.
 */
package com.welrivia.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LiveGuideActivity extends Activity {
    private WebView web;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        web = new WebView(this);
        // Keeps the WebView from painting its own opaque background behind the page.
        web.setBackgroundColor(Color.TRANSPARENT);
        WebSettings s = web.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Registered before loadUrl so the page's scripts can find GProGuide when they first run.
        web.addJavascriptInterface(new LiveGuideBridge(this), "GProGuide");
        setContentView(web);
        web.loadUrl("file:///android_asset/webui/live_guide.html");
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can come back with the bars shown again, so the flags are reapplied each time.
        if (hasFocus) hideSystemUi();
    }

    // Immersive sticky fullscreen: hides status and navigation bars
    private void hideSystemUi() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void closeGuide() {
        PlayerActivity.guideOpen = false;
        finish();
    }

    public void exitTv() {
        // The script is only stored here; code that reads pendingNavigate decides when it runs.
        MainActivity.pendingNavigate = "javascript:(function(){try{if(window.__gproExitLive)window.__gproExitLive();}catch(e){}})()";
        PlayerActivity p = PlayerActivity.activeLivePlayer;
        if (p != null) {
            p.finish();
        }
        PlayerActivity.guideOpen = false;
        finish();
    }

    @Override public void onBackPressed() {
        closeGuide();
    }

    @Override protected void onDestroy() {
        // Cleared again so the flag resets even when the activity ends without closeGuide or
        // exitTv.
        PlayerActivity.guideOpen = false;
        if (web != null) web.destroy();
        super.onDestroy();
    }
}
