// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;
import measurement.EventManager;

public class o2_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public o2_2(int a0, EventManager a1) {
    }

    public void onSharedPreferenceChanged(SharedPreferences a0, String a1) {
    }
}
