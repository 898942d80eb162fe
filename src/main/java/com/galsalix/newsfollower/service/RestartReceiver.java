package com.galsalix.newsfollower.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads2.JobScheduleHelper;

import com.google.android.gms.internal.measurement.d2_2;

/**
 * After a boot, and each time the refresh alarm (d2_2.J) goes off, arms the background work
 * again: the refresh job and the refresh alarm.
 */
public class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JobScheduleHelper.getInstance().scheduleNotificationJob(context);
        d2_2.A().J(context);
    }
}
