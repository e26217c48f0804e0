/*
 * Shows a small KTV music control bar with loop-mode, play/pause, next-song and tune buttons,
 * backed by a RoomPlayMusicViewModel obtained lazily through PlayMusicViewModelProvider. The icons
 * follow the view model's LiveData, but only when the current user is the room host. Each button
 * press reports an analytics event and then calls into the view model or opens the tune dialog.
 * View lookups go through requireView, so all of this work starts in onViewCreated.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.tune.ui.LiveMusicOptionDialog
import com.kwai.hisense.live.proto.common.PlaylistLoopMode
import com.kwai.sun.hisense.R

/**
 * KTV 房间内的迷你音乐播放控制栏。
 */
class PlayMusicMiniControllerFragment : BaseFragment() {

    /**
     * Resolved on each access through requireView, so these must not be touched before
     * onViewCreated.
     */
    private val playModeView: ImageView get() = requireView().findViewById(R.id.image_play_mode)
    private val playStateView: ImageView get() = requireView().findViewById(R.id.image_play_state)
    private val nextSongView: ImageView get() = requireView().findViewById(R.id.image_next_song)
    private val tuneView: ImageView get() = requireView().findViewById(R.id.image_tune)
    /**
     * Built on first access by PlayMusicViewModelProvider with no factory. For non-hosts, that
     * first access is a button click, because observeViewModel skips them.
     */
    private val viewModel by lazy(PlayMusicViewModelProvider(this, null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_layout_play_music_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModel()
        bindClickListeners()
    }

    private fun initViews(view: View) {
    }

    private fun observeViewModel() {
        // Only the host gets icon updates; for anyone else the icons keep whatever the layout
        // sets.
        if (UserInfoProvider.getUserId() == IxreNixManager.getInstance().getHostUserId()) {
            // Room playing info and the loop-mode LiveData both drive the mode icon, so whichever
            // emits last decides it.
            viewModel.playingInfo.observe(viewLifecycleOwner, Observer { info ->
                updateFromRoomPlayingInfo(info)
            })
            // Any status other than PLAY, including null, shows the play icon.
            viewModel.audioStatusLiveData.observe(viewLifecycleOwner, Observer { audioStatus ->
                updatePlayPauseIcon(audioStatus != AudioStatus.PLAY)
            })
            viewModel.loopModeLiveData.observe(viewLifecycleOwner, Observer { loopMode ->
                updatePlayModeIcon(loopMode)
            })
        }
    }

    private fun bindClickListeners() {
        playModeView.clickWithTrigger {
            val param = Bundle().apply {
                putString("content_type", "music")
                // The reported label is picked from the mode before switching: single-circle gives
                // 随机播放, random gives 顺序播放, and loop, null or any other value gives 单曲循环.
                viewModel.loopModeLiveData.value.let {
                    when (it) {
                        PlaylistLoopMode.SINGLE_CIRCLE.number -> "随机播放"
                        PlaylistLoopMode.RANDOM.number -> "顺序播放"
                        else -> {
                            "单曲循环"
                        }
                    }.apply {
                        putString("switch_model_type", this)
                    }
                }
            }
            KanasReporter.reportOperationTaskWithParams("PLAYER_PLAY_MODE_BUTTON", param)
            // The event is sent before switching, so its label reflects the mode read above.
            viewModel.switchLoopMode()
        }
        playStateView.clickWithTrigger {
            val params = Bundle().apply {
                putString("content_type", "music")

                // The label is 暂停 when currently playing and 播放 otherwise, and it is computed
                // before the toggle below.
                putString("play_staus", if (viewModel.audioStatusLiveData.value == AudioStatus.PLAY) "暂停" else "播放")
            }
            KanasReporter.reportOperationTaskWithParams("PLAYER_PLAY_PAUSE_BUTTON", params)
            viewModel.pauseOrResumeMusic()
        }
        nextSongView.clickWithTrigger {
            // Unlike the other buttons, the action runs before the event is reported.
            viewModel.playNextMusic()
            val params = Bundle().apply {
                putString("content_type", "music")
            }
            KanasReporter.reportOperationTaskWithParams("PLAYER_NEXT_BUTTON", params)
        }
        tuneView.clickWithTrigger {
            // The checks run in order: a valid playing song, then a started (PLAY or PAUSED)
            // status, then the shared click throttle. The first failure stops the handler, and
            // only the first two show a toast.
            val hasSong = IxreNixManager.getInstance().getRoomInfo()?.playingInfo?.playingMusic?.isValid() == true
            if (!hasSong) {
                ToastUtil.showToast("无歌曲待播")
                return@clickWithTrigger
            }
            val status = viewModel.audioStatusLiveData.value
            if (status != AudioStatus.PLAY && status != AudioStatus.PAUSED) {
                ToastUtil.showToast("起播后才能调音")
                return@clickWithTrigger
            }
            if (ClickThrottle.isShortInterval()) return@clickWithTrigger
            val params = Bundle().apply {
                putString("content_type", "music")
            }
            KanasReporter.reportOperationTaskWithParams("PLAYER_TUNE_BUTTON", params)
            // The hosting activity must be a BaseActivity, otherwise this cast throws.
            LiveMusicOptionDialog(requireActivity() as BaseActivity).show()
        }
    }

    private fun updatePlayPauseIcon(isPause: Boolean) {
        if (isPause) {
            playStateView.setImageResource(R.drawable.ktv_icon_play_music_play_new)
        } else {
            playStateView.setImageResource(R.drawable.ktv_icon_play_music_pause_new)
        }
    }

    private fun updateFromRoomPlayingInfo(info: RoomInfo.RoomPlayingInfo?) {
        if (info == null) return
        updatePlayModeIcon(info.loopMode)
    }

    private fun updatePlayModeIcon(loopMode: Int?) {
        // Values matching none of the three modes, including null, leave the current icon in
        // place.
        when (loopMode) {
            PlaylistLoopMode.LOOP.number -> playModeView.setImageResource(R.drawable.ktv_icon_play_music_mode_loop)
            PlaylistLoopMode.SINGLE_CIRCLE.number -> playModeView.setImageResource(R.drawable.ktv_icon_play_music_mode_single)
            PlaylistLoopMode.RANDOM.number -> playModeView.setImageResource(R.drawable.ktv_icon_play_music_mode_random)
        }
    }

}
