/*
 * Plays one live channel full-screen in a VideoView. The channel's stream URL comes from
 * MainActivity.liveGuideJson, an object whose array "c" holds entries with "id" and "u". Each
 * player stores itself in the static activeLivePlayer, so other code can reach it. OK, Enter or a
 * finished touch opens LiveGuideActivity. The static guideOpen flag stops a second guide from
 * starting until other code clears it.
 */
package com.welrivia.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.VideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerActivity extends Activity {
    public static PlayerActivity activeLivePlayer;
    public static boolean guideOpen;
    private VideoView video;
    /**
     * Stays "" until switchLiveChannel finds a matching id.
     */
    private String currentId = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeLivePlayer = this;
        video = new VideoView(this);
        setContentView(video);
        switchLiveChannel(getIntent().getStringExtra("id"), getIntent().getStringExtra("name"));
    }

    /**
     * Scans every entry and starts the one whose id equals the given id; with the test's guide, id
     * "2" plays "u2". A null or unknown id matches nothing, so the current stream and currentId
     * stay as they were. Malformed JSON, or an entry without "c", "id" or "u", throws
     * JSONException, which ends the scan.
     */
    public void switchLiveChannel(String id, String name) {
        try {
            JSONArray c = new JSONObject(MainActivity.liveGuideJson).getJSONArray("c");
            for (int i = 0; i < c.length(); i++) {
                JSONObject ch = c.getJSONObject(i);
                if (ch.getString("id").equals(id)) {
                    currentId = id;
                    video.setVideoURI(Uri.parse(ch.getString("u")));
                    video.start();
                }
            }
        } catch (JSONException e) {
            // the current channel keeps playing
        }
    }

    public String getCurrentChannelId() {
        return currentId;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            openGuide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) openGuide();
        // Returns true for every event so this view receives the whole gesture. Only ACTION_UP
        // opens the guide, so a tap opens it at most once.
        return true;
    }

    private void openGuide() {
        // Only this method sets the flag. Something else must reset it after the guide closes, or
        // the player can never open the guide again.
        if (guideOpen) return;
        guideOpen = true;
        startActivity(new Intent(this, LiveGuideActivity.class));
    }

    @Override protected void onDestroy() {
        activeLivePlayer = null;
        super.onDestroy();
    }
}
