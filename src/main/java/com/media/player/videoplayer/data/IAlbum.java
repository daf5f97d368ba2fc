/*
 * Describes an album by its item count, name, cover media item and path.
 */
package com.media.player.videoplayer.data;

public interface IAlbum {
    int getCount();

    String getName();

    Media getCover();

    String getPath();

}
