package app.measurement;

/**
 * Stand-in for the key holder of Tink's per-thread MAC (inside AdMob), read only by
 * FormatterThreadLocal's MAC mode, which no app job reaches: the algorithm name and the key.
 */
public final class TrendItem {
    public Object algorithm;
    public Object key;
}
