package com.zalmevik.components.feed.common.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedInfoDuetCardTest {
    private static FeedInfo parse(String json) {
        return new Gson().fromJson(json, FeedInfo.class);
    }

    @Test
    public void duetCardTypeTellsMatchMusicAndUserCardsApart() {
        FeedInfo noType = parse("{\"itemId\":\"a\",\"duetFeed\":{}}");
        assertTrue(noType.isDuetMatchGuideType());
        assertFalse(noType.isDuetMusicGuideType());
        assertFalse(noType.isDuetUserGuideType());

        FeedInfo music = parse("{\"duetFeed\":{\"duetCardType\":1}}");
        assertTrue(music.isDuetMusicGuideType());
        assertFalse(music.isDuetMatchGuideType());
        assertFalse(music.isDuetUserGuideType());

        FeedInfo user = parse("{\"duetFeed\":{\"duetCardType\":2}}");
        assertTrue(user.isDuetUserGuideType());
        assertFalse(user.isDuetMusicGuideType());

        // A plain work without a duet payload is no guide card of any kind.
        FeedInfo work = parse("{\"itemType\":1}");
        assertFalse(work.isDuetGuideType());
        assertFalse(work.isDuetMatchGuideType());
    }
}
