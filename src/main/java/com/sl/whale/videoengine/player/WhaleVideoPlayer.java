/*
 * Extends the base video player with an init chain that fills in default gain adjustments for
 * three barrage levels, plus audio-clip and volume-detection controls. The widest init stores a
 * player type, creates the player, applies the gains, then prepares playback. Each control except
 * setAudioClipListener takes the inherited mLock, forwards to mNativeVideoPlayer and releases the
 * lock in a finally block, so callers on different threads reach the native player one at a time.
 */
package com.sl.whale.videoengine.player;

import com.sl.whale.common.LogUtils;

public class WhaleVideoPlayer extends SLVideoPlayer {
    /**
     * Default dB adjustments that the shorter init overloads pass on: 3 for all barrages, 2 for
     * host and 0 for star.
     */
    private static final float DEFAULT_ALL_BARRAGE_ADJUST_DB = 3;
    private static final float DEFAULT_HOST_BARRAGE_ADJUST_DB = 2;
    private static final float DEFAULT_STAR_BARRAGE_ADJUST_DB = 0;

    public static final int TYPE_GUEST_BARRAGE = 0;
    public static final int TYPE_HOST_BARRAGE = 1;
    public static final int TYPE_STAR_BARRAGE = 2;
    private static final String TAG = "WhaleVideoPlayer";

    @Override
    public void init(final String videoUrl,
                     final long startTimeMillis,
                     final int[] maxAnalyzeDuration,
                     final int maxVideoWidth,
                     final boolean enableAudio,
                     final float minBufferedDuration,
                     final float maxBufferedDuration,
                     final OnInitializedCallback callback) {
        // Passes the default 3 dB as the all-barrage value; the next overload then adds 2 dB host
        // and 0 dB star.
        init(videoUrl, startTimeMillis, maxAnalyzeDuration, maxVideoWidth, enableAudio, minBufferedDuration, maxBufferedDuration, DEFAULT_ALL_BARRAGE_ADJUST_DB, callback);
    }


    public void init(final String videoUrl,
                     final long startTimeMillis,
                     final int[] maxAnalyzeDuration,
                     final int maxVideoWidth,
                     final boolean enableAudio,
                     final float minBufferedDuration,
                     final float maxBufferedDuration,
                      float allBarrageAdjustDB,
                      OnInitializedCallback callback) {
        init(videoUrl, startTimeMillis, maxAnalyzeDuration, maxVideoWidth, enableAudio, minBufferedDuration, maxBufferedDuration, allBarrageAdjustDB, DEFAULT_HOST_BARRAGE_ADJUST_DB,
                DEFAULT_STAR_BARRAGE_ADJUST_DB, callback);
    }

    /**
     * The other init overloads all end here, so each player set up through init gets its type,
     * gains and preparation in this order.
     */
    public void init(final String videoUrl,
                     final long startTimeMillis,
                     final int[] maxAnalyzeDuration,
                     final int maxVideoWidth,
                     final boolean enableAudio,
                     final float minBufferedDuration,
                     final float maxBufferedDuration,
                     float allBarrageAdjustDB,
                     float hostBarrageAdjustDB,
                     float starBarrageAdjustDB,
                     OnInitializedCallback callback) {
        mVideoPlayerType = 1;
        LogUtils.d(TAG, "init videoUrl:" + videoUrl
                + ", startTimeMillis:" + startTimeMillis
                + ", maxAnalyzeDuration:" + maxAnalyzeDuration
                + ", minBufferedDuration:" + minBufferedDuration
                + ", maxBufferedDuration:" + maxBufferedDuration
                + ", allBarrageAdjustDb: "+allBarrageAdjustDB
                + ", hostBarrageAdjustDb: "+hostBarrageAdjustDB
                + ", starBarrageAdjustDb: "+starBarrageAdjustDB
                );
        // The gains are applied only after create(mVideoPlayerType) has run.
        create(mVideoPlayerType);
        setVocalGainAdjustFactor(allBarrageAdjustDB, hostBarrageAdjustDB, starBarrageAdjustDB);
        // prepare is given mProxyVideoUrl rather than videoUrl, and reads it only after
        // prepareVideoCache(videoUrl) has returned.
        prepareVideoCache(videoUrl);
        prepare(mProxyVideoUrl, startTimeMillis, maxAnalyzeDuration, maxVideoWidth, enableAudio, minBufferedDuration, maxBufferedDuration, callback);
    }



    /**
     * Sends all three dB values to the native player in one call while holding mLock.
     */
    private void setVocalGainAdjustFactor(float allBarrageAdjustDB, float hostBarrageAdjustDB, float starBarrageAdjustDB) {
        mLock.lock();
        try {
            LogUtils.d(TAG, "WhaleVideoPlayer setVocalGainAdjustFactor allBarrageAdjustDb:  " + allBarrageAdjustDB + ", hostBarrageAdjustDb: " + hostBarrageAdjustDB + ", starBarrageAdjustDb: " + starBarrageAdjustDB);
            mNativeVideoPlayer.setVocalGainAdjustFactor(allBarrageAdjustDB, hostBarrageAdjustDB, starBarrageAdjustDB);
        } finally {
            mLock.unlock();
        }


    }

    /**
     * A null callback is ignored, so an earlier listener is not replaced. This method does not
     * take mLock.
     */
    public void setAudioClipListener(IAudioClipCallback callback) {
        if (callback != null) {
            mNativeVideoPlayer.setAudioClipListener(callback);
        }
    }

