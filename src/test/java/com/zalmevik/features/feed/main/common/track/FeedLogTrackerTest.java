package com.zalmevik.features.feed.main.common.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.components.feed.common.model.FeedInfo;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share log a feed card posts: one SHARE entry under "logInfos" that names the feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedLogTrackerTest {

    @Test
    public void shareLogNamesTheFeedItsChannelAndPassback() {
        FeedInfo feed = new FeedInfo();
        feed.itemId = "42";
        feed.llsid = "l-7";
        feed.cid = "c-9";
        feed.passbackParam = "pb";

        HashMap<String, List<LogInfo>> map = FeedLogTracker.buildShareLogMap(feed);

        assertEquals(1, map.get("logInfos").size());
        LogInfo log = map.get("logInfos").get(0);
        assertEquals("SHARE", log.getActionType());
        assertEquals("42", log.getItemId());
        String body = new Gson().toJson(map);
        assertTrue(body, body.contains("\"cid\":\"c-9\"") && body.contains("\"passbackParam\":\"pb\""));
    }
}
