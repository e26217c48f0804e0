/*
 * Shows a bottom dialog where the user confirms a song pick and chooses which part of it to sing.
 * show() packs a MusicInfo into the arguments, initData copies it into a fragment-scoped view
 * model, and onViewCreated binds views, subscribes to the view model's LiveData, then either fills
 * in the song or asks the view model to load it. Once info is present a download starts, and
 * downloadState switches between loading, retry and the confirm button. When lyrics arrive, one of
 * three range options (hot, free clip, full) is chosen and the clip view is bound. Confirm turns
 * the chosen option into start and end times for requestMusicPick; a pickStatus of 1 closes the
 * dialog.
 */
package com.zalmevik.features.choosesong.module.prepare.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.component.ui.record.ktv.clip.LyricClipView
import com.zalmevik.component.ui.record.ktv.lyric.LyricView
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.features.choosesong.constants.DownloadState
import com.zalmevik.features.choosesong.module.prepare.viewmodel.ChooseSongPrepareViewModel
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import display.ScreenUtils
import app.util6.ClickThrottle
import audio.ClipRangeManager
import app.chorus.state.RuntimeSettings
import org.parceler.Parcels

/**
 * 点歌确认弹窗，展示选段歌词与点歌按钮。
 */
class ChooseSongSongPrepareFragment : BaseDialogFragment() {
    companion object {
        /**
         * Argument key under which show() stores the Parceler-wrapped MusicInfo that initData
         * unwraps.
         */
        const val EXTRA_MUSIC_INFO_KEY = "EXTRA_MUSIC_INFO"
        /**
         * initData reads this key, but show() writes only the info key, so the id normally comes
         * from musicInfo.id.
         */
        const val EXTRA_MUSIC_ID_KEY = "EXTRA_MUSIC_ID"

        /**
         * 展示点歌弹窗。
         *
         * @param fragmentManager 用于显示弹窗的 FragmentManager
         * @param musicInfo 歌曲信息
         */
        fun show(fragmentManager: FragmentManager, musicInfo: MusicInfo) {
            // When PatchProxy reports the call as handled it returns true and the method skips its
            // own body; the same guard opens most methods here.
            if (PatchProxy.applyVoidTwoRefs(fragmentManager, musicInfo, this, Companion::class.java, "1")) return
            val fragment = ChooseSongSongPrepareFragment()
            fragment.userVisibleHint = true
            val args = Bundle()
            // Caps the song's limit duration before it is wrapped, and changes the caller's
            // MusicInfo object itself. With count 30000, a limit of 45000 becomes 36000, a limit
            // of 20000 stays, and a limit of 0 also becomes 36000; when count is 0 or less the
            // info is left as is.
            if (RuntimeSettings.count > 0) {
                val limitMusicDuration: Int = musicInfo.limitMusicDuration.toInt()
                if (limitMusicDuration > 0) {
                    if (limitMusicDuration > RuntimeSettings.count) {
                        musicInfo.setLimitMusicDuration(RuntimeSettings.count + 6000)
                    }
                } else {
                    musicInfo.setLimitMusicDuration(RuntimeSettings.count + 6000)
                }
            }
            // MusicInfo goes into the Bundle through Parceler, so initData must unwrap it with
            // Parcels.unwrap.
            args.putParcelable(EXTRA_MUSIC_INFO_KEY, Parcels.wrap(musicInfo))
            fragment.arguments = args
            fragment.show(fragmentManager, ChooseSongSongPrepareFragment::class.java.simpleName)
        }
    }

    /**
     * Gives the pick-code dialog's neutral button a listener that does nothing itself.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }

    /**
     * Provided with this fragment as the owner, so the same view model instance is returned for as
     * long as the fragment is the owner; it is created on first access.
     */
    private val viewModel: ChooseSongPrepareViewModel by lazy {
        ViewModelProvider(this).get(ChooseSongPrepareViewModel::class.java)
    }

    /**
     * Holds "hot", "select" or "all". selectRangeOption writes it only when the option view was
     * not already selected.
     */
    private var selectedMode: String = ""

