package com.zalmevik.components.user.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The one-shot locator answers each start with one event: success with the device's fix, or failure without one. */
@RunWith(RobolectricTestRunner.class)
public class TMapLocationManagerTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onSuccess(TMapLocationManager.LocationSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onFail(TMapLocationManager.LocationFailEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        // The locator keeps its manager for the process; each test's application gets its own.
        TMapLocationManager.INSTANCE.setLocationManager(null);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void withoutAFixTheStartEndsInOneFailure() {
        TMapLocationManager.INSTANCE.startLocation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof TMapLocationManager.LocationFailEvent);
    }

    @Test
    public void theDevicesFixIsReportedAndKept() {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        TMapLocationManager.INSTANCE.startLocation(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof TMapLocationManager.LocationSuccessEvent);
        assertEquals(31.23, TMapLocationManager.INSTANCE.getLastLocation().getLatitude(), 1e-9);
        assertEquals(121.47, TMapLocationManager.INSTANCE.getLastLocation().getLongitude(), 1e-9);
    }
}
