/*
 * A single-method test of whether a Media item passes a filter.
 */
package com.media.player.videoplayer.data.filter;

import com.media.player.videoplayer.data.Media;

public interface IMediaFilter {
    boolean accept(Media m);
}
