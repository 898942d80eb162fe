/*
 * Draws a rounded rectangle filled with the selected color inside a rounded outline. The stroke
 * width and both corner radii come from the SelectedColorView XML attributes. setColor stores the
 * color, sets it on the fill paint and calls invalidate so draw repaints. onLayout sizes the
 * outline to the whole view and insets the fill 2 px on each side.
 */
package com.galsalix.newsfollower.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galsalix.newsfollower.R;

public class SelectedColorView extends View {

    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final int fillCornerRadius;
    public final int strokeCornerRadius;

    /**
     * Holds -1 until setColor runs; getSelectedColor returns this field, while draw uses the fill
     * paint's own color.
     */
    public int selectedColor = -1;

    public SelectedColorView(final Context context, final AttributeSet attributes) {
        super(context, attributes, 0);
        // Missing attributes give 0.
        TypedArray array = context.obtainStyledAttributes(attributes, R.styleable.SelectedColorView, 0, 0);
        int strokeSize = array.getDimensionPixelSize(R.styleable.SelectedColorView_colorViewStrokeWidth, 0);
        fillCornerRadius = array.getDimensionPixelSize(R.styleable.SelectedColorView_colorViewFillRadius, 0);
        strokeCornerRadius = array.getDimensionPixelSize(R.styleable.SelectedColorView_colorViewStrokeRadius, 0);
        // The array goes back for reuse here, so every value is read before this call.
        array.recycle();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth((float) strokeSize);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);
        // The fill is drawn first so the outline is painted over its edge.
        canvas.drawRoundRect(innerRect, fillCornerRadius, fillCornerRadius, fillPaint);
        canvas.drawRoundRect(outerRect, strokeCornerRadius, strokeCornerRadius, strokePaint);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.outerRect.set(0f, 0f, (float) getWidth(), (float) getHeight());
        // For a 100 by 40 view the fill spans 2 to 98 across and 2 to 38 down.
        this.innerRect.set(2f, 2f, (float) (getWidth() - 2), (float) (getHeight() - 2));
    }

    public void setColor(final int color) {
        this.selectedColor = color;
        fillPaint.setColor(color);
        invalidate();
    }

}
