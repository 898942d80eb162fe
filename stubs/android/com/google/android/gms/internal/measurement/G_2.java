// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

public class G_2 {
    public static java.lang.ClassLoader a;

    public static java.lang.Object a(android.os.Parcel a0, java.lang.Object a1) {
        return null;
    }

    public static void c(android.os.Parcel a0, android.os.Bundle a1) {
    }

    public static void c(android.os.Parcel a0, measurement.ConfigEvent a1) {
    }

    public static void c(android.os.Parcel a0, measurement.LoggedEvent a1) {
    }

    public static void c(android.os.Parcel a0, measurement.SessionInfo a1) {
    }

    public static void c(android.os.Parcel a0, measurement.UserAttribute a1) {
    }
}
