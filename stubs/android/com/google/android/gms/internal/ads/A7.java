// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class A7 {
    public static void A(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void B(com.google.android.gms.internal.ads.A7 a0, long a1) {
    }

    public static void C(com.google.android.gms.internal.ads.A7 a0, long a1) {
    }

    public static void D(com.google.android.gms.internal.ads.A7 a0, java.util.ArrayList a1) {
    }

    public static void E(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.x7 a1) {
    }

    public static void F(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void G(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void H(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void I(com.google.android.gms.internal.ads.A7 a0, int a1) {
    }

    public static void J(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.y8 a1) {
    }

    public static void K(com.google.android.gms.internal.ads.A7 a0, com.google.android.gms.internal.ads.D7 a1) {
    }

    public static void L(com.google.android.gms.internal.ads.A7 a0, long a1) {
    }

    public static com.google.android.gms.internal.ads.sG O() {
        return null;
    }

    public byte[] d() {
        return null;
    }

    public static void z(com.google.android.gms.internal.ads.A7 a0, long a1) {
    }
}
