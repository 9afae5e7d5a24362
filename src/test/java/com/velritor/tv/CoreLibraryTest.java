/*
 * Robolectric tests for three library pieces: the event bus's per-mode delivery and unregistering,
 * the main screen's tab bar showing one fragment at a time, and the wheel view's change, tap and
 * scroll callbacks. Work posted to the main looper waits until idle drains it. The tests call idle
 * before checking anything delivered or shown on the main thread.
 */
package com.velritor.tv;

import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.library.widget.wheel.OnWheelChangedListener;
import com.core.library.widget.wheel.OnWheelClickedListener;
import com.core.library.widget.wheel.OnWheelScrollListener;
import com.core.library.widget.wheel.WheelView;
import com.core.library.widget.wheel.adapter.WheelViewAdapter;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.fragment.IndexFragment;
import com.velritor.tv.fragment.NavigateFragment;
import com.velritor.tv.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreLibraryTest {

    /**
     * Event extends Base, so a Base receiver also gets Events, but an Event receiver does not get
     * plain Bases.
     */
    public static class Base {
    }

    public static class Event extends Base {
    }

    public static class Receiver {
        /**
         * Each list gets one entry per delivery, so list sizes count deliveries.
         */
        final List<Thread> sender = new ArrayList<>();
        final List<Looper> main = new ArrayList<>();
        /**
         * Written on the bus's own thread and read by the test thread; volatile makes the write
         * visible to the reader.
         */
        volatile Thread other;
        /**
         * The Thread-mode delivery counts this down so the test can wait for it.
         */
        final CountDownLatch latch = new CountDownLatch(1);

        @BusReceiver(mode = Bus.EventMode.Sender)
        public void onSender(Event e) {
            sender.add(Thread.currentThread());
        }

        @BusReceiver
        public void onMain(Base e) {
            main.add(Looper.myLooper());
        }

        @BusReceiver(mode = Bus.EventMode.Thread)
        public void onThread(Event e) {
            other = Thread.currentThread();
            latch.countDown();
        }
    }

    @Test
    public void busDeliversByTypeOnTheModesThreadUntilUnregistered() throws Exception {
        Bus bus = Bus.getDefault();
        Receiver r = new Receiver();
        bus.register(r);
        try {
            bus.post(new Event());
            // Sender mode runs inside post on the posting thread, so it is already recorded.
            assertEquals(Arrays.asList(Thread.currentThread()), r.sender);
            // Main-mode delivery stays queued on the main looper until idle runs it.
            assertTrue(r.main.isEmpty());
            // Thread mode runs elsewhere: the test waits up to 5 s, then checks that a different
            // thread delivered it.
            assertTrue(r.latch.await(5, TimeUnit.SECONDS));
            assertNotSame(Thread.currentThread(), r.other);
            idle();
            assertEquals(Arrays.asList(Looper.getMainLooper()), r.main);
            // the base type reaches only the base type's receiver
            bus.post(new Base());
            idle();
            // The Base post added one Main delivery and no Sender one.
            assertEquals(2, r.main.size());
            assertEquals(1, r.sender.size());
            // queued on Main, then unregistered: not delivered; later posts neither
            bus.post(new Base());
            // Unregistering before idle must drop the Base already queued for Main, and the Event
            // posted afterwards reaches nothing.
            bus.unregister(r);
            bus.post(new Event());
            idle();
            assertEquals(2, r.main.size());
            assertEquals(1, r.sender.size());
        } finally {
            // Runs again so that a failed assertion cannot leave the receiver on the shared
            // default bus for later tests.
            bus.unregister(r);
        }
    }

    @Test
    public void tabBarShowsOneFragmentAndTellsTheHiddenOnes() throws Exception {
        try {
            MainActivity main = TestSupport.main(null);
            ViewGroup bar = (ViewGroup) main.findViewById(R.id.mainTabBar);
            assertEquals(3, bar.getChildCount());
            // At the start only the first tab's fragment exists and is shown. The other two are
            // created on first selection, as 'h-s' shows after choosing the third tab.
            assertEquals("s--", tabs(main));
            bar.getChildAt(2).performClick();
            assertEquals("h-s", tabs(main));
            bar.getChildAt(1).performClick();
            assertEquals("hsh", tabs(main));
            bar.getChildAt(0).performClick();
            assertEquals("shh", tabs(main));
        } finally {
            // Closes the main activities TestSupport opened, even when an assertion fails.
            TestSupport.closeMains();
        }
    }

    /** Per tab: '-' not created, 's' shown, 'h' hidden and told so; 'x' when view or flag disagree. */
    private static String tabs(MainActivity main) throws Exception {
        idle();
        String s = "";
        for (Class<?> c : new Class<?>[]{IndexFragment.class, NavigateFragment.class, SearchFragment.class}) {
            // Each fragment is found under its class name, which serves as its tag.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(c.getName());
            if (f == null) {
                s += "-";
                continue;
            }
            // Reads each fragment's private isHidden flag by reflection, to check that it agrees
            // with what is visible.
            Field hidden = c.getDeclaredField("isHidden");
            hidden.setAccessible(true);
            boolean shown = f.getView().getVisibility() == View.VISIBLE;
            // A visible view with the flag set, or a hidden view with it clear, gives 'x'; e.g. a
            // visible view with isHidden false gives 's'.
            s += shown == hidden.getBoolean(f) ? "x" : shown ? "s" : "h";
        }
        return s;
    }

    @Test
    public void wheelReportsChangeTapAndScroll() {
        final List<String> log = new ArrayList<>();
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new WheelViewAdapter() {
            public int getItemsCount() {
                return 10;
            }

            public View getItem(int index, View convertView, ViewGroup parent) {
                TextView t = new TextView(parent.getContext());
                t.setText("item " + index);
                return t;
            }

            public View getEmptyItem(View convertView, ViewGroup parent) {
                return null;
            }

            public void registerDataSetObserver(DataSetObserver observer) {
            }

            public void unregisterDataSetObserver(DataSetObserver observer) {
            }
        });
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView w, int oldValue, int newValue) {
                log.add(oldValue + ">" + newValue);
            }
        });
        wheel.addClickingListener(new OnWheelClickedListener() {
            public void onItemClicked(WheelView w, int itemIndex) {
                log.add("tap " + itemIndex);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView w) {
                log.add("start");
            }

            public void onScrollingFinished(WheelView w) {
                log.add("end");
            }
        });
        // The row height is 40dp in pixels, and the wheel is laid out five rows tall.
        int h = (int) (40 * wheel.getResources().getDisplayMetrics().density);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5 * h, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 5 * h);
        wheel.setCurrentItem(3);
        // The repeated call must not report a change, so the log holds only one 0>3.
        wheel.setCurrentItem(3);
        // rows 0..4 show items 1..5 around the current item 3: row 3 is item 4
        touch(wheel, MotionEvent.ACTION_DOWN, 3.5f * h);
        touch(wheel, MotionEvent.ACTION_UP, 3.5f * h);
        // dragged up 1.4 items: settles one item further
        touch(wheel, MotionEvent.ACTION_DOWN, 2.5f * h);
        touch(wheel, MotionEvent.ACTION_MOVE, 1.1f * h);
        touch(wheel, MotionEvent.ACTION_UP, 1.1f * h);
        // The order is: setting the item, the tap on row 3, then the drag's scroll start, its
        // change from 3 to 4 and its scroll end.
        assertEquals(Arrays.asList("0>3", "tap 4", "start", "3>4", "end"), log);
        assertEquals(4, wheel.getCurrentItem());
        // The scroll offset ends at the item index times the row height, here 4 × h.
        assertEquals(4 * h, wheel.getScrollY());
    }

    private static void touch(View v, int action, float y) {
        // x 100 is the middle of the 200-px-wide wheel; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as Main-mode bus deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
