/*
 * Drives MainActivity against a local ContentServer from TestSupport and checks the home and
 * navigation tabs. Each test starts its own main screen and waits with TestSupport.waitUntil,
 * which runs the main looper until the loaded views are ready. It then compares adapter counts and
 * titles with the catalog. Tapping a channel should start ChannelListActivity, and assertOpened
 * reads that intent's channelId and title extras. The third test starts no server, so the home
 * tab's requests fail. tearDown stops whatever server was started and closes every MainActivity
 * TestSupport built, so no screen outlives its test.
 */
package com.velritor.tv;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.velritor.tv.activity.ChannelListActivity;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.fragment.NavigateFragment;
import com.velritor.tv.server.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

/** The home and navigation tabs, fed by the content server stand-in (counts from its catalog.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigateTest {

    /**
     * Stays null in the unreachable-server test, which never starts one.
     */
    private ContentServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        // The guard is needed because the failure test leaves server null, and stop() would throw
        // on it.
        if (server != null) {
            server.stop();
        }
        // Closes every MainActivity built through TestSupport, so the next test starts with none
        // of this test's screens still registered.
        TestSupport.closeMains();
    }

    @Test
    public void homeTabShowsTheCatalogAndItsGridOpensAChannel() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.launchMain();
        final LinearLayout blocks = (LinearLayout) main.findViewById(R.id.channal_root_layout);
        final AdapterView<?> today = list(main.getWindow().getDecorView(), R.id.choose1_gridView);
        // The banner's ViewPager is taken as the first child of the home_banner container; the
        // cast fails if that layout changes.
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        // The blocks, the today grid and the banner each fill in on their own, so the wait needs
        // all three. Asserting any earlier could meet a null adapter.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return blocks.getChildCount() > 0 && today.getAdapter() != null && banner.getAdapter() != null;
            }
        });
        assertTrue(blocks.isShown());
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals("今日热播", TestSupport.text(main.getWindow().getDecorView(), R.id.choose_title_Tview));
        assertEquals(6, today.getAdapter().getCount());
        // These are parallel arrays: index i gives block i's expected title and grid size, so
        // block 0 should have 6 items and blocks 1 and 2 should have 4.
        String[] names = {"影视", "综艺", "少儿"};
        int[] sizes = {6, 4, 4};
        // Exactly three blocks are expected, which also makes the loop bound below safe.
        assertEquals(3, blocks.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], TestSupport.text(blocks.getChildAt(i), R.id.recommedn_title_Tview));
            assertEquals(sizes[i], list(blocks.getChildAt(i), R.id.recommend_layout_gridView).getAdapter().getCount());
        }
        // The clicked view is null, so the item listener must work from the position alone.
        // Position 1 is the second channel, which should open id "2".
        list(main.getWindow().getDecorView(), R.id.navigate_gridView).performItemClick(null, 1, 1);
        assertOpened("2", "综艺");
    }

    @Test
    public void navigationTabFillsItsListsAndItsMenuOpensAChannel() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.launchMain();
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are tagged with their class name.
        final View page = main.getSupportFragmentManager()
                .findFragmentByTag(NavigateFragment.class.getName()).getView();
        // ids[0..2] are the banner list, the theme grid and the channel menu, in the order the
        // assertions below use them.
        final int[] ids = {R.id.bannerList, R.id.theme_gridView, R.id.navigate_gridView};
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int id : ids) {
                    if (list(page, id).getAdapter() == null) {
                        return false;
                    }
                }
                return true;
            }
        });
        assertEquals(5, list(page, ids[0]).getAdapter().getCount());
        assertEquals(6, list(page, ids[1]).getAdapter().getCount());
        assertEquals("  精彩专题", TestSupport.text(page, R.id.theme_title));
        assertEquals(3, list(page, ids[2]).getAdapter().getCount());
        // Position 2 is the third channel, so the intent should carry id "3".
        list(page, ids[2]).performItemClick(null, 2, 2);
        assertOpened("3", "少儿");
    }

    @Test
    public void unreachableServerGivesTheHomeTabItsFailureToasts() throws Exception {
        main = TestSupport.launchMain();
        // No server runs here, so all three loads fail. showedToast matches any toast shown so
        // far, not only the latest, which lets all three be checked together.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showedToast("获取广告失败") && showedToast("获取推荐失败") && showedToast("获取频道推荐失败");
            }
        });
        // the launcher moved on with an empty list
        assertEquals(0, list(main.getWindow().getDecorView(), R.id.navigate_gridView).getAdapter().getCount());
    }

    /**
     * Returns null when the id is absent, and throws ClassCastException when the view is not an
     * AdapterView.
     */
    private static AdapterView<?> list(View root, int id) {
        return (AdapterView<?>) root.findViewById(id);
    }

    /**
     * nextStarted takes the next recorded start from the application's shadow. If nothing was
     * started it returns null, and the getComponent call then fails the test with a
     * NullPointerException.
     */
    private static void assertOpened(String channelId, String title) {
        Intent intent = TestSupport.nextStarted();
        assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(channelId, intent.getStringExtra("channelId"));
        assertEquals(title, intent.getStringExtra("title"));
    }
}
