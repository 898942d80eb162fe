package request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide's RequestListener for a file load, under the names the code implements: a failure goes
 * to onLoadFailed(GlideException), a ready file to checkImageSize, whose answer tells Glide
 * whether the listener handled it.
 */
public interface LoadListener extends RequestListener<File> {
    void onLoadFailed(GlideException exception);

    boolean checkImageSize(Object resource);

    @Override
    default boolean onLoadFailed(GlideException exception, Object model, Target<File> target, boolean isFirstResource) {
        onLoadFailed(exception);
        return false;
    }

    @Override
    default boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        return checkImageSize(resource);
    }
}
