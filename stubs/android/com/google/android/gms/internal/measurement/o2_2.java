// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

public class o2_2 implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public o2_2(int a0, measurement.EventManager a1) {
    }

    public void onSharedPreferenceChanged(android.content.SharedPreferences a0, java.lang.String a1) {
    }
}
