package app.audio.recorddiff;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class RecordDiffAdjusterTest {

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
    }

    @Test
    public void ktvOffsetIsTheDefaultUntilMeasuredThenTheTruncatedAverage() {
        OpenSlRecordDiffAdjuster adjuster = new OpenSlRecordDiffAdjuster();
        assertEquals(600, adjuster.getKtvOffsetFor("headset-a"));

        adjuster.recordKtvOffset("headset-a", 120);
        adjuster.recordKtvOffset("headset-a", 135);
        adjuster.recordKtvOffset("headset-a", 140);

        assertEquals(131, adjuster.getKtvOffsetFor("headset-a"));
        // Another device and the room scene keep their own records.
        assertEquals(600, adjuster.getKtvOffsetFor("headset-b"));
        assertEquals(600, adjuster.getRoomOffsetFor("headset-a"));
    }

    @Test
    public void onlyTheLastTenMeasurementsCount() {
        OpenSlRecordDiffAdjuster adjuster = new OpenSlRecordDiffAdjuster();
        adjuster.recordRoomOffset("headset-c", 1100);
        for (int i = 0; i < 10; i++) {
            adjuster.recordRoomOffset("headset-c", 100);
        }
        assertEquals(100, adjuster.getRoomOffsetFor("headset-c"));
    }
}
