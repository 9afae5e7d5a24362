/*
 * Four separate tests cover the session lifecycle. The first goes from the user guide to
 * MainActivity, saving the flag that marks the guide as seen. The second goes through
 * TvApplication.backToLogin to LoginActivity and then to MainActivity. The third exits the app
 * with two presses of back, and the fourth reloads the session from storage. Started activities
 * are read with nextStarted, and MainActivities built through TestSupport are closed in finally
 * blocks. find walks a view tree depth first to reach views that have no id.
 */
package com.velritor.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.core.library.tools.ToolSharedPre;
import com.velritor.tv.activity.LoginActivity;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.activity.UserGuideActivity;
import com.velritor.tv.data.User;
import com.velritor.tv.util.ShareUtils;
import com.velritor.tv.util.store.SaveInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import static com.velritor.tv.TestSupport.nextStarted;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void guideJumpSavesTheFlagAndOpensMain() {
        Activity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ToolSharedPre sp = new ToolSharedPre(guide);
        // Before the jump the guide flag in the "velritor" preferences reads false.
        assertFalse(sp.getBooleanFromSp("velritor", "isHadLauncher"));
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class, null);
        // The jump button is not in the pager's tree until the last page is reached.
        assertNull(find(pager, TextView.class, "立即体验"));
        // Passing false jumps with no scroll animation. The idle then lets the pager lay out that
        // page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        find(pager, TextView.class, "立即体验").performClick();
        assertTrue(sp.getBooleanFromSp("velritor", "isHadLauncher"));
        assertTrue(guide.isFinishing());
        Intent intent = nextStarted();
        // The guide starts MainActivity with no extras, so main builds without a channel list from
        // the launcher.
        assertNull(intent.getExtras());
        try {
            MainActivity main = TestSupport.main(intent);
            // The tab bar is expected to have three tabs, with one view in the tab content.
            assertEquals(3, ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildCount());
            assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.tabcontent)).getChildCount());
        } finally {
            TestSupport.closeMains();
        }
    }

    @Test
    public void backToLoginThenLogin() {
        TvApplication app = TvApplication.getInstance();
        app.backToLogin();
        assertEquals("请先登陆！", getTextOfLatestToast());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("tom");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名和密码", getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        // A full login stores both fields, sets the app's username, starts MainActivity and
        // finishes LoginActivity.
        assertArrayEquals(new String[]{"tom", "pw"}, ShareUtils.getNameAndPassword(app));
        assertEquals("tom", app.getUsername());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void doubleBackExits() {
        TvApplication app = TvApplication.getInstance();
        // A second open activity lets the test check that exiting finishes it as well.
        Activity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        try {
            // A null intent builds MainActivity with no launcher extras.
            MainActivity main = TestSupport.main(null);
            app.setUsername("tom");
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first back press is consumed and shows the exit toast. Nothing finishes, and the
            // process is not killed.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(main.getString(R.string.exit_app), getTextOfLatestToast());
            assertFalse(main.isFinishing());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            // The second back press finishes every activity, clears the username and kills the
            // process.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertTrue(main.isFinishing());
            assertTrue(other.isFinishing());
            assertNull(app.getUsername());
            // killProcess is shadowed: recorded, and the JVM goes on
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            TestSupport.closeMains();
        }
    }

    @Test
    public void sessionSurvivesRestartUntilCleaned() {
        TvApplication app = TvApplication.getInstance();
        app.setUid(7);
        app.setToken("t1");
        app.setUsername("tom");
        app.setmCurrentUser(new User());
        // A new SaveInstance reads the stored values back, which acts like an app restart.
        app.msaveInstance = new SaveInstance(app);
        assertEquals(7, app.getUid());
        assertEquals("t1", app.getToken());
        assertEquals("tom", app.getUsername());
        assertTrue(app.isLogined());
        app.cleanUser();
        // After cleanUser, reloading gives the defaults: uid 0, null token and name, and not
        // logged in.
        app.msaveInstance = new SaveInstance(app);
        assertEquals(0, app.getUid());
        assertNull(app.getToken());
        assertNull(app.getUsername());
        assertFalse(app.isLogined());
    }

    /** The first view of the class (with that text, if given) in the tree. */
    private static <T extends View> T find(View v, Class<T> c, String text) {
        // The text is compared only when one is given, and the view is then cast to TextView. So a
        // text should only be passed with a TextView type, or the cast throws.
        if (c.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return c.cast(v);
        }
        // A view that is not a ViewGroup ends the loop at once, so leaves fall through to return
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), c, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
