package xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.util8.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
    private Context context;
    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // isNetworkAvailable reads the Application that the app sets when it attaches.
        AppGlobals.init(RuntimeEnvironment.getApplication());
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void setActive(int type, int subtype, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, state);
        shadowOf(connectivityManager).setActiveNetworkInfo(info);
    }

    @Test
    public void activeNetworkIsNamedByTypeAndGeneration() {
        setActive(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        assertEquals(NetworkUtil.NETWORK_WIFI, NetworkUtil.getNetworkType(context));
        assertTrue(NetworkUtil.isNetworkAvailable(context));

        setActive(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED);
        assertEquals(NetworkUtil.NETWORK_4G, NetworkUtil.getNetworkType(context));
        setActive(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, NetworkInfo.State.CONNECTED);
        assertEquals(NetworkUtil.NETWORK_2G, NetworkUtil.getNetworkType(context));
        setActive(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, NetworkInfo.State.CONNECTED);
        assertEquals(NetworkUtil.NETWORK_5G, NetworkUtil.getNetworkType(context));
    }

    @Test
    public void noConnectedNetworkIsUnknownAndUnavailable() {
        setActive(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.DISCONNECTED);
        assertEquals(NetworkUtil.NETWORK_UNKNOWN, NetworkUtil.getNetworkType(context));
        assertFalse(NetworkUtil.isNetworkAvailable(context));

        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertEquals(NetworkUtil.NETWORK_UNKNOWN, NetworkUtil.getNetworkType(context));
        assertFalse(NetworkUtil.isNetworkAvailable(context));
    }
}
