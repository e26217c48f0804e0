/*
 * Sets up one shared WhaleVideoPlayer for a URL and decides what happens when playback completes
 * and when the connection fails. init stamps the start time, then builds an anonymous player
 * subclass whose onCompletion either seeks to 0 or stops with a statistics log. It then applies
 * the codec flag and runs the player's init, and a CONNECT_FAILED result starts one retry on a new
 * thread. Other code reaches the player and the start time through the static instance, and sees
 * whatever the latest init stored.
 */
package com.kwai.incubation.videoengine.player;

import com.kwai.incubation.common.LogUtils;

import java.util.List;

public class SLPlayerController {

    public static final String TAG = "SLPlayerController";

    public WhaleVideoPlayer playerController;
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    public static SLPlayerController instance = new SLPlayerController();

    //开始缓冲时间
    public long startTimeMills;

    public static SLPlayerController getInstance() {
        return instance;
    }

    public WhaleVideoPlayer getPlayerController() {
        return playerController;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    /**
     * Each call replaces playerController and startTimeMills without stopping the previous player.
     * loopMode is captured by the anonymous player and read at every completion.
     */
    public void init(String playURL, boolean isUseMediaCodec , boolean loopMode) {
        //开始缓冲时间
        startTimeMills = System.currentTimeMillis();

        //初始化播放器
        playerController = new WhaleVideoPlayer() {

            @Override
            public void showLoadingDialog(int videoId) {
                super.showLoadingDialog(videoId);
            }

            @Override
            public void hideLoadingDialog() {
                super.hideLoadingDialog();
            }

            @Override
            public void videoDecodeException() {
                super.videoDecodeException();
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                // Loop mode restarts playback by seeking to 0 instead of stopping the player.
                if (loopMode) {
                    seekToPosition(0);
                } else {
                    stopPlay(new OnStoppedCallback() {
                        @Override
                        public void onStopped() {
                            LogUtils.d(SLPlayerController.TAG, "正常断开...");
                        }

                        @Override
                        public void getstaticsData(long beginOpen, float successOpen, float firstScreenTimeMills, float failOpen, int failOpenType,
                                                   float duration, List<Double> retryOpenList, List<Double> videoQueueFullList, List<Double> videoQueueEmptyList) {
                            // Only the three list sizes are logged, so the lists must be non-null.
                            // The long beginOpen and the int failOpenType fill the first two %d
                            // slots.
                            LogUtils.d(SLPlayerController.TAG, String.format("statisticsCallbackFromNative[beginOpen:%d, successOpen:%.2f, firstScreenTimeMills:%.2f, failOpen:%.2f," +
                                            "failOpenType:%d, duration:%.2f, retryOpen:%d, videoQueueFullSize: %d, videoQueueEmpty Size:%d]"
                                    , beginOpen, successOpen, firstScreenTimeMills, failOpen, failOpenType, duration,
                                    retryOpenList.size(), videoQueueFullList.size(), videoQueueEmptyList.size()));
                        }
                    });
                }
            }


            @Override
            public void viewStreamMetaCallback(int width, int height, float frameRate) {
                super.viewStreamMetaCallback(width, height, frameRate);
            }
        };

        // The init call below matches the 15-argument overload: timeout 0, probe size 50 * 1024 =
        // 51200 bytes, TCP forced, buffers of 2 to 4 seconds, all-barrage off, host and star
        // barrage on, and adjustments of 3 and 3. Further down the chain, setVocalGainAdjustFactor
        // receives 3.0, 2.0 and 0.0, and the two 3 values go to prepare instead.
        playerController.setUseMediaCodec(isUseMediaCodec);
        //播放器的初始化
        playerController.init(playURL, 0, new int[]{1250000, 1750000, 2000000}, 50 * 1024, true,
                2, 4, false, true , true , 3 , true , 3 ,true , new OnInitializedCallback() {
                    @Override
                    public void onInitialized(OnInitialStatus status, int player_id, int errorCode, String message) {
                        LogUtils.d(TAG, "init onInitialized called initCode " + status);
                        // Only CONNECT_FAILED triggers any action; every other status is just
                        // logged above.
                        switch (status) {
                            case CONNECT_FAILED:
                                //连接失败
                                new Thread() {

                                    @Override
                                    public void run() {

                                        // Reuses the first init's URL, timeout, analyze durations,
                                        // probe size, TCP flag and buffer sizes. It runs on a new
                                        // thread, so onInitialized returns without waiting for it.
                                        // Its own callback only logs, so a second failure gets no
                                        // further retry.
                                        playerController.retry(playURL, 0,
                                                new int[]{1250000, 1750000, 2000000}, 50 * 1024, true,
                                                2, 4, true, 3, true, 3 , true , new OnInitializedCallback() {
                                                    @Override
                                                    public void onInitialized(OnInitialStatus status, int player_id, int errorCode, String message) {
                                                        LogUtils.d(TAG, "retry onInitialized called initCode " + status);

                                                    }
                                                });
                                    }
                                }.start();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
