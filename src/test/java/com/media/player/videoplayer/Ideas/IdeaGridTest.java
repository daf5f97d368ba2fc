/*
 * Robolectric tests for ideaGrid, the six-cell page of one category's images served from a
 * temporary folder. Each test opens the grid on Hindi and waits until all six spinners hide. It
 * then reads which image URLs reached the host, to check paging and wrap-around, the intent from a
 * tapped cell, the wait before an interstitial, offline handling and the toolbar.
 */
package com.media.player.videoplayer.Ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.media.player.videoplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IdeaGridTest {
    @Rule
    public final ServedImages images = new ServedImages();

    @Before
    public void write() throws Exception {
        // Images 1 to 12 and 55 to 60 exist. That covers the first two pages and the page reached
        // by stepping back from page one.
        images.write("Hindi", 1, 12);
        images.write("Hindi", 55, 60);
    }

    private ideaGrid grid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ideaGrid.class).putExtra("url_path", "Hindi");
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class, intent).setup().get();
        // Asserting here makes a grid that never finished loading fail at once, rather than at a
        // later URL comparison.
        assertTrue(ServedImages.gridLoaded(grid));
        return grid;
    }

    private void tap(ideaGrid grid, int id) {
        grid.findViewById(id).performClick();
        assertTrue(ServedImages.gridLoaded(grid));
    }

    @Test
    public void pagingLoadsEachPageAndWrapsAtBothEnds() throws Exception {
        ideaGrid grid = grid();
        // take() returns only the URLs requested since its last call, so each assertion checks
        // exactly the page just loaded.
        assertEquals(ServedImages.urls("Hindi", 1, 6), images.take());
        tap(grid, R.id.frm_previous);
        assertEquals(ServedImages.urls("Hindi", 55, 60), images.take());
        tap(grid, R.id.frm_next);
        assertEquals(ServedImages.urls("Hindi", 1, 6), images.take());
        tap(grid, R.id.frm_next);
        assertEquals(ServedImages.urls("Hindi", 7, 12), images.take());
        tap(grid, R.id.frm_previous);
        assertEquals(ServedImages.urls("Hindi", 1, 6), images.take());
    }

    @Test
    public void tappedCellOpensIdeaWallOnItsImage() {
        ideaGrid grid = grid();
        tap(grid, R.id.frm_next);
        grid.findViewById(R.id.frmImage03).performClick();
        Intent wall = shadowOf(grid).getNextStartedActivity();
        assertEquals(IdeaWall.class.getName(), wall.getComponent().getClassName());
        // After one tap on next, the page holds images 7 to 12, so its third cell is image 9.
        // imgurl_name carries the URL prefix that comes before the number.
        assertEquals(9, wall.getIntExtra("imgposition", 0));
        assertEquals("http://images.example/idea/Hindi/1%20(", wall.getStringExtra("imgurl_name"));
    }

    @Test
    public void sixthTapWaitsForTheInterstitialUntilItFails() {
        ideaGrid grid = grid();
        // The check runs before each tap, so it proves the first five taps opened no wait dialog.
        // The sixth tap's dialog is seen only after the loop.
        for (int tap = 1; tap <= 6; tap++) {
            assertFalse(LocalActivity.progressDialog != null && LocalActivity.progressDialog.isShowing());
            grid.findViewById(R.id.frmImage01).performClick();
        }
        assertTrue(LocalActivity.progressDialog.isShowing());
        // The dialog must close on its own once the interstitial load fails, within idleUntil's
        // bound.
        assertTrue(ServedImages.idleUntil(() -> !LocalActivity.progressDialog.isShowing()));
    }

    @Test
    public void offlineShowsTheDialogWhoseSettingOpensSystemSettings() throws Exception {
        // The active network is removed before setup, so the grid sees no connection from its
        // first check.
        ServedImages.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ideaGrid.class).putExtra("url_path", "Hindi");
        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServedImages.idle();
        ShadowActivity.IntentForResult settings = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        assertEquals(Constant.REQ_CODE_SETTING, settings.requestCode);
        assertFalse(dialog.isShowing());
        // While offline, the grid must not request a single image.
        assertTrue(images.take().isEmpty());
    }

    @Test
    public void themeColoursTheToolbarAndGivesItTheBackIcon() {
        ideaGrid grid = grid();
        Toolbar toolbar = grid.findViewById(R.id.toolbar);
        // The background is read as a plain ColorDrawable, so the toolbar must be filled with the
        // single colour colorPrimary.
        assertEquals(grid.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertNotNull(toolbar.getNavigationIcon());
    }

    @Test
    public void backFinishesTheScreen() {
        ideaGrid grid = grid();
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }
}
