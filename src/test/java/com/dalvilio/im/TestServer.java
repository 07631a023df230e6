package com.dalvilio.im;

import android.os.Looper;

import com.dalvilio.trends.common.app.AppConfig;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server for a test and points the app (AppConfig.SERVER, the .example image hosts) at it. */
public final class TestServer {

    /** Call from @Before, after Robolectric has created the application; stop() it in @After. */
    public static StubServer start() {
        StubServer server = StubServer.start(0);
        AppConfig.SERVER = "http://127.0.0.1:" + server.port();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds or about 10 s have passed; returns the condition. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.call();
    }
}
