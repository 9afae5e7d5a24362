/*
 * Follows a tap on today's first pick through the whole play path. picks builds a main screen and
 * waits for the grid. tapAndChoose taps once to sign in, taps again to reach the service prompt,
 * and then picks the first row of the price dialog. CmVideoCoreSdk.setPayForTest decides whether
 * that subscription succeeds. With it off the tap is refused; with it on, VideoPlayerActivity
 * starts with the pick's URL. tokenRules rebuilds MainActivity from an earlier intent to check how
 * a stored token is reused, and how an expired one is replaced.
 */
package com.velritor.tv;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AdapterView;

import cn.cmvideo.sdk.core.CmVideoCoreSdk;
import cn.cmvideo.sdk.user.auth.Oauth2AccessToken;

import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.activity.VideoPlayerActivity;
import com.velritor.tv.data.HomeBanner;
import com.velritor.tv.server.ContentServer;
import com.velritor.tv.util.ShareUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static com.velritor.tv.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** A home-tab tap through sign-in, service auth, price dialog and subscription. */
@RunWith(RobolectricTestRunner.class)
public class PlayFlowTest {
    /**
     * JUnit 4 creates a new instance for each test method, so this initializer starts a fresh
     * server for every test, and tearDown stops it.
     */
    private ContentServer server = startServer();

    @After
    public void tearDown() {
        // Resets the pay switch so that a paid test does not leave the next test subscribed.
        CmVideoCoreSdk.setPayForTest(false);
        closeMains();
        server.stop();
    }

    /** A main screen with today's picks loaded; built from the launcher's intent, or from the given one. */
    private AdapterView<?> picks(Intent intent) throws Exception {
        // A null intent goes through the launcher, as a user would. A given intent skips the
        // launcher, which lets tokenRules build a second screen from the first one's intent.
        MainActivity m = intent == null ? launchMain() : main(intent);
        final AdapterView<?> g = (AdapterView<?>) m.findViewById(R.id.choose1_gridView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are needed: the adapter can be set before any items arrive.
                return g.getAdapter() != null && g.getCount() > 0;
            }
        });
        return g;
    }

    private static void tap(AdapterView<?> g) {
        // Idling the main looper runs the work the click posted, such as toasts and the dialog,
        // before the caller reads them.
        g.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first pick twice (sign-in, then service auth) and takes the price dialog's first row. */
    private String tapAndChoose() throws Exception {
        AdapterView<?> g = picks(null);
        tap(g);
        assertEquals("您需要先登录", getTextOfLatestToast());
        // The first tap should have stored a valid token, which lets the second tap get past
        // sign-in.
        assertTrue(ShareUtils.readSpAndInitToken(g.getContext()).isSessionValid());
        tap(g);
        assertEquals("您尚未订购视频服务，请订购", getTextOfLatestToast());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // Row 0 is the first price option. The idle that follows lets the subscription result post
        // its toast or start the player.
        shadowOf(d).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // The first pick's URL is returned so that the paid test can compare it with the player's
        // sourceUrl extra.
        return ((HomeBanner.DataBean) g.getAdapter().getItem(0)).getUrl();
    }

    @Test
    public void unpaidTapIsRefused() throws Exception {
        tapAndChoose();
        assertEquals("订购视频服务失败，请重试", getTextOfLatestToast());
        // A refused subscription must start no activity at all.
        assertNull(nextStarted());
    }

    @Test
    public void paidTapPlaysTheProgramme() throws Exception {
        CmVideoCoreSdk.setPayForTest(true);
        String url = tapAndChoose();
        Intent started = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("sourceUrl"));
        // Building the player from the started intent checks that the URL really reaches the
        // VideoView, not just the intent.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        assertEquals(url, shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void tokenRules() throws Exception {
        // The grid's context is the MainActivity that owns it.
        MainActivity first = (MainActivity) picks(null).getContext();
        assertFalse(first.isLogin()); // signs in
        String token = first.getmAccessToken().getToken();
        // This screen is built from the first screen's intent, so it has to find the token stored
        // by the first sign-in and reuse it unchanged.
        MainActivity again = (MainActivity) picks(first.getIntent()).getContext();
        assertTrue(again.getmAccessToken().isSessionValid());
        assertEquals(token, again.getmAccessToken().getToken());
        assertTrue(again.isLogin());

        // Stores a token whose time is one second before now, which the next screen must treat as
        // expired.
        ShareUtils.writeTokenToFile(first, new Oauth2AccessToken("old", System.currentTimeMillis() - 1000));
        MainActivity expired = (MainActivity) picks(first.getIntent()).getContext();
        assertFalse(expired.getmAccessToken().isSessionValid());
        assertFalse(expired.isLogin()); // signs in again
        // The renewed token read back from storage must differ from the expired one and match the
        // token the screen holds.
        String renewed = ShareUtils.readSpAndInitToken(first).getToken();
        assertNotEquals("old", renewed);
        assertEquals(renewed, expired.getmAccessToken().getToken());
        assertTrue(expired.isLogin());
    }
}
