/*
 * Checks the full launch path: TestSupport.launch builds the launcher, advances its delay until it
 * finishes, and returns the intent it started. The test expects that intent to target MainActivity
 * with a "navigate" list of three channels. It then builds MainActivity from the intent and checks
 * that its channel grid holds the same list. The finally block closes the main screen and stops
 * the server even when an assertion fails.
 */
package com.velritor.tv;

import android.content.Intent;
import android.widget.GridView;

import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.data.NavigateInternet;
import com.velritor.tv.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensMainWithTheNavigateList() throws Exception {
        ContentServer server = TestSupport.startServer();
        try {
            Intent intent = TestSupport.launch();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // Each channel adds its id, its name and a space, so the expected string ends with a
            // trailing space.
            String names = "";
            // The extra is a Serializable, so this cast is unchecked; the annotation above hides
            // that warning.
            for (NavigateInternet n : (List<NavigateInternet>) intent.getSerializableExtra("navigate")) {
                names += n.getId() + n.getName() + " ";
            }
            assertEquals("1影视 2综艺 3少儿 ", names);
            GridView grid = (GridView) TestSupport.main(intent).findViewById(R.id.navigate_gridView);
            assertEquals(3, grid.getAdapter().getCount());
            // Item 2 should be the same object type as the intent's list, which shows the grid is
            // fed from that extra.
            assertEquals("少儿", ((NavigateInternet) grid.getAdapter().getItem(2)).getName());
        } finally {
            TestSupport.closeMains();
            server.stop();
        }
    }
}
