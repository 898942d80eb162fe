/*
 * A seek bar that can run vertically, with its thumb and progress drawables taken from XML
 * attributes. When seekBarRotation is 90 or 270, onMeasure and onSizeChanged swap width and
 * height, onDraw rotates the canvas, and onTouchEvent turns the vertical touch position into
 * progress. Any other value keeps the stock horizontal behavior. Touch handling and setProgress
 * call onSizeChanged after each change, so the superclass places the thumb again for the swapped
 * size.
 */
package com.galsalix.newsfollower.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.galsalix.newsfollower.R;


@SuppressWarnings("all")
public class CustomSeekBar extends AppCompatSeekBar {
    public int rotation = 0;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes the rotation stays 0 and the stock drawables are kept.
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar,0,0);
        rotation = a.getInteger(R.styleable.CustomSeekBar_seekBarRotation, 0);
        int thumbResId = a.getResourceId(R.styleable.CustomSeekBar_seekBarThumb, 0);
        int progressResId = a.getResourceId(R.styleable.CustomSeekBar_seekBarProgressDrawable, 0);
        boolean transparentProgress = a.getBoolean(R.styleable.CustomSeekBar_seekBarHideProgress, false);
        int thumbSize = 0;
        // A thumb is set only when a resource is given. With a size, it is drawn scaled to a
        // square of that many pixels. Otherwise, or when the resource cannot be decoded as a
        // bitmap, the drawable is used at its own intrinsic size.
        if (thumbResId != 0) {
            thumbSize = a.getDimensionPixelSize(R.styleable.CustomSeekBar_seekBarThumbSize, 0);
            if (thumbSize != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
                if (bitmap != null) {
                    // scale the thumb bitmap to the requested size
                    Bitmap scaled = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaled);
                    Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    Rect dstRect = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());
                    canvas.drawBitmap(bitmap, srcRect, dstRect,null);
                    Drawable drawable = new BitmapDrawable(getResources(),scaled);
                    setThumb(drawable);
                } else {
                    Drawable progress = getResources().getDrawable(thumbResId);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(Bitmap.createBitmap(progress.getIntrinsicWidth(), progress.getIntrinsicHeight(), Bitmap.Config.ARGB_8888));
                    progress.setBounds(0,0, progress.getIntrinsicWidth(), progress.getIntrinsicHeight());
                    progress.draw(canvas);
                    setThumb(progress);
                }
            } else {
                Drawable progress = getResources().getDrawable(thumbResId);
                Canvas canvas = new Canvas();
                canvas.setBitmap(Bitmap.createBitmap(progress.getIntrinsicWidth(), progress.getIntrinsicHeight(), Bitmap.Config.ARGB_8888));
                progress.setBounds(0,0, progress.getIntrinsicWidth(), progress.getIntrinsicHeight());
                progress.draw(canvas);
                setThumb(progress);
            }
        }
        // Hiding the progress takes priority over a progress drawable given at the same time.
        if (transparentProgress) {
            Drawable transparent = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            setProgressDrawable(transparent);
        } else if (progressResId != 0) {
            Drawable transparent = getResources().getDrawable(progressResId);
            setProgressDrawable(transparent);
        }
        // The typed array is recycled only after every attribute has been read from it.
        a.recycle();
    }

    public void setThumbDrawable(int resId) {
        Drawable progress = getResources().getDrawable(resId);
        Canvas canvas = new Canvas();
        canvas.setBitmap(Bitmap.createBitmap(progress.getIntrinsicWidth(), progress.getIntrinsicHeight(), Bitmap.Config.ARGB_8888));
        progress.setBounds(0,0, progress.getIntrinsicWidth(), progress.getIntrinsicHeight());
        progress.draw(canvas);
        setThumb(progress);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped before measuring. For example, a vertical slot 40 wide and 300
        // tall is measured as 300 by 40, and the result is then swapped back to 40 by 300.
        if (rotation == 90 || rotation == 270) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sizes its track along the swapped axis, so the track runs the length of
        // the tall view.
        if (rotation == 90 || rotation == 270) {
            super.onSizeChanged(h, w, oldh, oldw);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public final void onDraw(Canvas c) {
        if (rotation == 90) {
            // At 90 the canvas is rotated back a quarter turn and moved down by the view height,
            // so the horizontal track is drawn from bottom to top inside the view. At 270 it is
            // rotated the other way and shifted by the width.
            c.rotate(-90);
            c.translate(-getHeight(), 0);
        } else if (rotation == 270) {
            c.rotate(90);
            c.translate(0, -getWidth());
        }
        super.onDraw(c);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume any touch.
        if (!isEnabled()) {
            return false;
        }
        if (rotation == 90 || rotation == 270) {
            int progress = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // The top edge gives max and the bottom gives 0. For example, with max 100,
                    // height 400 and y 100: 100 - 25 = 75. Rotation 270 draws max at the bottom, so
                    // there the progress is the opposite one.
                    progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                    int oppositeProgress = rotation;
                    if (rotation == 270) {
                        progress = getMax() - progress;
                    }
                    // A y outside 0 to height gives a value past the range, and ProgressBar clamps
                    // it to 0 to max.
                    setProgress(progress);
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // All actions are consumed, so the rest of the gesture comes here. A cancel leaves the
            // progress as it was.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is laid out again after every progress change, whether it came from code or
        // from touch.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
