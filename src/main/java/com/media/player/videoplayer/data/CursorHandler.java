/*
 * Defines a callback that turns a Cursor into a result of type T; the default projection is empty.
 */
package com.media.player.videoplayer.data;

import android.database.Cursor;

import java.sql.SQLException;

public interface CursorHandler<T> {
    T handle(Cursor c) throws SQLException;

    static String[] getProjection() {
        return new String[] {};
    }
}
