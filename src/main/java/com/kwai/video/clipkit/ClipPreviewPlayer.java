/*
 * Wraps the editor SDK preview player so that the caller's event and realtime-stats listeners sit
 * in fields of this class, while the parent gets internal listeners installed in init. Those
 * internal listeners time the first rendered frame, log realtime stats under a session id and turn
 * decode errors into a fallback path. setProject, loadProject and updateProject first check the
 * project for track asset paths not seen before; if there are any, they reset the decoder config
 * and keep the result in mIsFallback. On an error, when the decoder config can fall back and
 * fallback listeners exist, those listeners are told instead of the caller's onError. release
 * reports one preview log when a session id is set.
 */
package com.kwai.video.clipkit;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.config.EditorEncodeConfigManager;
import com.kwai.video.clipkit.hardware.ClipDPHardwareConfigManager;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.log.ClipEditLogger;
import com.kwai.video.clipkit.log.ClipEditPreviewLog;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewPlayerQosInfo;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.editor.callbacks.PreviewEventHelper;

public class ClipPreviewPlayer extends PreviewPlayer {
    public static final String TAG = "ClipPreviewPlayer";
    public ClipEditExtraInfo mExtraInfo;
    /**
     * True between onAttachedView and onDetachedView; realtime stats are logged only while it is
     * true. It is volatile so the stats callback reads the latest value.
     */
    public volatile boolean mIsAttach = false;
    /**
     * elapsedRealtime start point in milliseconds for mFirstFrameRenderTimeCost; set in init and
     * again by resetFirstFrameRenderTime.
     */
    public long mEnterTimeStamp;
    /**
     * The caller's stats listener; the startRealtimeQosWithListener override only stores it, and
     * the internal listener from init forwards each stat to it.
     */
    public volatile PreviewPlayer.RealtimeStatsListener mRealtimeStatsListener;
    /**
     * The caller's event listener, stored by the setPreviewEventListener override; the parent
     * holds the internal listener from init, which forwards to this one.
     */
    public volatile PreviewEventListener mPreviewEventListener;
    public String mSessionId;
    /**
     * When true, each stat received while attached with a session id is also passed to
     * EditorEncodeConfigManager.updateQos.
     */
    public boolean mEnable;
    /**
     * Listeners told to rebuild playback when a decode error can fall back; add, remove and
     * iteration also lock mErrorFallbackLock, and a duplicate add has no effect.
     */
    public Set<OnErrorFallbackListener> mOnErrorFallbackSet = new CopyOnWriteArraySet<>();
    public Object mErrorFallbackLock = new Object();
    public Context mContext;
    /**
     * Milliseconds from mEnterTimeStamp to the first onFrameRender; 0 means no frame has been
     * recorded yet.
     */
    public long mFirstFrameRenderTimeCost = 0;
    /**
     * Copied into the release preview log; set true when an error reaches the fallback listeners
     * and overwritten by resetDecoderConfig's result when new asset paths appear.
     */
    public boolean mIsFallback = false;
    /**
     * Every track asset path seen so far, across projects; this class never clears it, so a path
     * triggers a decoder reset only the first time it appears.
     */
    public Set<String> mLastTrackAssetPaths = new CopyOnWriteArraySet<>();
    /**
     * Lets release report the log and release the parent just once per instance.
     */
    public AtomicBoolean mDidRelease = new AtomicBoolean(false);

    /**
     * Each constructor builds the parent first, then calls init, which installs the internal
     * listeners on it.
     */
    public ClipPreviewPlayer(Context context) {
        super(context);
        init(context);
    }

    public ClipPreviewPlayer(Context context, long firstRenderTime) {
        super(context, firstRenderTime);
        init(context);
    }

    public ClipPreviewPlayer(Context context, long firstRenderTime, EditorSdk2Utils.PreviewSizeLimitation limitation) {
        super(context, firstRenderTime, limitation);
        init(context);
    }

    public void addOnErrorFallbackListener(OnErrorFallbackListener listener) {
        // When PatchProxy reports that it handled the call, the method body is skipped; most
        // methods here start with such a check.
        if (PatchProxy.applyVoidOneRefs(listener, this, ClipPreviewPlayer.class, "5")) {
            return;
        }
        synchronized (mErrorFallbackLock) {
            mOnErrorFallbackSet.add(listener);
        }
    }

    public void enableUpdateQos(boolean enable) {
        if (PatchProxy.isSupport(ClipPreviewPlayer.class) && PatchProxy.applyVoidOneRefs(enable, this, ClipPreviewPlayer.class, "1")) {
            return;
        }
        // Enabling clears the QoS data gathered so far in EditorEncodeConfigManager, so later
        // updateQos calls start fresh; disabling only stops further updates.
        mEnable = enable;
        if (enable) {
            // 清理qos统计数据
            EditorEncodeConfigManager.getInstance().clearQos();
        }
    }

