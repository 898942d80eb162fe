package com.galsalix.newsfollower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A CustomSeekBar with a value label beside it. The label follows the bar while it is dragged; the
 * bar's maximum is the layout's android:max (100 when absent).
 */
public class DynamicSeekBarView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public final CustomSeekBar seekBar;
    public final TextView label;

    public DynamicSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.seekBar = new CustomSeekBar(context, null);
        this.seekBar.setMax(attrs == null ? 100 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100));
        this.seekBar.setOnSeekBarChangeListener(this);
        addView(this.seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.label = new TextView(context);
        addView(this.label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    /** Shows text in the label and moves the bar to progress. */
    public void setValue(String text, int progress) {
        this.seekBar.setProgress(progress);
        this.label.setText(text);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        this.label.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
