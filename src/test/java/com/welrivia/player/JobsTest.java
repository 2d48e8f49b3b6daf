/*
 * Robolectric tests covering these flows: launching a channel from the web UI, opening the guide
 * once, the guide's data and current id, playing, closing or exiting from the guide, and
 * downloading an update. The static fields outlive activities within the process, so reset
 * restores the guide JSON and guideOpen before each test. player() and guide() build ready
 * activities for the tests.
 */
package com.welrivia.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.VideoView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Two channels: id "1" plays "u1" and id "2" plays "u2", in the shape switchLiveChannel reads.
     */
    static final String GUIDE = "{\"c\":[{\"id\":\"1\",\"u\":\"u1\"},{\"id\":\"2\",\"u\":\"u2\"}]}";

    @Before public void reset() {
        MainActivity.liveGuideJson = GUIDE;
        PlayerActivity.guideOpen = false;
    }

    /**
     * Returns the first child of the content frame, which is the view passed to setContentView. It
     * is a WebView for MainActivity and a VideoView for the player.
     */
    static <T> T view(Activity a) {
        return (T) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    static PlayerActivity player() {
        // The Intent carries only id "1", so name is null and the player starts "u1".
        return Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("id", "1")).setup().get();
    }

    static LiveGuideActivity guide() {
        // Set before creation to match the state openGuide leaves behind.
        PlayerActivity.guideOpen = true;
        return Robolectric.buildActivity(LiveGuideActivity.class).setup().get();
    }

    @Test public void startPlaysChosenChannel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("file:///android_asset/webui/index.html", shadowOf((WebView) view(main)).getLastLoadedUrl());
        ((MainBridge) shadowOf((WebView) view(main)).getJavascriptInterface("GPro")).playLive("2", "Dois");
        // Replays the Intent that playLive started, so the player receives id "2".
        VideoView v = view(Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
        assertEquals("u2", shadowOf(v).getVideoURIString());
    }

    @Test public void okOpensGuideOnce() {
        PlayerActivity p = player();
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(shadowOf(p).getNextStartedActivity().getComponent().getClassName().endsWith("LiveGuideActivity"));
        // Nothing closed the guide, so guideOpen is still true and the second press starts
        // nothing.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test public void guideData() {
        // Cleared so a player left over from an earlier test cannot supply an id.
        PlayerActivity.activeLivePlayer = null;
        LiveGuideBridge b = new LiveGuideBridge(guide());
        assertEquals("", b.getCurrentId());
        assertEquals(GUIDE, b.getData());
        // Creating a player sets activeLivePlayer, and the same bridge then reports "1". This
        // shows the bridge reads the live state on each call.
        player();
        assertEquals("1", b.getCurrentId());
        MainActivity.liveGuideJson = null;
        // A null guide gives an empty channel list instead of null.
        assertEquals("{\"c\":[]}", b.getData());
    }

    @Test public void playFromGuide() {
        PlayerActivity p = player();
        LiveGuideActivity g = guide();
        new LiveGuideBridge(g).play("2", "Dois");
        // Runs any main-thread work the bridge call queued before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("u2", shadowOf((VideoView) view(p)).getVideoURIString());
        assertTrue(p.getCurrentChannelId().equals("2") && g.isFinishing() && !PlayerActivity.guideOpen);
    }

    @Test public void closeAndBackKeepPlaying() {
        PlayerActivity p = player();
        LiveGuideActivity g = guide();
        new LiveGuideBridge(g).close();
        ShadowLooper.idleMainLooper();
        assertTrue(g.isFinishing() && !PlayerActivity.guideOpen);
        g = guide();
        // Back also clears guideOpen, and it leaves the player running.
        g.onBackPressed();
        assertTrue(g.isFinishing() && !PlayerActivity.guideOpen && !p.isFinishing());
    }

    @Test public void exitTvReloadsListOnce() {
        // Paused first so that the later resume runs onResume with the URL that exitTv queued.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        PlayerActivity p = player();
        LiveGuideActivity g = guide();
        new LiveGuideBridge(g).exitTv();
        ShadowLooper.idleMainLooper();
        assertTrue(p.isFinishing() && g.isFinishing() && !PlayerActivity.guideOpen);
        WebView web = view(main.resume().get());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.__gproExitLive()"));
        web.loadUrl("about:blank");
        // No URL is queued any more, so the page stays on about:blank.
        main.pause().resume();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test public void update() throws Exception {
        // Port 0 asks for a free port, which is read back when base is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.apk", x -> { x.sendResponseHeaders(200, 3); x.getResponseBody().write(new byte[] {1, 2, 3}); x.close(); });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new MainBridge(main).update(base + "/a.apk");
        Intent view = null;
        // The download runs on another thread, so this polls up to 100 times, 50 ms apart, for the
        // install Intent.
        for (int i = 0; i < 100 && (view = shadowOf(main).getNextStartedActivity()) == null; i++) Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals("content://com.welrivia.player.fileprovider/update.apk", view.getDataString());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(main.getExternalFilesDir(null).toPath().resolve("update.apk")));
        assertEquals("Instalando atualizacao...", ShadowToast.getTextOfLatestToast());
        // The server has no "/b" context, so it answers 404. Calling run directly makes the
        // download synchronous on the test thread.
        new Dl(main, base + "/b").run();
        assertEquals("Falha download HTTP 404", ShadowToast.getTextOfLatestToast());
        new Dl(main, "x").run();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro download: java.net.MalformedURLException"));
        // Neither failed download starts an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        server.stop(0);
    }
}
