/*
 * Builds app notifications and decides whether one may be shown now. init caches the system
 * NotificationManager and the settings table on its first call. isNotificationAllowed reads the
 * activate and time-window settings from that table, so init must run before it. buildNotification
 * is static and, on Android O and later, registers a channel before returning a preconfigured
 * builder.
 */
package app.ads2;


import channels.ChannelFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.db.SettingTable;
import newsdb.NewsDatabase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.galsalix.newsfollower.R;

import java.util.Calendar;

public final class NotificationHelper {
    public static NotificationHelper instance;

    public NotificationManager notificationManager;
    public SettingTable settings;

    /**
     * notificationManager serves as the done flag, so later calls ignore their context;
     * synchronized stops two threads from both initializing.
     */
    public synchronized NotificationHelper init(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            settings = NewsDatabase.getInstance(context).settingTable;
        }

        return instance;
    }

    public static NotificationCompat.Builder buildNotification(Context context, NotificationManager notificationManager, int position) {
        NotificationCompat.Builder notificationBuilder;

        // Channels exist only from Android O, and there the builder is tied to the id of the
        // channel just registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;

            // Position 1 picks the primary channel, 2 the secondary, and any other value the
            // default.
            switch (position) {
                case 1:
                    channel = ChannelFactory.createPrimaryChannel();
                    break;
                case 2:
                    channel = ChannelFactory.createSecondaryChannel();
                    break;
                default:
                    channel = ChannelFactory.createDefaultChannel();
            }

            // Both helpers run before createNotificationChannel, so the channel is registered with
            // their settings.
            ChannelFactory.applyDefaults(channel);
            ChannelFactory.applyExtras(channel);
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(context, "com.galsalix.newsfollower.noti");
        }

        // Small icon drawable resource
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        // Accent color resource
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.accent));
        notificationBuilder.setWhen(System.currentTimeMillis());
        // Vibration pattern: wait 0 ms, vibrate 500 ms, pause 200 ms, vibrate 500 ms.
        notificationBuilder.setVibrate(new long[]{0, 500, 200, 500});
        // Tapping the notification removes it.
        notificationBuilder.setAutoCancel(true);

        return notificationBuilder;
    }

    public boolean isNotificationAllowed() {
        if (settings.readFlag("activate")) {
            // vals[0] is whether the time window applies, and vals[1] is whether the current time
            // falls inside it.
            boolean[] vals = new boolean[]{settings.readFlag("time_enable"), false};

            if (vals[0]) {
                int[] currentTime = new int[2];
                Calendar current = Calendar.getInstance();

                currentTime[0] = current.get(Calendar.HOUR_OF_DAY);
                currentTime[1] = current.get(Calendar.MINUTE);

                int[] start = settings.readRange("start_time");
                int[] end = settings.readRange("end_time");

                // Minutes of the day, with midnight counted as hour 24
                int currentHour = currentTime[0];
                // For example, 23:10 gives 1390. With start 22:00 (1320) and end 00:30, which
                // becomes 24*60+30 = 1470, that time lies inside the window.
                int currentMinutes = (currentHour == 0 ? 24 : currentHour) * 60 + currentTime[1];
                int startHour = start[0];
                int startMinutes = (startHour == 0 ? 24 : startHour) * 60 + start[1];
                int endHour = end[0];
                int endMinutes = (endHour != 0 ? endHour : 24) * 60 + end[1];

                // Both ends of the window are inclusive.
                if (currentMinutes >= startMinutes && currentMinutes <= endMinutes) {
                    vals[1] = true;
                }
            }

            // Allowed when the window is off, or when it is on and the current time is inside it;
            // with activate off the result is always false.
            return !vals[0] || vals[1];
        }

        return false;
    }
}
