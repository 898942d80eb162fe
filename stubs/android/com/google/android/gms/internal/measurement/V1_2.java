package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for the Play services flag holder whose content observer (ChangeObserver kind 1) marks
 * it stale: a is that mark.
 */
public class V1_2 {
    public final AtomicBoolean a = new AtomicBoolean();
}
