/*
 * Accepts only directories, so a folder listed through this filter yields just its subfolders.
 */
package com.media.player.videoplayer.data.filter;

import java.io.File;
import java.io.FileFilter;

public class FoldersFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
