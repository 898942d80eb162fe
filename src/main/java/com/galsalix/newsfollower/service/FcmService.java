/*
 * Handles incoming push messages. The first time a message is handled here, its data map is built
 * from the bundle's string values without the system keys, and the map is cached on the message.
 * When the data has a "message" code, a notification job is scheduled and then the code is
 * handled. Code 2001 starts a background refresh only when the message's country matches the
 * device's country, and code 1101 is passed on to a further call.
 */
package com.galsalix.newsfollower.service;


import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import collection.MutableMessageData;
import collection.MessageData;

import app.locale.LocaleUtils;

import app.ads2.JobScheduleHelper;

import fetch.RefreshRunnable;

import java.util.Iterator;

@SuppressWarnings("all")
public class FcmService extends FirebaseMessagingService {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        MessageData data;
        if (remoteMessage.data == null) {
            MutableMessageData messageData = new MutableMessageData();
            Iterator keys = remoteMessage.bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = remoteMessage.bundle.get(key);
                // For example, a bundle with from, gcm.n.e and title keys keeps only title. Values
                // that are not strings are dropped too.
                if ((value instanceof String) && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    messageData.put(key, (String) value);
                }
            }
            remoteMessage.data = messageData;
        }
        data = remoteMessage.data;
        if (data.containsKey("message")) {
            String message = (String)data.getOrDefault("message", null);
            if (message != null) {
                JobScheduleHelper.getInstance().scheduleNotificationJob(getApplicationContext());
                // A code that is not numeric throws here, after the job has already been
                // scheduled. Codes other than 2001 and 1101 only schedule the job.
                switch (Integer.parseInt(message)) {
                    case 2001:
                        String country = (String)data.getOrDefault("country", null);
                        String n_country = LocaleUtils.getCurrentCountry(getApplicationContext());
                        // Only the device country is lowercased, so the message must send
                        // lowercase: "us" matches a device country of "US", but "US" does not.
                        if (country != null && n_country != null && country.equals(n_country.toLowerCase())) {
                            new Thread(new RefreshRunnable(0, this)).start();
                        }
                        break;
                    case 1101:
                        d2_2.A().J(this);
                        break;
                }
            }
        }
    }
}
