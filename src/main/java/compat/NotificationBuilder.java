package compat;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder under the name the code builds: setTitle and setText are
 * setContentTitle and setContentText.
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public final NotificationBuilder setTitle(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public final NotificationBuilder setText(CharSequence text) {
        setContentText(text);
        return this;
    }
}
