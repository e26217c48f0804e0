/*
 * Extends SLVideoPlayer with an init chain that fills in default gain and barrage settings, and
 * with audio-clip and barrage controls that forward to the inherited native player. Each shorter
 * init overload calls the next longer one. The chain ends in the one overload that sets player
 * type 1, calls create, applies the three gain adjustments, prepares the cache and then calls
 * prepare. Every control method except setAudioClipListener holds the inherited mLock around its
 * native call, either directly or through the overload it delegates to. The lock is released in
 * finally, so an exception from the native call still unlocks it.
 */
package com.kwai.incubation.videoengine.player;

import com.kwai.incubation.common.LogUtils;

public class WhaleVideoPlayer extends SLVideoPlayer {
    public static final int TYPE_GUEST_BARRAGE = 0;
    public static final int TYPE_HOST_BARRAGE = 1;
    public static final int TYPE_MAIN_TRACK_BARRAGE = 2;

    /**
     * Used only by the init chain. The 15-argument overload fills in 3.0 as the all-barrage
     * adjustment. The 16-argument overload passes 2.0 and 0.0 as the host and star values to
     * setVocalGainAdjustFactor.
     */
    public static final float DEFAULT_ALL_BARRAGE_ADJUST_DB = 3.0f;
    public static final float DEFAULT_HOST_BARRAGE_ADJUST_DB = 2.0f;
    public static final float DEFAULT_STAR_BARRAGE_ADJUST_DB = 0.0f;
    public static final String TAG = "WhaleVideoPlayer";

    /**
     * Fills in star barrage off, host and star adjustments of 1.0 and host effect off, then goes
     * through the 15-argument overload. The gains set on the native player therefore end up as
     * 3.0, 2.0 and 0.0.
     */
    @Override
    public void init(String videoUrl, long streamStartTimeoutMS, int[] maxAnalyzeDuration, int fpsprobeSize, boolean forceTCPTransfer,
                     float minBufferSize, float maxBufferSize, boolean enableAllBarrage, boolean enableHostBarrage, boolean enableStarEffect,
                     OnInitializedCallback callback) {
        init(videoUrl, streamStartTimeoutMS, maxAnalyzeDuration, fpsprobeSize, forceTCPTransfer, minBufferSize, maxBufferSize,
                enableAllBarrage, enableHostBarrage, false, 1.0f, false, 1.0f, enableStarEffect, callback);
    }

    /**
     * Adds DEFAULT_ALL_BARRAGE_ADJUST_DB as the all-barrage adjustment. The caller's host and star
     * values do not reach setVocalGainAdjustFactor; they travel on to prepare. For example, host 3
     * and star 3 from SLPlayerController reach prepare as 3 and 3, while setVocalGainAdjustFactor
     * receives 3.0, 2.0 and 0.0.
     */
    @Override
    public void init(String videoUrl, long streamStartTimeoutMS, int[] maxAnalyzeDuration, int fpsprobeSize, boolean forceTCPTransfer,
                     float minBufferSize, float maxBufferSize, boolean enableAllBarrage, boolean enableHostBarrage, boolean enableStarBarrage,
                     float hostBarrageAdjustDb, boolean enableHostEffect, float starBarrageAdjustDb, boolean enableStarEffect, OnInitializedCallback callback) {
        init(videoUrl, streamStartTimeoutMS, maxAnalyzeDuration, fpsprobeSize, forceTCPTransfer, minBufferSize, maxBufferSize, DEFAULT_ALL_BARRAGE_ADJUST_DB,
                enableAllBarrage, enableHostBarrage, enableStarBarrage, hostBarrageAdjustDb, enableHostEffect, starBarrageAdjustDb, enableStarEffect, callback);
    }

