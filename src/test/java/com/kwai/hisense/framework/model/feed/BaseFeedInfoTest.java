package com.kwai.hisense.framework.model.feed;

import static org.junit.Assert.assertEquals;

import com.kwai.sun.hisense.ui.detail.model.CDNUrl;

import media.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseFeedInfoTest {

    @Test
    public void userWorkPlaysItsVideoFromTheHdAddressWhileSdVideoIsOff() {
        VideoInfo video = new VideoInfo();
        video.videoUrls = new ArrayList<>();
        video.videoUrls.add(new CDNUrl("cdn", "https://v/hd.mp4"));
        video.sdVideoUrls = new ArrayList<>();
        video.sdVideoUrls.add(new CDNUrl("cdn", "https://v/sd.mp4"));
        video.duration = 30000;
        video.startPosition = 1200;
        BaseFeedInfo feed = new BaseFeedInfo();
        feed.itemType = 1;
        feed.itemId = "w1";
        feed.videoInfo = video;

        MediaBean media = feed.toMediaBean();

        assertEquals("https://v/hd.mp4", media.url);
        assertEquals(30000, media.duration);
        assertEquals(1200, media.startPosition);
        assertEquals("w1", media.itemId);
    }

    @Test
    public void userWorkWithoutVideoAddressesHasNoVideoUrl() {
        BaseFeedInfo feed = new BaseFeedInfo();
        feed.itemType = 1;
        feed.itemId = "w2";
        feed.videoInfo = new VideoInfo();

        assertEquals("", feed.toMediaBean().url);
    }

    @Test
    public void otherItemsPlayTheirAudioFromTheStart() {
        BaseFeedInfo feed = new BaseFeedInfo();
        feed.itemType = 11;
        feed.itemId = "m1";
        feed.audioInfo = new AudioInfo(new AudioUrl("h", "https://a/song.m4a"), 5000, "md5");

        MediaBean media = feed.toMediaBean();

        assertEquals("https://a/song.m4a", media.url);
        assertEquals(5000, media.duration);
        assertEquals(0, media.startPosition);
        // Without thumbnails there is no cover address.
        assertEquals("", feed.getCoverUrl());
    }
}
