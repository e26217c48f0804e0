/*
 * Builds a debug screen whose buttons download single audio files and pass them to the room's RTC
 * manager. The seek bar only logs its progress. Buttons 1 to 3 each download one fixed URL into
 * the external "music_game_video" directory, and on success pass the reported URL to setLyricUrl
 * on the manager, if one exists. Button 4 calls cleanupRoom only after button 1 has succeeded,
 * because the two share downloadedPath. An RTC event listener is added to the room manager in
 * onViewCreated and removed in onDestroyView; most of its callbacks defer to the interface
 * defaults and a few forward to RtcEventDefaults.
 */
package com.kwai.hisense.live.module.room.screen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.audio.RtcEventDefaults
import app.audio.RtcEventListener
import app.logging2.Logger2
import audio.stats.AudioVolumeInfo
import audio.stats.ChorusUser
import audio.stats.RemoteAudioStatsInfo
import audio.stats.RtcStatsInfo
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.common.utils.DownloaderHelper
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.LiveUserInfo
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.rtcengine.RtcEngine
import display.FileUtils2
import java.util.ArrayList

class DebugScreenFragment : BaseFragment() {
    /**
     * Each lazy view lookup runs on first access and keeps its result for the fragment's life, so
     * it must first be read after onCreateView has returned a view, otherwise requireView()
     * throws.
     */
    private val voiceSeekBar by lazy {
        requireView().findViewById<HisenceSeekBar>(R.id.seekbar_voice)
    }
    private val clickButton1 by lazy {
        requireView().findViewById<TextView>(R.id.button_click_1)
    }
    private val clickButton2 by lazy {
        requireView().findViewById<TextView>(R.id.button_click_2)
    }
    private val clickButton3 by lazy {
        requireView().findViewById<TextView>(R.id.button_click_3)
    }
    private val clickButton4 by lazy {
        requireView().findViewById<TextView>(R.id.button_click_4)
    }
    private val clickButton5 by lazy {
        requireView().findViewById<TextView>(R.id.button_click_5)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(com.kwai.sun.hisense.R.layout.fragment_ktv_debug_screen, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener here pairs with the add in onViewCreated, so the manager holds the
        // listener only while a view exists.
        IxreNixManager.getInstance().removeRoomEventListener(rtcListener)
    }

    /**
     * An empty value means button 1 has not yet succeeded. Once set, it holds the URL passed to
     * onSucceed, not a local file path, and nothing in this class clears it again.
     */
    private var downloadedPath = "";
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is a property initialised at construction, so it is already non-null here
        // even though it is declared further down.
        IxreNixManager.getInstance().addRoomEventListener(rtcListener)
        // None of the seek bar callbacks change any state; only progress changes are logged, with
        // the float value.
        voiceSeekBar?.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun onProgressChanged(
                seekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // The log line is the seek bar's only visible effect.
                Logger2.ImLogger.log(
                    "DebugScreenFragment",
                    "setRxCompressParam progressFloat" + progressFloat
                )
            }
        })
        clickButton1?.setOnClickListener {

            // The !! makes a null directory throw before any download is requested.
            val saveDir = FileUtils2.getExternalFilesPath("music_game_video")
            val bgUrl = "https://media-b.example/emojigame/gameBackground_3.mp3"

            val urls = arrayOf<String>(bgUrl)
            // A one-element array is passed, so at most one URL is reported back through onSucceed
            // for this request.
            DownloaderHelper.download(urls, saveDir!!, object: DownloaderHelper.DownloadListener {
                override fun onSucceed(url: String?, id: String, downloadId: Int) {
                    // A null or empty URL is skipped, so setLyricUrl and the downloadedPath update
                    // happen only for a non-empty URL.
                    url?.let {
                        if (url.isNotEmpty()) {
                            // rtcManager is read again when the callback runs rather than when the
                            // button was tapped. If it is null at that moment, the safe call skips
                            // setLyricUrl, but downloadedPath is still set on the next line.
                            val ktvController = IxreNixManager.getInstance().rtcManager
                            ktvController?.setLyricUrl(url);
                            // remembered so the stop button knows something was loaded
                            downloadedPath = url
                        }

                    }
                }

                // A failed download leaves downloadedPath unchanged, so button 4 behaves as it did
                // before the tap.
                override fun onFailed(id: String, exception: Exception) {

                }

                // Progress reports are ignored; this screen shows no download progress.
                override fun onProgress(id: String, totalBytes: Long, currentBytes: Long) {

                }

            })
        }

        // Fresh fragment: tapping button 4 does nothing. After button 1's download succeeds,
        // downloadedPath becomes non-empty and each later tap calls cleanupRoom, because the path
        // is never cleared.
        clickButton4?.setOnClickListener {

            if (downloadedPath.isNotEmpty()) {
                // If rtcManager is null, the safe call skips the cleanup silently.
                IxreNixManager.getInstance().rtcManager?.cleanupRoom()

            }

        }
        clickButton5?.setOnClickListener{

        }

        // Follows the same flow as button 1 with a different URL, but never sets downloadedPath,
        // so a success here does not enable button 4.
        clickButton2?.setOnClickListener {
            val saveDir = FileUtils2.getExternalFilesPath("music_game_video")
            val successSoundUrl = "http://media-a.example/sounds/music_challenge_pass_success_soundv2.m4a"

            val urls = arrayOf<String>(successSoundUrl)
            DownloaderHelper.download(urls, saveDir!!, object: DownloaderHelper.DownloadListener {
                override fun onSucceed(url: String?, id: String, downloadId: Int) {
                    url?.let {
                        if (url.isNotEmpty()) {
                            // The manager is looked up when the download succeeds, so a null
                            // manager at that point skips the call.
                            val ktvController = IxreNixManager.getInstance().rtcManager
                            ktvController?.setLyricUrl(url);
                        }

                    }
                }

                // Failures are ignored.
                override fun onFailed(id: String, exception: Exception) {

                }

                override fun onProgress(id: String, totalBytes: Long, currentBytes: Long) {

                }

            })
        }

        // Follows the same flow as button 2 with a third URL; it also leaves downloadedPath
        // untouched.
        clickButton3?.setOnClickListener {
            val saveDir = FileUtils2.getExternalFilesPath("music_game_video")
            val failSoundUrl = "http://media-a.example/sounds/music_challenge_pass_fail_soundv2.m4a"

            val urls = arrayOf<String>(failSoundUrl)
            DownloaderHelper.download(urls, saveDir!!, object: DownloaderHelper.DownloadListener {
                override fun onSucceed(url: String?, id: String, downloadId: Int) {
                    url?.let {
                        if (url.isNotEmpty()) {
                            // As with the other buttons, only a non-empty reported URL reaches
                            // setLyricUrl.
                            val ktvController = IxreNixManager.getInstance().rtcManager
                            ktvController?.setLyricUrl(url);
                        }

                    }
                }

                // Failures are ignored.
                override fun onFailed(id: String, exception: Exception) {

                }

                override fun onProgress(id: String, totalBytes: Long, currentBytes: Long) {

                }

            })
        }


    }

    // Registered with the room manager while the view exists; every callback keeps the default behaviour.
    private val rtcListener = object : RtcEventListener {
        // This override adds nothing beyond the interface default; the same holds for each
        // override below that only calls super with its own arguments.
        override fun onVolumeChanged(b: Boolean, bl: Float, k: Int) {
            super.onVolumeChanged(b, bl, k)
        }

        override fun onRemoteAudioStats(frameRate: Int, i: Int) {
            super.onRemoteAudioStats(frameRate, i)
        }

        override fun onVolumeIndication(i: Int, i1: Int) {
            super.onVolumeIndication(i, i1)
        }

        override fun onAudioSent(str: String, j: Long, i: Int) {
            super.onAudioSent(str, j, i)
        }

        override fun onMusicFinished() {
            super.onMusicFinished()
        }

        override fun onSongChanged(remoteAudioStatsInfo: RemoteAudioStatsInfo) {
            super.onSongChanged(remoteAudioStatsInfo)
        }

        override fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {
            super.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover)
        }

        override fun onPublishStateChanged(channel: String?, state: Boolean, time: Long) {
            super.onPublishStateChanged(channel, state, time)
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
        }

        override fun onRequestToken() {
            super.onRequestToken()
        }

        override fun onPlayerError(channel: String, i: Int, i1: Int) {
            super.onPlayerError(channel, i, i1)
        }

        override fun onPlayerStateChanged(i: Int) {
            super.onPlayerStateChanged(i)
        }

        // The diff array and its elements are nullable and are passed on unchanged to the default.
        override fun onBgmProgressDiff(
            channel: String?,
            diffInfos: Array<out RtcEngine.LocalRemoteBgmProgressDiffInfo?>?
        ) {
            super.onBgmProgressDiff(channel, diffInfos)
        }

        override fun onJoinedChannel(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinedChannel(channel, uid, elapsed)
        }

        override fun onLeaveChannel(channel: String?, remoteUid: Int, reason: Int) {
            super.onLeaveChannel(channel, remoteUid, reason)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
        }

        override fun onChannelMediaRelayEvent(
            relayErrorCode: Int,
            relayStateCode: String?,
            dstChannel: String?,
            destStateCode: String?
        ) {
            // The relay arguments are passed in declaration order, mixing Int and String codes.
            RtcEventDefaults.onMediaRelayEvent(
                this,
                relayErrorCode,
                relayStateCode,
                dstChannel,
                destStateCode
            )
        }

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
        }

        override fun onLastmileQuality(quality: Int) {
            super.onLastmileQuality(quality)
        }

        override fun onRejoin(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoin(channel, uid, elapsed)
        }

        // Errors bypass the interface default and go to RtcEventDefaults.onError, with this
        // listener passed as the first argument.
        override fun onError(code: Int) {
            RtcEventDefaults.onError(this, code)
        }

        override fun onMusicInfoUpdated(musicInfo: ChorusUser) {
            super.onMusicInfoUpdated(musicInfo)
        }

        override fun onScoreUpdated(s: RtcStatsInfo?) {
            super.onScoreUpdated(s)
        }

        override fun onMediaEngineLoadSuccess() {
            super.onMediaEngineLoadSuccess()
        }

        override fun onMediaEngineStartCallSuccess() {
            super.onMediaEngineStartCallSuccess()
        }

        override fun onNetworkTypeChanged(type: Int) {
            super.onNetworkTypeChanged(type)
        }

        // Local video stats and the timeout flag are forwarded unchanged to
        // RtcEventDefaults.onLocalVideoStatsChanged, with this listener as its first argument.
        override fun onLocalVideoStats(stats: KWAryaStats.KWAryaLocalVideoStats, isTimeout: Boolean) {
            RtcEventDefaults.onLocalVideoStatsChanged(this, stats, isTimeout)
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
        }

        override fun onMusicEvent(
            state: String?,
            playStatus: Int,
            progress: Long,
            musicMS1: Int,
            musicMS2: String?,
            start: Int
        ) {
            super.onMusicEvent(state, playStatus, progress, musicMS1, musicMS2, start)
        }

        override fun onMusicStarted(reason: Int) {
            super.onMusicStarted(reason)
        }

        override fun onSeekComplete(errCode: Int) {
            super.onSeekComplete(errCode)
        }

        // The possibly null user info is forwarded as is to RtcEventDefaults.onUserInfoUpdate,
        // together with the room role.
        override fun onUserInfoUpdated(roomRole: Int, devId: LiveUserInfo?) {
            RtcEventDefaults.onUserInfoUpdate(this, roomRole, devId)
        }

        // Progress stream data goes to RtcEventDefaults.onProgressStream instead of the super
        // implementation.
        override fun onProgressUpdated(playUrl: ProgressStreamData) {
            RtcEventDefaults.onProgressStream(this, playUrl)
        }

        override fun onNetworkQuality(quality: Int, errorCode: Int) {
            super.onNetworkQuality(quality, errorCode)
        }

        override fun onSpeakersUpdated(speakers: ArrayList<AudioVolumeInfo>, speakersWithEstimateScore: Int) {
            super.onSpeakersUpdated(speakers, speakersWithEstimateScore)
        }

        override fun onTranscodingUpdated() {
            super.onTranscodingUpdated()
        }

        override fun onWarning(code: Int) {
            super.onWarning(code)
        }

        override fun onStreamMessage(channel: String, type: Int) {
            super.onStreamMessage(channel, type)
        }

        // Audio status changes and their reason code are forwarded to
        // RtcEventDefaults.onAudioStatus along with this listener.
        override fun onAudioStatusChanged(audioStatus: AudioStatus, reasonType: Int) {
            RtcEventDefaults.onAudioStatus(this, audioStatus, reasonType)
        }

        override fun onAudioStats(
            rxBytes: Int,
            txBytes: Int,
            keepAliveBytes: Int,
            uplinkBytes: Int,
            downlinkBytes: Int
        ) {
            super.onAudioStats(rxBytes, txBytes, keepAliveBytes, uplinkBytes, downlinkBytes)
        }

        // A successful join is forwarded to RtcEventDefaults.onJoinSuccess with its channel, user
        // id and stats value, in that order.
        override fun onJoinSuccess(channel: String?, userId: Int, stats: Int) {
            RtcEventDefaults.onJoinSuccess(this, channel, userId, stats)
        }

        override fun onUserMuted(uid: Int, muted: Boolean) {
            super.onUserMuted(uid, muted)
        }

        override fun onRtcStats(delay: Int, lastmile: Int, clientRole: Int, connectionState: Int) {
            super.onRtcStats(delay, lastmile, clientRole, connectionState)
        }

        // Role changes for a user in a channel go to RtcEventDefaults.onUserRoleChanged, keeping
        // the nullable channel as it arrives.
        override fun onUserRoleChanged(channel: String?, userId: Int, role: IxreNixUserRole) {
            RtcEventDefaults.onUserRoleChanged(this, channel, userId, role)
        }

        override fun onMusicStopped(size: Int) {
            super.onMusicStopped(size)
        }

        // The old and new roles are forwarded in that order to RtcEventDefaults.onRoleSwitched,
        // with this listener first.
        override fun onRoleSwitched(before: IxreNixUserRole, after: IxreNixUserRole) {
            RtcEventDefaults.onRoleSwitched(this, before, after)
        }
    }
}