    /**
     * @param videoUrl             视频流地址
     * @param streamStartTimeoutMS 打开视频的超时时间，单位毫秒
     * @param fpsprobeSize         设置最大探测字节数
     * @param minBufferSize        最小缓存的阈值（单位秒），该值应小于maxBufferSize
     * @param maxBufferSize        最大缓存的阈值（单位秒），应该大于minBufferSize
     * @param callback             初始化结果的回调，CONNECT_FAILED 标识建立连接失败，可以调用retry重试
     */
    public void init(String videoUrl, long streamStartTimeoutMS, int[] maxAnalyzeDuration, int fpsprobeSize, boolean forceTCPTransfer,
                     float minBufferSize, float maxBufferSize, float allBarrageAdjustDb, boolean enableAllBarrage, boolean enableHostBarrage, boolean enableStarBarrage,
                     float hostBarrageAdjustDb, boolean enableHostEffect, float starBarrageAdjustDb, boolean enableStarEffect, OnInitializedCallback callback) {
        // The host and star adjustments given here fill the second pair, hostBarrageAdjustDb2 and
        // starBarrageAdjustDb2, which go to prepare. The first pair, used for
        // setVocalGainAdjustFactor, is fixed to the 2.0 and 0.0 defaults, and the star video
        // barrage flag is false.
        init(videoUrl, streamStartTimeoutMS, maxAnalyzeDuration, fpsprobeSize, forceTCPTransfer, minBufferSize, maxBufferSize, allBarrageAdjustDb,
                DEFAULT_HOST_BARRAGE_ADJUST_DB, DEFAULT_STAR_BARRAGE_ADJUST_DB, enableAllBarrage, enableHostBarrage, enableStarBarrage,
                hostBarrageAdjustDb, enableHostEffect, starBarrageAdjustDb, enableStarEffect, false, callback);
    }

    /**
     * The two host/star pairs have separate targets. hostBarrageAdjustDb and starBarrageAdjustDb
     * go to setVocalGainAdjustFactor together with allBarrageAdjustDb. hostBarrageAdjustDb2 and
     * starBarrageAdjustDb2 go to prepare along with the star, effect and buffer settings.
     */
    public void init(String videoUrl, long streamStartTimeoutMS, int[] maxAnalyzeDuration, int fpsprobeSize, boolean forceTCPTransfer,
                     float minBufferSize, float maxBufferSize, float allBarrageAdjustDb, float hostBarrageAdjustDb, float starBarrageAdjustDb,
                     boolean enableAllBarrage, boolean enableHostBarrage, boolean enableStarBarrage,
                     float hostBarrageAdjustDb2, boolean enableHostEffect, float starBarrageAdjustDb2, boolean enableStarEffect,
                     boolean enableStarVideoBarrage, OnInitializedCallback callback) {
        // The inherited type field is set to 1 before create reads it.
        mVideoPlayerType = 1;
        LogUtils.d(TAG, "init videoUrl:" + videoUrl + ", startTimeMillis:" + streamStartTimeoutMS + ", maxAnalyzeDuration:" + maxAnalyzeDuration
                + ", minBufferedDuration:" + minBufferSize + ", maxBufferedDuration:" + maxBufferSize
                + ", allBarrageAdjustDb: " + allBarrageAdjustDb + ", hostBarrageAdjustDb: " + hostBarrageAdjustDb + ", starBarrageAdjustDb: " + starBarrageAdjustDb);
        create(mVideoPlayerType, enableAllBarrage, enableHostBarrage);
        setVocalGainAdjustFactor(allBarrageAdjustDb, hostBarrageAdjustDb, starBarrageAdjustDb);
        prepareVideoCache(videoUrl);
        // prepare is handed the inherited mProxyVideoUrl, read after prepareVideoCache(videoUrl)
        // has run, not the caller's videoUrl itself.
        prepare(mProxyVideoUrl, streamStartTimeoutMS, maxAnalyzeDuration, fpsprobeSize, forceTCPTransfer, minBufferSize, maxBufferSize, enableStarBarrage, hostBarrageAdjustDb2, enableHostEffect, starBarrageAdjustDb2, enableStarEffect, enableStarVideoBarrage, callback);
    }


