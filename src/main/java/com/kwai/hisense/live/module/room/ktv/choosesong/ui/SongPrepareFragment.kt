/*
 * Shows a bottom dialog where a live-room user previews a song, picks a hot, custom-clip or
 * full-song range, waits for the download, and then orders it. The companion factories put either
 * a wrapped MusicInfo or only a music id, plus an optional order id, into the arguments. initData
 * copies these into ChooseSongViewModel. onViewCreated then either shows the song or fetches it,
 * and a later loading signal triggers refreshMusicInfo, which starts the download. The download
 * state, progress and lyrics LiveData drive the progress view, the retry button and the starting
 * tab. On confirm, the song is ordered directly, or an audience member is asked to apply for the
 * mic first.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.room.api2.ServiceRegistry
import app.util6.ClickThrottle
import audio.ClipRangeManager
import com.zalmevik.component.ui.record.ktv.clip.LyricClipView
import com.zalmevik.component.ui.record.ktv.lyric.LyricView
import com.zalmevik.component.ui.record.util.MusicClipInfo
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ChooseSongViewModel
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.trello.rxlifecycle3.android.ActivityEvent
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.live.krn.IxreNixViewModel
import service.ServiceLocator
import app.ixrenix.IxreNixViewModel as MicSeatViewModel
import org.parceler.Parcels
import app.live.viewmodel.ValbeTecListener
import app.filter2.RoomEventReporter
import app.liveroom.ext.LiveRoomOwnerHelper
import display.ScreenUtils
import app.userinfo2.UserInfoProvider
import java.util.HashMap

/**
 * Full-width bottom dialog. initData calls requireArguments, so an instance must be created
 * through one of the companion factories, which always set a Bundle.
 */
class SongPrepareFragment : BaseDialogFragment() {
    companion object {
        /**
         * Argument keys; initData reads all three, and any that are missing are handled there.
         */
        const val EXTRA_MUSIC_INFO_KEY = "EXTRA_MUSIC_INFO"
        const val EXTRA_MUSIC_ID_KEY = "EXTRA_MUSIC_ID"
        const val EXTRA_MUSIC_ORDER_ID_KEY = "EXTRA_MUSIC_ORDER_ID"

        /**
         * Passes the whole MusicInfo, so currentMusic is already set and onViewCreated shows it
         * without a fetch.
         */
        fun show(fragmentManager: FragmentManager, musicInfo: MusicInfo) {
            val fragment = SongPrepareFragment()
            fragment.userVisibleHint = true
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_MUSIC_INFO_KEY, Parcels.wrap(musicInfo))
            fragment.arguments = bundle
            fragment.show(fragmentManager, SongPrepareFragment::class.java.simpleName)
        }

