/*
 * Drives the category list through to the image grid under Robolectric: a click on the second row
 * must start ideaGrid with the Hindi folder as url_path. That screen must then give all six image
 * cells a drawable and hide its progress bar. The ServedImages rule is given six Hindi images
 * before the test, and take must return exactly the URLs that urls names for that same range.
 */
package com.media.player.videoplayer.Ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.media.player.videoplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final ServedImages images = new ServedImages();

    @Before
    public void write() throws Exception {
        // Runs before the test method, so the images are in place before any activity asks for
        // them.
        images.write("Hindi", 1, 6);
    }

    @Test
    public void tappedCategoryOpensGridThatLoadsItsFirstSixImages() throws Exception {
        IdeaCategories launcher = Robolectric.setupActivity(IdeaCategories.class);
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is the second row, which the test expects to map to the Hindi folder passed
        // as url_path.
        shadowOf(list).performItemClick(1);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ideaGrid.class.getName(), started.getComponent().getClassName());
        assertEquals("Hindi", started.getStringExtra("url_path"));

        ideaGrid grid = Robolectric.buildActivity(ideaGrid.class, started).setup().get();
        assertNotNull(((Toolbar) grid.findViewById(R.id.toolbar)).getNavigationIcon());
        int[] cells = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06};
        // Every cell must hold a drawable before the fetched URLs are compared.
        assertTrue(ServedImages.idleUntil(() -> {
            for (int id : cells) {
                if (((ImageView) grid.findViewById(id)).getDrawable() == null) return false;
            }
            return true;
        }));
        assertEquals(ServedImages.urls("Hindi", 1, 6), images.take());
        assertEquals(View.GONE, grid.findViewById(R.id.progressBar01).getVisibility());
    }
}
