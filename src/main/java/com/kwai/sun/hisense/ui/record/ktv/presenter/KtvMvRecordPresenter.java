/*
 * Runs a recording session over a primary and a secondary player, a lyric view and a countdown,
 * muting one player to choose which one is heard. Sources report readiness through switchMedia,
 * and once isAllPrepared holds, onAllPrepared checks the hot part and notifies the bridge. Start,
 * pause and complete track lastSeekTs as the first start, lastRecordTs as the last pause and
 * pendingSeekTs as the resume point, each -1 when unset. Completion resolves the audio file off
 * the main thread.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.record.ktv.KtvCntDownDoudou;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.record.ktv.videoplayer.IVideoProxyPlayer;
import com.velbeno.utility.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class KtvMvRecordPresenter extends KtvBaseRecordPresenter {

    public KtvMvRecordPresenter(IVideoProxyPlayer primaryPlayer, IVideoProxyPlayer secondaryPlayer,
                                KtvLyricView ktvLyricView,
                                KtvCntDownDoudou countDown, View recordButton, TextView processDuration, MusicInfo musicInfo,
                                KtvBaseRecordPresenter.IKtvRecordBridge bridge) {
        super(primaryPlayer, secondaryPlayer, ktvLyricView, countDown, recordButton, processDuration, musicInfo, bridge);
    }

    @Override
    public void release() {
        stopUpdates();
        super.release();
    }

    @Override
    public void startRecord() {
        super.startRecord();
        // Only the first start after a reset sets this, so resuming a paused take keeps the
        // original start.
        if (lastSeekTs < 0)
            lastSeekTs = primaryPlayer.getCurrentPosition();
    }

    @Override
    public void pauseRecord() {
        super.pauseRecord();
        primaryPlayer.pausePlay();
        secondaryPlayer.pausePlay();
        // This is the position where the take stopped, and completion subtracts lastSeekTs from it
        // to get the duration.
        lastRecordTs = primaryPlayer.getCurrentPosition();
    }

    @Override
    public void reset() {
        super.reset();
        countDown.cancel();
        seekTo(hotStartTs);
        seekLyric(hotStartTs, true);
        // Clearing all three positions to -1 makes the next startRecord capture a new start
        // position.
        lastSeekTs = -1;
        lastRecordTs = -1;
        pendingSeekTs = -1;
        // A hidden record button means there is no paused take, and onDialogStateChange reads this
        // visibility.
        recordButton.setVisibility(View.GONE);
    }

    @Override
    public MusicInfo getRecordAudioInfo() {
        File audioFile = getRecordFile();
        String audioPath = audioFile != null ? audioFile.getAbsolutePath() : null;
        musicInfo.setRecordAudioPath(audioPath);
        musicInfo.setRecordAudioStart(lastSeekTs);
        // Before any pause lastRecordTs is -1, so a start of 12000 gives -12001.
        musicInfo.setRecordAudioDuration(lastRecordTs - lastSeekTs);
        musicInfo.setMaxVolume(maxAmplitude);
        // A headset change during the take is recorded as OFF.
        if (isHeadsetChanged())
            musicInfo.setHeadsetState(HeadsetBroadcastReceiver.HeadsetState.OFF);
        else
            musicInfo.setHeadsetState(getHeadsetState());
        return musicInfo;
    }

    @Override
    public void completeRecord() {
        super.completeRecord();
        // A new pipeline starts only when none is live, so a repeated complete during a running
        // one starts no second pipeline.
        if (lyricLoadDisposable == null || lyricLoadDisposable.isDisposed())
            lyricLoadDisposable = Observable.create(new KtvMvRecordPresenter$3(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KtvMvRecordPresenter$1(this), new KtvMvRecordPresenter$2(this));
    }

    @Override
    public boolean switchMediaType(int mediaType) {
        // Volumes change only if the base class accepts the type: 1 unmutes the secondary and
        // mutes the primary, and 2 does the reverse. Any accepted type is stored in musicInfo.
        if (super.switchMediaType(mediaType)) {
            if (mediaType == 1) {
                secondaryPlayer.setVolume(1.0f, 1.0f);
                primaryPlayer.setVolume(0.0f, 0.0f);
            } else if (mediaType == 2) {
                primaryPlayer.setVolume(1.0f, 1.0f);
                secondaryPlayer.setVolume(0.0f, 0.0f);
            }
            musicInfo.setSwitchType(mediaType);
            return true;
        }
        return false;
    }

    @Override
    public boolean isAllPrepared() {
        // Needs the base check, the flags set by types 1 and 2, and the type 3 lyric flag only
        // when the song has a lyric path; without a lyric path, that flag is not needed.
        return super.isAllPrepared() && hotPartEnabled && pendingStart &&
                (seekingLyric && !StringUtils.isEmpty(musicInfo.getLyricPath()) || StringUtils.isEmpty(musicInfo.getLyricPath()));
    }

    @Override
    protected void switchMedia(int mediaType) {
        Log.d(tag, "onPrepared:" + mediaType);
        if (mediaType == 1) {
            hotPartEnabled = true;
            if (isSwitchTypeOrigin())
                primaryPlayer.setVolume(1.0f, 1.0f);
            else
                primaryPlayer.setVolume(0.0f, 0.0f);
        } else if (mediaType == 2) {
            pendingStart = true;
            if (isSwitchTypeAccompany()) {
                secondaryPlayer.setVolume(1.0f, 1.0f);
            } else {
                secondaryPlayer.setVolume(0.0f, 0.0f);
            }
        } else if (mediaType == 3)
            seekingLyric = true;
        if (isAllPrepared())
            onAllPrepared();
    }

    @Override
    protected void onAllPrepared() {
        musicInfo.checkHotPart(primaryPlayer.getDuration(), 5000);
        KtvBaseRecordPresenter.IKtvRecordBridge bridge = bridgeRef.get();
        if (bridge != null)
            bridge.onPrepared();
    }

    @Override
    protected void switchMedia(int mediaType, boolean available) {
        Log.d(tag, "onFileSourceCheck:MediaType=" + mediaType + " available=" + available);
        lyricOffset++;
        if (!available) {
            // An unavailable source turns off lyric seeking and hands its type to a new thread.
            lyricSeekEnabled = false;
            new Thread(new KtvMvRecordPresenter$4(this, mediaType)).start();
        }
        if (lyricOffset >= 3 && !lyricSeekEnabled) {
        }
    }

    @Override
    protected void setPlaying(boolean isPlaying) {
        // Reacts only when playback stops: it pauses during a countdown, or while a prepared
        // primary is still playing.
        if (!isPlaying) {
            if (isCounting()) {
                if (!isPauseCounting())
                    reset();
                else
                    onClickToPause();
            } else if (isAllPrepared() && primaryPlayer.isPlaying())
                onClickToPause();
        }
    }

    @Override
    public void onHeadSetChange(HeadsetBroadcastReceiver.HeadsetState state) {
        super.onHeadSetChange(state);
        // The pause is requested through the bridge rather than done here, and only after
        // preparation while counting down or playing.
        if (isAllPrepared() && (isCounting() || primaryPlayer.isPlaying())) {
            if (hasBridge())
                bridgeRef.get().onPauseRecord();
        }
    }

    @Override
    public void onDialogStateChange(boolean hide) {
        // When hide is false and the record button is visible, recording resumes at pendingSeekTs;
        // when hide is true and the button is hidden, the running take pauses.
        if (!hide) {
            if (recordButton.getVisibility() == View.VISIBLE)
                startRecord(pendingSeekTs);
        } else {
            if (recordButton.getVisibility() != View.VISIBLE)
                onClickToPause();
        }
    }

    @Override
    public void switchHotPart(boolean hotPart) {
        if (isAllPrepared()) {
            musicInfo.setIsHotPart(hotPart);
            // A hot range is used only if MusicInfo reports one for this duration; otherwise the
            // range runs from 0 over the full duration.
            if (hotPart && musicInfo.hasHotPart(primaryPlayer.getDuration())) {
                hotStartTs = musicInfo.getHotBeginTs();
                hotDurationMs = musicInfo.getHotDuration();
            } else {
                hotStartTs = 0;
                hotDurationMs = primaryPlayer.getDuration();
            }
            seekTo(hotStartTs);
            seekLyric(hotStartTs, true);
        }
    }

    public long getHotBeginTs() {
        return hotStartTs;
    }

    public boolean isCounting() {
        return countDown.isCounting();
    }

    public boolean isPauseCounting() {
        return isCounting();
    }

    @Override
    public HeadsetBroadcastReceiver.HeadsetState getHeadsetState() {
        return super.getHeadsetState();
    }

    @Override
    public void resetHeadsetState(HeadsetBroadcastReceiver.HeadsetState state) {
        super.resetHeadsetState(state);
    }

    @Override
    public boolean isHeadsetChanged() {
        return super.isHeadsetChanged();
    }

    @Override
    public void onClickToPause() {
        countDown.cancel();
        // Captured when unset or while recording, so a second pause while already paused keeps the
        // earlier point.
        if (pendingSeekTs < 0 || isRecording())
            pendingSeekTs = primaryPlayer.getCurrentPosition();
        pauseRecord();
        recordButton.setVisibility(View.VISIBLE);
        // Lyrics never go before the hot start, e.g. pendingSeekTs 3000 with hotStartTs 20000
        // shows 20000.
        seekLyric(Math.max(pendingSeekTs, hotStartTs), true);
    }

    public long getRecordDuration() {
        // E.g. a position of 50000 with a start of 20000 gives 30000; the result is 0 before
        // preparation or before any start.
        return isAllPrepared() && lastSeekTs >= 0 ? primaryPlayer.getCurrentPosition() - lastSeekTs : 0;
    }
}