    /**
     * This overload has an int type parameter, so a call whose fifth argument is an int picks it,
     * while a float fifth argument picks the vocalGain overload. It passes 0 for the align time,
     * then 1 and type in the two slots where the vocalGain overload passes vocalGain and 1.
     */
    public int startPlayAudioClip(String filePath,
                                  int id,
                                  int startMs,
                                  int durationMs,
                                  int type,
                                  boolean bMuteOrg) {
        LogUtils.d(TAG, "startPlayAudioClip, id: " + id + ", path: "+
                filePath + ", startTimeMs: " + startMs + ", durationMs: " + durationMs + ", type: " + type + ", solo: " + bMuteOrg);
        mLock.lock();
        try {
            mNativeVideoPlayer.startPlayAudioClip(filePath, id, startMs,0, durationMs, 1, type, bMuteOrg);
        } finally {
            mLock.unlock();
        }

        // Returns 0 whenever the native call returns normally; an exception from it propagates
        // after the lock is released.
        return 0;
    }

    /**
     * Same as the next overload with alignTimeMs fixed at 0, and 1 passed after vocalGain.
     */
    public int startPlayAudioClip(String filePath,
                                  int id,
                                  int startTimeMs,
                                  int durationMs,
                                  float vocalGain,
                                  boolean solo) {
        LogUtils.d(TAG, "startPlayAudioClip, id: " + id + ", path: "+
                filePath + ", startTimeMs: " + startTimeMs + ", durationMs: " + durationMs + ", vocalGain: " + vocalGain + ", solo: " + solo);
        mLock.lock();
        try {
            mNativeVideoPlayer.startPlayAudioClip(filePath, id, startTimeMs,0, durationMs, vocalGain, 1, solo);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    /**
     * The widest variant. alignTimeMs goes between the start time and the duration, and the
     * constant 1 follows vocalGain.
     */
    public int startPlayAudioClip(String filePath,
                                  int id,
                                  int startTimeMs,
                                  int alignTimeMs,
                                  int durationMs,
                                  float vocalGain,
                                  boolean solo) {
        LogUtils.d(TAG, "startPlayAudioClip, id: " + id + ", path: "+
                filePath + ", startTimeMs: " + startTimeMs+ ", alignTimeMs: " + alignTimeMs + ", durationMs: " + durationMs + ", vocalGain: " + vocalGain + ", solo: " + solo);
        mLock.lock();
        try {
            mNativeVideoPlayer.startPlayAudioClip(filePath, id, startTimeMs, alignTimeMs, durationMs, vocalGain, 1, solo);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    public void stopPlayAudioClip(int id) {
        LogUtils.d(TAG, "stopPlayAudioClip, id: " + id);
        mLock.lock();
        try  {
            mNativeVideoPlayer.stopPlayAudioClip(id);
        } finally {
            mLock.unlock();
        }

    }

    public void pauseAudioClip(int id) {
        LogUtils.d(TAG, "pauseAudioClip, id: " + id);
        mLock.lock();
        try {
            mNativeVideoPlayer.pauseAudioClip(id);
        } finally {
            mLock.unlock();
        }
    }

    public void resumeAudioClip(int id) {
        LogUtils.d(TAG, "resumeAudioClip, id: " + id);
        mLock.lock();
        try {
            mNativeVideoPlayer.resumeAudioClip(id);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * The parameter order differs from the native call: this method takes alignTimeMs first, while
     * the native call takes id first, so moveAudioTrack(500, 7) sends (7, 500).
     */
    public void moveAudioTrack(int alignTimeMs, int id) {
        LogUtils.d(TAG, "moveAudioTrack, id: "+id + ", alignTimeMs: " + alignTimeMs);
        mLock.lock();
        try {
            mNativeVideoPlayer.moveAudioTrack(id, alignTimeMs);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Passes all arguments through in the order received and returns 0 when the native call
     * returns normally.
     */
    public int addAudioClip(String filePath,
                            int id,
                            int startMs,
                            int durationMS,
                            float vocalGain,
                            int type) {
        LogUtils.d(TAG, "addAudioClip, id: " + id + ", path: "+
                filePath + ", startTimeMs: " + startMs + ", durationMs: " + durationMS + ", vocalGain: " + vocalGain + ", type: " + type);
        mLock.lock();
        try {
            mNativeVideoPlayer.addAudioClip(filePath, id,startMs, durationMS,  vocalGain, type);
        }finally {
            mLock.unlock();
        }
        return 0;
    }

    public void muteAudioClip(int id) {
        LogUtils.d(TAG, "muteAudioClip, id: " + id );
        mLock.lock();
        try {
            mNativeVideoPlayer.muteAudioClip(id);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Same locking as muteAudioClip but writes no log entry.
     */
    public void unMuteAudioClip(int id) {
        mLock.lock();
        try {
            mNativeVideoPlayer.unMuteAudioClip(id);
        } finally {
            mLock.unlock();
        }
    }

    public void startDetectAudioVolume() {
        LogUtils.d(TAG, "startDetectAudioVolume...");
        mLock.lock();
        try {
            mNativeVideoPlayer.startDetectAudioVolume();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * result starts at 0 and is logged and returned only after the lock is released. An exception
     * from the native call propagates instead of returning that 0.
     */
    public float stopDetectAudioVolume() {
        float result = 0;
        mLock.lock();
        try {
            result = mNativeVideoPlayer.stopDetectAudioVolume();
        } finally {
            mLock.unlock();
        }
        LogUtils.d(TAG, "stopDetectAudioVolume, volume: " + result);
        return result;
    }
}