    /**
     * 设置播放音效调整参数
     *
     * @param allBarrageAdjustDb  微调全体音效音量dB数
     * @param hostBarrageAdjustDb 微调主播音效音量dB数
     * @param starBarrageAdjustDb 微调星选播音效音量dB数
     */
    public final void setVocalGainAdjustFactor(float allBarrageAdjustDb, float hostBarrageAdjustDb, float starBarrageAdjustDb) {
        // The method is final, so subclasses cannot change the gain step that init runs right
        // after create. The lock covers only the log and the native call.
        mLock.lock();
        try {
            LogUtils.d(TAG, "WhaleVideoPlayer setVocalGainAdjustFactor allBarrageAdjustDb:  " + allBarrageAdjustDb + ", hostBarrageAdjustDb: " + hostBarrageAdjustDb + ", starBarrageAdjustDb: " + starBarrageAdjustDb);
            mNativeVideoPlayer.setVocalGainAdjustFactor(allBarrageAdjustDb, hostBarrageAdjustDb, starBarrageAdjustDb);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 向Native层注册音频切片回调，为null时不注册
     */
    public void setAudioClipListener(IAudioClipCallback listener) {
        // A null listener makes no native call at all. Unlike the other controls, this method does
        // not take mLock.
        if (listener != null) {
            mNativeVideoPlayer.setAudioClipListener(listener);
        }
    }

    /**
     * 更新播放模式
     *
     * @param mode 播放模式
     */
    public void updateBarragePlayMode(NativeVideoPlayer.BarragePlayMode mode) {
        mLock.lock();
        try {
            // Holding mLock keeps the mode change from running at the same time as any other
            // locked call on this player.
            mNativeVideoPlayer.updateBarragePlayMode(mode);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 暂停音频切片
     *
     * @param audioStreamId 点歌列表中的 streamID
     */
    public void pauseAudioClip(long audioStreamId) {
        LogUtils.d(TAG, "pauseAudioClip, id: " + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.pauseAudioClip(audioStreamId);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 恢复播放被暂停的音频切片
     *
     * @param audioStreamId 点歌列表中的 streamID
     */
    public void resumeAudioClip(long audioStreamId) {
        LogUtils.d(TAG, "resumeAudioClip, id: " + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.resumeAudioClip(audioStreamId);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 播放音频切片，增益为 1.0
     *
     * @param path          音频文件地址
     * @param audioStreamId 点歌列表中的 streamID
     * @param type          音效类型
     * @return 0
     */
    public int startPlayAudioClip(String path, long audioStreamId, int distanceMils, int durationOfMils, int type, boolean isConflict) {
        LogUtils.d(TAG, "startPlayAudioClip, id: " + audioStreamId + ", path: " + path + ", startTimeMs: " + distanceMils + ", durationMs: " + durationOfMils
                + ", type: " + type + ", solo: " + isConflict);
        mLock.lock();
        try {
            // This overload and the float-gain one share their first four parameter types, so an
            // int in the fifth slot lands here as a type and a float lands there as a gain. For
            // example, (p, 7, 100, 3000, 2, false) plays type 2 at gain 1.0, while (p, 7, 100,
            // 3000, 2f, false) plays type 1 at gain 2.0. Alignment is 0 in both.
            mNativeVideoPlayer.startPlayAudioClip(path, audioStreamId, distanceMils, 0, durationOfMils, 1f, type, isConflict);
        } finally {
            mLock.unlock();
        }
        // Always returns 0; nothing from the native call is passed back.
        return 0;
    }

    /**
     * 播放音频切片，音效类型为 1
     *
     * @param path           音频文件地址
     * @param audioStreamId  点歌数据的流编号
     * @param distanceMils   起播时间，单位：毫秒
     * @param durationOfMils 音频长度
     * @param vocalGain      增益
     * @return 0
     */
    public int startPlayAudioClip(String path, long audioStreamId, int distanceMils, int durationOfMils, float vocalGain, boolean isConflict) {
        LogUtils.d(TAG, "startPlayAudioClip, id: " + audioStreamId + ", path: " + path + ", startTimeMs: " + distanceMils + ", durationMs: " + durationOfMils
                + ", vocalGain: " + vocalGain + ", solo: " + isConflict);
        mLock.lock();
        try {
            // Fixes alignment at 0 and type at 1; only the gain is left to the caller.
            mNativeVideoPlayer.startPlayAudioClip(path, audioStreamId, distanceMils, 0, durationOfMils, vocalGain, 1, isConflict);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    /**
     * 播放音频切片
     * 增加音效类型参数
     *
     * @param path            音频文件地址
     * @param audioStreamId   点歌数据的流编号
     * @param distanceMils    起播时间，单位：毫秒
     * @param alignDistanceMs 对齐时间，单位：毫秒
     * @param durationOfMils  音频长度
     * @param vocalGain       增益
     * @param type            音效类型
     * @return 0
     */
    public int startPlayAudioClip(String path, long audioStreamId, int distanceMils, int alignDistanceMs, int durationOfMils, float vocalGain, int type, boolean isConflict) {
        LogUtils.d(TAG, "startPlayAudioClip, id: " + audioStreamId + ", path: " + path + ", startTimeMs: " + distanceMils + ", alignTimeMs: " + alignDistanceMs
                + ", durationMs: " + durationOfMils + ", vocalGain: " + vocalGain + ", solo: " + isConflict);
        mLock.lock();
        try {
            // The only overload that passes every argument through unchanged. The other three fill
            // in alignment, gain or type, and all of them end in the same native method.
            mNativeVideoPlayer.startPlayAudioClip(path, audioStreamId, distanceMils, alignDistanceMs, durationOfMils, vocalGain, type, isConflict);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    /**
     * 播放音频切片，音效类型为 1
     *
     * @param path            音频文件地址
     * @param audioStreamId   点歌数据的流编号
     * @param distanceMils    起播时间，单位：毫秒
     * @param alignDistanceMs 对齐时间，单位：毫秒
     * @param durationOfMils  音频长度
     * @param vocalGain       增益
     * @return 0
     */
    public int startPlayAudioClip(String path, long audioStreamId, int distanceMils, int alignDistanceMs, int durationOfMils, float vocalGain, boolean isConflict) {

        // Same as the eight-argument form with type 1, so its lock and log come from that method.
        return startPlayAudioClip(path, audioStreamId, distanceMils, alignDistanceMs, durationOfMils, vocalGain, 1, isConflict);

    }

    /**
     * 移动音轨，即改变指定音轨的起播时间戳
     *
     * @param audioStreamId     将要调整的id
     * @param mergeStartTimeMil 改变目标音轨将要起播的目标时间戳 (单位：毫秒)
     */
    public void moveAudioTrack(int mergeStartTimeMil, long audioStreamId) {
        LogUtils.d(TAG, "moveAudioTrack, id: " + audioStreamId + ", alignTimeMs: " + mergeStartTimeMil);
        mLock.lock();
        try {
            // The native call takes the id first and the time second, the reverse of this method's
            // parameter order.
            mNativeVideoPlayer.moveAudioTrack(audioStreamId, mergeStartTimeMil);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 移动音轨，即改变指定音轨的起播时间戳
     *
     * @param startTimeMil      移动后实际播放起点（单位：毫秒）
     * @param mergeStartTimeMil 改变目标音轨将要起播的目标时间戳 (单位：毫秒)
     * @param audioStreamId     将要调整的id
     */
    public void moveAudioTrack(int startTimeMil, int mergeStartTimeMil, long audioStreamId) {
        LogUtils.d(TAG, "moveAudioTrack, id: " + audioStreamId + ", alignTimeMs: " + mergeStartTimeMil);
        mLock.lock();
        try {
            // Passes the id, then the actual start point, then the target timestamp. The log above
            // shows only the target timestamp.
            mNativeVideoPlayer.moveAudioTrack(audioStreamId, startTimeMil, mergeStartTimeMil);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 停止播放音频切片
     *
     * @param audioStreamId 点歌列表中的 streamID
     */
    public void stopPlayAudioClip(long audioStreamId) {
        LogUtils.d(TAG, "stopPlayAudioClip, id: " + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.stopPlayAudioClip(audioStreamId);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 添加音频切片
     *
     * @param path              资源路径
     * @param audioStreamId     歌曲所点的id
     * @param markedClipStartMs 起播时间（单位：毫秒）
     * @param durationMil       时长
     * @param vocalGain         音量
     * @param type              音效类型
     */
    public int addAudioClip(String path, long audioStreamId, int markedClipStartMs, int durationMil, float vocalGain, int type) {
        LogUtils.d(TAG, "addAudioClip, id: " + audioStreamId + ", path: " + path + ", startTimeMs: " + markedClipStartMs + ", durationMs: " + durationMil
                + ", vocalGain: " + vocalGain + ", type: " + type);
        mLock.lock();
        try {
            // Unlike startPlayAudioClip, this takes no alignment or solo flag. It also returns 0
            // regardless of what the native call does.
            mNativeVideoPlayer.addAudioClip(path, audioStreamId, markedClipStartMs, durationMil, vocalGain, type);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    /**
     * 更新播放音轨的音量
     *
     * @param audioStreamId 点歌列表中的 streamID
     * @param vocalGain     音量
     */
    public void updateAudioClipGain(long audioStreamId, float vocalGain) {
        LogUtils.d(TAG, "updateAudioClipGain, id: " + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.updateAudioClipGain(audioStreamId, vocalGain);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 取消播放音轨静音
     *
     * @param audioStreamId 点歌列表中的 streamID
     */
    public void unMuteAudioClip(long audioStreamId) {
        mLock.lock();
        try {
            mNativeVideoPlayer.unMuteAudioClip(audioStreamId);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 将播放音轨静音
     *
     * @param audioStreamId 点歌列表中的 streamID
     */
    public void muteAudioClip(long audioStreamId) {
        LogUtils.d(TAG, "muteAudioClip, id: " + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.muteAudioClip(audioStreamId);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 弹幕音效播放音效参数
     *
     * @param audioStreamId 点歌列表中的 streamID
     * @param effectParam   音效参数
     */
    public void updateBarrageAudioEffectParam(long audioStreamId, String effectParam) {
        LogUtils.d(TAG, "updateBarrageAudioEffectParam..." + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.updateBarrageAudioEffectParam(audioStreamId, effectParam);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 设置观众弹幕音效增益音量
     *
     * @param audioStreamId       音频流ID
     * @param ukVocalGainDuringMix 音量调节的增益值
     */
    public void setBarrageUserEffectVocalGain(long audioStreamId, float ukVocalGainDuringMix) {
        LogUtils.d(TAG, "updateBarrageAudioEffectParam..." + audioStreamId);
        mLock.lock();
        try {
            // The user and auto variants differ only in the native setter they call, and both log
            // under the updateBarrageAudioEffectParam text.
            mNativeVideoPlayer.setBarrageUserEffectVocalGain(audioStreamId, ukVocalGainDuringMix);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 设置自动弹幕音效增益音量
     *
     * @param audioStreamId         音频流ID
     * @param ukVocalGainDuringMix 音量调节的增益值
     */
    public void setBarrageAutoEffectVocalGain(long audioStreamId, float ukVocalGainDuringMix) {
        LogUtils.d(TAG, "updateBarrageAudioEffectParam..." + audioStreamId);
        mLock.lock();
        try {
            mNativeVideoPlayer.setBarrageAutoEffectVocalGain(audioStreamId, ukVocalGainDuringMix);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 开始音轨音量检测
     */
    public void startDetectAudioVolume() {
        LogUtils.d(TAG, "startDetectAudioVolume...");
        mLock.lock();
        try {
            // Pairs with stopDetectAudioVolume, which returns the volume detected.
            mNativeVideoPlayer.startDetectAudioVolume();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 停止音轨音量检测，返回检测到的音量
     */
    public float stopDetectAudioVolume() {
        // Declared outside the try so the value is still in scope once the lock is released. If
        // the native call throws, the exception propagates and the initial 0 is never returned.
        float volume = 0;
        mLock.lock();
        try {
            volume = mNativeVideoPlayer.stopDetectAudioVolume();
        } finally {
            mLock.unlock();
        }
        // The log is written after unlocking, so it does not run while mLock is held.
        LogUtils.d(TAG, "stopDetectAudioVolume, volume: " + volume);
        return volume;
    }

}
