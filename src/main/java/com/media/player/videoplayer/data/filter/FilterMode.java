/*
 * Lists the media filter modes, from every item down to everything but videos.
 */
package com.media.player.videoplayer.data.filter;

public enum FilterMode {
    ALL, IMAGES, GIF, VIDEO, NO_VIDEO
}
