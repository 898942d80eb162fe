package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The notification channels, one per notify mode of the settings (notify_state): the default
 * channel for 0 (always), the primary for 1 (on connection) and the secondary for 2 (off, a
 * channel the system never shows).
 */
public final class ChannelFactory {
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("com.galsalix.newsfollower.noti", "News", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPrimaryChannel() {
        return new NotificationChannel("com.galsalix.newsfollower.noti.connection", "News on connection", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createSecondaryChannel() {
        return new NotificationChannel("com.galsalix.newsfollower.noti.off", "News off", NotificationManager.IMPORTANCE_NONE);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
    }

    public static void applyExtras(NotificationChannel channel) {
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{0, 500, 200, 500});
    }
}
