// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

import measurement.AppMetadata;

public class z3_2 {
    public static AppMetadata a() {
        return null;
    }
}
