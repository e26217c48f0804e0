/*
 * Shows the karaoke sing card for a live room: the current song name, singer avatar and a status
 * label, or an empty panel whose pick, hide-screen and sound-card buttons depend on play mode,
 * room state, user role and sound-card settings. Three view models are resolved lazily, first from
 * the room player and then from a fallback owner. Sing-status, bgm-mode and play-mode observers,
 * room-manager callbacks and USB sound-card events all lead into showSingStatus or
 * updateViewState. Views must be bound before any observer or listener runs. On a finished status
 * an achievement animation plays, a score animation may play, and a 30-second task resets the seat
 * index to 0.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.media.event.SoundCardUsbStateChangeEvent
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.RoomSongFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.SongPrepareFragment
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.util6.AudioFeatureSwitch
import app.util6.ClickThrottle
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.liveroom.ext.LiveRoomOwnerHelper
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel
import app.score.KaraScoreConfig
import app.score.ScoreHelper
import app.audio.soundcard.SoundCardUtils
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt

/**
 * Registrations made in onViewCreated are undone in onDestroyView, so every view-touching path
 * runs only while the view exists.
 */
class LiveRoomSingInfoFragment : BaseFragment() {

    /**
     * Resolved on each access through requireView, so it must not be touched before onCreateView
     * returns.
     */
    private val soundCardGroup: Group
        get() = requireView().findViewById<Group>(R.id.group_sound_card_info)

    /**
     * Container for song name, singer and status; shown by showSongInfo and hidden by
     * showEmptyInfo, always opposite to emptyInfoView.
     */
    private lateinit var songInfoView: View

    private lateinit var emptyInfoView: View

    private lateinit var tvSong: TextView

    private lateinit var tvSinger: TextView

    private lateinit var tvStatus: TextView

    /**
     * Rebound only when the pick id changes, so repeated status updates for one song do not reload
     * the avatar.
     */
    private lateinit var ivAvatar: KwaiImageView

    private lateinit var tvTip: TextView

    private lateinit var tvPick: TextView

    /**
     * Its click folds the screen through singViewModel.switchScreen; soundCardView forwards its
     * clicks here.
     */
    private lateinit var tvHideScreen: TextView

    /**
     * Holds the achievement frame animation until achievementDismissTask clears it.
     */
    private lateinit var ivAchievement: ImageView
    private lateinit var ivSingScore: ImageView

    // 优先使用房间播放器中已有的 ViewModel，否则从所属 owner 获取
    private val roomViewModel: IxreNixViewModel by lazy {
        val viewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)
        if (viewModel != null) {
            viewModel as IxreNixViewModel
        } else {
            // When no live-room fragment is found, the activity becomes the store owner, so the
            // view model is shared at activity scope instead.
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }

    /**
     * Same player-first, owner-fallback lookup as roomViewModel.
     */
    private val singViewModel: SingViewModel by lazy {
        val viewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(SingViewModel::class.java)
        if (viewModel != null) {
            viewModel as SingViewModel
        } else {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(SingViewModel::class.java)
        }
    }

