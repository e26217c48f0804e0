/*
 * Runs the pre-singing countdown on the KTV recording screen. onCreate finds the single and duet
 * lyric views and applies lyric colours from the type-2 widget config to both; handleBind
 * additionally sets the duet view's active-line colours for video materials. When sing status
 * becomes COUNTDOWN, handleCountDown saves the current segment position and decides whether to
 * start a countdown, skip it by resuming the BGM, or count down zero inside the prelude. If status
 * becomes PAUSE straight from COUNTDOWN, handlePause restores the saved position and scrolls the
 * appropriate lyric view back to it.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import app.music.voice.MusicVoiceActingHelper;
import app.logging2.Logger2;
import app.ktv.score.KtvRecordWidgetConfig;

import android.view.View;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.KtvRecordLyricConfigHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;

/**
 * 唱歌前倒计时
 */
public class KtvCountDownPresenter extends BaseKtvRecordPresenter {
    /**
     * Lyric container view, passed with mLyricsView when applying the lyric colour config.
     */
    public View lyricsRootView;
    public KtvLyricView mLyricsView;
    /**
     * Lyric view used for duet mode and video materials instead of mLyricsView.
     */
    public KtvDuetLyricView mDuetLyricsView;
    /**
     * Segment position captured when a countdown starts, restored if that countdown is paused.
     */
    public int lastSegmentPosition;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, KtvCountDownPresenter.class, "1")) {
            return;
        }
        super.onCreate();
        mLyricsView = (KtvLyricView) findViewById(R.id.sg_lyrics);
        mDuetLyricsView = (KtvDuetLyricView) findViewById(R.id.duet_lyrics);
        lyricsRootView = findViewById(R.id.vw_lyric);

        // 统一初始化：从配置（type=2）获取颜色并应用到所有歌词视图
        KtvRecordWidgetConfig baseConfig = KtvRecordWidgetConfigManager.INSTANCE.getConfig(2);
        Logger2.imLogger.log("VA_DEBUG", "[color] onCreate baseConfig: selfColor=" + 
            (baseConfig != null ? baseConfig.getLyricActiveSelfColor() : "null") +
            " otherColor=" + (baseConfig != null ? baseConfig.getLyricActiveOtherColor() : "null") +
            " activeColor=" + (baseConfig != null ? baseConfig.getLyricActiveColor() : "null") +
            " highlightColor=" + (baseConfig != null ? baseConfig.getLyricHighlightColor() : "null") +
            " normalColor=" + (baseConfig != null ? baseConfig.getLyricNormalColor() : "null"));
        // The helpers receive the config even when it is null; how they handle null is up to them.
        KtvRecordLyricConfigHelper.applyToKtvDuetLyricView(mDuetLyricsView, baseConfig);
        KtvRecordLyricConfigHelper.applyToKtvLyricView(lyricsRootView, mLyricsView, baseConfig);
    }

    @Override
    public void handleBind(MusicInfo melody, KtvRecordContext ktvCtx) {
        if (PatchProxy.applyVoidTwoRefs(melody, ktvCtx, this, KtvCountDownPresenter.class, "2")) {
            return;
        }
        super.handleBind(melody, ktvCtx);
        // 只处理VA颜色配置（如果是VA素材）
        if (!MusicVoiceActingHelper.isVideoMaterial(ktvCtx.mMusicInfo)) {
            return;
        }

        // VA素材：只设置最高优先级的说话颜色（type=2）
        KtvRecordWidgetConfig vaConfig = KtvRecordWidgetConfigManager.INSTANCE.getConfig(2);
        // Only the active colour is used here; null means no config or no colour, and then the
        // duet view keeps the colours from onCreate.
        Integer voiceActingColor = vaConfig != null ? vaConfig.getLyricActiveColor() : null;
        
        Logger2.imLogger.log("VA_DEBUG", "[color] voiceActing handleBind: voiceActingColor=" + voiceActingColor + 
            " highlightColor=" + (vaConfig != null ? vaConfig.getLyricHighlightColor() : "null") +
            " normalColor=" + (vaConfig != null ? vaConfig.getLyricNormalColor() : "null"));
        
        // Both the self and the other singer's active line get the same colour, so the two parts
        // are not told apart by colour for this material.
        if (voiceActingColor != null) {
            // duetLyricsView 有多个颜色属性，需要分别设置
            mDuetLyricsView.setActiveLineHighlightWordColor(voiceActingColor);  // 发声方当前行（自己唱）
            mDuetLyricsView.setActiveOtherLineHighlightWordColor(voiceActingColor);  // 非发声方当前行（对方唱）
        }
    }

    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, KtvCountDownPresenter.class, "6")) {
            return;
        }
        super.handleDestroy();
    }

    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, KtvCountDownPresenter.class, "3")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        // Other status changes are ignored by this presenter.
        if (newStatus == SingStatus.COUNTDOWN) {
            handleCountDown(oldStatus);
        } else if (newStatus == SingStatus.PAUSE) {
            handlePause(oldStatus);
        }
    }

    public final void handlePause(SingStatus oldStatus) {
        if (PatchProxy.applyVoidOneRefs(oldStatus, this, KtvCountDownPresenter.class, "4")) {
            return;
        }
        // Only a pause that interrupts a countdown needs undoing; pauses from other states keep
        // their position.
        if (oldStatus != SingStatus.COUNTDOWN) {
            return;
        }

        // Restores the position saved in handleCountDown, cancelling any movement made during the
        // countdown.
        mKtvCtx.setSegmentPosition(lastSegmentPosition, TAG + " pause");
        // Duet mode and video materials show mDuetLyricsView, so that view is moved; otherwise the
        // single lyric view is scrolled.
        if (OfflineDuetHelper.INSTANCE.isDuetModel(mKtvCtx.duetMode) 
                || MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
            mDuetLyricsView.moveToLine(mKtvCtx.mSegmentPosition, true, true);
        } else {
            mLyricsView.scrollToPosition(mKtvCtx.mSegmentPosition, true, true);
        }
    }

    public final void handleCountDown(SingStatus oldStatus) {
        if (PatchProxy.applyVoidOneRefs(oldStatus, this, KtvCountDownPresenter.class, "5")) {
            return;
        }
        // Saved first so handlePause can restore it if the countdown is interrupted.
        lastSegmentPosition = mKtvCtx.mSegmentPosition;

        int countDownTime = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo);
        // Countdown goes ahead when the segment starts earlier than one countdown length and the
        // prelude is shorter too; for example, with 3000 ms, segment 2000 and prelude 1000, 2000 -
        // 3000 < 0 and 1000 < 3000, so countDown(3000) runs.
        if (lastSegmentPosition - countDownTime < 0
                && mKtvCtx.getPreludeTime() < countDownTime) {
            mKtvCtx.mController.countDown(countDownTime, TAG + " onSingStatusChanged");
            return;
        }

        // On a first start with at least a countdown's worth of prelude left, the prelude itself
        // serves as the lead-in: prelude 10000, segment 0, countdown 3000 gives 10000 >= 3000, so
        // the BGM resumes with no countdown.
        if (oldStatus == SingStatus.UNSTART
                && mKtvCtx.getPreludeTime() - lastSegmentPosition >= countDownTime) {
            mKtvCtx.resumeBgm(TAG + " 0");
            return;
        }
        // A drag-triggered restart always gets a full countdown.
        if (mKtvCtx.mDragging) {
            mKtvCtx.mController.countDown(countDownTime, TAG + " onSingStatusChanged mDragging");
        } else if (mKtvCtx.mSingStatus == SingStatus.UNSTART) {
            mKtvCtx.setSegmentPosition(mKtvCtx.mRange.start, TAG + "onSingStatusChanged UNSTART");
            mKtvCtx.mController.countDown(countDownTime, TAG + " onSingStatusChanged UNSTART");
        } else if (oldStatus == SingStatus.PAUSE
                && mKtvCtx.mPreludeTime > 0
                && mKtvCtx.mPlayPosition < mKtvCtx.mPreludeTime) {
            // Resuming from a pause while playback is still inside the prelude: the flag is set
            // and the countdown is zero, since the remaining prelude leads in.
            mKtvCtx.mResumeInPrelude = true;
            mKtvCtx.mController.countDown(0, TAG + " onSingStatusChanged mPreludeTime");
        } else {
            // Every other case gets the normal countdown from the current position.
            mKtvCtx.mController.countDown(countDownTime, TAG + " onSingStatusChanged last");
        }
    }
}
