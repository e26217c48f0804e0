/*
 * Screen for recording a short voice clip with an optional caption of up to 100 characters, then
 * playing it back, deleting it or publishing it. An integer state from produceViewModel drives the
 * layout through updateUiByStatus. Clip data and caption go into singViewModel, which publishes
 * them, and recordViewModel plays the clip back. onCreate copies the arguments into singViewModel
 * before the view exists. onViewCreated then binds views, observers, listeners and the optional
 * feedInfo in that order. The parent PalInfoProduceFragment is told when leaving is allowed and
 * when publishing has finished.
 */
package com.kwai.hisense.features.cynozo.produce.ui

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.DonutProgress
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.account.AccountHolder
import app.fragments.PermissionRequester
import app.cynozo.track.CynoZoTracker
import app.player.CynoZoPublishViewModel
import app.player.PlayerViewModel2
import app.player.VoiceCommentViewModel
import app.util6.ClickThrottle
import display.ScreenUtils

/**
 * Must be hosted inside a PalInfoProduceFragment for exit, type selection and publish
 * notifications to work, since every call to the parent goes through a safe cast that does nothing
 * otherwise.
 */
class PalInfoProduceSingFragment : BaseFragment() {

    private lateinit var mIvBack: ImageView
    private lateinit var mIvRefresh: ImageView
    private lateinit var mIvUserHead: KwaiImageView
    private lateinit var mLottiePlayState: KwaiLottieAnimationView
    private lateinit var mIvTitle: ImageView
    private lateinit var mIvDeleteSing: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvFinish: TextView
    private lateinit var mTvTip: TextView
    private lateinit var tvNumber: TextView
    private lateinit var mTvSingInfo: TextView
    private lateinit var mTvRefresh: TextView
    private lateinit var mLlSingInfo: LinearLayout
    private lateinit var ivFinish: View
    private lateinit var btnRecord: KwaiLottieAnimationView
    private lateinit var progressRecording: DonutProgress
    private lateinit var mEditContent: EditText
    private lateinit var mVBackMask: View

    /**
     * Set only through setFeedInfo, never from the arguments bundle; when non-null the screen
     * opens pre-filled with an existing clip and caption.
     */
    private var feedInfo: BaseFeedInfo? = null
    /**
     * Makes the send-button show event report at most once per fragment instance, whether it comes
     * from the state-3 branch or from bindFeedInfo.
     */
    private var sendReported: Boolean = false

    /**
     * Each lazy view model is scoped to this fragment and built on first access only if the
     * fragment is attached and its activity is alive; otherwise it is null, and since lazy caches
     * the result it stays null for the fragment's lifetime.
     */
    private val produceViewModel: VoiceCommentViewModel? by lazy {
        if (!isDetached && context != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
            ViewModelProvider(this).get(VoiceCommentViewModel::class.java)
        } else {
            null
        }
    }

    private val recordViewModel: PlayerViewModel2? by lazy {
        if (!isDetached && context != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
            ViewModelProvider(this).get(PlayerViewModel2::class.java)
        } else {
            null
        }
    }

