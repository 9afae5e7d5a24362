/*
 * Robolectric tests of the channel list and sections screens. Each test starts the content server
 * before it runs and stops it afterwards, opens an activity from an intent and waits for the pages
 * and grids that fill in asynchronously. It then checks titles, tabs, pager position, grid
 * contents and the player that a tap launches. grid selects a pager page, await finds that page's
 * fragment by its pager tag, and waitUntil polls until the wanted content has loaded.
 */
package com.velritor.tv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.VideoView;

import com.velritor.tv.activity.*;
import com.velritor.tv.data.ChannelBean;
import com.velritor.tv.server.ContentServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.Callable;

import static com.velritor.tv.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The channel list and sections screens with the stand-in server, and a programme tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ChannelScreensTest {
    private ContentServer server;

    @Before
    public void up() {
        // A fresh server for each test; down stops it even when the test fails, because @After
        // runs regardless.
        server = startServer();
    }

    @After
    public void down() {
        server.stop();
    }

    @Test
    public void channelListShowsTitleCategoriesGroupsAndColumn() throws Exception {
        ChannelListActivity a = channel("2", "综艺");
        assertEquals("综艺\n", texts(a.rootView.getChildAt(0)));
        assertEquals("精选\n真人秀\n脱口秀\n", texts(a.findViewById(R.id.tabs)));
        // The test only proceeds once exactly two recommendation blocks are shown on the first
        // page.
        ViewGroup blocks = blocks(a, 2);
        assertEquals("脱口秀\n", texts(blocks.getChildAt(1).findViewById(R.id.recommedn_title_Tview)));
        // the tab's column is the category's id (9), not its position
        assertEquals("开心夜话 今晚开讲 ", names(grid(a, 2)));
    }

    @Test
    public void sectionsOpenOnIndexAndFeaturedMenuTurnsPager() throws Exception {
        // index 2 selects the third tab on open, which the pager position then confirms.
        SectionsActivity a = open(SectionsActivity.class, new Intent().putExtra("index", 2));
        assertEquals("影视\n", texts(a.rootView.getChildAt(0)));
        assertEquals("精选\n最新上映\n热播剧\n美剧\n好莱坞\n韩剧\n短片\n网络剧\n", texts(a.findViewById(R.id.tabs)));
        assertEquals(2, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(0);
        AdapterView<?> menu = (AdapterView<?>) await(a, 0);
        // There are seven entries against eight tabs. With 精选 left out, entry 4 corresponds to
        // page 5 (韩剧), which the next assertions check.
        assertEquals(7, menu.getCount());
        menu.performItemClick(null, 4, 4);
        assertEquals(5, a.viewPager.getCurrentItem());
        assertEquals("春日恋曲 首尔之夜 ", names(grid(a, 5)));
    }

    @Test
    public void programmeTapOpensPlayer() throws Exception {
        ChannelListActivity a = channel("2", "综艺");
        ((AdapterView<?>) blocks(a, 2).getChildAt(0).findViewById(R.id.recommend_layout_gridView))
                .performItemClick(null, 1, 1);
        // Tapping item 1 of the first block's grid must start the player for that programme's
        // video. played consumes that start intent before the next tap.
        played("http://localhost:18090/video/202.mp4");
        // A tap in the column grid on page 1 leads to the player in the same way.
        grid(a, 1).performItemClick(null, 0, 0);
        played("http://localhost:18090/video/201.mp4");
    }

    private void played(String url) {
        // Takes the next recorded activity start. The player is then actually built from it, to
        // check that it plays the same URL and is started.
        Intent i = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("sourceUrl"));
        Activity p = Robolectric.buildActivity(VideoPlayerActivity.class, i).setup().get();
        ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.video_view));
        assertEquals(url, v.getVideoURIString());
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
    }

    private static ChannelListActivity channel(String id, String title) {
        return open(ChannelListActivity.class, new Intent().putExtra("channelId", id).putExtra("title", title));
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass points the intent at the activity; setup runs it through create, start and
        // resume so its views exist.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** The view of the pager's page fragment (in the support library's wrapper), once it is created. */
    private static View await(final FragmentActivity a, final int page) throws Exception {
        final Fragment[] f = new Fragment[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // FragmentPagerAdapter tags each page fragment as android:switcher:<pager
                // id>:<position>, so the page can be found without going through the adapter.
                f[0] = a.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
                // Both the fragment and its view must exist, because the page is created later
                // than the pager.
                return f[0] != null && f[0].getView() != null;
            }
        });
        return ((ViewGroup) f[0].getView()).getChildAt(0);
    }

    /** First page's blocks, once n are shown. */
    private static ViewGroup blocks(FragmentActivity a, final int n) throws Exception {
        // The blocks container is the first child of the page's content view.
        final ViewGroup b = (ViewGroup) ((ViewGroup) await(a, 0)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return b.getChildCount() == n;
            }
        });
        return b;
    }

    /** A column page's grid, once filled. */
    private static AdapterView<?> grid(FragmentActivity a, int page) throws Exception {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(page);
        final AdapterView<?> g = (AdapterView<?>) await(a, page).findViewById(R.id.channelContents);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty grid means the column's data has arrived.
                return g.getCount() > 0;
            }
        });
        return g;
    }

    private static String names(AdapterView<?> g) {
        String s = "";
        for (int i = 0; i < g.getCount(); i++) {
            // Each name is followed by a space, so two items read "A B " with a trailing space, as
            // in the expected strings.
            s += ((ChannelBean.Channel) g.getItemAtPosition(i)).getName() + " ";
        }
        return s;
    }
}
