/*
 * Robolectric tests for IdeaWall, the full-screen view of one image addressed by a URL prefix and
 * a position. They cover stepping with wrap-around between 60 and 1, pinch and drag through the
 * image matrix, download, delete, a failed download, set-as through the media scanner, share and
 * the offline dialog. ServedImages supplies the images and reports which URLs each step requested.
 */
package com.media.player.videoplayer.Ideas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.media.player.videoplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdeaWallTest {
    /**
     * An image URL is this prefix, then the position, then ").jpg".
     */
    private static final String PREFIX = "http://images.example/idea/Hindi/1%20(";
    @Rule
    public final ServedImages images = new ServedImages();

    @Before
    public void write() throws Exception {
        // Only images 1, 59 and 60 exist, so position 2 fails to load and stepping past 60 lands
        // on 1.
        images.write("Hindi", 1, 1);
        images.write("Hindi", 59, 60);
    }

    private static IdeaWall wall(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaWall.class)
                .putExtra("imgposition", position).putExtra("imgurl_name", PREFIX);
        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, intent).setup().get();
        // The wait ends when the spinner with id progress is GONE. Opening position 2 relies on
        // the spinner also hiding when the image is missing.
        assertTrue(shown(wall));
        return wall;
    }

    private static boolean shown(IdeaWall wall) {
        return ServedImages.idleUntil(() -> wall.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    private void step(IdeaWall wall, int id, int expected) throws Exception {
        wall.findViewById(id).performClick();
        assertTrue(shown(wall));
        // Exactly one new URL per step shows that a step loads only the new image.
        assertEquals(Collections.singletonList(PREFIX + expected + ").jpg"), images.take());
    }

    /**
     * Taps the control, then waits until the download has ended and returns its file.
     */
    private static File download(IdeaWall wall, int id) {
        wall.findViewById(id).performClick();
        // The delete control turning VISIBLE is the sign that the save finished. A failed download
        // never shows it, so this helper is only for images that exist.
        assertTrue(ServedImages.idleUntil(() -> wall.frmdelete.getVisibility() == View.VISIBLE));
        return wall.fileimg;
    }

    @Test
    public void loadsItsImageThenStepsAndWrapsAtBothEnds() throws Exception {
        IdeaWall wall = wall(60);
        assertEquals(Collections.singletonList(PREFIX + "60).jpg"), images.take());
        assertNotNull(wall.imgFullPhoto.getDrawable());
        // From 60, next wraps to 1, previous wraps back to 60, and previous again steps to 59.
        step(wall, R.id.img_next, 1);
        step(wall, R.id.img_previous, 60);
        step(wall, R.id.img_previous, 59);
    }

    private static MotionEvent touch(int action, float... xy) {
        // Takes one x,y pair per pointer, with pointer ids assigned 0 upward in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void pinchScalesTheImageAndDragMovesIt() {
        IdeaWall wall = wall(1);
        View image = wall.imgFullPhoto;
        // The starting scale is whatever the view's scale type fitted, so the pinch is checked
        // relative to it.
        float scale = values(wall.imgFullPhoto.getImageMatrix())[Matrix.MSCALE_X];
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The index shifted into the action marks pointer 1 as the one going down.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200));
        // The fingers move apart from 141.4 to 282.8, which doubles the scale about their
        // midpoint.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250, 250));
        float[] zoomed = values(wall.imgFullPhoto.getImageMatrix());
        assertEquals(2 * scale, zoomed[Matrix.MSCALE_X], 0.001);
        // Lifting pointer 1 and then pointer 0 ends the pinch, so the next touch begins a fresh
        // single-finger drag.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 250, 250));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 50));

        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A drag of 30 right and 40 down must shift the translation by exactly that while the zoom
        // stays the same.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 140));
        float[] dragged = values(wall.imgFullPhoto.getImageMatrix());
        assertEquals(zoomed[Matrix.MSCALE_X], dragged[Matrix.MSCALE_X], 0.001);
        assertEquals(zoomed[Matrix.MTRANS_X] + 30, dragged[Matrix.MTRANS_X], 0.001);
        assertEquals(zoomed[Matrix.MTRANS_Y] + 40, dragged[Matrix.MTRANS_Y], 0.001);
    }

    @Test
    public void downloadSavesTheServedImageAndOffersDelete() throws Exception {
        IdeaWall wall = wall(59);
        File file = download(wall, R.id.frmDownload);
        // The file must land in the app's download folder, computed here without creating it, and
        // match the served JPEG byte for byte.
        assertEquals(Utils.CreateDir(wall, false), file.getParent());
        // The file on disk has a real space in its name where the URL has %20.
        assertArrayEquals(Files.readAllBytes(new File(images.folder, "idea/Hindi/1 (59).jpg").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals("downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wall.frmDownload.getVisibility());
    }

    @Test
    public void deleteRemovesTheDownloadedFileAndOffersDownloadAgain() {
        IdeaWall wall = wall(59);
        File file = download(wall, R.id.frmDownload);
        wall.frmdelete.performClick();
        assertFalse(file.exists());
        assertEquals(wall.getString(R.string.Deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wall.frmDownload.getVisibility());
        assertEquals(View.GONE, wall.frmdelete.getVisibility());
    }

    @Test
    public void failedDownloadSaysSoAndNeitherSharesNorOffersDelete() {
        IdeaWall wall = wall(2);
        // Image 2 was never written, so this download fails at the host.
        wall.findViewById(R.id.action_bar_icon_downloand).performClick();
        // Since delete never appears after a failure, progress00 hiding is what marks the end of
        // the attempt.
        assertTrue(ServedImages.idleUntil(() -> wall.progress00.getVisibility() == View.GONE));
        assertEquals(wall.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wall.frmDownload.getVisibility());
        assertEquals(View.GONE, wall.frmdelete.getVisibility());
        assertFalse(wall.fileimg.exists());
        assertEquals(null, shadowOf(wall).getNextStartedActivityForResult());
    }

    /**
     * Robolectric's scanner never calls back; this one hands back a media Uri at once.
     */
    @Implements(MediaScannerConnection.class)
    public static class CallingBackScanner {
        /**
         * A fixed content Uri, so the test can find it again as the data of the set-as intent.
         */
        static final Uri MEDIA = Uri.parse("content://media/external/images/media/7");
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(path);
                // Calling back at once, on the caller's thread, lets the set-as step follow within
                // the same download.
                callback.onScanCompleted(path, MEDIA);
            }
        }
    }

    @Test
    @Config(shadows = CallingBackScanner.class)
    public void setAsWallpaperScansTheDownloadThenOffersSetAs() {
        IdeaWall wall = wall(60);
        File file = download(wall, R.id.frmSetAsWallpaper);
        assertEquals(Collections.singletonList(file.getPath()), CallingBackScanner.scanned);
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The set-as intent's data must be the Uri the scanner returned, not a file Uri.
        assertEquals("android.intent.action.ATTACH_DATA", setAs.getAction());
        assertEquals(CallingBackScanner.MEDIA, setAs.getData());
        assertEquals("image/*", setAs.getType());
    }

    @Test
    public void shareSendsTheDownloadWithTheShareText() {
        IdeaWall wall = wall(60);
        File file = download(wall, R.id.action_bar_icon_downloand);
        ShadowActivity.IntentForResult started = shadowOf(wall).getNextStartedActivityForResult();
        // Sharing is started for a result under DEFAULT_INTENT, whereas set-as is checked as a
        // plain started activity.
        assertEquals(Constant.DEFAULT_INTENT, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text must equal getShareText called with a null second argument.
        assertEquals(ChangeConstants.getShareText(wall, null), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineShowsTheDialogWhoseCancelFinishes() {
        // The network is removed before setup, so the first check already finds none.
        ServedImages.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaWall.class)
                .putExtra("imgposition", 1).putExtra("imgurl_name", PREFIX);
        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ServedImages.idle();
        assertTrue(wall.isFinishing());
    }
}
