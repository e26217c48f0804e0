/*
 * Tracks playback statistics for a single video and accumulates how long it has actually played.
 * computePlayedTime adds the position advance since the last baseline to accumulatedTime, capping
 * that advance by the wall-clock time that has passed. recordPosition folds the result into
 * accumulatedTime and moves the baseline to a new position. Equality and hashing use barrageId
 * only.
 */
package com.kwai.barrage.module.feed.playerControl;

/**
 * 每个视频的播放进度
 */
public class PlayProgress {
    public String barrageId;
    public String title;
    public String content;
    public String extra;
    public long duration;//视频时长

    public String userId;//用户id
    public float speed;//播放速度
    public int stallCount = 0;//卡顿次数
    public int seekCount = 0;// 播放跳转次数
    public int skipCount = 0;// 滑动跳过次数
    public boolean autoPlay = true;//是否自动播放
    public boolean loop = true;// 是否循环播放
    public long startTimestamp = 0;// 播放开始的时戳
    public long lastPlayTime = 0;// 最后一次播放时间

    public long totalTime = 0; // 播放总时长
    public long bufferTime = 0; // 缓冲加载时长
    public long prepareTime = 0; // 播放准备时长
    /**
     * This is multiplied by (duration - startPosition) and added to the position delta;
     * recordPosition resets it to 0.
     */
    public long elapsedSinceSeek = 0;
    public long firstFrameTime = 0; // 第一帧时长
    public long loadingTime = 0; // 加载时长
    public long pauseTime = 0;//暂停时长
    public long lagTime = 0; // 某一次卡顿的时长
    public boolean finished = false;
    public long startPosition = 0;
    public long endPosition = 0;
    public int quality = 0;
    private long lastPosition = 0;
    public int errorCode = 0;// 错误码
    public int retryCount = 0;// 重试次数
    public int sessionIndex = -1;// 默认-1
    public long seekPosition = 0;

    private long accumulatedTime = 0; // 累计播放时间
    /**
     * This is the wall-clock baseline used to cap the position advance. It is set at construction
     * and again on every recordPosition.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    public long computePlayedTime(long currentTime) {
        long playedTime = accumulatedTime;
        // Example: lastPosition 1000, currentTime 4000, elapsedSinceSeek 0 gives a delta of 3000;
        // if only 2000 ms passed since lastUpdateTime, just 2000 is added.
        long playedTimeDiff = (currentTime - lastPosition) + elapsedSinceSeek * (duration - startPosition);
        long systemTimeDiff = System.currentTimeMillis() - lastUpdateTime;
        // A backward jump, such as a seek back, contributes nothing instead of subtracting played
        // time.
        if (playedTimeDiff < 0) {
            playedTimeDiff = 0;
        }
        // 播放进度不超过实际经过的时间
        playedTimeDiff = playedTimeDiff > systemTimeDiff ? systemTimeDiff : playedTimeDiff;
        playedTime += playedTimeDiff;
        return playedTime;
    }

    /**
     * Saves the time played up to currentTime, then restarts counting from newPosition at the
     * current wall-clock time.
     */
    public void recordPosition(long currentTime, long newPosition) {
        accumulatedTime = computePlayedTime(currentTime);
        lastUpdateTime = System.currentTimeMillis();
        lastPosition = newPosition;
        elapsedSinceSeek = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlayProgress) {
            // Only barrageId is compared, which keeps equals consistent with hashCode.
            return ((PlayProgress)obj).barrageId.equals(barrageId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return barrageId.hashCode();
    }
}
