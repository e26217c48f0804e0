package com.zalmevik.framework.common.tools.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.util8.AppGlobals;
import app.util8.NetworkUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** DraftInfoInitModule starts the monitor; the cached network type then follows each change. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTypeMonitorTest {

    @Test
    public void cachedTypeFollowsConnectivityChanges() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        NetworkTypeMonitor.b(app);
        assertEquals("unknown", NetworkUtils2.cachedNetworkType);

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals("unknown", NetworkUtils2.cachedNetworkType);
        assertEquals(NetworkUtils2.getNetworkType(), NetworkUtils2.cachedNetworkType);
    }
}
