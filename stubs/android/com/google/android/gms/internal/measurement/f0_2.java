// Stand-in for a Firebase Analytics internal (copied library code only).
package com.google.android.gms.internal.measurement;

public class f0_2 {
    public java.lang.Object B;
    public android.os.Bundle D;
}
