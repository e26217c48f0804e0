package tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.kanas.Kanas;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private static String lastEvent() {
        List<String> events = Kanas.get().events();
        return events.get(events.size() - 1);
    }

    @Test
    public void followClicksReportTheActionTheTapTakes() {
        EventTracker.logFollowButton("c1", true, "feed");
        assertTrue(lastEvent(), lastEvent().startsWith("show BUTTON_FOLLOW"));
        assertTrue(lastEvent(), lastEvent().contains("\"is_follow\":\"follow\""));
        assertTrue(lastEvent(), lastEvent().contains("\"pos\":\"item_card\""));

        // Already followed: the tap unfollows.
        EventTracker.logSpecialFollowButton(true, "c1", "profile");
        assertTrue(lastEvent(), lastEvent().startsWith("task BUTTON_SPECIAL_FOLLOW"));
        assertTrue(lastEvent(), lastEvent().contains("\"is_follow\":\"unfollow\""));
    }

    @Test
    public void anEmptyPositionIsLeftOut() {
        EventTracker.logFollowButtonWithRelation("c2", false, "feed", 3, "");
        assertTrue(lastEvent(), lastEvent().contains("\"relationship\":3"));
        assertFalse(lastEvent(), lastEvent().contains("\"pos\""));
    }
}
