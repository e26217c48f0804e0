/*
 * Holds one process-wide WhaleVideoPlayer set up for a single url. init records the start time,
 * builds the player as an anonymous subclass whose completion handling either seeks back to 0 in
 * loop mode or stops with logging callbacks, then initializes it with fixed parameters. A
 * CONNECT_FAILED result triggers one retry with the same parameters on a new thread; other results
 * are only logged. Callers reach the player through getPlayerController after init.
 */
package com.sl.whale.videoengine.player;

import com.sl.whale.common.LogUtils;

import java.util.List;

public class SLPlayerController {

    private static final String TAG = "SLPlayerController";

    /**
     * Created eagerly during class initialization, so getInstance never returns null; the private
     * constructor blocks any other instance.
     */
    private static SLPlayerController instance = new SLPlayerController();

    /**
     * Wall-clock milliseconds taken at the start of the latest init; 0 if init has never run.
     */
    private long startTimeMills;

    /**
     * null until init runs; each init call replaces it with a new player.
     */
    private WhaleVideoPlayer playerController;

    private SLPlayerController() {
    }

    public static SLPlayerController getInstance() {
        return instance;
    }

    public WhaleVideoPlayer getPlayerController() {
        return playerController;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    public void init(final String playURL, boolean useMediacodec, final boolean loopMode) {

        startTimeMills = System.currentTimeMillis();
        // The overrides that only call super add no behaviour; onCompletion is the one that
        // changes what happens at the end of playback.
        playerController = new WhaleVideoPlayer() {
            @Override
            public void showLoadingDialog(int progress) {
                super.showLoadingDialog(progress);
            }

            @Override
            public void hideLoadingDialog() {
                super.hideLoadingDialog();
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                // loopMode is captured from init's argument, so it stays fixed for the life of
                // this player.
                if (loopMode) {
                    this.seekToPosition(0);
                } else {
                    this.stopPlay(new OnStoppedCallback() {
                        @Override
                        public void onStopped() {
                            LogUtils.d(TAG, "正常断开...");
                        }

                        @Override
                        public void getstaticsData(long beginOpen, float successOpen, float firstScreenTimeMills, float failOpen, int failOpenType, float duration, List<Double> retryOpenList, List<Double> videoQueueFullList, List<Double> videoQueueEmptyList) {
                            // Logs only the sizes of the three lists, not their contents.
                            LogUtils.d(TAG, String.format("statisticsCallbackFromNative[beginOpen:%d, successOpen:%.2f, firstScreenTimeMills:%.2f, failOpen:%.2f," +
                                    "failOpenType:%d, duration:%.2f, retryOpen:%d, videoQueueFullSize: %d, videoQueueEmpty Size:%d]", beginOpen, successOpen, firstScreenTimeMills, failOpen, failOpenType, duration, retryOpenList.size(), videoQueueFullList.size(), videoQueueEmptyList.size()));
                        }
                    });
                }
            }

            @Override
            public void videoDecodeException() {
                super.videoDecodeException();
            }

            @Override
            public void viewStreamMetaCallback(int video_width, int video_height, float video_duration) {
                super.viewStreamMetaCallback(video_width, video_height, video_duration);
            }
        };
        playerController.setUseMediaCodec(useMediacodec);
        // The retry call below repeats these literal arguments; change both together to keep the
        // retry identical to the first attempt.
        playerController.init(playURL, 0, new int[]{1250000, 1750000, 2000000}, 50 * 1024, true, 2, 4.0f, new OnInitializedCallback() {
            @Override
            public void onInitialized(OnInitialStatus initCode, int recvLen, int formartDetectTime, String urlString) {
                LogUtils.d(TAG, "init onInitialized called initCode " + initCode);
                // Only CONNECT_FAILED is acted on; CONNECT_SUCESS and CLINET_CANCEL end after the
                // log line.
                switch (initCode) {
                    case CONNECT_FAILED:
                        // The retry runs on a fresh thread, not inside this callback; its own
                        // callback only logs, so a failed retry is not tried again.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                // playerController is read when the thread runs, so if init was
                                // called again in the meantime, the retry goes to the newer
                                // player.
                                playerController.retry(playURL, 0, new int[]{1250000, 1750000, 2000000}, 50 * 1024, true, 2, 4.0f, new OnInitializedCallback() {
                                    @Override
                                    public void onInitialized(OnInitialStatus initCode, int recvLen, int formartDetectTime, String urlString) {
                                        LogUtils.d(TAG, "retry onInitialized called initCode " + initCode);
                                    }
                                });
                            }
                        };
                        thread.start();
                        break;
                }
            }
        });
    }

}
