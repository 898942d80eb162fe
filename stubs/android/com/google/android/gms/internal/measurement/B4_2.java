// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

public class B4_2 {
    public static measurement.AppMetadata a() {
        return null;
    }
}
