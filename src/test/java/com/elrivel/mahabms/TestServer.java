package com.elrivel.mahabms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.StubServer;

/**
 * Started by Surefire before any test: runs the stub server on a free loopback port and points
 * the app at it, before CONSTANTS is first read.
 */
public class TestServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        // Port 0 lets the system pick a free port.
        StubServer server = new StubServer(0, "stubs/server/data.json");
        // CONSTANTS fixes its URLs when it loads, hence this must come first.
        System.setProperty("mahabms.server.url", "http://localhost:" + server.getPort() + "/");
    }

    /** Runs the main looper, where Volley and Tasks deliver, until the condition holds. */
    static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the server's reply");
            }
            // Replies come from the server's own thread, so real time must pass between runs of
            // the looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
