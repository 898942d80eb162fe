package com.galsalix.newsfollower;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper as a device would while background threads work. */
public final class UiLoop {
    private UiLoop() {}

    /**
     * Runs the main looper, its clock moving with real time (so delayed messages come due),
     * until done holds or the time is up.
     */
    public static void runFor(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock held still, until done holds or the time is up. */
    public static void runUntil(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
