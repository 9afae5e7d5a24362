/*
 * Tests the search tab of MainActivity and the stored search history. searchTab starts a server,
 * opens main, switches to tab 2 and waits for the hot-search grid. search types a key and taps the
 * icon. Results, no-match toasts and history visibility are then read from the fragment's view,
 * and history rows from SearchDao. historyRules uses SearchDao alone to check ordering, the
 * five-row limit, re-adding and deletion. tearDown closes the main screens and stops the server
 * only if one was started; historyRules starts none.
 */
package com.velritor.tv;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.core.library.widget.tab.NavigateTabBar;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.data.SearchData;
import com.velritor.tv.db.dao.SearchDao;
import com.velritor.tv.fragment.IndexFragment;
import com.velritor.tv.fragment.SearchFragment;
import com.velritor.tv.server.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.velritor.tv.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The search tab in MainActivity, and the history's rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Null in historyRules, which needs no server.
     */
    private ContentServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        closeMains();
        if (server != null) server.stop();
    }

    /**
     * Fragments are looked up by tag, and the tag is their class name.
     */
    private Fragment frag(Class<?> c) {
        return main.getSupportFragmentManager().findFragmentByTag(c.getName());
    }

    /** Main screen on the search tab, its hot searches loaded. */
    private View searchTab() throws Exception {
        server = startServer();
        main = launchMain();
        ((NavigateTabBar) main.findViewById(R.id.mainTabBar)).setCurrentSelectedTab(2);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Fragment f = frag(SearchFragment.class);
                return f != null && ((AdapterView<?>) f.getView().findViewById(R.id.search_order_gridView)).getCount() > 0;
            }
        });
        return frag(SearchFragment.class).getView();
    }

    private static void search(View v, String key) {
        ((EditText) v.findViewById(R.id.tv_search_tv)).setText(key);
        v.findViewById(R.id.search_icon_imgView).performClick();
        // lets ButterKnife's click debounce (a static flag) enable clicks again
        ShadowLooper.idleMainLooper();
    }

    /**
     * Turns the history into the List.toString form, for example "[b, f]", so one assertEquals
     * covers both order and content.
     */
    private static String keys(List<SearchData> list) {
        List<String> keys = new ArrayList<>();
        for (SearchData d : list) keys.add(d.getSearch());
        return keys.toString();
    }

    @Test
    public void searchShowsResultsAndKeepsHistory() throws Exception {
        View v = searchTab();
        AdapterView<?> hot = (AdapterView<?>) v.findViewById(R.id.search_order_gridView);
        // Each hot-search row shows its 1-based rank, so row 0 should read "1".
        for (int i = 0; i < hot.getCount(); i++) {
            assertEquals("" + (i + 1), text(hot.getAdapter().getView(i, null, hot), R.id.order_num_Tview));
        }
        // Before any search there is no history, so the empty-history flag is shown.
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_history_flag_tView).getVisibility());

        final ViewGroup results = (ViewGroup) v.findViewById(R.id.search_result_listview);
        search(v, "之");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return results.getChildCount() > 0;
            }
        });
        // the catalog's names holding 之
        assertEquals(4, results.getChildCount());
        assertEquals("长夜之后", text(results.getChildAt(0), R.id.result_text_tView));
        assertEquals(View.VISIBLE, results.getVisibility());
        // A successful search stores its key, and getAll(5) returns at most five keys.
        assertEquals("[之]", keys(new SearchDao(main).getAll(5)));

        // The key matches no programme. It still goes into history, as the two history rows below
        // show.
        search(v, "无此节目");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "没有对应的节目".equals(getTextOfLatestToast());
            }
        });

        ((EditText) v.findViewById(R.id.tv_search_tv)).setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.search_history_layout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.no_history_flag_tView).getVisibility());
        ViewGroup history = (ViewGroup) v.findViewById(R.id.history_listView);
        assertEquals(2, history.getChildCount());
        assertEquals("无此节目", text(history.getChildAt(0), R.id.history_text_tView));
        assertEquals("之", text(history.getChildAt(1), R.id.history_text_tView));

        // The back icon does not hide the fragment at once. It is hidden only after 500 ms of
        // looper time, and the idle after that runs the hide.
        v.findViewById(R.id.iv_afsl_back).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(frag(SearchFragment.class).isHidden());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(frag(SearchFragment.class).isHidden());
        assertFalse(frag(IndexFragment.class).isHidden());
    }

    @Test
    public void emptyKeyAsksForOne() throws Exception {
        View v = searchTab();
        // An empty key is refused with a toast, and nothing is stored.
        search(v, "");
        assertEquals("请输入关键字", getTextOfLatestToast());
        assertTrue(new SearchDao(main).getAll(5).isEmpty());
    }

    @Test
    public void historyRules() {
        // Runs on the application context, with no activity and no server.
        SearchDao dao = new SearchDao(RuntimeEnvironment.getApplication());
        String[] keys = {"a", "b", "c", "d", "e", "f"};
        // Keys a to f get values 100 to 105. getAll lists higher values first, so f would lead and
        // a would come sixth.
        for (int i = 0; i < keys.length; i++) dao.add(new SearchData(keys[i], 100 + i));
        // Re-adding b with the largest value moves it to the front. The five-row limit then drops
        // a.
        dao.add(new SearchData("b", 200));
        assertEquals("[b, f, e, d, c]", keys(dao.getAll(5)));
        // Removing f frees a place, so a comes back as the fifth key.
        dao.deleteOneData("f");
        // an old row of b would show here after c
        assertEquals("[b, e, d, c, a]", keys(dao.getAll(5)));
    }
}
