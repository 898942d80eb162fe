// Stand-in for Firebase Analytics' dynamite service (copied library code only).
package com.google.android.gms.measurement.internal;

import measurement.AppMeasurementContext;

public class AppMeasurementDynamiteService {
    public AppMeasurementContext x;
}
