// Stand-in for an AdMob internal (copied library code only).
package com.google.android.gms.internal.ads;

import android.content.Context;
import base.ServiceBase;

public class bq extends ServiceBase {
    public Context A;
    public Object C;
    public Zp D;
    public com.google.android.gms.internal.ads.y8 E;
}
