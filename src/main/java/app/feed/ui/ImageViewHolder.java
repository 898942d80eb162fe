/*
 * Keeps the row's image view, looked up once at construction; SearchResultAdapter clears it on
 * bind, and ImageRequestListener may reset it.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
    }
}
