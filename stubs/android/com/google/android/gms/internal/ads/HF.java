package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Stand-in for Tink's engine factory (inside AdMob), used only by FormatterThreadLocal's MAC mode:
 * hands out JCE MAC engines by algorithm name.
 */
public final class HF {
    public static final HF c = new HF();
    public final Engines a = new Engines();

    public static final class Engines {
        public Object o(String algorithm) throws GeneralSecurityException {
            return Mac.getInstance(algorithm);
        }
    }
}
