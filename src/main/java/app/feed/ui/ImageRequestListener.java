package app.feed.ui;

import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import dispatch.ActionRunnable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.io.File;

/**
 * Load callback for one image row. A ready file either clears the row or is handed with its size
 * to the main thread; the answer tells Glide whether the listener handled it.
 */
public final class ImageRequestListener implements RequestListener<File> {
    public final SearchResultAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ImageRequestListener(SearchResultAdapter searchResultAdapter, RecyclerView.ViewHolder holder) {
        this.adapter = searchResultAdapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<File> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        boolean result = true;
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Because of inJustDecodeBounds, decodeFile only fills outWidth and outHeight and loads no
        // pixels. If decoding fails, both stay below 200 and the file counts as small.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        // Files above 10 KB with a side of at least 200 px are handed to the main thread
        if (Math.round(((float) file.length()) / 1024.0f) <= 10 || (size[0] < 200 && size[1] < 200)) {
            ((ImageViewHolder) this.holder).imageView.setImageResource(0);
        } else {
            // false is returned only on this branch. Small files make the method return true.
            this.adapter.handler.post(new ActionRunnable(this, size, file, 10));
            result = false;
        }
        return result;
    }
}
