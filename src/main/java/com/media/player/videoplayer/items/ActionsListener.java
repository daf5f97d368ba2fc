/*
 * Callbacks for a picked item, entering or leaving select mode, and selected versus total counts.
 */
package com.media.player.videoplayer.items;

public interface ActionsListener {
    void onItemSelected(int pos);

    void onSelectMode(boolean isActive);

    void onSelectionCountChanged(int selectionCount, int totalCount);
}