    private val singViewModel: CynoZoPublishViewModel? by lazy {
        if (!isDetached && context != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
            ViewModelProvider(this).get(CynoZoPublishViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * Set false just before a pre-filled 100-character caption is written, so that programmatic
     * setText does not raise the limit toast; the watcher resets it to true after the first
     * change.
     */
    private var allowInput = true

    private val contentWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every edit, including setText calls from bindFeedInfo and the resultText observer,
            // is mirrored into singViewModel.text, which is what gets published.
            singViewModel?.text = s.toString()
            // The toast appears when the text reaches exactly 100 characters, for example typing
            // the 100th character, but not when pre-filled text of that length is loaded.
            if (singViewModel?.text?.length == 100 && allowInput) {
                ToastUtil.showToast("最多输入100字")
            }
            allowInput = true
        }

        override fun afterTextChanged(s: Editable) {

        }

    }

    companion object {
        fun newInstance(
            contentType: Int,
            feedInfo: BaseFeedInfo?,
            isExitWithBack: Boolean,
            sendTargetId: String
        ): PalInfoProduceSingFragment {
            // contentType, back-exit flag and send target travel in the arguments and are read
            // back in onCreate.
            val args = Bundle()
            args.putInt("PAL_INFO_CONTENT_TYPE", contentType)
            args.putBoolean("PAL_INFO_CONTENT_WITH_BACK", isExitWithBack)
            args.putString("PAL_SEND_CARD_TARGET_ID", sendTargetId)
            val fragment = PalInfoProduceSingFragment()
            fragment.arguments = args
            // An existing feed is attached only when its bottleType matches the requested
            // contentType, so a mismatched feed starts a fresh recording instead.
            if (feedInfo != null && feedInfo.bottleType == contentType) {
                fragment.setFeedInfo(feedInfo)
            }
            return fragment
        }
    }

    /**
     * Maps the produce state to the layout. States 1 and 4 show the record button; state 2 shows
     * the progress ring and blocks exit; state 3 shows the finished clip and send button. Any
     * other value, including null, only restores alpha and focus.
     */
    private fun updateUiByStatus(status: Int?) {
        when (status) {
            1, 4 -> {
                mTvFinish.visibility = View.INVISIBLE
                ivFinish.visibility = View.INVISIBLE
                progressRecording.visibility = View.INVISIBLE
                btnRecord.visibility = View.VISIBLE
                mLlSingInfo.setBackgroundResource(R.drawable.pal_bg_music_white)
                mTvSingInfo.text = "未录音"
                mTvSingInfo.textSize = 12f
                mTvSingInfo.setTextColor(Color.parseColor("#93a4bb"))
                mIvDeleteSing.visibility = View.INVISIBLE
                mTvTip.visibility = View.VISIBLE
                mTvTip.text = "点击录音"
                mLottiePlayState.progress = 0f
                mLottiePlayState.alpha = 0.3f
                mTvRefresh.visibility = View.VISIBLE
                mIvRefresh.visibility = View.VISIBLE
                mIvBack.alpha = 1f
                mTvTitle.alpha = 1f
                mIvTitle.alpha = 1f
                // In state 2 the caption field loses focusability; the other states restore it
                // here.
                mEditContent.isFocusable = true
                mEditContent.isFocusableInTouchMode = true

                (parentFragment as? PalInfoProduceFragment)?.canExit = true
            }
            2 -> {
                mTvFinish.visibility = View.INVISIBLE
                ivFinish.visibility = View.VISIBLE
                progressRecording.visibility = View.VISIBLE
                btnRecord.visibility = View.INVISIBLE
                mLlSingInfo.setBackgroundResource(R.drawable.pal_bg_music_white)
                mTvSingInfo.text = "未录音"
                mTvSingInfo.textSize = 12f
                mTvSingInfo.setTextColor(Color.parseColor("#93a4bb"))
                mIvDeleteSing.visibility = View.INVISIBLE
                mTvTip.visibility = View.VISIBLE
                mTvTip.text = "录音中 0S"
                mLottiePlayState.progress = 0f
                mLottiePlayState.alpha = 0.3f
                mTvRefresh.visibility = View.INVISIBLE
                mIvRefresh.visibility = View.INVISIBLE
                mIvBack.alpha = 0.6f
                mTvTitle.alpha = 0.6f
                mIvTitle.alpha = 0.6f
                mEditContent.isFocusable = false
                mEditContent.isFocusableInTouchMode = false

                (parentFragment as? PalInfoProduceFragment)?.canExit = false
            }
            3 -> {
                mTvFinish.visibility = View.VISIBLE
                ivFinish.visibility = View.INVISIBLE

                // Copies duration and file path of the fresh recording into singViewModel so
                // playback and publish read them from there.
                singViewModel?.audioDurationMs = produceViewModel?.getDuration() ?: 0L
                singViewModel?.audioPath = produceViewModel?.getFilePath() ?: ""

                progressRecording.visibility = View.INVISIBLE
                btnRecord.visibility = View.INVISIBLE
                mTvSingInfo.textSize = 16f
                // Rounds milliseconds to the nearest second: 1499 ms shows 1, 1500 ms shows 2.
                mTvSingInfo.text = "${(produceViewModel?.getDuration()!! + 500) / 1000}”"
                mTvSingInfo.setTextColor(Color.parseColor("#1f2a36"))
                mLlSingInfo.setBackgroundResource(R.drawable.pal_bg_music_blue)
                mIvDeleteSing.visibility = View.VISIBLE
                mTvTip.visibility = View.INVISIBLE
                mLottiePlayState.progress = 0f
                mLottiePlayState.alpha = 1f
                mTvRefresh.visibility = View.INVISIBLE
                mIvRefresh.visibility = View.INVISIBLE
                mIvBack.alpha = 1f
                mTvTitle.alpha = 1f
                mIvTitle.alpha = 1f
                mEditContent.isFocusable = true
                mEditContent.isFocusableInTouchMode = true

                // Shares the sendReported guard with bindFeedInfo so reaching state 3 again after
                // a re-record does not report the show event twice.
                if (!sendReported) {
                    sendReported = true
                    KanasReporter.reportElementShowWithBundle("KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON", Bundle().apply {
                        putString("paper_type", CynoZoTracker.getModeName(singViewModel?.momentType!!))
                        putString("produce_type", if (feedInfo != null) "re_produce" else "first")
                    })
                }
                (parentFragment as? PalInfoProduceFragment)?.canExit = true
            }
            else -> {
                mIvBack.alpha = 1f
                mTvTitle.alpha = 1f
                mIvTitle.alpha = 1f
                mEditContent.isFocusable = true
                mEditContent.isFocusableInTouchMode = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pal_fragment_produce_sing, container, false)
    }

    private fun bindViews(view: View) {
        mIvBack = view.findViewById(R.id.iv_back)
        mTvTitle = view.findViewById(R.id.tv_title)
        mIvTitle = view.findViewById(R.id.iv_title)
        ivFinish = view.findViewById(R.id.iv_finish)
        mTvFinish = view.findViewById(R.id.tv_finish)
        btnRecord = view.findViewById(R.id.btn_record)
        mTvRefresh = view.findViewById(R.id.tv_refresh)
        progressRecording = view.findViewById(R.id.progress_recording)
        mIvDeleteSing = view.findViewById(R.id.iv_delete_sing)
        mLlSingInfo = view.findViewById(R.id.ll_sing_info_content)
        mTvSingInfo = view.findViewById(R.id.tv_sing_info)
        mEditContent = view.findViewById(R.id.edit_content)
        mIvUserHead = view.findViewById(R.id.iv_user_head)
        mLottiePlayState = view.findViewById(R.id.lottie_play_state)
        tvNumber = view.findViewById(R.id.tv_number)
        mIvRefresh = view.findViewById(R.id.iv_refresh)
        mVBackMask = view.findViewById(R.id.view_back_mask)
        mTvTip = view.findViewById(R.id.tv_tip)

        // momentType is -1 only when the fragment had no arguments in onCreate, or when the caller
        // passed -1; in that case the parent switches to its type picker.
        if (singViewModel?.momentType == -1) {
            (parentFragment as? PalInfoProduceFragment)?.showTypeFragment()
        }

        // Progress values are milliseconds, so the ring fills at 90 seconds; a progress of 45300
        // fills half of it.
        progressRecording.max = 90 * 1000

        // Type 1 gets one icon and title; every other type shares the second pair.
        if (singViewModel?.momentType == 1) {
            mIvTitle.setImageResource(R.drawable.pal_ic_type_music)
            mTvTitle.text = "一起唱"
        } else {
            mIvTitle.setImageResource(R.drawable.pal_ic_type_sing)
            mTvTitle.text = "爆个音"
        }

        // Without feed publishing the back button is removed and the title is shifted 12dp from
        // the start edge instead.
        if (singViewModel?.publishToFeed == true) {
            mIvBack.visibility = View.VISIBLE
        } else {
            (mIvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = ScreenUtils.dpToPx(12f)
            mIvBack.visibility = View.GONE
        }

        // Tapping anywhere on the root view hides the keyboard for the caption field.
        view.clickWithTrigger {
            UiStringUtils.hideKeyboard(mEditContent)
        }
    }

    fun setFeedInfo(info: BaseFeedInfo?) {
        feedInfo = info
    }

    private fun observeViewModels() {
        // Every state change redraws the layout through updateUiByStatus.
        produceViewModel?.getState()?.observe(viewLifecycleOwner) { integer ->
            updateUiByStatus(integer)
        }

        // Player state 1 starts the play animation. Any state except 1 and 6 resets the animation
        // and restores the full clip length, but only while a clip exists (produce state 3).
        recordViewModel?.stateLiveData?.observe(viewLifecycleOwner) {
            // music play callback
            if (it == 1) {
                mLottiePlayState.playAnimation()
            } else if (it != 6) {
                if (produceViewModel?.getState()?.value == 3) {
                    mLottiePlayState.cancelAnimation()
                    mLottiePlayState.progress = 0f
                    mTvSingInfo.text = "${(singViewModel?.audioDurationMs!! + 500) / 1000}”"
                }
            }
        }
        recordViewModel?.progressLiveData?.observe(viewLifecycleOwner) {
            // onProgressChanged
            if (produceViewModel?.getState()?.value == 3) {
                // During playback shows the remaining time: duration 10000 and progress 3200 give
                // (6800 + 500) / 1000 = 7 seconds.
                mTvSingInfo.text = "${((produceViewModel?.getDuration() ?: 0L) - (it ?: 0) + 500) / 1000}”"
            }
        }
        produceViewModel?.getProgress()?.observe(viewLifecycleOwner) {
            // Recording progress in milliseconds updates both the ring and the seconds counter,
            // for example 12400 shows 12.
            it?.let { number ->
                progressRecording.progress = number
                mTvTip.text = "录音中 ${number / 1000}S"
            }
        }
        // Text coming back from the view model replaces the caption and puts the cursor at its
        // end; this setText also passes through contentWatcher.
        singViewModel?.resultText?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                mEditContent.setText("")
            } else {
                mEditContent.setText(it)
                mEditContent.setSelection(it.length)
            }
        }
        // Status 1 means the upload finished. The parent is notified either of a feed publish or
        // of the sent content, and then closes this screen. When the parent is not a
        // PalInfoProduceFragment, the observer returns before dismissProgressDialog.
        singViewModel?.uploadStatus?.observe(viewLifecycleOwner) {
            if (it == 1) {
                (parentFragment as? PalInfoProduceFragment)?.run {
                    if (singViewModel?.publishToFeed == true) {
                        notifyPublish(null)
                    } else {
                        notifyProduce(singViewModel?.sentContent)
                    }
                    dismiss()
                } ?: return@observe
            }
            dismissProgressDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so bindViews already sees momentType and publishToFeed. A
        // missing arguments bundle yields -1, false and an empty target.
        singViewModel?.momentType = arguments?.getInt("PAL_INFO_CONTENT_TYPE") ?: -1
        singViewModel?.publishToFeed = arguments?.getBoolean("PAL_INFO_CONTENT_WITH_BACK") ?: false
        singViewModel?.chatTargetUid = arguments?.getString("PAL_SEND_CARD_TARGET_ID") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the watcher is attached in bindListeners before bindFeedInfo writes the
        // pre-filled caption, so that caption reaches singViewModel.text.
        bindViews(view)
        observeViewModels()
        bindListeners()
        bindFeedInfo()
    }

    private fun bindFeedInfo() {
        if (feedInfo == null) {
            // A fresh start loads lyrics and posts state 1. Because postValue is delivered later
            // on the main thread, updateUiByStatus runs after this method returns.
            singViewModel?.refreshLyric2()
            produceViewModel?.getState()?.postValue(1)
            mTvSingInfo.textSize = 12f
        } else {
            feedInfo?.summary?.let {
                // Clears allowInput just before the setText below, so a pre-filled caption of
                // exactly 100 characters does not raise the limit toast.
                if (it.length == 100) {
                    allowInput = false
                }
            }

            mEditContent.setText(feedInfo?.summary ?: "")
            singViewModel?.audioUrl = feedInfo?.audioInfo?.audioUrl?.url ?: ""
            singViewModel?.audioDurationMs = feedInfo?.audioInfo?.duration?.toLong() ?: 0L
            // The stored duration is handed to both view models: singViewModel uses it for the
            // label and publish, and produceViewModel for getDuration in state 3.
            produceViewModel?.setDuration(feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
            produceViewModel?.getState()?.postValue(3)
            singViewModel?.playPosition = 0L

            // Set directly because the posted state 3 is applied only after this method; the value
            // is rounded to the nearest second as elsewhere.
            mTvSingInfo.text = "${(singViewModel?.audioDurationMs!! + 500) / 1000}”"
            mTvSingInfo.textSize = 16f

            if (!sendReported) {
                sendReported = true
                KanasReporter.reportElementShowWithBundle("KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON", Bundle().apply {
                    putString("paper_type", CynoZoTracker.getModeName(singViewModel?.momentType!!))
                    // In this branch feedInfo is always non-null, so the report always carries
                    // "re_produce".
                    putString("produce_type", if (feedInfo != null) "re_produce" else "first")
                })
            }
        }
        mIvUserHead.bindUrl(AccountHolder.getToken())
    }

    /**
     * Leaving the foreground drops any recording in progress and pauses playback.
     */
    override fun onPause() {
        super.onPause()
        produceViewModel?.discardRecording()
        recordViewModel?.pause()
    }

    private fun bindListeners() {
        mVBackMask.setOnClickListener {
            // The exit dialog is offered only when the tap is not throttled and no recording is in
            // state 2.
            if (!ClickThrottle.isShortInterval() && produceViewModel?.getState()?.value != 2) {
                (parentFragment as? PalInfoProduceFragment)?.showExitDialog()
            }
        }

        mTvRefresh.clickWithTrigger {
            // Lyric refresh is ignored during state 2; the text and icon refresh buttons behave
            // the same.
            if (produceViewModel?.getState()?.value == 2) {
                return@clickWithTrigger
            }
            singViewModel?.refreshLyric2()
        }

        mIvRefresh.clickWithTrigger {
            if (produceViewModel?.getState()?.value == 2) {
                return@clickWithTrigger
            }
            singViewModel?.refreshLyric2()
        }

        btnRecord.clickWithTrigger {
            onRecordButtonClick()
        }

        mTvFinish.clickWithTrigger {
            // The progress dialog stays up until uploadStatus next changes.
            showProgressDialog("正在发送", false)
            singViewModel?.publish()
            KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON", Bundle().apply {
                putString("paper_type", CynoZoTracker.getModeName(singViewModel?.momentType!!))
                putString("produce_type", if (feedInfo != null) "re_produce" else "first")
            })
        }

        // Tapping the progress ring is the only way here to stop a recording.
        progressRecording.clickWithTrigger {
            produceViewModel?.stopRecording()
        }

        mLlSingInfo.clickWithTrigger {
            // A paused player ignores taps. A playing one is paused. Otherwise a non-empty audio
            // source from singViewModel is handed to the player.
            if (recordViewModel?.isPaused() == true) return@clickWithTrigger
            if (recordViewModel?.isPlaying() == true) {
                recordViewModel?.pause()
            } else {
                singViewModel?.getAudioSource()?.let { audioUrl ->
                    if (!TextUtils.isEmpty(audioUrl)) {
                        recordViewModel?.setDataSource(audioUrl)
                    }
                }
            }
        }

        mIvDeleteSing.clickWithTrigger {
            // The positive button has an empty handler; only the neutral button stops and releases
            // playback, clears the audio in singViewModel and deletes the recorded file.
            AlertDialog.Builder(requireContext())
                .setCanceledOnTouchOutside(false)
                .setMessage("确认要删除语音吗？")
                .setPositiveButton("否") { _, _ ->
                }
                .setNeutralButton("是") { _, _ ->
                    recordViewModel?.pause()
                    recordViewModel?.release()
                    singViewModel?.resetAudio()
                    produceViewModel?.deleteRecordFile()
                }
                .create()
                .show()
        }
        mEditContent.addTextChangedListener(contentWatcher)
    }

    private fun onRecordButtonClick() {
        // Recording starts only after RECORD_AUDIO is granted through the permission dialog; a
        // refusal does nothing.
        PermissionRequester.showFragmentPermissionDialog(arrayOf(Manifest.permission.RECORD_AUDIO), this@PalInfoProduceSingFragment) { isGranted ->
            if (isGranted) {
                produceViewModel?.startRecord()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher belongs to this view instance and is detached here so a recreated view does
        // not stack a second one; view-model data is cleared with the view.
        mEditContent.removeTextChangedListener(contentWatcher)
        singViewModel?.clearData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only when the fragment itself is destroyed, not with its view.
        recordViewModel?.release()
    }

}
