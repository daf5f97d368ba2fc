/*
 * A JUnit rule around each test. Before the test it creates a temp folder, starts an ImageHost
 * over it and calls useAsProxy, then initialises Glide with no memory cache so that every load
 * reaches the host; after the test it tears Glide and the host down. Tests write numbered JPEGs,
 * drive the UI, pump the main looper with idle or idleUntil, and compare take against urls.
 */
package com.media.player.videoplayer.Ideas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.MemoryCacheAdapter;

import example.images.ImageHost;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves small JPEGs, written for the test, from the stand-in image host, and lets the main looper
 * run while Glide's background loads finish. Glide keeps no memory cache.
 */
public class ServedImages extends ExternalResource {
    public File folder;
    public ImageHost host;
    /**
     * How many entries of host.requests() earlier take calls have already returned.
     */
    private int taken;

    @Override
    protected void before() throws IOException {
        folder = Files.createTempDirectory("images").toFile();
        host = new ImageHost(folder);
        host.useAsProxy();
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setMemoryCache(new MemoryCacheAdapter()));
    }

    @Override
    protected void after() {
        Glide.tearDown();
        host.stop();
    }

    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Utils.isInternetConnected return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * The URLs asked for since the last call, sorted. Glide's disk cache is cleared, so that the
     * next loads of these URLs reach the host again.
     */
    public List<String> take() throws InterruptedException {
        List<String> requests = host.requests();
        // The entries past taken are the new ones. Sorting removes any dependence on the order in
        // which the loads ran.
        List<String> recent = requests.subList(taken, requests.size());
        taken = requests.size();
        Collections.sort(recent);
        // Glide refuses to clear its disk cache on the main thread, so the clear runs on a new
        // thread and join waits for it.
        Thread clear = new Thread(() -> Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clear.start();
        clear.join();
        return recent;
    }

    /**
     * Writes images first..last of a category, each of its own colour.
     */
    public void write(String category, int first, int last) throws IOException {
        File dir = new File(folder, "idea/" + category);
        dir.mkdirs();
        for (int i = first; i <= last; i++) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            // Red steps by 40 modulo 256, so image 7 gets 280 % 256 = 24. Neighbouring images
            // therefore differ in colour.
            graphics.setColor(new Color(i * 40 % 256, 90, 200));
            graphics.fillRect(0, 0, 16, 16);
            ImageIO.write(image, "jpg", new File(dir, "1 (" + i + ").jpg"));
        }
    }

    public static String url(String category, int index) {
        return "http://images.example/idea/" + category + "/1%20(" + index + ").jpg";
    }

    /**
     * The URLs of images first..last, sorted as take() sorts.
     */
    public static List<String> urls(String category, int first, int last) {
        List<String> urls = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            urls.add(url(category, i));
        }
        // The sort is by string. For images 7 to 12 the order is 10, 11, 12, 7, 8, 9, the same
        // order take returns.
        Collections.sort(urls);
        return urls;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean idleUntil(BooleanSupplier done) {
        // Runs at most 200 rounds of idle plus a 25 ms sleep, about five seconds, so Glide's
        // background threads have time to post their results to the looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and check, so a condition that came true during the final sleep still
        // counts.
        idle();
        return done.getAsBoolean();
    }

    /**
     * Waits until each of the grid's six loads has ended and hidden its spinner.
     */
    public static boolean gridLoaded(ideaGrid grid) {
        View[] bars = {grid.progressBar01, grid.progressBar02, grid.progressBar03, grid.progressBar04, grid.progressBar05, grid.progressBar06};
        return idleUntil(() -> {
            for (View bar : bars) {
                if (bar.getVisibility() != View.GONE) return false;
            }
            return true;
        });
    }
}
