package com.brabevel;

import android.os.Looper;

import com.brabevel.standin.Backend;
import com.brabevel.standin.StandInServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For every test and the start example: starts the backend stand-in (stubs/server) once and waits for the
 * app's answers, which Rx delivers on the paused main looper.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the stand-in if it is not running yet (HTTPS 127.0.0.1:443, HTTP 127.0.0.1:80). */
    public static Backend start() {
        try {
            return StandInServer.start().backend;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Runs the main looper until {@code done} holds; fails after {@code timeoutMs}. */
    public static void idleMainLooperUntil(BooleanSupplier done, long timeoutMs) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(Math.max(timeoutMs, AppDriver.MIN_WAIT_MS));
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("no answer within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The same with 10 s. */
    public static void idleMainLooperUntil(BooleanSupplier done) {
        idleMainLooperUntil(done, 10000);
    }
}
