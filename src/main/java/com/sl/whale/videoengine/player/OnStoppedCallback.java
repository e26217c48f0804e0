/*
 * Notified when a player has stopped, and separately given open and playback statistics, including
 * retry and video queue full and empty lists.
 */
package com.sl.whale.videoengine.player;

import java.util.List;

public interface OnStoppedCallback {
    /*当播放器关闭后触发*/
    void onStopped();
    /*用于播放总结当上一次直播结束后，可以通知展示统计结果*/
    void getstaticsData(long beginOpen, float successOpen, float firstScreenTimeMills, float failOpen, int failOpenType, float duration,
                        List<Double> retryOpenList, List<Double> videoQueueFullList,
                        List<Double> videoQueueEmptyList);
}
