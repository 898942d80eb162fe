package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play services' ConfigurationContentLoader as ChangeObserver kind 2 reads it: B its
 * lock, C the cached values, z the reload step, D its listeners.
 */
public class a2_2 {
    public final Object B = new Object();
    public Object C;
    public Runnable z;
    public final List D = new ArrayList();
}
