/*
 * Shows the lyrics and the current song title for a KTV live room and keeps them in step with
 * playback. onViewCreated sets up the lyric view, registers a room-manager listener and a click
 * handler, then observes LiveData from three view models: the playlist model gives the playing
 * song, its lyrics, the download state and selection events, the tune model gives the audio
 * status, and the sing model gives the playback progress. Each view model is created lazily. It is
 * taken from the room player when the player already holds one, otherwise from a ViewModelProvider
 * scoped to the live room fragment or the activity. Views are looked up again on every access, so
 * each use must fall between onViewCreated and onDestroyView, where the listener is removed and
 * the lyrics are reset.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import com.kwai.hisense.live.module.room.ktv.sing.ui.view.LiveRoomLyricView
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.sun.hisense.R
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.AppContextHolder

class LivePlayMusicLyricFragment : BaseFragment() {

    /**
     * Parsed once and applied to every lyric line through the decorator set in setupLyricView.
     */
    private val highlightColor = Color.parseColor("#FFE42C")

    /**
     * Each lazy runs its initializer on first access, which here happens inside observeViewModels
     * or a click, so the view model is resolved only after the view exists.
     */
    private val singLazy: Lazy<SingViewModel> = lazy(
        SingViewModelInitializer(this, null)
    )
    private val tuneLazy: Lazy<TuneOptionViewModel> = lazy(
        AudioViewModelInitializer(this, null)
    )
    private val playlistLazy: Lazy<RoomPlayMusicViewModel> = lazy(
        PlaylistViewModelInitializer(this, null)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_play_music_lyric, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLyricView()
        bindListeners()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener pairs with the registration in bindListeners. Without it the
        // singleton manager would keep calling updateHideScreen, whose view lookup uses
        // requireView and throws once the view is gone.
        lyricView.reset()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
    }

    private fun setupLyricView() {
        // Sets the lyric view up as a fixed display with no scrolling or top fade. The ready text
        // starts hidden until the download state shows it, and updateHideScreen sets the button's
        // starting visibility.
        lyricView.setTopFadeOut(false)
        lyricView.setScrollEnabled(false)
        lyricView.setLineDecor { lineView, line ->
            lineView.setHighlightColor(highlightColor)
        }
        playReadyText.visibility = View.GONE
        updateHideScreen()
    }

    private fun bindListeners() {
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
        // A click calls switchScreen with the current room id and false, then reports the
        // analytics event with result "fold".
        hideScreenText.clickWithTrigger {
            singViewModel.switchScreen(IxreNixManager.getInstance().roomId, false)
            val bundle = Bundle()
            bundle.putString("result", "fold")
            KanasReporter.reportOperationTaskWithParams("UNFOLD_COMMON_SCREEN_BUTTON", bundle)
        }
    }

    private fun observeViewModels() {
        playlistViewModel.playingInfo.observe(viewLifecycleOwner, Observer {
            // A value that is not a RoomPlayingInfo, has no song, or fails isValid clears both the
            // lyrics and the title. Otherwise only the title is updated, and the lyrics arrive
            // through the lyrics LiveData.
            val playingInfo = it as? RoomInfo.RoomPlayingInfo
            val playingMusic = playingInfo?.playingMusic
            if (playingInfo == null || playingMusic == null || !playingMusic.isValid()) {
                lyricView.reset()
                clearMusicName()
            } else {
                handleMusicInfo(playingMusic)
            }
        })

        tuneOptionViewModel.getAudioStatus().observe(viewLifecycleOwner, Observer {
            // PLAY restarts the lyrics from progress 0 with an interval of 2000, STOPPED pauses
            // them, IDLE resets them, and any other status leaves the view as it is.
            if (it == AudioStatus.PLAY) {
                lyricView.start()
                lyricView.updateProgress(0, 0, 2000)
            } else if (it == AudioStatus.STOPPED) {
                lyricView.pause()
            } else if (it == AudioStatus.IDLE) {
                lyricView.reset()
            }
        })

        playlistViewModel.lyrics.observe(viewLifecycleOwner, Observer {
            // The pair is passed swapped, second then first, to match setLyrics' parameter order.
            // Full-line mode is set before the lyrics are loaded, and recording mode is switched
            // off after.
            if (it != null) {
                lyricView.apply {
                    setForceFullLineMode(true)
                    setLyrics(it.second, it.first)
                    setRecordingMode(false)
                }
            } else {
                lyricView.reset()
            }
        })

        playlistViewModel.downloadState.observe(viewLifecycleOwner, Observer {
            // DOWNLOADING shows "about to play". Any other state hides the text, except in
            // debuggable builds, where FAILED shows "song resource failed to load" instead.
            if (it == DownloadState.DOWNLOADING) {
                playReadyText.text = "即将播放"
                playReadyText.visibility = View.VISIBLE
            } else {
                playReadyText.visibility = View.GONE
                if (AppContextHolder.isDebuggable()) {
                    if (it == DownloadState.FAILED) {
                        playReadyText.visibility = View.VISIBLE
                        playReadyText.text = "歌曲资源加载失败"
                    }
                }
            }
        })

        playlistViewModel.musicEvent.observe(viewLifecycleOwner) {
            // Null events are dropped, and each non-null selection is passed to the tune model.
            if (it != null) tuneOptionViewModel.onMusicSelected(it)
        }

        singViewModel.progressLiveData.observe(viewLifecycleOwner, Observer {
            // A position earlier than the last one shown, such as 5 after a lastPosition of 8,
            // triggers a start followed by a pause before the new position is applied. Forward
            // positions skip this step.
            if (it < lyricView.lastPosition) {
                lyricView.start()
                lyricView.pause()
            }
            // The same value is passed as both positions, and the sing model's progressInterval is
            // used as the interval, before seeking to the matching line.
            lyricView.updateProgress(it, it, singViewModel.progressInterval)
            lyricView.seekToLine(it, true, false)
        })
    }

    private fun showMusicInfo(it: MusicInfo) {
        musicNameView.text = "${it.name} - ${it.singer}"
        musicNameView.start()
    }

    private fun handleMusicInfo(playingMusic: MusicInfo) {
        showMusicInfo(playingMusic)
    }

    /**
     * The button is visible when the room is auto-play or public, and gone otherwise.
     */
    private fun updateHideScreen() {
        val manager = IxreNixManager.getInstance()
        if (manager.isAutoPlay() || manager.isRoomPublic()) {
            hideScreenText.visibility = View.VISIBLE
        } else {
            hideScreenText.visibility = View.GONE
        }
    }

    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isManager: Boolean) {
            // While auto play is on, manager changes are ignored and the button keeps its last
            // visibility.
            if (IxreNixManager.getInstance().isAutoPlay()) return
            updateHideScreen()
        }
    }

    /**
     * Each view is looked up on every access through requireView(), so it always comes from the
     * current view hierarchy. Access must happen while the view exists.
     */
    private val musicNameView: CharactersFitMarqueeTextView
        get() = findMusicNameView()
    private val lyricView: LiveRoomLyricView
        get() = findLyricView()
    private val hideScreenText: TextView
        get() = findHideScreenText()
    private val playReadyText: TextView
        get() = findPlayReadyText()

    /**
     * Each of these reads its lazy delegate, so the first read triggers that view model's
     * initializer.
     */
    private val singViewModel: SingViewModel
        get() = singLazy.value
    private val tuneOptionViewModel: TuneOptionViewModel
        get() = tuneLazy.value
    private val playlistViewModel: RoomPlayMusicViewModel
        get() = playlistLazy.value

    private fun findMusicNameView() = requireView().findViewById<CharactersFitMarqueeTextView>(R.id.tv_music_name)
    private fun findLyricView() = requireView().findViewById<LiveRoomLyricView>(R.id.sg_lyrics)
    private fun findHideScreenText() = requireView().findViewById<TextView>(R.id.text_hide_screen)
    private fun findPlayReadyText() = requireView().findViewById<TextView>(R.id.text_play_ready)

    /**
     * Counterpart of showMusicInfo. It empties the title and pauses the marquee that showMusicInfo
     * starts.
     */
    private fun clearMusicName() {
        musicNameView.text = ""
        musicNameView.pause()
    }

    // Reuses the room player's view model when present, else scopes one to the live room owner.
    private class SingViewModelInitializer(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<SingViewModel> {
        /**
         * A view model the player already holds takes priority over a provider lookup.
         */
        override fun invoke(): SingViewModel {
            val player = IxreNixManager.getInstance().player
            val existing = player?.findViewModel(SingViewModel::class.java)
            if (existing != null) {
                return existing
            }

            // Falls back to the activity when no live room fragment is found, and requireActivity
            // throws if the fragment is detached. reportOwnerFallback receives whichever owner was
            // chosen.
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // All three initializers are built in this class with a null factory, so this always
            // reaches the default ViewModelProvider(owner) path.
            return factory?.let { ViewModelProvider(owner, it) }?.get(SingViewModel::class.java)
                ?: ViewModelProvider(owner).get(SingViewModel::class.java)
        }
    }

    /**
     * Same resolution order as SingViewModelInitializer, for the tune model: player first, then
     * the live room fragment or the activity.
     */
    private class AudioViewModelInitializer(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<TuneOptionViewModel> {
        override fun invoke(): TuneOptionViewModel {
            val player = IxreNixManager.getInstance().player
            val existing = player?.findViewModel(TuneOptionViewModel::class.java)
            if (existing != null) {
                return existing
            }

            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return factory?.let { ViewModelProvider(owner, it) }?.get(TuneOptionViewModel::class.java)
                ?: ViewModelProvider(owner).get(TuneOptionViewModel::class.java)
        }
    }

    /**
     * Same resolution order again, for the playlist model. Because each view model is looked up by
     * class, fragments that share an owner get the same instance.
     */
    private class PlaylistViewModelInitializer(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<RoomPlayMusicViewModel> {
        override fun invoke(): RoomPlayMusicViewModel {
            val player = IxreNixManager.getInstance().player
            val existing = player?.findViewModel(RoomPlayMusicViewModel::class.java)
            if (existing != null) {
                return existing
            }

            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return factory?.let { ViewModelProvider(owner, it) }?.get(RoomPlayMusicViewModel::class.java)
                ?: ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
        }
    }
}
