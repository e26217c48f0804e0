package com.velbeno.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.HandlerThread;

import app.util6.AppContextHolder;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsCachedTest {

    @After
    public void tearDown() {
        AppContextHolder.instance = null;
    }

    @Test
    public void registeredListenersAreToldOfEachConnectivityChangeOnTheGivenThread() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false, "test", 1, "", "");
        HandlerThread thread = new HandlerThread("k-plt-ipc-loop");
        NetworkUtilsCached.init(thread, 0L);
        shadowOf(thread.getLooper()).idle();

        AtomicInteger kept = new AtomicInteger();
        AtomicInteger removed = new AtomicInteger();
        NetworkUtilsCached.NetworkStateListener keptListener = kept::incrementAndGet;
        NetworkUtilsCached.NetworkStateListener removedListener = removed::incrementAndGet;
        NetworkUtilsCached.registerListener(keptListener);
        NetworkUtilsCached.registerListener(removedListener);
        NetworkUtilsCached.unregisterListener(removedListener);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(thread.getLooper()).idle();

        assertEquals(1, kept.get());
        assertEquals(0, removed.get());
        NetworkUtilsCached.unregisterListener(keptListener);
    }
}
