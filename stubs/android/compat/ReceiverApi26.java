// Stand-in for androidx core's receiver registration helpers (copied library code only).
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverApi26 {
    public static void register(Context a0, BroadcastReceiver a1, IntentFilter a2, Object a3, Object a4, int a5) {
    }
}
