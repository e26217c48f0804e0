package app.recorder;

import static org.junit.Assert.assertEquals;

import app.prefs2.AppPreferences;
import app.util6.AppContextHolder;

import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vocal volume guessed for a recording is the mean of the last volumes used with that headset. */
@RunWith(RobolectricTestRunner.class)
public class RecordGuessVocalVolumeHelperTest {

    @Test
    public void guessIsTheRoundedMeanOfTheLastFiveKeptVolumesAndIsSaved() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        HeadsetBroadcastReceiver.currentState = HeadsetState.WIRED_ON;
        RecordGuessVocalVolumeHelper helper = RecordGuessVocalVolumeHelper.INSTANCE;

        helper.refreshVocalVolumeAndCache(3, 1);
        helper.refreshVocalVolumeAndCache(4, 1);
        helper.refreshVocalVolumeAndCache(4, 1);
        // Below -50 is dropped.
        helper.refreshVocalVolumeAndCache(-60, 1);
        assertEquals(4, helper.getCachedVocalVolume(1));

        helper.refreshVocalVolumeAndCache(10, 1);
        helper.refreshVocalVolumeAndCache(10, 1);
        helper.refreshVocalVolumeAndCache(10, 1);
        // The oldest (3) went out: 4, 4, 10, 10, 10.
        assertEquals(8, helper.getCachedVocalVolume(1));
        assertEquals("4.0,4.0,10.0,10.0,10.0,",
                AppPreferences.getInstance().getString("SING_VOCAL_VALUE_BASE_1_WIRED_ON", ""));
        assertEquals(5, helper.loadHistoryData(1, HeadsetState.WIRED_ON).size());
    }
}
