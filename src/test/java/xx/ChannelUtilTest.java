package xx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ChannelUtil.cachedChannel = "";
    }

    @Test
    public void withoutAChannelFileTheLastSavedReleaseChannelIsUsed() {
        // The app ships no channel.mf, so the assets read gives DEBUG.
        assertEquals(ChannelUtil.CHANNEL_DEBUG, ChannelUtil.getChannel(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(ChannelUtil.CHANNEL_RELEASE_KEY, "huawei").commit();

        assertEquals("huawei", ChannelUtil.getChannelName(context));
        assertFalse(ChannelUtil.isDebugChannel(context));

        // Resolved once: a later change of the saved value is not seen.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(ChannelUtil.CHANNEL_RELEASE_KEY, "TEST").commit();
        assertEquals("huawei", ChannelUtil.getReleaseChannel(context));
    }

    @Test
    public void nothingSavedIsTheDebugChannel() {
        assertTrue(ChannelUtil.isDebugChannel(context));
    }

    @Test
    public void anEmulatorReportsItsOwnChannelWithoutResolvingTheRelease() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:10/QSR1/1:user/release-keys");

        assertEquals("EMULATOR", ChannelUtil.getChannelName(context));
        assertEquals("", ChannelUtil.cachedChannel);
        assertFalse(ChannelUtil.isDebugChannel(context));
    }
}
