package analytics.events;

import static org.junit.Assert.assertTrue;

import com.kwai.kanas.Kanas;
import com.zalmevik.framework.common.model.music.MusicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Taps on an accompaniment card or a tab count as operations; a card coming into view counts as a show. */
@RunWith(RobolectricTestRunner.class)
public class MusicCardTrackerTest {

    private static String lastEvent() {
        List<String> events = Kanas.get().events();
        return events.get(events.size() - 1);
    }

    @Test
    public void cardClickIsAnOperationAndCardShowAnElementShow() {
        MusicInfo music = new MusicInfo();
        music.setId("m1");

        MusicCardTracker.clickAccCard(music, "hot");
        assertTrue(lastEvent(), lastEvent().startsWith("task ACC_CARD"));

        MusicCardTracker.showAccCard(music, "hot");
        assertTrue(lastEvent(), lastEvent().startsWith("show ACC_CARD"));
    }

    @Test
    public void tabSwitchIsAnOperation() {
        MusicCardTracker.reportSwitchTabType("hot");
        assertTrue(lastEvent(), lastEvent().startsWith("task SWITCH_TAB_TYPE"));
    }
}
