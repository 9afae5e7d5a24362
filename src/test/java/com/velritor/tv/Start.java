package com.velritor.tv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The start command: does the host's part, opening the app as a user would, and shows its main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// tall enough for the whole home tab, down to its last recommendation block
@Config(qualifiers = "w960dp-h1200dp-mdpi")
public class Start {

    /**
     * Prints the texts the screen shows and writes a PNG of it, for a person to look at.
     */
    @Test
    public void start() throws Exception {
        ContentServer server = TestSupport.startServer();
        try {
            MainActivity main = TestSupport.launchMain();
            final LinearLayout blocks = (LinearLayout) main.findViewById(R.id.channal_root_layout);
            // Only the recommendation blocks are waited on; the pictures get the settle below.
            TestSupport.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return blocks.getChildCount() > 0;
                }
            });
            // time for the pictures to arrive
            TestSupport.settle(3000);
            View root = main.getWindow().getDecorView();
            System.out.print(TestSupport.texts(root));
            // At mdpi one dp is one pixel, so the qualifiers give a screen of 960 by 1200 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory the tests run in.
            File file = new File("target/screens/main.png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
