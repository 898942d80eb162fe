// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import measurement.ConfigEvent;
import measurement.LoggedEvent;
import measurement.SessionInfo;
import measurement.UserAttribute;

/**
 * Each c writes nothing; a returns null without reading.
 */
public class G_2 {
    public static ClassLoader a;

    public static Object a(Parcel a0, Object a1) {
        return null;
    }

    public static void c(Parcel a0, Bundle a1) {
    }

    public static void c(Parcel a0, ConfigEvent a1) {
    }

    public static void c(Parcel a0, LoggedEvent a1) {
    }

    public static void c(Parcel a0, SessionInfo a1) {
    }

    public static void c(Parcel a0, UserAttribute a1) {
    }
}