    private lateinit var mIvBack: View
    private lateinit var mTvTitle: TextView
    private lateinit var mTvSinger: TextView
    private lateinit var mRbHot: TextView
    private lateinit var mRbClip: TextView
    private lateinit var mRbFull: TextView
    private lateinit var mLyricClipView: LyricClipView
    private lateinit var mLyricView: LyricView
    private lateinit var mLoadingProgressView: WaveLoadingView
    private lateinit var btnConfirm: KwaiLottieAnimationView
    private lateinit var groupType: ViewGroup
    private lateinit var mBtnRetry: View

    /**
     * Returns a new empty Bundle on every call.
     */
    override fun getPageParam(): Bundle? {
        return Bundle()
    }

    /**
     * Loads the arguments into the view model, which onViewCreated then reads. musicId is first
     * taken from the id key and then replaced by musicInfo.id whenever the info could be
     * unwrapped.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val musicInfo = Parcels.unwrap<MusicInfo>(requireArguments().getParcelable(EXTRA_MUSIC_INFO_KEY))
        val musicId = requireArguments().getString(EXTRA_MUSIC_ID_KEY)
        viewModel.musicInfo = musicInfo
        viewModel.musicId = musicId
        if (musicInfo != null) {
            viewModel.musicId = musicInfo.id
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChooseSongSongPrepareFragment::class.java, "2")) {
            super.onCreate(savedInstanceState)
            // Applies the full-screen bottom dialog style; onStart then sizes the window.
            setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses a patched View if PatchProxy returns one, otherwise inflates the layout with
        // attachToRoot false, since the dialog attaches the view itself.
        return PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            ChooseSongSongPrepareFragment::class.java,
            "3"
        ) as? View ?: inflater.inflate(
            R.layout.choose_song_fragment_prepare,
            container,
            false
        )
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSongPrepareFragment::class.java, "5")) {
            return
        }
        super.onStart()
        val window = dialog?.window
        // Returns early when there is no dialog window, so the layout calls below never run on
        // null.
        if (dialog == null || window == null) {
            return
        }
        // The height is the screen's long side minus 162dp; for example, with a 2400px long side
        // and 162dp equal to 486px, the window is 1914px tall.
        val deltaHeight = ScreenUtils.dpToPx(162f)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenLongSide() - deltaHeight
        )
        // A transparent window background lets only the layout's own background show; gravity pins
        // the shortened window to the bottom edge.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ChooseSongSongPrepareFragment::class.java, "4")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before observing, because the observers write to lateinit views and
        // would fail on an unbound one.
        bindViews(view)
        observeViewModel()
        // If initData already has the info, it is shown and downloaded now; otherwise
        // loadMusicInfo runs and the musicInfoLoaded observer calls refreshMusicInfo later.
        if (viewModel.musicInfo != null) {
            refreshMusicInfo()
        } else {
            viewModel.loadMusicInfo()
        }
    }

    private fun bindViews(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ChooseSongSongPrepareFragment::class.java, "7")) {
            return
        }
        mIvBack = view.findViewById(R.id.iv_back)
        mIvBack.setOnClickListener(View.OnClickListener { v -> onBackClick(v) })
        mTvTitle = view.findViewById(R.id.tv_title)
        mTvSinger = view.findViewById(R.id.tv_singer)
        mRbHot = view.findViewById(R.id.rb_hot)
        mRbClip = view.findViewById(R.id.rb_clip)
        mRbFull = view.findViewById(R.id.rb_full)
        // All three range options share one listener, which tells them apart by view id.
        val rangeClickListener: View.OnClickListener =
            View.OnClickListener { v -> onRangeOptionClick(v) }
        mRbHot.setOnClickListener(rangeClickListener)
        mRbClip.setOnClickListener(rangeClickListener)
        mRbFull.setOnClickListener(rangeClickListener)
        mLyricClipView = view.findViewById(R.id.ktv_lyric_clip_view)
        mLyricView = view.findViewById(R.id.lyric_view)
        mLyricClipView.setOnClipFinishListener(object : LyricClipView.OnClipSelectListener {
            // Belongs to this one listener instance and starts at 0, so the first out-of-range
            // event always shows a toast.
            var lastToastTime: Long = 0

            override fun onClipFinish(i: Int, i2: Long, i3: Long, i4: Long, i5: Int, i6: Int) {}

            override fun onScrollFinish(oldH: Int, i: Int) {}

            override fun onClipOutOfRange() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                // Limits the toast to at most one every 3000 ms, however often the clip view
                // reports an out-of-range clip.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    lastToastTime = System.currentTimeMillis()
                    ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段")
                }
            }
        })
        mLoadingProgressView = view.findViewById(R.id.wave_loading)
        btnConfirm = view.findViewById(R.id.record_lottie)
        btnConfirm.setOnClickListener(View.OnClickListener { v -> onConfirmClick(v) })
        groupType = view.findViewById(R.id.group_type)
        mBtnRetry = view.findViewById(R.id.btn_retry)
        mBtnRetry.setOnClickListener(View.OnClickListener { v -> onRetryClick(v) })
    }

    /**
     * Does nothing while musicInfo is null. The singer view is made INVISIBLE rather than GONE
     * when there is no singer, so it still takes up its space. Every call starts a download.
     */
    private fun refreshMusicInfo() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSongPrepareFragment::class.java, "8")) {
            return
        }
        val info = viewModel.musicInfo
        if (info != null) {
            mTvTitle.text = info.getName()
            if (TextUtils.isEmpty(info.getSinger())) {
                mTvSinger.visibility = View.INVISIBLE
            } else {
                mTvSinger.visibility = View.VISIBLE
                mTvSinger.setText(info.getSinger())
            }
            viewModel.startDownload()
        }
    }

    /**
     * Every observer is tied to the view's lifecycle owner, so each one stops when the view is
     * destroyed and is registered again if the view is recreated.
     */
    private fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSongPrepareFragment::class.java, "10")) {
            return
        }
        viewModel.pickStatus.observe(getViewLifecycleOwner(), object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                if (PatchProxy.applyVoidOneRefs(integer, this, javaClass, "1")) {
                    return
                }
                // Only the value 1 closes the dialog; any other value, including null, is ignored.
                if (integer == 1) {
                    dismiss()
                }
            }
        })
        viewModel.pickCode.observe(getViewLifecycleOwner(), object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "1")) {
                    return
                }
                // An empty or null code shows nothing; a non-empty one opens a dialog that asks
                // the user to screenshot the code.
                if (!TextUtils.isEmpty(s)) {
                    AlertDialog.Builder(requireContext())
                        .setTitle("点歌码：$s")
                        .setMessage("请截屏保存点歌码")
                        .setNeutralButton("确定", NoOpClickListener)
                        .show()
                }
            }
        })
        viewModel.downloadState.observe(
            getViewLifecycleOwner(),
            Observer<DownloadState?> { state -> applyDownloadState(state) })
        viewModel.downloadProgress.observe(
            getViewLifecycleOwner(),
            Observer<Int?> { integer -> updateLoadingProgress(integer) })
        viewModel.lyrics.observe(getViewLifecycleOwner(), Observer<Lyrics?> { lyrics ->
            onLyricsChanged(
                lyrics
            )
        })
        viewModel.musicInfoLoaded.observe(getViewLifecycleOwner(), object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                if (PatchProxy.applyVoidOneRefs(aBoolean, this, javaClass, "1")) {
                    return
                }
                // Comparing with Boolean.TRUE makes a null value count as false.
                if (java.lang.Boolean.TRUE == aBoolean) {
                    onPreparedChanged()
                }
            }
        })
    }

    private fun onPreparedChanged() {
        refreshMusicInfo()
    }

    /**
     * Maps each download state to what is visible. DOWNLOADING shows the wave loader and hides
     * retry. SUCCEED hides the loader, shows and animates the confirm button and reapplies lyric
     * visibility. FAILED shows retry. A null state reaches the else branch and throws.
     */
    private fun applyDownloadState(state: DownloadState?) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                state,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "18"
            )
        ) {
            return
        }
        when (state) {
            DownloadState.DOWNLOADING -> {
                mLoadingProgressView.visibility = View.VISIBLE
                mBtnRetry.visibility = View.GONE
            }

            DownloadState.SUCCEED -> {
                // 隐藏 loading，显示点歌按钮
                mLoadingProgressView.visibility = View.INVISIBLE
                btnConfirm.visibility = View.VISIBLE
                btnConfirm.playAnimation()
                updateLyricViewVisibility()
            }

            DownloadState.FAILED -> {
                mLoadingProgressView.visibility = View.INVISIBLE
                mBtnRetry.visibility = View.VISIBLE
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun updateLoadingProgress(progress: Int?) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                progress,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "19"
            )
        ) {
            return
        }
        // The value is unwrapped with !!, so a null progress throws. A value of 42 sets the wave
        // to 42 and the center title to "42%".
        mLoadingProgressView.setProgressValue(progress!!)
        mLoadingProgressView.setCenterTitle("$progress%")
    }

    private fun onLyricsChanged(lyrics: Lyrics?) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                lyrics,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "20"
            )
        ) {
            return
        }
        // Missing or empty lyric lines end the flow: a failure toast is shown and the dialog
        // closes before any option is chosen.
        if (lyrics == null || lyrics.mLines.isNullOrEmpty()) {
            ToastUtil.showToast("歌词加载失败")
            dismissSelf()
            return
        }
        if (!viewModel.hasHotSegment()) {
            mRbHot.visibility = View.GONE
        }
        val musicInfo = viewModel.musicInfo
        // Full-song mode is hidden for duration-limited songs and whenever RuntimeSettings.count
        // is positive, which is the same condition under which show() capped the limit.
        if ((musicInfo != null && musicInfo.isDurationLimitMusic) || RuntimeSettings.count > 0) {
            mRbFull.visibility = View.GONE
        }
        val clipRange = ClipRangeManager.getClipRange(viewModel.musicInfo)
        var shouldComputeClip = false
        // A saved clip range with a select mode wins. Otherwise hot is chosen if the song has a
        // hot segment, then free clip if full is hidden, and full only as the last choice.
        if (clipRange != null && !TextUtils.isEmpty(clipRange.selectMode)) {
            // A saved FULL mode falls back to the free-clip path when the full option is hidden;
            // for example, a saved FULL with count 30000 leads to the clip option. Modes other
            // than HOT and FULL also take the clip path.
            when (if (clipRange.selectMode == "FULL" && mRbFull.visibility != View.VISIBLE) "FREE" else clipRange.selectMode) {
                "HOT" -> selectRangeOption(mRbHot)
                "FULL" -> selectRangeOption(mRbFull)
                else -> {
                    selectRangeOption(mRbClip)
                    viewModel.computeClipRange()
                    // Only the free-clip path asks bindClip to compute a clip, after computeClipRange
                    // has set clipStart and clipEnd.
                    shouldComputeClip = true
                }
            }
        } else if (viewModel.hasHotSegment()) {
            selectRangeOption(mRbHot)
        } else if (mRbFull.visibility != View.VISIBLE) {
            selectRangeOption(mRbClip)
            viewModel.computeClipRange()
            shouldComputeClip = true
        } else {
            selectRangeOption(mRbFull)
        }
        // The option group is shown only after one option has been selected.
        groupType.visibility = View.VISIBLE
        val currentMusicInfo = viewModel.musicInfo
        if (currentMusicInfo != null && lyrics != null) {
            // Binds the clip view in every mode, passing the view model's current clipStart and
            // clipEnd and asking it to compute a clip only on the free-clip paths.
            mLyricClipView.bindClip(
                currentMusicInfo,
                lyrics,
                lyrics.mDuration,
                shouldComputeClip,
                viewModel.clipStart,
                viewModel.clipEnd
            )
        }
    }

    private fun onBackClick(ignored: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                ignored,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "14"
            )
        ) {
            return
        }
        dismiss()
    }

    /**
     * Clicks are ignored until lyrics with lines have loaded. A click on hot is refused with a
     * toast when the song has no hot segment.
     */
    private fun onRangeOptionClick(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                v,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "15"
            )
        ) {
            return
        }
        val lyrics = viewModel.lyrics.value
        if (lyrics == null || lyrics.mLines.isNullOrEmpty()) {
            return
        }
        if (v.id == R.id.rb_hot && !viewModel.hasHotSegment()) {
            ToastUtil.showToast("这首歌暂时还不支持热门片段哦")
            return
        }
        selectRangeOption(v)
    }

    /**
     * Keeps exactly one of the three option views selected by clearing the other two. Hot shows
     * only the lyric segment from hotBegin to hotEndWithoutLimit, full shows all lyrics, and clip
     * leaves the lyric clip view as bound.
     */
    private fun selectRangeOption(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ChooseSongSongPrepareFragment::class.java, "11")) {
            return
        }
        if (!view.isSelected) {
            val viewId = view.id
            if (viewId == R.id.rb_hot) {
                selectedMode = "hot"
            } else if (viewId == R.id.rb_clip) {
                selectedMode = "select"
            } else if (viewId == R.id.rb_full) {
                selectedMode = "all"
            }
        }
        view.isSelected = true
        val viewId = view.id
        if (viewId == R.id.rb_hot) {
            mRbClip.isSelected = false
            mRbFull.isSelected = false
            val lyrics = viewModel.lyrics.value
            // musicInfo is unwrapped with !!, so hot may only be selected once the info is loaded.
            mLyricView.setLyricsSegment(
                lyrics,
                viewModel.musicInfo!!.hotBegin.toLong(),
                viewModel.musicInfo!!.hotEndWithoutLimit.toLong()
            )
        } else if (viewId == R.id.rb_clip) {
            mRbHot.isSelected = false
            mRbFull.isSelected = false
        } else if (viewId == R.id.rb_full) {
            mRbHot.isSelected = false
            mRbClip.isSelected = false
            mLyricView.setLyrics(viewModel.lyrics.value)
        }
        updateLyricViewVisibility()
    }

    /**
     * Hot and full show the plain lyric view and clip shows the clip view; with no option
     * selected, both views stay as they are.
     */
    private fun updateLyricViewVisibility() {
        if (PatchProxy.applyVoid(null, this, ChooseSongSongPrepareFragment::class.java, "12")) {
            return
        }
        if (mRbHot.isSelected) {
            mLyricClipView.visibility = View.INVISIBLE
            mLyricView.visibility = View.VISIBLE
        } else if (mRbClip.isSelected) {
            mLyricView.visibility = View.INVISIBLE
            mLyricClipView.visibility = View.VISIBLE
        } else if (mRbFull.isSelected) {
            mLyricClipView.visibility = View.INVISIBLE
            mLyricView.visibility = View.VISIBLE
        }
    }

    private fun onConfirmClick(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                v,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "16"
            )
        ) {
            return
        }
        // Repeated taps within the throttle's short interval are dropped.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val info = viewModel.musicInfo ?: return
        val lyrics = viewModel.lyrics.value
        if (lyrics == null || lyrics.mLines.isNullOrEmpty()) {
            ToastUtil.showToast("请等待歌词下载完成")
            return
        }
        val selectMode =
            if (mRbClip.isSelected) "FREE" else if (mRbHot.isSelected) "HOT" else "FULL"
        // The export is requested with the current mode before the clip-length check below, so it
        // runs even when that check rejects the clip.
        mLyricClipView.exportClipAsync(selectMode)

        var startMs = 0
        var endMs = 0
        if (mRbClip.isSelected) {
            // clipResult's first value is the start and its second the length; for example, 12000
            // and 8000 give an end of 20000, and the difference of 8000 is under 10000, so the
            // pick is refused.
            val result = mLyricClipView.clipResult
            val clipStart = result?.first?.toInt() ?: 0
            val clipEnd = clipStart + (result?.second?.toInt() ?: 0)
            if (clipEnd - clipStart < 10_000) {
                ToastUtil.showToast("最少选择10s")
                return
            }
            startMs = clipStart
            endMs = clipEnd
        } else if (mRbHot.isSelected) {
            startMs = info.hotBegin
            endMs = info.hotEnd
        }
        // A null musicId is sent as an empty string.
        viewModel.requestMusicPick(viewModel.musicId.orEmpty(), startMs, endMs)
    }

    private fun onRetryClick(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                v,
                null,
                ChooseSongSongPrepareFragment::class.java,
                "17"
            )
        ) {
            return
        }
        // Hides retry right away; the next DOWNLOADING state hides it again and shows the loader.
        mBtnRetry.visibility = View.GONE
        viewModel.startDownload()
    }

    private fun dismissSelf() {
        // Wraps dismiss with its own PatchProxy entry; onLyricsChanged closes the dialog through
        // this method.
        if (PatchProxy.applyVoid(null, this, ChooseSongSongPrepareFragment::class.java, "9")) {
            return
        }
        dismiss()
    }

    override fun getPageName(): String {
        // Fixed page name reported to the base fragment.
        return "ROOM_SONG_ORDER_PREVIEW"
    }
}
