// Stand-in for a Play Billing internal (copied library code only).
package com.google.android.gms.internal.play_billing;

public class d_2 {
}
