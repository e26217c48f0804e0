package com.zalmevik.features.feed.main.feed.task.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * A feed coin task as the startup call returns it: the play task (coins earned while a video
 * plays, reported every periodMs) and the interact task (coins for an action of taskType).
 * The report calls return one of the two parts alone.
 */
public class GoldTaskResponse extends BaseItem {

    public VideoPlayTask videoPlayTask;
    public VideoInteractTask videoInteractTask;

    public static class VideoPlayTask extends BaseItem {
        public String coinTaskToken;
        public String reportKey;
        public boolean finished;
        public int periodMs;
        public int progress;
        public int maxProgress;
        public int coins;
        public int totalCoins;
    }

    public static class VideoInteractTask extends BaseItem {
        public String coinTaskToken;
        public boolean finished;
        public int taskType;
        public int progress;
        public int maxProgress;
        public int coins;
    }
}
