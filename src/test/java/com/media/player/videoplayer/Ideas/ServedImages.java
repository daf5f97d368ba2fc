package com.media.player.videoplayer.Ideas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import example.images.ImageHost;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Serves small JPEGs, written for the test, from the stand-in image host, and lets the main looper
 * run while Glide's background loads finish.
 */
public class ServedImages {
    public final File folder;
    public final ImageHost host;

    public ServedImages() throws IOException {
        folder = Files.createTempDirectory("images").toFile();
        host = new ImageHost(folder);
        host.useAsProxy();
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
            graphics.setColor(new Color(i * 40 % 256, 90, 200));
            graphics.fillRect(0, 0, 16, 16);
            ImageIO.write(image, "jpg", new File(dir, "1 (" + i + ").jpg"));
        }
    }

    public static String url(String category, int index) {
        return "http://images.example/idea/" + category + "/1%20(" + index + ").jpg";
    }

    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    public void close() {
        Glide.tearDown();
        host.stop();
    }
}
