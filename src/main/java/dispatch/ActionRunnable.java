package dispatch;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.feed.ui.ImageRequestListener;
import app.feed.ui.ImageViewHolder;

import java.io.File;

/**
 * Main-thread step of an image row's load (kind 10, the only one built): the downloaded file,
 * large enough to show, is drawn in the row at the adapter's content width, its height kept in
 * proportion to size ({width, height} of the image).
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int[] size;
    public final File file;
    public final int kind;

    public ActionRunnable(Object target, int[] size, File file, int kind) {
        this.target = target;
        this.size = size;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageRequestListener listener = (ImageRequestListener) this.target;
        ImageView imageView = ((ImageViewHolder) listener.holder).imageView;
        int width = listener.adapter.type;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = this.size[1] * width / this.size[0];
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(BitmapFactory.decodeFile(this.file.getAbsolutePath()));
    }
}
