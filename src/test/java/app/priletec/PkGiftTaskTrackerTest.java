package app.priletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.hisense.live.module.room.priletec.v1.event.PkFirstGiftTaskEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** A PK's first-gift task and recorded gifts are kept per room and anchor; marking it tells the PK screens. */
public class PkGiftTaskTrackerTest {

    public static class Listener {
        int events;

        @Subscribe
        public void onPkStageChange(PkFirstGiftTaskEvent event) {
            events++;
        }
    }

    @Test
    public void stateIsKeptPerRoomAndAnchorAndMarkingPostsTheEvent() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            PkGiftTaskTracker tracker = PkGiftTaskTracker.INSTANCE;
            assertFalse(tracker.isFirstGiftTaskDone("room-a", 7L));
            tracker.markFirstGiftTask("room-a", 7L);
            assertTrue(tracker.isFirstGiftTaskDone("room-a", 7L));
            assertFalse(tracker.isFirstGiftTaskDone("room-a", 8L));
            assertFalse(tracker.isFirstGiftTaskDone("room-b", 7L));
            assertEquals(1, listener.events);

            tracker.recordGiftId("room-a", 7L, 101);
            assertTrue(tracker.isGiftRecorded("room-a", 7L, 101));
            assertFalse(tracker.isGiftRecorded("room-a", 8L, 101));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
