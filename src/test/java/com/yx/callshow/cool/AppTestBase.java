package com.yx.callshow.cool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.PicassoProvider;
import com.yx.callshow.cool.api.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Starts the stand-in server on a free port and points the app's "server_url" setting at it;
 * creates the manifest's Picasso provider, which Android creates at start and Robolectric doesn't;
 * stops Koin after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.yx.callshow.cool.com.squareup.picasso");
        server = StubServer.start(0);
        SPUtils.getInstance().clear(); // blankj keeps its store across Robolectric's tests
        SPUtils.getInstance().put(RetrofitClient.SERVER_URL, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        GlobalContext.INSTANCE.stop(); // an app's process starts Koin once; each test is a new start
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
