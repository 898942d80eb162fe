// Stand-in for a Firebase Analytics long preference (copied library code only).
package com.google.android.gms.internal.ads;

public class TK {
    public long a() {
        return 0;
    }

    public void c(long a0) {
    }
}
