/*
 * Runs as a plain Java program through JUnitCore, so that Robolectric provides the Android
 * environment, and exits 0 only if the test passed. The test follows the real launch path:
 * launcher list, tapped category, the grid that tap starts. It then draws the window to a PNG and
 * checks each cell against the host's request log.
 */
package com.media.player.videoplayer.Ideas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import example.images.ImageHost;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): serves the image folder named by -Dimages through the stand-in
 * image host, starts the manifest's launcher activity, taps the category named by -Dcategory,
 * waits for the grid's six loads, writes target/start.png and prints what each cell asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Without -Dimages, getProperty returns null and the File constructor throws
        // NullPointerException.
        ImageHost host = new ImageHost(new File(System.getProperty("images")));
        host.useAsProxy();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest's launch intent, so this follows whichever activity
        // the manifest names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        String category = System.getProperty("category");
        // The content view's first child is cast to ListView, which holds for a screen built the
        // way IdeaCategories builds its own.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Matching uses equals, so -Dcategory must match an array entry exactly, case
            // included.
            if (list.getItemAtPosition(i).equals(category)) {
                shadowOf(list).performItemClick(i);
            }
        }
        Intent started = shadowOf(launcher).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("no category " + category);
        }
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class, started).setup().get();
        // The result of the wait is ignored, so a grid still loading is drawn and reported as it
        // stands.
        ServedImages.gridLoaded(grid);

        View screen = grid.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, so a target folder must already
        // exist there.
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        int[] indices = {grid.im1, grid.im2, grid.im3, grid.im4, grid.im5, grid.im6};
        ImageView[] cells = {grid.img1, grid.img2, grid.img3, grid.img4, grid.img5, grid.img6};
        for (int i = 0; i < 6; i++) {
            String url = grid.imgurl_name + indices[i] + ").jpg";
            // A cell counts as loaded only if the host saw its URL and its view holds a drawable.
            boolean loaded = host.requests().contains(url) && cells[i].getDrawable() != null;
            System.out.println("cell " + (i + 1) + ": " + url + (loaded ? " loaded" : " not loaded"));
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        host.stop();
    }
}