        /**
         * A non-empty order id switches the confirm button to the order-song animation in
         * bindViews and is passed on to orderSong.
         */
        fun showWithOrderId(
            fragmentManager: FragmentManager,
            musicInfo: MusicInfo,
            musicOrderId: String?
        ) {
            val fragment = SongPrepareFragment()
            fragment.userVisibleHint = true
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_MUSIC_INFO_KEY, Parcels.wrap(musicInfo))
            // A null musicOrderId is stored as-is; initData turns a missing order id into an empty
            // string.
            bundle.putString(EXTRA_MUSIC_ORDER_ID_KEY, musicOrderId)
            fragment.arguments = bundle
            fragment.show(fragmentManager, SongPrepareFragment::class.java.simpleName)
        }

        /**
         * Only the id is passed, so currentMusic stays unset and onViewCreated calls
         * fetchMusicInfo instead of refreshMusicInfo.
         */
        fun showWithMusicId(fragmentManager: FragmentManager, musicId: String) {
            val fragment = SongPrepareFragment()
            fragment.userVisibleHint = true
            val bundle = Bundle()
            bundle.putString(EXTRA_MUSIC_ID_KEY, musicId)
            fragment.arguments = bundle
            fragment.show(fragmentManager, SongPrepareFragment::class.java.simpleName)
        }

        /**
         * Same as showWithMusicId, but also carries an order id that bindViews and orderSong read
         * from the view model.
         */
        fun showWithIds(
            fragmentManager: FragmentManager,
            musicId: String,
            orderId: String
        ) {
            val fragment = SongPrepareFragment()
            fragment.userVisibleHint = true
            val bundle = Bundle()
            bundle.putString(EXTRA_MUSIC_ID_KEY, musicId)
            bundle.putString(EXTRA_MUSIC_ORDER_ID_KEY, orderId)
            fragment.arguments = bundle
            fragment.show(fragmentManager, SongPrepareFragment::class.java.simpleName)
        }
    }

    private lateinit var ivBack: View
    private lateinit var tvTitle: TextView
    private lateinit var tvSinger: TextView
    private lateinit var lyricClipView: LyricClipView
    private lateinit var lyricView: LyricView
    private lateinit var rbHot: TextView
    private lateinit var rbClip: TextView
    private lateinit var rbFull: TextView
    private lateinit var loadingProgressView: WaveLoadingView
    private lateinit var btnConfirm: KwaiLottieAnimationView
    private lateinit var groupType: ViewGroup
    private lateinit var btnRetry: View

    /* ViewModels */
    private val roomViewModel by lazy {
        // First asks the room player for its instance. Otherwise it scopes one to the live-room
        // fragment, or else the activity, and reports that fallback. requireActivity means the
        // first access must happen while attached.
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    private val songViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ChooseSongViewModel::class.java) as ChooseSongViewModel?
            ?: run { ViewModelProvider(this).get(ChooseSongViewModel::class.java) }
    }

    private val orderViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ValbeTecViewModel::class.java) as ValbeTecViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ValbeTecViewModel::class.java)
            }
    }

    /**
     * Yields null when the fragment is detached, has no context, or its activity is finishing or
     * destroyed. Because lazy caches its first result, a null seen on first access stays null for
     * this fragment's lifetime.
     */
    private val micViewModel by lazy {
        val activity = activity
        return@lazy if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            IxreNixManager.getInstance().player?.findViewModel(MicSeatViewModel::class.java) as MicSeatViewModel?
                ?: run {
                    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: activity
                    LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                    ViewModelProvider(owner).get(MicSeatViewModel::class.java)
                }
        } else null
    }
    /**
     * Assigned in observeViewModels; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomSingModel: SingViewModel

    /**
     * Stays empty until a tab is selected. onTypeSelected sets it to hot, select or all only when
     * the tab was not already selected, and it is sent with the order request.
     */
    private var songSource: String = ""


    override fun getPageName(): String {
        return "ROOM_SONG_ORDER_PREVIEW"
    }

    /**
     * Page parameters for reporting. The music id falls back from currentMusic to the bare
     * musicId, and then to an empty string.
     */
    override fun getPageParam(): Bundle? {
        val bundle = Bundle()
        val musicId = songViewModel.currentMusic?.id ?: songViewModel.musicId ?: ""
        bundle.putString("music_id", musicId)
        val role = roomViewModel.userRole.value
        // Only an exact AUDIENCE role gives 0; a null role or any other role gives 1.
        val isOnWheat = if (role === IxreNixUserRole.AUDIENCE) 0 else 1
        bundle.putInt("is_on_wheat", isOnWheat)
        val roomManager = IxreNixManager.getInstance()
        // Room id and llsid are added only when non-empty, so the keys are absent rather than
        // blank.
        if (roomManager.roomId.isNotEmpty()) {
            bundle.putString("room_id", roomManager.roomId)
        }
        if (roomManager.getLlsid()?.isNotEmpty() == true) {
            bundle.putString("llsid", roomManager.getLlsid())
        }
        return bundle
    }

    /**
     * The order id defaults to an empty string when it was not passed, which bindViews and
     * onConfirmClick test with isNotEmpty. rtcType is copied from the room manager at this moment.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val musicInfo =
            Parcels.unwrap<MusicInfo>(requireArguments().getParcelable(EXTRA_MUSIC_INFO_KEY))
        val musicId = requireArguments().getString(EXTRA_MUSIC_ID_KEY)
        with(songViewModel) {
            orderId = requireArguments().getString(EXTRA_MUSIC_ORDER_ID_KEY) ?: ""
            currentMusic = musicInfo
            this.musicId = musicId
            rtcType = IxreNixManager.getInstance().rtcType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_choose_song_prepare, container, false)
    }

    /**
     * Sizes the window in onStart, when the dialog window exists. It spans full width and takes
     * the screen's long side minus 162dp as its height. For example, a 2400px long side at density
     * 3 gives 2400 - 486 = 1914px. The window sits at the bottom on a transparent background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(162f)
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before observers are registered, because every observer callback writes
        // to these views.
        bindViews(view)
        observeViewModels()
        // 已有歌曲信息则直接展示，否则按歌曲 id 加载
        if (songViewModel.currentMusic != null) {
            refreshMusicInfo()
        } else {
            songViewModel.fetchMusicInfo()
        }
    }

    /******************************************** UI & event ********************************************/

    private fun bindViews(view: View) {
        ivBack = view.findViewById(R.id.iv_back)
        ivBack.setOnClickListener { v: View -> this.onBackClick(v) }
        tvTitle = view.findViewById(R.id.tv_title)
        tvSinger = view.findViewById(R.id.tv_singer)
        rbHot = view.findViewById(R.id.rb_hot)
        rbClip = view.findViewById(R.id.rb_clip)
        rbFull = view.findViewById(R.id.rb_full)

        val onClickListener = View.OnClickListener { v: View -> onTypeClick(v) }
        rbHot.setOnClickListener(onClickListener)
        rbClip.setOnClickListener(onClickListener)
        rbFull.setOnClickListener(onClickListener)

        lyricClipView = view.findViewById(R.id.ktv_lyric_clip_view)
        lyricView = view.findViewById(R.id.lyric_view)
        // Of this listener, only onClipOutOfRange acts; clip results are read later, on confirm,
        // through getClipResult.
        lyricClipView.setOnClipFinishListener(object : LyricClipView.OnClipSelectListener {
            // Per-listener timestamp of the last out-of-range toast; it starts at 0, so the first
            // call always shows the toast.
            private var lastTime: Long = 0

            override fun onClipFinish(
                type: Int,
                clipStart: Long,
                clipDuration: Long,
                lyricOffset: Long,
                lineStartIndex: Int,
                lineEndIndex: Int
            ) {
            }

            override fun onScrollFinish(pixels: Int, totalOffset: Int) {

            }

            override fun onClipOutOfRange() {
                // 提示间隔至少 3 秒
                if (System.currentTimeMillis() - lastTime > 3000) {
                    lastTime = System.currentTimeMillis()
                    ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段")
                }
            }
        })


        loadingProgressView = view.findViewById(R.id.wave_loading)
        btnConfirm = view.findViewById(R.id.record_lottie)
        // When an order id is present, the confirm button uses the order-song animation and its
        // images.
        if (songViewModel.orderId.isNotEmpty()) {
            btnConfirm.setAnimation("lottie/ktv_start_sing_order_song/data.json")
            btnConfirm.imageAssetsFolder = "lottie/ktv_start_sing_order_song/images"
        }
        btnConfirm.setOnClickListener { v: View -> this.onConfirmClick(v) }

        // 特殊玩法房间内效果
        val isSpecialRoom = IxreNixManager.getInstance().joinConfig?.specialRoom == true
        // Runs after the order-id swap, so in a special room the special images folder wins even
        // for an order-song animation.
        if (isSpecialRoom) {
            btnConfirm.imageAssetsFolder = "lottie/start_sing/images_special"
        }

        groupType = view.findViewById(R.id.group_type)
        btnRetry = view.findViewById(R.id.btn_retry)
        btnRetry.setOnClickListener { v: View -> this.onRetryClick(v) }
    }

    private fun onBackClick(view: View) {
        closeFragment()
    }

    /**
     * Taps are ignored until lyrics with at least one line exist. The hot tab is refused with a
     * toast when the song has no hot range.
     */
    private fun onTypeClick(view: View) {
        val lyrics = songViewModel.lyrics.value
        val lines = lyrics?.mLines
        if (lyrics == null || lines == null || lines.isEmpty()) {
            return
        }
        if (view.id == R.id.rb_hot && !songViewModel.hasHotRange()) {
            ToastUtil.showToast("这首歌暂时还不支持热门片段哦")
            return
        }
        onTypeSelected(view)
    }

    private fun onConfirmClick(view: View) {
        // Drops taps that come too close together.
        if (ClickThrottle.isShortInterval()) {
            return
        }

        // Requires both the song and non-empty lyrics; without lyrics, the user is told to wait
        // for them.
        val musicInfo = songViewModel.currentMusic ?: return
        val lyrics = songViewModel.lyrics.value
        val lines = lyrics?.mLines
        if (lyrics == null || lines == null || lines.isEmpty()) {
            ToastUtil.showToast("请等待歌词下载完成")
            return
        }

        // The full range is the default whenever neither the clip tab nor the hot tab is selected.
        val type = if (rbClip.isSelected) "FREE" else if (rbHot.isSelected) "HOT" else "FULL"

        lyricClipView.exportClipAsync(type)
        val valbeTec = ValbeTec(musicInfo)
        if (rbClip.isSelected) {
            // The pair holds a start and a length. For example, (30000, 45000) gives singBegin
            // 30000 and singEnd 75000. A null result leaves both at ValbeTec's own values.
            val clipInfo: Pair<Long, Long>? = lyricClipView.getClipResult()
            clipInfo?.let {
                valbeTec.singBegin = clipInfo.first.toInt()
                valbeTec.singEnd = clipInfo.first.toInt() + clipInfo.second.toInt()
            }
        } else if (rbHot.isSelected) {
            // The hot range is copied straight from the song's hotBegin and hotEnd.
            valbeTec.singBegin = songViewModel.currentMusic!!.hotBegin
            valbeTec.singEnd = songViewModel.currentMusic!!.hotEnd
        }

        val isSpecialRoom = IxreNixManager.getInstance().joinConfig?.specialRoom == true
        // Orders directly in special rooms, in chorus mode, and for any role other than AUDIENCE.
        // roomInfo must already hold a value here. Success closes the page; failure only hides the
        // progress dialog, so the user can confirm again.
        if (isSpecialRoom || RoomModeChecker.isKtvChorusMode() || roomViewModel.userRole.value !== IxreNixUserRole.AUDIENCE) {
            showProgressDialog("", false)
            orderViewModel.orderSong(roomViewModel.roomInfo.value!!.roomId, songViewModel.orderId,
                valbeTec, songSource, object : ValbeTecListener {
                    override fun onSuccess(valbeTec: ValbeTec) {
                        dismissProgressDialog()
                        closeFragment()
                    }

                    override fun onFailed() {
                        dismissProgressDialog()
                    }
                })
        } else {
            // 普通房间的观众需先申请上麦才能点歌
            if (micViewModel != null) {
                // The page stays open until the apply dialog is answered. With no mic view model
                // the page just closes without ordering.
                showApplyMicDialog(valbeTec)
            } else {
                closeFragment()
            }
        }
        // 选择点歌按钮上报
        RoomEventReporter.reportConfirmOrderClick(
            if (rbClip.isSelected) "customized_part" else if (rbHot.isSelected) "hot_part" else "whole_acc"
        )
    }

    /**
     * Hides retry and restarts the download; the DOWNLOADING state then shows the progress view
     * again.
     */
    private fun onRetryClick(view: View) {
        btnRetry.visibility = View.GONE
        songViewModel.startDownload()
    }

    /**
     * Hot and full share lyricView, while the clip range uses lyricClipView. If no tab is
     * selected, neither view is changed. It is called after each tab change and when the download
     * succeeds.
     */
    private fun updateLyricViewVisibility() {
        if (rbHot.isSelected) {
            // 热门片段
            lyricClipView.visibility = View.INVISIBLE
            lyricView.visibility = View.VISIBLE
            return
        }
        if (rbClip.isSelected) {
            // 自定义片段
            lyricView.visibility = View.INVISIBLE
            lyricClipView.visibility = View.VISIBLE
            return
        }
        if (rbFull.isSelected) {
            // 全曲
            lyricClipView.visibility = View.INVISIBLE
            lyricView.visibility = View.VISIBLE
        }
    }

    /**
     * The source and the tab-switch report change only when the tab was not already selected. The
     * rest runs on every call and keeps exactly one tab selected.
     */
    private fun onTypeSelected(view: View) {
        if (!view.isSelected) {
            when (view.id) {
                R.id.rb_hot -> {
                    songSource = "hot"
                    RoomEventReporter.reportSwitchTabType("room_hot_part")
                }
                R.id.rb_clip -> {
                    songSource = "select"
                    RoomEventReporter.reportSwitchTabType("room_customized_part")
                }
                R.id.rb_full -> {
                    songSource = "all"
                    RoomEventReporter.reportSwitchTabType("room_whole_acc")
                }
            }
        }
        view.isSelected = true
        when (view.id) {
            // The hot tab reloads lyricView with only the song's hot range; currentMusic must be
            // set by now.
            R.id.rb_hot -> {
                rbClip.isSelected = false
                rbFull.isSelected = false
                // 更新热门片段信息展示
                lyricView.setLyricsSegment(
                    songViewModel.lyrics.value,
                    songViewModel.currentMusic!!.hotBegin.toLong(),
                    songViewModel.currentMusic!!.hotEnd.toLong()
                )
            }
            // The clip tab leaves lyricClipView as it is; it is bound in onLyricsLoaded through
            // bindClip.
            R.id.rb_clip -> {
                rbHot.isSelected = false
                rbFull.isSelected = false
            }
            R.id.rb_full -> {
                rbHot.isSelected = false
                rbClip.isSelected = false
                // 更新全曲信息展示
                lyricView.setLyrics(songViewModel.lyrics.value)
            }
        }
        updateLyricViewVisibility()
    }

    /******************************************** Observer LiveData  ********************************************/

    private fun observeViewModels() {
        // Prefers the room player's instance; otherwise it uses the activity-scoped one, so the
        // status is shared with the room.
        roomSingModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
        roomSingModel.singStatusLiveData.observe(viewLifecycleOwner, object : Observer<SingStatus?> {
            // Observing delivers the current value at once, so that first value is skipped. A
            // status already present when the page opened never closes it; only a later change
            // can.
            private var firstSkip: Boolean = false
            override fun onChanged(singStatus: SingStatus?) {
                if (!firstSkip) {
                    firstSkip = true
                    return
                }
                // The page closes only when the status becomes WAITING and the current song's
                // singer is the logged-in user.
                if (singStatus == SingStatus.WAITING &&
                    roomSingModel.currentMusic?.singer?.userId == UserInfoProvider.getUserId()) {
                    // 轮到用户，关闭点歌页
                    dismissAllowingStateLoss()
                }
            }
        })

        // Download state, progress and lyrics updates are routed to their handlers below, all tied
        // to the view lifecycle.
        songViewModel.downloadState.observe(viewLifecycleOwner) { songDownloadState ->
            onDownloadStateChanged(
                songDownloadState
            )
        }
        songViewModel.progress.observe(viewLifecycleOwner) { progress ->
            onDownloadProgress(
                progress
            )
        }
        songViewModel.lyrics.observe(viewLifecycleOwner) { lyrics ->
            onLyricsLoaded(
                lyrics
            )
        }
        // Each time loading turns true, the title and singer are refreshed and a download is
        // started again.
        songViewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) refreshMusicInfo()
        }
    }

    /**
     * DOWNLOADING shows progress, SUCCEED reveals and plays the confirm button and re-applies
     * lyric visibility, and FAILED offers retry. A null state throws NoWhenBranchMatchedException.
     */
    private fun onDownloadStateChanged(songDownloadState: DownloadState?) {
        when (songDownloadState) {
            DownloadState.DOWNLOADING -> {
                loadingProgressView.visibility = View.VISIBLE
                btnRetry.visibility = View.GONE
            }
            DownloadState.SUCCEED -> {
                loadingProgressView.visibility = View.INVISIBLE
                btnConfirm.visibility = View.VISIBLE
                btnConfirm.playAnimation()
                updateLyricViewVisibility()
            }
            DownloadState.FAILED -> {
                loadingProgressView.visibility = View.INVISIBLE
                btnRetry.visibility = View.VISIBLE
            }
            null -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The same integer drives the wave level and a centre title such as 45%.
     */
    private fun onDownloadProgress(progress: Int?) {
        loadingProgressView.setProgressValue(progress!!.toInt())
        loadingProgressView.setCenterTitle("$progress%")
    }

    /**
     * Picks the starting tab once the lyrics arrive, then binds the clip view. Empty or missing
     * lyrics show a toast and request that the page close.
     */
    private fun onLyricsLoaded(lyrics: Lyrics?) {
        if (lyrics == null || lyrics.mLines == null || lyrics.mLines.isEmpty()) {
            ToastUtil.showToast("歌词加载失败")
            closeFragment()
        }
        // 隐藏热门
        if (!songViewModel.hasHotRange()) rbHot.visibility = View.GONE
        var rangeConfig: MusicClipInfo? = null
        var isClipMode = true

        // 特殊玩法房间内效果
        val isSpecialRoom = IxreNixManager.getInstance().joinConfig?.specialRoom == true
        // Duration-limited songs lose the full option, except in special rooms.
        if (!isSpecialRoom && songViewModel.currentMusic?.isDurationLimitMusic == true) {
            rbFull.setVisibility(View.GONE)
        }

        // Chorus mode always sings the full song and hides the tab group, so the range cannot be
        // changed.
        if (RoomModeChecker.isKtvChorusMode()) {
            onTypeSelected(rbFull)
            groupType.visibility = View.GONE
            isClipMode = false
        } else if (!isSpecialRoom) {
            rangeConfig = ClipRangeManager.getClipRange(songViewModel.currentMusic)
            // A saved range decides the tab. HOT and FULL map to their tabs, and any other
            // non-empty mode, such as FREE, selects the custom clip.
            if (rangeConfig != null && rangeConfig.selectMode.isNullOrEmpty().not()) {
                when (rangeConfig.selectMode) {
                    "HOT" -> {
                        onTypeSelected(rbHot)
                        isClipMode = false
                    }
                    "FULL" -> {
                        onTypeSelected(rbFull)
                        isClipMode = false
                    }
                    else -> {
                        onTypeSelected(rbClip)
                        // updateClipRange runs before bindClip below reads clipStart and clipEnd.
                        songViewModel.updateClipRange()
                    }
                }
            } else {
                // Without a saved range, the fallback order is hot, then full if it is still
                // visible, then the custom clip.
                if (songViewModel.hasHotRange()) {
                    onTypeSelected(rbHot)
                    isClipMode = false
                } else {
                    if (rbFull.getVisibility() == View.VISIBLE) {
                        onTypeSelected(rbFull)
                        isClipMode = false
                    } else {
                        onTypeSelected(rbClip)
                        songViewModel.updateClipRange()
                    }

                }
            }
            groupType.setVisibility(View.VISIBLE)
        } else {
            // Special rooms always start on the full song, whatever range was saved, but the tabs
            // stay visible.
            onTypeSelected(rbFull)
            groupType.setVisibility(View.VISIBLE)
            isClipMode = false
        }

        // isClipMode is true only when the custom clip tab was chosen above; it is passed with the
        // view model's clip bounds.
        if (lyrics != null) {
            songViewModel.currentMusic?.let {
                lyricClipView.bindClip(
                    it,
                    lyrics,
                    lyrics.mDuration,
                    isClipMode,
                    songViewModel.clipStart,
                    songViewModel.clipEnd
                )
            }
        }
    }

    private fun closeFragment() {
        // Uses the state-loss variant, so closing also works from callbacks that arrive after the
        // state is saved.
        dismissAllowingStateLoss()
    }

    @SuppressLint("CheckResult")
    private fun showApplyMicDialog(valbeTec: ValbeTec) {
        val baseActivity = activity
        if (baseActivity is BaseActivity) {
            if (baseActivity.isFinishing) return
            RoomEventReporter.reportApplyOrderSongPopupExpose()
            AlertDialog.Builder(activity)
                .setMessage("仅麦上成员可点歌，先申请上麦吧")
                .setCancelable(false)
                .setPositiveButton("申请上麦点歌") { _: DialogInterface?, _: Int -> onApplyMicAndOrder(baseActivity, valbeTec) }
                .setNegativeButton("取消") { di: DialogInterface, i: Int -> onCancelApply(di, i) }
                .show()
        }
    }

    /**
     * Sends a mic application for seat 0 in the current room. The request is bound to the
     * activity's destroy event, runs on the io scheduler, and delivers its results on the main
     * thread.
     */
    private fun onApplyMicAndOrder(activity: BaseActivity, music: ValbeTec) {
        RoomEventReporter.reportApplyOrderSongPopupClick("apply")
        showProgressDialog("", false)
        val requestBody = HashMap<String, String>()
        val roomId = roomViewModel.roomInfo.value!!.roomId
        requestBody["roomId"] = roomId
        requestBody["seatNo"] = "0"

        ServiceRegistry.getRoomService()
            .applyToSinger(requestBody)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { integer: Int? -> onOrderSuccess(music, integer) }
            ) { throwable: Throwable -> onOrderError(music, throwable) }
    }

    /* rxjava */
    private fun onOrderSuccess(music: ValbeTec, integer: Int?) {
        // A successful application does not order at once. It marks the mic application as pending
        // and queues the song in the order view model, then closes the page.
        micViewModel?.setApplyPending(true)
        orderViewModel.addPendingMusic(music)
        dismissProgressDialog()
        closeFragment()
    }

    private fun onOrderError(music: ValbeTec, throwable: Throwable) {
        dismissProgressDialog()
        // The feature API may be absent; in that case the error is not handled, but the dialog
        // still reappears so the user can retry or cancel.
        val featureApi = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
        featureApi?.handleError(throwable, true)
        // 存在异常仍显示对话框
        showApplyMicDialog(music)
    }

    private fun onCancelApply(di: DialogInterface, i: Int) {
        RoomEventReporter.reportApplyOrderSongPopupClick("cancel")
        closeFragment()
    }

    /**
     * Called from onViewCreated when the song is known, and again whenever loading becomes true.
     * An empty singer makes the singer label invisible, keeping its space in the layout. Every
     * call with a song starts a download.
     */
    private fun refreshMusicInfo() {
        // Preview current music info
        songViewModel?.let {
            if (songViewModel.currentMusic != null) {
                tvTitle.text = songViewModel.currentMusic!!.name
                if (TextUtils.isEmpty(songViewModel.currentMusic!!.singer)) {
                    tvSinger.visibility = View.INVISIBLE
                } else {
                    tvSinger.visibility = View.VISIBLE
                    tvSinger.text = songViewModel.currentMusic!!.singer
                }
                // 开启下载任务
                songViewModel.startDownload()
            }
        }
    }
}
