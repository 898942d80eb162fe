// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class f0_2 {
    public Object B;
    public Bundle D;
}
