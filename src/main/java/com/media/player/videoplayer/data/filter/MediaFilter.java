package com.media.player.videoplayer.data.filter;

import com.media.player.videoplayer.data.Media;

public class MediaFilter {
    public static IMediaFilter getFilter(FilterMode mode) {
        IMediaFilter filter;
        // A null mode throws NullPointerException here; NO_VIDEO accepts all but videos, and ALL
        // shares the default branch, which accepts every item.
        switch (mode) {
            case VIDEO:
                filter = Media::isVideo;
                break;
            case GIF:
                filter = Media::isGif;
                break;
            case IMAGES:
                filter = Media::isImage;
                break;
            case NO_VIDEO:
                filter = (m) -> !m.isVideo();
                break;
            case ALL:
            default:
                filter = (m) -> true;
        }
        return filter;
    }
}
