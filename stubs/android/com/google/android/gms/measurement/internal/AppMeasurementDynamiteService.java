// Stand-in for Firebase Analytics' dynamite service (copied library code only).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public measurement.AppMeasurementContext x;
}