    /**
     * Same lookup again; its bgmMode LiveData drives updateViewState.
     */
    private val playlistViewModel: RoomPlayMusicViewModel by lazy {
        val viewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomPlayMusicViewModel::class.java)
        if (viewModel != null) {
            viewModel as RoomPlayMusicViewModel
        } else {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
        }
    }

    /**
     * Looked up through requireView on every access, so it throws IllegalStateException once the
     * view is destroyed.
     */
    private val soundCardView: TextView
        get() = requireView().findViewById<TextView>(R.id.tv_hide_screen_sound_card)

    /**
     * Same per-access lookup as soundCardView; its click opens the song-prepare sheet.
     */
    private val startSingSoundCardView: TextView
        get() = requireView().findViewById<TextView>(R.id.start_sing_sound_card)

    /**
     * Read once when the fragment is constructed; a later config change is not seen by this
     * instance. It gates every sound-card display path together with the audio switch or
     * sound-card user check.
     */
    private val soundCardAutoOpen = SwitchConfigManagerImpl.getInstance()
            .getBoolean("IMVSoundCardAutoOpenOptimize", false)

    /**
     * Set to null by showEmptyInfo, so the next song card rebinds text and avatar even when the
     * same pick id returns.
     */
    private var currentPickId: String? = null

    /**
     * Main-thread handler that carries resetScoreTask, letting showSingStatus cancel or reschedule
     * it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Looked up once at construction; the safe cast gives null when the player or view model is
     * absent, and the sound-card click then skips its flag write.
     */
    private var sharedSingViewModel = IxreNixManager.getInstance().getPlayer()
        ?.findViewModel(TuneOptionViewModel::class.java) as? TuneOptionViewModel

    /**
     * Posted on ivAchievement rather than mainHandler, so it is cancelled through
     * ivAchievement.removeCallbacks.
     */
    private var achievementDismissTask = Runnable {
        clearAchievementImage()
    }

    /**
     * Posted 30 seconds after a finished status to move the seat index back to 0.
     */
    private val resetScoreTask = Runnable {
        resetSingScoreInternal()
    }

    /**
     * Added in observeViewModels and removed in onDestroyView; a call after the view is gone would
     * reach requireView and throw.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {

        override fun onRoomManagerChanged(isAlbum: Boolean) {
            // Auto-play rooms skip the refresh entirely.
            if (IxreNixManager.getInstance().isAutoPlay()) return

            val music = singViewModel.currentMusic
            // Buttons are recomputed only when no valid song is current.
            if (music == null || !music.isValid()) {
                updateViewState()
            }
        }
    }

    /**
     * Example: audio switch on, auto-open true, room not running and mode not switchable gives
     * tvHideScreen gone, the sound-card group visible and soundCardView inside it gone. If either
     * sound-card condition fails, only the plain hide-screen button shows.
     */
    private fun updateHideScreenVisibility() {
        if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpen) {
            tvHideScreen.visibility = View.GONE
            soundCardGroup.visibility = View.VISIBLE
            if (!roomViewModel.isRoomRunningState() && !roomViewModel.canSwitchRoomMode()) {
                soundCardView.visibility = View.GONE
            } else {
                soundCardView.visibility = View.VISIBLE
            }
        } else {
            tvHideScreen.visibility = View.VISIBLE
            soundCardGroup.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_sing_info, container, false)
    }

    /**
     * Mirrors onViewCreated so no listener, event or delayed reset reaches a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        mainHandler.removeCallbacks(resetScoreTask)

        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it changes views; plugging a sound card can change
     * SoundCardUtils.isSoundCardUser and so the buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtgCardEvent(event: SoundCardUsbStateChangeEvent) {
        updateViewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before observers and the room listener are added, since those callbacks
        // use the lateinit views.
        bindViews(view)
        observeViewModels()

        // Registered last and undone in onDestroyView.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs updateHideScreenVisibility after the lookups because it needs tvHideScreen and
     * roomViewModel.
     */
    private fun bindViews(view: View) {
        songInfoView = view.findViewById(R.id.vw_song_info)
        emptyInfoView = view.findViewById(R.id.vw_empty_info)
        tvSong = view.findViewById(R.id.tv_song)
        tvSinger = view.findViewById(R.id.tv_singer)
        tvStatus = view.findViewById(R.id.tv_status)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        ivAchievement = view.findViewById(R.id.iv_achievement)
        ivSingScore = view.findViewById(R.id.iv_sing_score)
        tvTip = view.findViewById(R.id.tv_tip)
        tvPick = view.findViewById(R.id.tv_pick)
        tvHideScreen = view.findViewById(R.id.tv_hide_screen)

        updateHideScreenVisibility()

        tvPick.setOnClickListener {
            // ClickThrottle drops rapid repeat taps before any report or dialog.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            RoomEventReporter.reportKSongFinishPopup("order_song")

            // Uses the activity's fragment manager, unlike the sound-card sheet, which uses
            // childFragmentManager.
            val fragmentManager = requireActivity().supportFragmentManager
            RoomSongFragment.show(fragmentManager)
        }
        tvHideScreen.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            KanasReporter.reportOperationTaskWithParams(
                "UNFOLD_COMMON_SCREEN_BUTTON",
                Bundle().apply {
                    putString("result", "fold")
                }
            )
            // Requires room info to be loaded; the non-null assertion throws NullPointerException
            // when its value is null.
            singViewModel.switchScreen(roomViewModel.roomInfo.value!!.roomId, false)
        }
        soundCardView.setOnClickListener {
            // performClick runs tvHideScreen's listener even while that view is GONE, so both
            // buttons share one throttle, report and switchScreen call.
            tvHideScreen.performClick()
        }
        startSingSoundCardView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            // The flag is set before the sheet opens; when sharedSingViewModel is null the write
            // is skipped but the sheet still opens.
            sharedSingViewModel?.fromSoundCardEntry = true
            SongPrepareFragment.showWithMusicId(childFragmentManager, "5190680052076543554")

            KanasReporter.reportOperationTaskWithParams(
                "SOUND_CARD_SING_BUTTON",
                Bundle().apply {
                    putString("click_area", "screen")
                }
            )
        }
    }

    private fun observeViewModels() {
        // A null status is logged nowhere but still reaches showSingStatus, which then shows the
        // empty panel.
        singViewModel.singStatusLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                IxreNixLogger.logText("LiveRoomSingInfoFragment  mSingStatus.observe:${it.name}")
            }
            showSingStatus(it)
        }

        // Added here and removed in onDestroyView, tying the listener to the view's lifetime.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)

        // The emitted value is ignored; any bgm-mode change recomputes all buttons.
        playlistViewModel.bgmMode.observe(
            viewLifecycleOwner,
            Observer {
                updateViewState()
            }
        )

        // Likewise, any play-mode change triggers a full recompute.
        roomViewModel.playMode.observe(
            viewLifecycleOwner,
            Observer {
                updateViewState()
            }
        )
    }

    /**
     * Example: a valid song with SINGING in voice live mode shows the song card, while WAITING in
     * that mode shows the empty panel. Missing or invalid music and a null status also give the
     * empty panel.
     */
    private fun showSingStatus(status: SingStatus?) {
        val music = singViewModel.currentMusic

        if ((status == SingStatus.WAITING && IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE) ||
            music == null || !music.isValid() || status == null
        ) {
            showEmptyInfo()
        } else {
            showSongInfo(music, status)
        }
    }

    private fun showEmptyInfo() {
        // Clearing the pick id forces the next showSongInfo to rebind song text and avatar.
        this.currentPickId = null
        songInfoView.visibility = View.GONE
        emptyInfoView.visibility = View.VISIBLE
        // The empty panel's buttons are recomputed each time it is shown.
        updateViewState()
    }

    private fun showSongInfo(music: ValbeTec, status: SingStatus) {
        songInfoView.visibility = View.VISIBLE
        emptyInfoView.visibility = View.GONE
        // Song, singer and avatar are rebound only for a new pick id; the status part below runs
        // on every call.
        if (music.pickId != currentPickId) {
            // musicInfo and singer must be non-null here; a null value throws
            // NullPointerException.
            tvSong.text = "《${music.musicInfo!!.name}》"
            val singer = music.singer!!
            tvSinger.text = singer.nickName
            this.currentPickId = music.pickId

            // The avatar URL is sized to 36 dp square, converted to rounded pixels for both sides.
            val url = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                singer.avatar,
                36.dpToPxRoundedInt(),
                36.dpToPxRoundedInt()
            )
            ivAvatar.bindUrl(url)
        }
        // Seat index becomes 0 for waiting, 1 for singing, 2 for finished and 0 for any other
        // status. Every branch except finished clears the score image and cancels a pending reset.
        when (status) {
            SingStatus.WAITING -> {
                ivSingScore.setImageDrawable(null)
                tvStatus.text = "即将演唱"
                roomViewModel.setSeatIndex(0)
                mainHandler.removeCallbacks(resetScoreTask)
            }

            SingStatus.SINGING -> {
                ivSingScore.setImageDrawable(null)
                tvStatus.text = "正在演唱"
                mainHandler.removeCallbacks(resetScoreTask)
                roomViewModel.setSeatIndex(1)
            }

            SingStatus.FINISHED -> {
                tvStatus.text = "完成演唱"

                // The achievement animation plays for every viewer, while the score animation
                // below plays only for the singer.
                playAchievementAnimation()

                // Score plays only when singLevel is above 0 and the song's singer is the
                // signed-in account.
                if (singViewModel.singLevel > 0 && music.singer?.userId == AccountHolder.getUserId()) {
                    playSingScoreAnimation()
                }

                roomViewModel.setSeatIndex(2)

                mainHandler.removeCallbacks(resetScoreTask)
                // Removing first keeps at most one pending reset; 30000 ms after the last finished
                // status the seat index returns to 0 unless another status cancels it.
                mainHandler.postDelayed(resetScoreTask, 30000)
            }

            else -> {
                ivSingScore.setImageDrawable(null)
                tvStatus.text = ""
                roomViewModel.setSeatIndex(0)
                mainHandler.removeCallbacks(resetScoreTask)
            }
        }
    }

    /**
     * Checks voice live mode first, then order-song or companion mode, then bgm mode, then the
     * default. The hide-screen top margin is 18 dp when the pick button shows and 0 when it is
     * hidden. Example: voice live, room running and bgmMode 1 give pick hidden, hide-screen shown
     * with margin 0 and the sound-card group hidden.
     */
    private fun updateViewState() {
        val roomManager = IxreNixManager.getInstance()
        if (roomManager.getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE) {
            tvTip.visibility = View.GONE
            if (roomViewModel.isRoomRunningState() && roomManager.getRoomInfo()?.bgmMode == 1) {
                tvPick.visibility = View.GONE
                tvHideScreen.visibility = View.VISIBLE
                soundCardGroup.visibility = View.GONE
                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 0
                }
                // Reassigning the layout params requests a layout, so the new margin takes effect.
                tvHideScreen.layoutParams = layoutParams
            } else if (roomViewModel.isRoomRunningState()) {
                tvPick.visibility = View.VISIBLE

                // May hide tvHideScreen and show the sound-card group instead, depending on the
                // sound-card settings.
                updateHideScreenVisibility()

                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 18.dpToPxRoundedInt()
                }
                tvHideScreen.layoutParams = layoutParams
            } else if (roomViewModel.canSwitchRoomMode()) {
                tvPick.visibility = View.GONE
                soundCardGroup.visibility = View.GONE
                tvHideScreen.visibility = View.VISIBLE
                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 0
                }
                tvHideScreen.layoutParams = layoutParams
            } else {
                tvPick.visibility = View.GONE
                soundCardGroup.visibility = View.GONE
                tvHideScreen.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
                tvTip.text = "暂 无 内 容"
            }
        } else if (RoomModeChecker.isOrderSongOrCompanionMode()) {
            tvTip.visibility = View.GONE
            if (roomViewModel.isRoomRunningState()) {
                tvPick.visibility = View.VISIBLE

                updateHideScreenVisibility()

                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 18.dpToPxRoundedInt()
                }
                tvHideScreen.layoutParams = layoutParams
            } else if (roomViewModel.canSwitchRoomMode() && roomManager.getUserRole() == IxreNixUserRole.GUEST) {
                tvPick.visibility = View.VISIBLE

                updateHideScreenVisibility()

                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 18.dpToPxRoundedInt()
                }
                tvHideScreen.layoutParams = layoutParams
            } else if (roomManager.getUserRole() == IxreNixUserRole.GUEST) {
                tvPick.visibility = View.VISIBLE
                tvTip.visibility = View.VISIBLE
                tvTip.text = "选择想唱的歌曲吧~"
                if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpen) {
                    soundCardGroup.visibility = View.VISIBLE
                } else {
                    soundCardGroup.visibility = View.GONE
                }
                tvHideScreen.visibility = View.GONE
                soundCardView.visibility = View.GONE
            } else if (roomViewModel.canSwitchRoomMode()) {
                tvPick.visibility = View.GONE
                soundCardGroup.visibility = View.GONE
                tvHideScreen.visibility = View.VISIBLE
                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 0
                }
                tvHideScreen.layoutParams = layoutParams
            } else {
                tvPick.visibility = View.GONE
                soundCardGroup.visibility = View.GONE
                tvHideScreen.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
                tvTip.text = "暂 无 内 容"
            }
        } else if (RoomModeChecker.hasBgmMode()) {
            tvTip.visibility = View.GONE
            // In bgm mode the pick button is never shown, since only the hide-screen button
            // applies.
            if (roomViewModel.isRoomRunningState() || roomViewModel.canSwitchRoomMode()) {
                tvPick.visibility = View.GONE
                tvHideScreen.visibility = View.VISIBLE
                soundCardGroup.visibility = View.GONE
                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 0
                }
                tvHideScreen.layoutParams = layoutParams
            } else {
                tvPick.visibility = View.GONE
                soundCardGroup.visibility = View.GONE
                tvHideScreen.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
                tvTip.text = "暂 无 内 容"
            }
        } else {
            // The tip text is set here, but its visibility is decided by the running-or-switchable
            // check below.
            tvTip.text = "选择想唱的歌曲吧~"
            tvPick.visibility = View.VISIBLE
            if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && soundCardAutoOpen) {
                soundCardGroup.visibility = View.VISIBLE
            } else {
                soundCardGroup.visibility = View.GONE
            }
            if (roomViewModel.isRoomRunningState() || roomViewModel.canSwitchRoomMode()) {
                tvTip.visibility = View.GONE

                updateHideScreenVisibility()

                val layoutParams = tvHideScreen.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = 18.dpToPxRoundedInt()
                }
                tvHideScreen.layoutParams = layoutParams
            } else {
                tvTip.visibility = View.VISIBLE
                tvHideScreen.visibility = View.GONE
                soundCardView.visibility = View.GONE
            }
        }
    }

    private fun playAchievementAnimation() {
        // Cancels a pending dismiss so a restarted animation is not cleared early by the previous
        // run's timer.
        ivAchievement.removeCallbacks(achievementDismissTask)

        val animationRes = if (KaraScoreConfig.INSTANCE.isRoomKaraScoreEnabled()) {
            R.drawable.animate_frame_achievement_dialog_new
        } else {
            R.drawable.animate_frame_achievement_dialog
        }
        ivAchievement.setImageResource(animationRes)
        val animationDrawable = ivAchievement.drawable as AnimationDrawable?
        if (animationDrawable != null) {
            animationDrawable.start()
            var duration = 0L
            // Total length is the sum of frame durations; for example 20 frames of 50 ms give 1000
            // ms before the image is cleared.
            for (index in 0 until animationDrawable.numberOfFrames) {
                duration += animationDrawable.getDuration(index)
            }
            ivAchievement.postDelayed(achievementDismissTask, duration)
        }
    }

    private fun playSingScoreAnimation() {

        // A value of -1 means there is no frame drawable for this level, so nothing is shown.
        val animationRes = ScoreHelper.INSTANCE.getScoreFrameDrawable(singViewModel.singLevel)
        if (animationRes == -1) {
            return
        }

        ivSingScore.setImageResource(animationRes)
        // Unlike the achievement, the score image has no timer; it is cleared when a later status
        // arrives.
        val animationDrawable = ivSingScore.drawable as AnimationDrawable?
        if (animationDrawable != null) {
            animationDrawable.start()
        }
    }

    private fun clearAchievementImage() {
        // Removing the drawable leaves the last finished frame off-screen until the next finished
        // status.
        ivAchievement.setImageDrawable(null)
    }

    private fun resetSingScoreInternal() {
        // Only the seat index is reset here; the score image is cleared by the next status
        // instead.
        roomViewModel.setSeatIndex(0)
    }
}
