package app.feed.ui;

import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import app.locale.LocaleUtils;
import dispatch.ActionRunnable;
import com.bumptech.glide.load.engine.GlideException;
import java.io.File;

import request.LoadListener;

/**
 * Load callback for one image row. checkImageSize either clears the row or hands the file and its
 * size to the main thread.
 */
public final class ImageRequestListener implements LoadListener {
    public final SearchResultAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ImageRequestListener(SearchResultAdapter searchResultAdapter, RecyclerView.ViewHolder holder) {
        this.adapter = searchResultAdapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(GlideException exception) {
    }

    @Override
    public final boolean checkImageSize(Object obj) {
        File file = (File) obj;
        boolean result = true;
        int[] flagResIds = LocaleUtils.flagResIds;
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
