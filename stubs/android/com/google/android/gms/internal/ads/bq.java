// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

public class bq extends base.ServiceBase {
    public android.content.Context A;
    public java.lang.Object C;
    public com.google.android.gms.internal.ads.Zp D;
    public com.google.android.gms.internal.ads.y8 E;
}
