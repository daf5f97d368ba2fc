/*
 * Classifies a media item by its MIME type prefix. A GIF also counts as an image, and a null type
 * makes every check throw.
 */
package com.media.player.videoplayer.data;

/**
 * One media item, told apart by the MIME type that the media store reports for it.
 */
public class Media {
    private final String mimeType;

    public Media(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isImage() {
        return mimeType.startsWith("image/");
    }

    public boolean isGif() {
        return mimeType.equals("image/gif");
    }

    public boolean isVideo() {
        return mimeType.startsWith("video/");
    }
}