    /**
     * Final, because every constructor runs it. It installs the internal event listener through
     * super, because this class's own setPreviewEventListener only records the caller's listener
     * and never reaches the parent.
     */
    public final void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ClipPreviewPlayer.class, "3")) {
            return;
        }
        mContext = context;
        // Starts first-frame timing when the player is created.
        mEnterTimeStamp = SystemClock.elapsedRealtime();
        super.setPreviewEventListener(new PreviewEventListenerV2() {
            @Override
            public void onPassedData(PreviewPlayer previewPlayer, EditorSdk2.PreviewPassedData previewPassedData) {
                // Passed data goes to PreviewEventHelper and is not forwarded to the caller's
                // listener.
                PreviewEventHelper.onPreviewPassed(this, previewPlayer, previewPassedData);
            }

            @Override
            public void onAttached(PreviewPlayer previewPlayer) {
                // Attach events also go only to PreviewEventHelper, not to mPreviewEventListener.
                PreviewEventHelper.onPreviewStart(this, previewPlayer);
            }

            @Override
            public void onFrameRender(com.kwai.video.editorsdk2.PreviewPlayer previewPlayer, double v, long[] longs) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(previewPlayer, v, longs, this, getClass(), "1")) {
                    return;
                }
                // Zero means no frame yet, so only the first frame after init or
                // resetFirstFrameRenderTime records a cost; entered at 5000 ms with a first frame
                // at 5420 ms gives 420.
                if (mFirstFrameRenderTimeCost == 0) {
                    mFirstFrameRenderTimeCost = SystemClock.elapsedRealtime() - mEnterTimeStamp;
                }
                // This and each callback below forward only when a caller listener is set; events
                // arriving earlier are dropped.
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onFrameRender(previewPlayer, v, longs);
                }
            }

            @Override
            public void onLoadedData(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "2")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onLoadedData(previewPlayer);
                }
            }

            @Override
            public void onPlay(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "3")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onPlay(previewPlayer);
                }
            }

            @Override
            public void onPause(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "4")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onPause(previewPlayer);
                }
            }

            @Override
            public void onWaiting(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "5")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onWaiting(previewPlayer);
                }
            }

            @Override
            public void onPlaying(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "6")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onPlaying(previewPlayer);
                }
            }

            @Override
            public void onSeeking(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "7")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onSeeking(previewPlayer);
                }
            }

            @Override
            public void onSeeked(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "8")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onSeeked(previewPlayer);
                }
            }

            @Override
            public void onError(PreviewPlayer previewPlayer) {
                if (PatchProxy.applyVoidOneRefs(previewPlayer, this, getClass(), "9")) {
                    return;
                }
                // 解码出错且可回退解码配置时，通知监听者重建播放
                if (previewPlayer.getError() != null &&
                        ClipDPHardwareConfigManager.getInstance().fallBackDecoderConfig(mContext, previewPlayer.mProject, previewPlayer.getError().code())
                        && !mOnErrorFallbackSet.isEmpty()) {
                    // Fallback replaces onError only when three things hold: the player has an
                    // error, the config manager accepts a fallback for its code, and at least one
                    // listener is registered. fallBackDecoderConfig is evaluated before the
                    // emptiness check, so it runs even with no listeners. If any condition fails,
                    // the caller's onError runs.
                    mIsFallback = true;
                    // Listeners run while the lock is held; a listener that calls add or remove on
                    // this player takes the same lock again on the same thread, which Java
                    // monitors allow, and the copy-on-write iterator keeps working on its
                    // snapshot.
                    synchronized (mErrorFallbackLock) {
                        Iterator iterator = mOnErrorFallbackSet.iterator();
                        while (iterator.hasNext()) {
                            OnErrorFallbackListener listener = (OnErrorFallbackListener) iterator.next();
                            listener.onErrorFallback(previewPlayer);
                        }
                    }
                } else {
                    if (mPreviewEventListener != null) {
                        mPreviewEventListener.onError(previewPlayer);
                    }
                }
            }

            @Override
            public void onTimeUpdate(PreviewPlayer previewPlayer, double v) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(previewPlayer, v, this, getClass(), "10")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onTimeUpdate(previewPlayer, v);
                }
            }

            @Override
            public void onEnd(PreviewPlayer player) {
                if (PatchProxy.applyVoidOneRefs(player, this, getClass(), "11")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onEnd(player);
                }
            }

            @Override
            public void onSlideShowReady(PreviewPlayer player) {
                if (PatchProxy.applyVoidOneRefs(player, this, getClass(), "12")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onSlideShowReady(player);
                }
            }

            @Override
            public void onDetached(PreviewPlayer player) {
                if (PatchProxy.applyVoidOneRefs(player, this, getClass(), "13")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onDetached(player);
                }
            }

            @Override
            public void onAnimatedSubAssetsRender(PreviewPlayer player, double v, EditorSdk2.AnimatedSubAssetRenderData[] datas) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(player, v, datas, this, getClass(), "14")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onAnimatedSubAssetsRender(player, v, datas);
                }
            }

            @Override
            public void onHasNoFaceWarning(PreviewPlayer player) {
                if (PatchProxy.applyVoidOneRefs(player, this, getClass(), "15")) {
                    return;
                }

                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onHasNoFaceWarning(player);
                }
            }

            @Override
            public void onEndNoFaceWarning(PreviewPlayer player) {
                if (PatchProxy.applyVoidOneRefs(player, this, getClass(), "16")) {
                    return;
                }
                if (mPreviewEventListener != null) {
                    mPreviewEventListener.onEndNoFaceWarning(player);
                }
            }

            @Override
            public void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail renderPosDetail) {
                if (PatchProxy.applyVoidTwoRefs(player, renderPosDetail, this, getClass(), "17")) {
                    return;
                }
                // Render-position detail and PCM data exist only on the V2 interface, so they
                // reach the caller only when its listener implements PreviewEventListenerV2.
                if (mPreviewEventListener != null && mPreviewEventListener instanceof PreviewEventListenerV2) {
                    ((PreviewEventListenerV2) mPreviewEventListener).onTimeUpdateWithRenderPosDetail(player, renderPosDetail);
                }
            }

            @Override
            public void onUpdatePCMData(byte[] pcmBuffer, double position, double cachePosition) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(pcmBuffer, position, cachePosition, this, getClass(), "18")) {
                    return;
                }
                if (mPreviewEventListener != null && mPreviewEventListener instanceof PreviewEventListenerV2) {
                    ((PreviewEventListenerV2) mPreviewEventListener).onUpdatePCMData(pcmBuffer, position, cachePosition);
                }
            }
        });
        // Passes 10000 as the upload report interval, which the method name gives in milliseconds,
        // that is 10 seconds.
        setUploadReportIntervalMs(10000);
        // The parent gets this internal stats listener; the caller's listener, stored by the
        // override below, receives each stat after the logging step.
        super.startRealtimeQosWithListener(new RealtimeStatsListener() {
            @Override
            public void onRealtimeStatReady(PreviewPlayerQosInfo info) {
                if (PatchProxy.applyVoidOneRefs(info, this, getClass(), "1")) {
                    return;
                }
                // Logging needs both an attached view and a non-empty session id; forwarding to
                // the caller below happens either way.
                if (mIsAttach && !TextUtils.isEmpty(mSessionId)) {
                    if (mEnable) {
                        EditorEncodeConfigManager.getInstance().updateQos(info, 2000);
                    }
                    ClipEditLogger.reportRealTimeLog(mSessionId, info, mExtraInfo, null);
                }
                // Reads the volatile field once into a local, so a concurrent stopRealtimeQos that
                // nulls it between the check and the call cannot cause a null dereference.
                PreviewPlayer.RealtimeStatsListener listener = mRealtimeStatsListener;
                if (listener != null) {
                    listener.onRealtimeStatReady(info);
                }
            }
        });
        // Applies the HDR and MediaCodec B-frame settings held by ClipKitUtils to the editor each
        // time a player is created.
        ClipKitUtils.configEnableHDRTypeToEditor();
        ClipKitUtils.configMediaCodecBFrameFixTypeToEditor();
    }

    // 出现新的素材路径时需要重新配置解码器
    public final boolean isNeedResetDecoderConfig(EditorSdk2.VideoEditorProject project) {
        // PatchProxyResult.class marks that PatchProxy did not handle the call; any other value is
        // returned as the result.
        Object apply = PatchProxy.applyOneRefs(project, this, ClipPreviewPlayer.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // True if any non-null track asset has a path not yet recorded, and each new path is added
        // as it is found; a null project or asset list gives false. Example: after paths a and b,
        // a project with b and c adds c and returns true, and checking it again returns false.
        boolean isFallback = false;
        if (project != null && project.trackAssets() != null) {
            for (EditorSdk2.TrackAsset trackAsset : project.trackAssets()) {
                if (trackAsset != null && !mLastTrackAssetPaths.contains(trackAsset.assetPath())) {
                    isFallback = true;
                    mLastTrackAssetPaths.add(trackAsset.assetPath());
                }
            }
        }
        return isFallback;
    }

    @Override
    public void loadProject() throws IOException, EditorSdk2InternalErrorException {
        if (PatchProxy.applyVoid(null, this, ClipPreviewPlayer.class, "12")) {
            return;
        }
        // Checks the current mProject before the parent loads it, so a project with new paths
        // loads with the reset decoder config.
        if (isNeedResetDecoderConfig(mProject)) {
            mIsFallback = ClipDPHardwareConfigManager.getInstance().resetDecoderConfig(mProject);
        }
        super.loadProject();
    }

    @Override
    public void onAttachedView(int width, int height) {
        if (PatchProxy.isSupport(ClipPreviewPlayer.class) && PatchProxy.applyVoidTwoRefs(width, height, this, ClipPreviewPlayer.class, "7")) {
            return;
        }
        // The parent attaches first, and only then may realtime stats be logged.
        super.onAttachedView(width, height);
        mIsAttach = true;
    }

    @Override
    public void onDetachedView() {
        if (PatchProxy.applyVoid(null, this, ClipPreviewPlayer.class, "8")) {
            return;
        }
        super.onDetachedView();
        // Stats logging stops after the parent has detached.
        mIsAttach = false;
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, ClipPreviewPlayer.class, "13")) {
            return;
        }
        // A repeat call returns here without logging or releasing the parent again.
        if (mDidRelease.get()) {
            return;
        }
        mDidRelease.set(true);
        // Without a session id nothing is logged, but the parent is still released. The log
        // carries the first-frame cost and mIsFallback, and 8 is passed when the player has an
        // error, 7 otherwise.
        if (!TextUtils.isEmpty(mSessionId)) {
            ClipEditPreviewLog previewLog = new ClipEditPreviewLog(mContext, mFirstFrameRenderTimeCost, this, mProject, mExtraInfo);
            previewLog.isFallback = mIsFallback;
            if (getError() != null) {
                ClipEditLogger.reportPreviewLog(8, mSessionId, previewLog);
            } else {
                ClipEditLogger.reportPreviewLog(7, mSessionId, previewLog);
            }
        }
        super.release();
    }

    public void removeOnErrorFallbackListener(OnErrorFallbackListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ClipPreviewPlayer.class, "6")) {
            return;
        }
        synchronized (mErrorFallbackLock) {
            mOnErrorFallbackSet.remove(listener);
        }
    }

    public void resetFirstFrameRenderTime() {
        if (PatchProxy.applyVoid(null, this, ClipPreviewPlayer.class, "2")) {
            return;
        }
        // The next onFrameRender then records a new cost measured from now; the texture view calls
        // this after a fallback rebuild.
        mFirstFrameRenderTimeCost = 0;
        mEnterTimeStamp = SystemClock.elapsedRealtime();
    }

    @Override
    public void setPreviewEventListener(PreviewEventListener listener) {
        // Does not call super, so the parent keeps the internal listener from init; passing null
        // stops forwarding.
        mPreviewEventListener = listener;
    }

    @Override
    public void setProject(EditorSdk2.VideoEditorProject project) {
        if (PatchProxy.applyVoidOneRefs(project, this, ClipPreviewPlayer.class, "10")) {
            return;
        }
        // Runs the new-path check on the incoming project before the parent receives it.
        if (isNeedResetDecoderConfig(project)) {
            mIsFallback = ClipDPHardwareConfigManager.getInstance().resetDecoderConfig(project);
        }
        super.setProject(project);
    }

    public void setSessionId(String sessionId, ClipEditExtraInfo extraInfo) {
        // An empty or null id turns off both realtime-stat logging and the release log.
        mSessionId = sessionId;
        mExtraInfo = extraInfo;
    }

    @Override
    public void startRealtimeQosWithListener(PreviewPlayer.RealtimeStatsListener listener) {
        // Does not call super: the parent's stats feed was started in init with the internal
        // listener, which forwards to the one stored here.
        mRealtimeStatsListener = listener;
    }

    @Override
    public void stopRealtimeQos() {
        if (PatchProxy.applyVoid(null, this, ClipPreviewPlayer.class, "4")) {
            return;
        }
        // Stops the parent's feed, then drops the caller's listener; a later
        // startRealtimeQosWithListener only stores a listener and does not restart the parent's
        // feed by itself.
        super.stopRealtimeQos();
        mRealtimeStatsListener = null;
    }

    @Override
    public void updateProject() throws IOException, EditorSdk2InternalErrorException {
        if (PatchProxy.applyVoid(null, this, ClipPreviewPlayer.class, "11")) {
            return;
        }
        if (isNeedResetDecoderConfig(mProject)) {
            mIsFallback = ClipDPHardwareConfigManager.getInstance().resetDecoderConfig(mProject);
        }
        super.updateProject();
    }

    /**
     * Receives the failing player when a decode error can fall back, so playback can be rebuilt;
     * it is called while the player's fallback lock is held.
     */
    public interface OnErrorFallbackListener {
        void onErrorFallback(PreviewPlayer previewPlayer);
    }
}
