/*
 * Base of the tests that reach the app over real HTTP: subclasses get a server per test and the
 * await helper.
 */
package com.prinofen.businessworld;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

// Runs each test against a fresh stand-in of the API server, on the port that the app's default
// base URL names
public abstract class ApiServerTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(18080);
    }

    @After
    public void stopServer() {
        // Also runs after a test that stopped the server itself, as BaseActivityTest does.
        server.stop();
    }

    // Lets the main thread run what the server's answers post to it until done holds
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. Each round first idles the looper to run
        // callbacks already posted, then checks done.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the server's answer did not arrive");
    }
}
