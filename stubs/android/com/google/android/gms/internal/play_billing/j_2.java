// Stand-in for a Play Billing internal (copied library code only).
package com.google.android.gms.internal.play_billing;

public class j_2 {
    public static com.google.android.gms.internal.play_billing.f_2 B;
}
