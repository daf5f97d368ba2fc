/*
 * Keeps its own Matrix plus a snapshot taken whenever a gesture begins or changes. Every move
 * rebuilds the shown matrix from that snapshot and the total scale or offset since then, so
 * increments never pile up. Pointer down, move and pointer up must arrive in order, because each
 * step resets the snapshot the next one builds on.
 */
package com.media.player.videoplayer.ZoomIN;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch to zoom and drag for an ImageView, through its image matrix: two fingers scale the image
 * about their midpoint, one finger moves it.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    /**
     * The matrix as it stood when the current drag or pinch began; each ACTION_MOVE starts again
     * from it.
     */
    private final Matrix start = new Matrix();
    private float startX, startY, startDistance;
    private boolean zooming;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView image = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The matrix starts from the one that the view's scale type has been drawing with.
                if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(image.getImageMatrix());
                    image.setScaleType(ImageView.ScaleType.MATRIX);
                }
                start.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                start.set(matrix);
                // A zero distance would make the scale a division by zero. Two fingers on one
                // point therefore leave zooming off, and moves fall back to dragging by pointer 0.
                zooming = startDistance > 0;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(start);
                if (zooming && event.getPointerCount() > 1) {
                    // The scale is relative to the pinch's start. Fingers at 100,100 and 200,200
                    // moving to 50,50 and 250,250 go from 141.4 to 282.8 apart, giving a scale of
                    // 2 about the midpoint 150,150.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else if (!zooming) {
                    // The offset is the total distance from the down point, so a move from 100,100
                    // to 130,140 shifts start by 30,40.
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                image.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind starts a new drag from where the image now stands.
                zooming = false;
                // The lifted pointer's index chooses the other of the first two pointers as the
                // one still down.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                startX = event.getX(left);
                startY = event.getY(left);
                start.set(matrix);
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
