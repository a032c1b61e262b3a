package org.norsavex.iifchimeddocket.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

/**
 * Starts the backend stand-in once per test run on a free port and points the app at it through
 * the system property that AttributeSet reads, before AttributeSet is first used.
 */
public final class TestBackend {

    private static BackendStub stub;

    public static synchronized BackendStub start() {
        if (stub == null) {
            try {
                stub = new BackendStub(0, "stubs/seed.json");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("iifchimeddocket.service", stub.namespace());
        }
        return stub;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
