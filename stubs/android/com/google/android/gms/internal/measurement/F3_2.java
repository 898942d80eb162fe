// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

public class F3_2 {
    public static Object a() {
        return null;
    }
}
