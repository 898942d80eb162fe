// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class C5_2 extends Exception {
}
