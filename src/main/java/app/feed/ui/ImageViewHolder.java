package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import com.galsalix.newsfollower.R;

import w0.f0_2;

/**
 * Image row. The adapter clears imageView before each load.
 */
public final class ImageViewHolder extends f0_2 {
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
    }
}
