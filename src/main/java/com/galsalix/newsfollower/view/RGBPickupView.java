/*
 * Shows the bar drawable stretched over the whole view and reports the color under a touch to a
 * ClickHandler. onLayout fills bounds and scale, which map a view x coordinate to a bitmap column.
 * onTouch uses them on down and move to read a pixel and pass it to onColorPicked. It also asks
 * the handler to lock scrolling while the finger is on the bar and to unlock it when the gesture
 * ends or leaves the bar. Without a listener, touches are ignored.
 */
package com.galsalix.newsfollower.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsalix.newsfollower.R;

import colorpick.ClickHandler;

public class RGBPickupView extends View implements View.OnTouchListener {

    public final Rect bounds = new Rect();
    public final Bitmap bitmap;
    public float scale;
    public ClickHandler listener;

    public RGBPickupView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The bitmap is read once here and serves both for drawing and for pixel lookup.
        this.bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bar)).getBitmap();
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {

        if (listener != null) {
            // With scale 0.5, a touch at view x 200 reads bitmap column 100.
            int x = (int) (event.getX() * scale);
            int y = (int) event.getY();

            final int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (y > 0 && y < bitmap.getHeight()) {
                        int pixel = bitmap.getPixel(x, y);
                        listener.onColorPicked(view, Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel)));
                        // The lock stays on until an up event, or a move off the bar, reaches the
                        // unlock below.
                        listener.setScrollLocked(true);
                        return true;
                    }
                    // fall through: a touch outside the bar height is handled like a move
                case MotionEvent.ACTION_MOVE:
                    if (x > 0 && bitmap.getWidth() > x && y > 0 && y < bitmap.getHeight()) {
                        int pixel = bitmap.getPixel(x, y);
                        listener.onColorPicked(view, Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel)));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    // Other actions, such as cancel, return without changing the scroll lock.
                    return false;
            }

            // Reached after up, or after a down or move whose point lies off the bar, and releases
            // the lock set on down.
            listener.setScrollLocked(false);
        }

        return false;
    }

    public void setListener(final ClickHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);
        // A null source rectangle draws the whole bitmap, scaled into bounds, which onLayout sets
        // to the view size.
        canvas.drawBitmap(bitmap, null, bounds, null);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        this.bounds.set(0, 0, width, height);
        // For example, a 300 px bitmap in a 600 px view gives 0.5, and a 600 px bitmap in a 300 px
        // view gives 2.
        final float bitmapWidth = (float) this.bitmap.getWidth();
        final float viewWidth = (float) getWidth();
        // bitmap columns per view pixel, as the bitmap is stretched over the view
        scale = bitmapWidth / viewWidth;
    }

}
