package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kuaishou.athena.share.model.FeedShareSucceedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KwaiShareInitModuleTest {

    public static class Receiver {
        final List<FeedShareSucceedEvent> events = new ArrayList<>();

        @Subscribe
        public void onShared(FeedShareSucceedEvent event) {
            events.add(event);
        }
    }

    private final Receiver receiver = new Receiver();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
        KwaiShareInitModule.pendingShareEvent = null;
    }

    @Test
    public void pendingShareIsPostedOnceOnResume() {
        EventBus.getDefault().register(receiver);
        KwaiShareInitModule module = new KwaiShareInitModule();
        FeedShareSucceedEvent event = new FeedShareSucceedEvent("item-9");
        KwaiShareInitModule.pendingShareEvent = event;

        module.onAppResume();
        module.onAppResume();

        assertEquals(1, receiver.events.size());
        assertSame(event, receiver.events.get(0));
        assertNull(KwaiShareInitModule.pendingShareEvent);
    }
}
