package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import com.galsalix.newsfollower.R;

import recycler.RecyclerViewHolder;

/**
 * Image row. The adapter clears imageView before each load.
 */
public final class ImageViewHolder extends RecyclerViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
    }
}
