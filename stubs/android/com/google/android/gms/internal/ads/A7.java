// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class A7 {
    public static void A(A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void B(A7 a0, long a1) {
    }

    public static void C(A7 a0, long a1) {
    }

    public static void D(A7 a0, ArrayList a1) {
    }

    public static void E(A7 a0, com.google.android.gms.internal.ads.x7 a1) {
    }

    public static void F(A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void G(A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void H(A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void I(A7 a0, int a1) {
    }

    public static void J(A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void K(A7 a0, D7 a1) {
    }

    public static void L(A7 a0, long a1) {
    }

    public static com.google.android.gms.internal.ads.sG O() {
        return null;
    }

    public byte[] d() {
        return null;
    }

    public static void z(A7 a0, long a1) {
    }
}
