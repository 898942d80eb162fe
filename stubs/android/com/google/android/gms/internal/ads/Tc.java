// Stand-in for AdMob's native ad implementation: a = the remote ad, c = its icon.
package com.google.android.gms.internal.ads;

import E2.d_2;

public abstract class Tc extends d_2 {
    public va a;
    public Sc c;
}
