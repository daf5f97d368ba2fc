/*
 * Checks that each FilterMode given by MediaFilter.getFilter accepts the expected kinds among a
 * JPEG, a GIF and an MP4, which are built from MIME types alone. It also checks that
 * FoldersFileFilter accepts a real directory but rejects a file inside it and a path that does not
 * exist.
 */
package com.media.player.videoplayer.data.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.media.player.videoplayer.data.Media;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class FiltersTest {

    private static boolean[] accepted(FilterMode mode) {
        IMediaFilter filter = MediaFilter.getFilter(mode);
        return new boolean[]{filter.accept(new Media("image/jpeg")), filter.accept(new Media("image/gif")), filter.accept(new Media("video/mp4"))};
    }

    @Test
    public void eachModeLetsThroughTheMediaItNames() {
        // image, GIF, video
        assertArrayEquals(new boolean[]{true, true, true}, accepted(FilterMode.ALL));
        assertArrayEquals(new boolean[]{true, true, false}, accepted(FilterMode.IMAGES));
        // A GIF is expected to count as an image, so IMAGES and NO_VIDEO let it through, while GIF
        // mode accepts nothing else.
        assertArrayEquals(new boolean[]{false, true, false}, accepted(FilterMode.GIF));
        assertArrayEquals(new boolean[]{false, false, true}, accepted(FilterMode.VIDEO));
        assertArrayEquals(new boolean[]{true, true, false}, accepted(FilterMode.NO_VIDEO));
    }

    @Test
    public void foldersFilterAcceptsOnlyFolders() throws Exception {
        File folder = Files.createTempDirectory("folder").toFile();
        FoldersFileFilter filter = new FoldersFileFilter();
        assertTrue(filter.accept(folder));
        assertFalse(filter.accept(File.createTempFile("file", ".jpg", folder)));
        // A path that was never created must be rejected as well.
        assertFalse(filter.accept(new File(folder, "missing")));
    }
}
