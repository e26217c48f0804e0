package app.feed.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.kwai.kanas.Kanas;
import com.zalmevik.components.feed.common.model.FeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The item_type a feed card reports, from the videoType the server sends with the feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedReporterTest {

    private static FeedInfo feed(int videoType) {
        return new Gson().fromJson("{\"itemId\":\"w1\",\"videoType\":" + videoType + "}", FeedInfo.class);
    }

    @Test
    public void itemTypeFollowsTheUploadedVideoType() {
        assertEquals("voice_acting", FeedReporter.getItemType(feed(18)));
        assertEquals("import", FeedReporter.getItemType(feed(3)));
        assertEquals("ksong", FeedReporter.getItemType(feed(16)));
        assertEquals("ksong", FeedReporter.getItemType(null));
    }

    @Test
    public void chorusBuilderIsTheTemplateAndJoinerTheChorusWork() {
        assertTrue(feed(16).isSolmelixTemplate() && !feed(16).isSolmelix());
        assertTrue(feed(17).isSolmelix() && !feed(17).isSolmelixTemplate());
    }

    @Test
    public void cardClickIsAnOperationAndExposureAnElementShow() {
        FeedReporter.reportItemCardClick("like", feed(18));
        List<String> events = Kanas.get().events();
        String click = events.get(events.size() - 1);
        assertTrue(click, click.startsWith("task ITEM_CARD"));

        FeedReporter.reportItemCardExpose("like", feed(18));
        events = Kanas.get().events();
        String expose = events.get(events.size() - 1);
        assertTrue(expose, expose.startsWith("show ITEM_CARD"));
    }
}
