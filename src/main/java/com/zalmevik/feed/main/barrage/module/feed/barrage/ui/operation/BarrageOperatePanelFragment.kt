/*
 * Shows an operations panel for one selected voice barrage: the singer's avatar, name and tags, a
 * follow button, a horizontal list of operations, an optional tip banner and, when seek info is
 * set, previous and next buttons that step through a list of barrages. The barrage from the
 * arguments goes through bindBarrage into the activity-scoped BarrageOperateViewModel, whose
 * operationsData feeds OperateAdapter. The shared barrage view model's barrageData keeps the panel
 * in step and dismisses it once the selected barrage leaves that list. Three main-thread runnables
 * set the timing: auto-dismiss after 10 s, the pick guide after 1 s, and hiding the guide 5 s
 * after it shows. The setters on the instance must run before the view is created, as companion
 * show does, because readArguments and bindBarrage read them.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import com.kwai.module.component.service.interfaces.AccountService
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import barragelog.BarrageLogger
import clicklog.ClickLogger
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.barrage.component.view.BaseMultiRecyclerViewAdapter
import com.zalmevik.feed.main.barrage.component.view.SpeedCenterLayoutManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.feed.main.common.event.BarrageCommentInvokeEvent
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.detail.FeedDetailActivity
import com.zalmevik.feed.main.feed.model.FeedItems
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.component.diskcache.DiskCache
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.message.MessageAdapter
import com.kwai.sun.hisense.ui.mine.ui.UserTagView
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import com.kwai.sun.hisense.ui.view.DecoratedAvatarView
import detail.FeedDetailSource
import com.kwai.sun.hisense.util.util.DisplayUtils

import exposure.SuperExposureHelper
import ext.addPanelFragment
import ext.applyVisibility
import com.kwai.barrage.extension.dpToPx
import ext.runIfInRange
import ext.singleClick
import holder.BaseViewHolder
import operateview.BarrageMuteViewHolder
import operateview.BarrageOperateItemDecoration
import operateview.BarrageSeekInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.PageTracker
import pickguide.PickGuideRecorder
import player.PlayerManager
import service.ServiceLocator

import tips.DanmuTipAvatarBinder
import app.util6.ClickThrottle
import util.CollectionUtils
import app.ui.constants.WebUrls

/**
 * Serves as the click listener for the avatar, nickname and online-count views, and onClick tells
 * them apart by comparing the clicked view with the stored references.
 */
class BarrageOperatePanelFragment() : BarrageBaseOperateFragment(), View.OnClickListener {

    private var avatarDecoration: DecoratedAvatarView? = null
    private var nicknameText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var operateAdapter: OperateAdapter? = null
    private var lottieView: KwaiLottieAnimationView? = null
    private var onlineCountText: TextView? = null
    private var skinLayout: View? = null
    private var barrageTagView: ImageView? = null
    /**
     * Its touch callback restarts the auto-dismiss timer, and its isTouchMoving flag stops
     * autoDismiss from closing the panel mid-gesture.
     */
    private var rootLayout: OnTouchConstraintLayout? = null
    private var nextButton: ImageView? = null
    private var previousButton: ImageView? = null
    private var seekPanel: LinearLayout? = null
    private var closeView: View? = null
    private var closeIcon: ImageView? = null
    private var backgroundView: View? = null
    private var switchBackgroundView: View? = null
    private var userTagView: UserTagView? = null

    private lateinit var constraintBarrageOpTips: ConstraintLayout
    private lateinit var viewBarrageOpTipsBackground: View
    private lateinit var constraintBarrageOpTipsContent: ConstraintLayout
    private lateinit var textBarrageOpTipsDesc: TextView
    private lateinit var frameBarrageOpTipsAvatar: FrameLayout
    /**
     * Only used in onCreateView, where its height is set from the screen width.
     */
    private var operateRootView: View? = null

    /**
     * Holds the last follow-button visibility computed by updateVisibility; it is applied at once
     * unless a follow animation is running, and onAnimationEnd forces it to GONE.
     */
    private var operateVisibility: Int = View.GONE
    /**
     * Set by the follow animation's listener; while true, updateVisibility leaves the follow
     * button as it is and onFollowClick ignores taps.
     */
    private var followAnimating = false
    /**
     * Set through setVisibilityOf; in separate mode a matching voice play-state event refreshes
     * the barrage, and losing the barrage from the list seeks the player back.
     */
    private var separateMode = false
    /**
     * When false, autoDismiss never closes the panel, though the 10 s timer is still posted and
     * reposted.
     */
    private var dismissEnabled = true
    /**
     * Only read in readArguments, where it decides whether the argument barrage is passed to
     * selectBarrage; the pick guide does not read it.
     */
    private var autoShowEnabled = true
    /**
     * Seek info for stepping through barrages. When set with a non-empty list, it hides the follow
     * button, shows the close views and seeks the player. onNextClick and onPreviousClick change
     * its curSeek in place.
     */
    private var offsetBackground: BarrageSeekInfo? = null

    /**
     * Logs each operation item that scrolls into view; its visible flag follows panel show and
     * dismiss, and loadFirstTime is called when the adapter first receives items.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<BarrageOperation>(
        BarrageOperateLogger()
    )
    /**
     * Posted 1 s after each resume by scheduleAutoShow and removed by cancelAutoShow.
     */
    private var pickGuideRunnable: Runnable =
        Runnable { showPickGuide() }

    /**
     * Posted by scheduleProgress 5 s after the pick guide shows, and it hides the guide again.
     */
    private var progressRunnable: Runnable =
        Runnable { hideProgress() }

    /**
     * Posted for 10 s by scheduleAutoDismiss. Dialogs, navigation to the user page and dismissal
     * remove it.
     */
    private var autoDismissRunnable: Runnable =
        Runnable { autoDismiss() }


    /**
     * Keeps the impression listener's visible flag in step with the panel, so items are not
     * counted while it is hidden; onShowRequested below sets it back.
     */
    override fun onDismissRequested(force: Boolean) {
        super.onDismissRequested(force)
        scrollListener.setVisibleToUser(false)
    }

    override fun onShowRequested(force: Boolean) {
        super.onShowRequested(force)
        scrollListener.setVisibleToUser(true)
    }

    /**
     * Undoes the panel's live state before the base class dismisses it. It hides the guide, stops
     * the timer, zeroes progress, detaches observers, drops an unpicked pick preview and resets
     * the view model.
     */
    override fun dismissWithType(type: Int) {
        operateViewModel?.setPickGuideVisible(false)
        lottieView?.m()
        mainHandler().removeCallbacks(autoDismissRunnable)
        operateViewModel?.progressData?.value = 0f
        // viewLifecycleOwnerLiveData.value is null when no view exists, whereas viewLifecycleOwner
        // would throw, so removal is skipped instead of crashing.
        viewLifecycleOwnerLiveData.value?.let {
            operateViewModel?.operationsData?.removeObservers(it)
            operateViewModel?.stateData?.removeObservers(it)
        }
        // barrageObserver is held as one instance, so it can be removed by reference; after this,
        // list changes can no longer reach its dismiss branch.
        viewModel?.barrageData?.removeObserver(barrageObserver)
        operateViewModel?.let { model ->
            if (model.isPickGuideShowing()) {
                // A preview started by the guide is cancelled only when the barrage is not already
                // picked; a missing commentId sends 0.
                if (model.currentBarrage?.barrageInfo?.isPicked != true) {
                    barrageModel()?.cancelPickPreview(model.currentBarrage?.commentId ?: 0L)
                }
            }
            // Runs after the preview check, because that check reads the model's guide flag and
            // current barrage.
            model.resetState()
        }
        super.dismissWithType(type)
    }

    fun isBarrageOnSeparate(): Boolean {
        return separateMode
    }

    private var operateViewModel: BarrageOperateViewModel? = null

    /**
     * Inflates the panel and sizes its root to a fixed 367:270 ratio of the screen width minus 8
     * dp.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.whale_barrage_operation_panel, container, false)
        operateRootView = view.findViewById(R.id.root_layout)
        val params = operateRootView?.layoutParams
        // Integer math: with a 1080 px screen and 8 dp at 24 px, (1080 - 24) * 270 / 367 = 285120
        // / 367, giving a height of 776 px.
        params?.height = ((DisplayUtils.getScreenWidth() - dpToPx(8)) * 270 / 367)
        return view
    }

    /**
     * The order matters: views must be found before binding; readArguments creates
     * operateViewModel and operateAdapter; setupObservers needs the model; and initListener
     * attaches the item click listener to the adapter.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        readArguments()
        setupObservers()
        initListener()
        view.findViewById<View>(R.id.v_operate_background)
            ?.setOnClickListener { onBackgroundClick(it) }
    }

    /**
     * Each resume restarts the 10 s auto-dismiss countdown and, if allowed, the 1 s pick-guide
     * delay.
     */
    override fun onResume() {
        super.onResume()
        scheduleAutoDismiss()
        scheduleAutoShow()
    }

    override fun onDestroy() {
        // Registration happens in readArguments, so the check avoids unregistering an instance
        // that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val model = operateViewModel
        if (model != null && model.isWorkOwner()) {
            model.currentBarrage
        }
        // Pending guide, hide-guide and auto-dismiss callbacks are dropped so they do not run after
        // destroy.
        cancelAutoShow()
        mainHandler().removeCallbacks(autoDismissRunnable)
        mainHandler().removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    /**
     * Only the avatar, nickname and online-count views route here; other views have their own
     * listeners.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Does nothing without a user. Otherwise it logs the click and stops auto-dismiss so
            // the panel is not closed while the user page opens, then opens that page with the
            // user id.
            avatarDecoration, nicknameText -> {
                val model = operateViewModel
                val user = model?.currentBarrage?.mUser
                if (user != null) {
                    val cur = operateViewModel!!.currentBarrage!!
                    BarrageLogger.logAvatarClick(
                        cur.mProductId, cur.mLlsid, user.id, FeedLogHelper.getBarrageType(cur)
                    )
                    mainHandler().removeCallbacks(autoDismissRunnable)
                    activity?.let {
                        ServiceLocator.build("hisense://user/user_center")
                            .withString("userId", user.id)
                            .navigate(it)
                    }
                }
            }

            // This view is visible only when the barrage's danmuSource is 3, as set in
            // bindBarrage.
            onlineCountText -> {
                SuperExposureHelper.showIntroduction(requireContext())
            }
        }
    }

    /**
     * Delivered on the main thread through EventBus once readArguments has registered the
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // An id of 0 never matches, so events without an id are ignored even if the current
        // barrage's commentId is 0.
        if (event.id != 0L && event.id == operateViewModel?.currentBarrage?.commentId
        ) {
            // Refreshes only in separate mode and for state 3, passing a one-element list
            // containing 1 and true to refreshBarrage.
            if (separateMode && event.state == 3) {
                operateViewModel?.currentBarrage
                    ?.let { barrageModel()?.refreshBarrage(it, mutableListOf(1), true) }
            }
        }
    }

    /**
     * Stores the flag that companion show passes as separate; no view is changed here.
     */
    fun setVisibilityOf(show: Boolean) {
        this.separateMode = show
    }

    /**
     * Must be called before the view is created, since bindBarrage reads it to decide whether to
     * show the seek panel.
     */
    fun setBarrageOpTips(config: BarrageSeekInfo?) {
        offsetBackground = config
    }

    fun setAutoShowEnabled(enabled: Boolean) {
        autoShowEnabled = enabled
    }

    fun setDismissEnabled(enabled: Boolean) {
        dismissEnabled = enabled
    }

    /**
     * Returns the same object the panel mutates, so callers see curSeek changes made by the seek
     * buttons.
     */
    fun getOperateOffset(): BarrageSeekInfo? = offsetBackground

    /**
     * Returns false until bindBarrage has created the view model.
     */
    fun isCurrentBarrage(barrage: VoiceBarrage): Boolean {
        return operateViewModel?.isSameBarrage(barrage) ?: false
    }

    /**
     * The nullable fields are assigned even when view is null, leaving them null; the lateinit tip
     * views are set only for a non-null view.
     */
    private fun initView(view: View?) {
        avatarDecoration = view?.findViewById(R.id.cv_user_icon)
        nicknameText = view?.findViewById(R.id.tv_user_name)
        recyclerView = view?.findViewById(R.id.rcy_operate_panel)
        barrageTagView = view?.findViewById(R.id.iv_barrage_tag)
        rootLayout = view?.findViewById(R.id.root_layout)
        lottieView = view?.findViewById(R.id.lottie_operate_follow_user)
        skinLayout = view?.findViewById(R.id.skin_layout)
        view?.findViewById<BarrageMiniSkinView>(R.id.user_barrage_mini_skin)
        view?.findViewById<ImageView>(R.id.user_barrage_mini_skin_avatar)
        nextButton = view?.findViewById(R.id.seek_to_next)
        seekPanel = view?.findViewById(R.id.barrage_seek_panel)
        previousButton = view?.findViewById(R.id.seek_to_previous)
        closeView = view?.findViewById(R.id.close)
        closeIcon = view?.findViewById(R.id.icon_close)
        backgroundView = view?.findViewById(R.id.v_operate_background)
        switchBackgroundView = view?.findViewById(R.id.v_with_switch_background)
        onlineCountText = view?.findViewById(R.id.tv_supper_exposure)
        userTagView = view?.findViewById(R.id.view_user_tag)
        if (view == null) {
            return
        }

        constraintBarrageOpTips = view.findViewById(R.id.constraint_barrage_op_tips)
        viewBarrageOpTipsBackground = view.findViewById(R.id.view_barrage_op_tips_background)
        constraintBarrageOpTipsContent = view.findViewById(R.id.constraint_barrage_op_tips_content)
        textBarrageOpTipsDesc = view.findViewById(R.id.text_barrage_op_tips_desc)
        frameBarrageOpTipsAvatar = view.findViewById(R.id.frame_barrage_op_tips_avatar)
        // The listener is given the list before it is added, so the logging side knows which
        // RecyclerView it scrolls.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    private fun readArguments() {
        // The barrage comes from the "barrage" Bundle entry that companion show writes; a missing
        // or wrongly typed entry becomes null, which bindBarrage accepts.
        val barrage = arguments?.getSerializable("barrage") as? VoiceBarrage
        bindBarrage(barrage, true)
        if (autoShowEnabled && barrage != null) {
            barrageModel()?.selectBarrage(barrage)
        }
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Fills every part of the panel for one barrage. It runs once from readArguments and again on
     * each seek step. It returns early when detached, because it needs the activity for the view
     * model.
     */
    private fun bindBarrage(
        data: VoiceBarrage?,
        fromDrag: Boolean
    ) {
        activity ?: return
        if (data != null) {
            updatePickIcon(data)
        }
        avatarDecoration?.setAvatar(data?.mUser?.headUrl)
        onlineCountText?.visibility =
            if (data?.barrageInfo?.danmuSource == 3) View.VISIBLE else View.INVISIBLE
        // A missing pendant URL clears the decoration by passing 0.
        data?.mUser?.pendantUrl?.let { url ->
            avatarDecoration?.setAvatarDecoration(url)
        } ?: let {
            avatarDecoration?.setAvatarDecoration(0)
        }
        updateVisibility(data)
        nicknameText?.text = data?.mUser?.nickname
        if (data?.mUser == null) {
            userTagView?.visibility = View.GONE
        } else {
            userTagView?.bindUser(data.mUser!!, true)
        }
        // Scoped to the activity, so every call returns the same instance; resetState clears its
        // state before the operations are rebuilt for the new barrage.
        operateViewModel = ViewModelProvider(requireActivity()).get(
            BarrageOperateViewModel::class.java
        ).also { model ->
            model.setBarrageViewModel(barrageModel())
            model.resetState()
        }
        // Only a checkPickable result of 1 counts as pickable; null from a missing barrage model
        // counts as not pickable.
        val scene = barrageModel()?.checkPickable(data)
        operateViewModel?.updateOperations(
            data,
            barrageModel()?.playingBarrage,
            barrageModel()?.playPosition ?: 0,
            scene == 1
        )

        // Runs only on the first bind, so later seek steps do not add a second decoration or
        // layout manager.
        if (operateAdapter == null) {
            operateAdapter = OperateAdapter(null)
            recyclerView?.let {
                val layoutManager =
                    SpeedCenterLayoutManager(
                        context, RecyclerView.HORIZONTAL, false
                    )
                layoutManager.setScrollSpeed(25F)
                it.layoutManager = layoutManager
            }
            recyclerView?.addItemDecoration(BarrageOperateItemDecoration())
            recyclerView?.adapter = operateAdapter
        }
        // In seek mode each bind also moves the player to the new barrage's start time.
        offsetBackground?.let {
            showSeekPanel(data, it)
        }
        // The tip banner appears only when the feed has a panel tip; it animates in, and for a
        // link whose host is "sing" with an id, an impression is logged.
        barrageModel()?.feedInfo?.danmuPanelTip?.let { tip ->
            constraintBarrageOpTips.visibility = View.VISIBLE
            textBarrageOpTipsDesc.text = tip.text
            DanmuTipAvatarBinder.bindAvatars(tip, frameBarrageOpTipsAvatar)
            animateTips()
            // The click handler is attached only for a non-blank link, so a tip without a link
            // shows but does nothing when tapped.
            if (!tip.link.isNullOrBlank()) {
                val uri = Uri.parse(tip.link)
                if (uri.host == "sing") {
                    uri.getQueryParameter("id")?.let {
                        val llsid = barrageModel()?.feedInfo?.getLlsid()
                        val type = if (operateViewModel?.isWorkOwner() == true) {
                            "danmu_author"
                        } else {
                            "other"
                        }
                        BarrageLogger.logSameSongShow("sing_same_song", llsid, it, type)
                    }
                }
                constraintBarrageOpTips.setOnClickListener {
                    onTipsClick(tip, it)
                }
            }
        }
    }

    /**
     * Runs on each barrageData change. Every entry whose commentId matches the current one as a
     * string refreshes the pick icon and the operations, so duplicates each trigger an update.
     */
    private val barrageObserver: Observer<List<VoiceBarrage>> =
        Observer<List<VoiceBarrage>> { data ->
            var notFind = true
            data?.let {
                for (d in data) {
                    if (TextUtils.equals(
                            d.getCommentId().toString(),
                            operateViewModel?.currentBarrage?.getCommentId().toString()
                        )
                    ) {
                        val scene = barrageModel()?.checkPickable(d)
                        updatePickIcon(d)
                        operateViewModel?.updateOperations(
                            d,
                            barrageModel()?.playingBarrage,
                            barrageModel()?.playPosition ?: 0,
                            scene == 1
                        )
                        notFind = false
                    }
                }
            }
            // A null list or no match dismisses the panel.
            if (notFind) {
                dismiss()
                operateViewModel?.currentBarrage?.let { barrage ->
                    val time = barrage.getStartTime()
                    // In separate mode the player goes back 3 s before the barrage start, floored
                    // at 0: a start of 5000 ms seeks to 2000 ms, a start of 2000 ms seeks to 0. A
                    // start of 0 or less does not seek.
                    if (isBarrageOnSeparate() && PlayerManager.getInstance().player != null && time > 0) PlayerManager.getInstance()
                        .player.seekTo((time.toLong() - 3000).coerceAtLeast(0L))
                }
            }
        }

    /**
     * The separate tag takes priority, so a separate barrage that is also picked shows the
     * separate icon.
     */
    private fun updatePickIcon(data: VoiceBarrage) {
        if (data.isSeparateBarrage) {
            barrageTagView?.applyVisibility(View.VISIBLE)
            barrageTagView?.setImageResource(R.drawable.icon_barrage_separate_tag)
        } else if (data.isPicked) {
            barrageTagView?.applyVisibility(View.VISIBLE)
            barrageTagView?.setImageResource(R.drawable.ic_barrage_author_pick)
        } else {
            barrageTagView?.applyVisibility(View.GONE)
        }
    }

    /**
     * Hides the follow button for the user's own barrage or an already followed user.
     * TextUtils.equals treats two nulls as equal, so a barrage without a user id also hides it
     * when the current user id is null.
     */
    private fun updateVisibility(data: VoiceBarrage?) {
        val userId = ServiceLocator.getService(AccountService::class.java).getCurrentUserId()
        operateVisibility = if (TextUtils.equals(userId, data?.mUser?.id)) {
            View.GONE
        } else {
            if (data?.mUser?.hasFollowed() == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // During a follow animation the new value is stored but not applied; onAnimationEnd
        // applies GONE.
        if (!followAnimating) {
            setOperateVisibility(operateVisibility)
        }
    }

    /**
     * In seek mode, meaning seek info with a non-empty list, the follow button stays hidden
     * whatever is requested.
     */
    private fun setOperateVisibility(visibility: Int) {
        if (offsetBackground != null && !CollectionUtils.isEmpty(offsetBackground?.list)) {
            lottieView?.applyVisibility(View.GONE)
            return
        }
        // Before showing, progress is rewound to 0 so the button does not appear at the frame
        // where an earlier run stopped.
        if (visibility == View.VISIBLE && lottieView?.progress != 0.0f) {
            lottieView?.progress = 0.0f
        }
        lottieView?.applyVisibility(visibility)
    }

    /**
     * Turns the panel into seek mode for one barrage. An empty or missing list returns before any
     * view changes and before the player seeks.
     */
    private fun showSeekPanel(data: VoiceBarrage?, config: BarrageSeekInfo) {
        val seekList = config.list
        if (seekList.isNullOrEmpty()) {
            return
        }
        closeView?.visibility = View.VISIBLE
        closeIcon?.visibility = View.VISIBLE
        (closeIcon?.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = DisplayUtils.getStatusBarHeight()
        closeIcon?.requestLayout()
        lottieView?.visibility = View.GONE
        // The buttons appear only for more than one entry and are dimmed at the ends: with 3
        // entries, curSeek 0 gives previous 0.3 and next 1, while curSeek 2 gives previous 1 and
        // next 0.3.
        if (seekList.size > 1) {
            seekPanel?.visibility = View.VISIBLE
            previousButton?.alpha =
                if (config.curSeek == 0) 0.3F else 1F
            nextButton?.alpha =
                if (config.curSeek == (config.list!!.size - 1)) 0.3F else 1F
        }
        // A barrage without start time seeks to 0.
        PlayerManager.getInstance().player.seekTo(data?.barrageInfo?.startTime ?: 0L)
    }

    /**
     * Waits for a pre-draw pass so the banner has a measured width before the animation is built.
     */
    private fun animateTips() {
        viewBarrageOpTipsBackground.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val set = AnimatorSet()
                val fadeInAnimator =
                    ObjectAnimator.ofFloat(viewBarrageOpTipsBackground, "alpha", 0F, 1F).setDuration(120)
                val scaleBgXAnimator =
                    ObjectAnimator.ofFloat(viewBarrageOpTipsBackground, "scaleX", 0.5F, 1F).setDuration(120)
                val scaleBgYAnimator =
                    ObjectAnimator.ofFloat(viewBarrageOpTipsBackground, "scaleY", 0.5F, 1F).setDuration(120)
                val textFadeInAnimator =
                    ObjectAnimator.ofFloat(constraintBarrageOpTipsContent, "alpha", 0F, 1F).setDuration(200)
                textFadeInAnimator.startDelay = 240
                val width = constraintBarrageOpTips.width - DisplayUtils.dpToPx(16F)
                // Returning false cancels this frame and keeps the listener, so the check runs
                // again on the next pre-draw until the width is positive.
                if (width <= 0) return false
                // Widens the background from 32 dp to the banner width minus 16 dp; at 3x density
                // and a 300 px banner, that is 96 px up to 252 px.
                val expandAnimator =
                    ValueAnimator.ofInt(DisplayUtils.dpToPx(32F), width)
                        .setDuration(440)
                expandAnimator.addUpdateListener {
                    viewBarrageOpTipsBackground.layoutParams.width = it.animatedValue as Int
                    viewBarrageOpTipsBackground.requestLayout()
                }
                // Sequence: scale X, scale Y and fade-in (120 ms) run together, then the 440 ms
                // expansion starts with the text fade, which begins 240 ms into it. The whole set
                // waits 280 ms first.
                set.play(expandAnimator).with(textFadeInAnimator)
                set.play(expandAnimator)
                    .after(scaleBgXAnimator)
                set.play(scaleBgXAnimator).with(scaleBgYAnimator).with(fadeInAnimator)
                set.startDelay = 280
                set.start()
                // Removed after starting, so the animation plays once per bind.
                viewBarrageOpTipsBackground.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })

    }

    private fun initListener() {
        // Starting a drag hides the pick guide and, when the separate guide is due, notifies the
        // separate item's position so its holder is rebound.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (operateViewModel?.needShowSeparateGuide() == true) {
                        operateViewModel?.let {
                            val operations = it.indexOfOperation(BarrageOperateViewModel.Operation.SEPARATE)
                            runIfInRange(
                                operations,
                                operateAdapter?.getItems()
                            ) { position -> operateAdapter?.notifyItemChanged(position) }
                        }
                    }
                    operateViewModel?.setPickGuideVisible(false)
                }
            }
        })
        initFollowListener()
        avatarDecoration?.setOnClickListener(this)
        nicknameText?.setOnClickListener(this)
        onlineCountText?.setOnClickListener(this)

        // An operation that is uploading is refused with a toast unless it is MUTE or ALIGN.
        // Otherwise the clone keeps the status from before switchStatus, and onOperationClick gets
        // that clone, while the checks below read the switched status.
        operateAdapter?.setOnItemClickListener { holder, operation, _ ->
            if (!isAlwaysClickable(operation) && operation?.isUploading == true) {
                ToastUtil.showToast(getString(R.string.whale_barrage_uploading))
            } else {
                (holder as? BarrageOperateViewHolder)?.playClickAnim()
                val copy = operation?.clone()
                operation?.switchStatus()
                onOperationClick(copy)
                if (operation?.status == BarrageOperation.Status.CONTRIBUTE) {
                    contributeBarrage(operation?.barrage)
                } else if (operation?.status == BarrageOperation.Status.EFFECT) {
                    ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url", WebUrls.BARRAGE_EFFECT)
                        .withString("web_view_title", "")
                        .navigate(context)
                    // Passes false to dismiss while the web page opens.
                    dismiss(false)
                } else if (holder is BarrageOperateViewHolder) {
                    holder.titleView?.text = operation?.title
                } else if (holder is BarrageMuteViewHolder) {
                    holder.titleView?.text = operation?.title
                } else if (holder is BarrageOperatePickViewHolder) {
                    operateViewModel?.setPickGuideVisible(false)
                }
            }
        }

        // Every touch on the panel restarts the 10 s auto-dismiss countdown.
        rootLayout?.mOnTouchCallback = object : OnTouchConstraintLayout.OnTouchCallback {
            override fun onTouch() {
                scheduleAutoDismiss()
            }
        }

        closeView?.let { view -> view.singleClick { dismiss() } }
        // The close icon finishes the whole activity, while the close view only dismisses the
        // panel.
        closeIcon?.let { view -> view.singleClick { activity?.finish() } }
        nextButton?.let { view -> view.singleClick { onNextClick() } }
        previousButton?.let { view -> view.singleClick { onPreviousClick() } }

    }

    /**
     * MUTE and ALIGN stay usable while the barrage is uploading.
     */
    private fun isAlwaysClickable(operation: BarrageOperation?): Boolean {
        return when (operation?.type) {
            BarrageOperateViewModel.Operation.MUTE,
            BarrageOperateViewModel.Operation.ALIGN -> true
            else -> false
        }
    }

    /**
     * Steps forward in the shared seek list. With 3 entries and curSeek 1, curSeek becomes 2 and
     * entry 2 is bound and selected; at curSeek 2 nothing happens.
     */
    private fun onNextClick() {
        val config = offsetBackground ?: return
        val seekList = config.list ?: return

        val id = config.curSeek
        if (id < seekList.size - 1) {
            config.curSeek = config.curSeek + 1
            val newData = offsetBackground!!.list!!.let {
                it[offsetBackground!!.curSeek]
            }
            bindBarrage(newData, true)
            barrageModel()?.selectBarrage(newData)
            BarrageLogger.logSeekClick("next")
        }
    }

    /**
     * Steps back in the same list; at curSeek 0 nothing happens, and a missing list returns early.
     */
    private fun onPreviousClick() {
        val config = offsetBackground ?: return
        config.list ?: return

        if (offsetBackground!!.curSeek > 0) {
            offsetBackground!!.curSeek = offsetBackground!!.curSeek - 1
            val newData = offsetBackground!!.list!!.let {
                it[offsetBackground!!.curSeek]
            }
            bindBarrage(newData, true)
            barrageModel()?.selectBarrage(newData)
            BarrageLogger.logSeekClick("previous")
        }
    }

    private fun initFollowListener() {
        lottieView?.let { view ->
            view.singleClick { onFollowClick(it) }
        }
        // A cancelled animation only clears the flag and leaves the button visible; a finished one
        // hides it.
        lottieView?.k(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                followAnimating = true
            }

            override fun onAnimationCancel(animation: Animator?) {
                followAnimating = false
            }

            override fun onAnimationEnd(animation: Animator?) {
                operateVisibility = View.GONE
                setOperateVisibility(operateVisibility)
                followAnimating = false
            }
        })
    }

    private fun onFollowClick(it: KwaiLottieAnimationView) {
        // Ignores taps while the animation runs, so one follow is sent per animation.
        if (followAnimating) return
        // Nothing happens without a current barrage; a missing user id is logged as an empty
        // string.
        val barrage = operateViewModel?.currentBarrage ?: return
        it.x()
        barrageModel()?.followUser(barrage, true)
        val productId = barrage.mProductId
        val llsid = barrage.mLlsid
        val userId = barrage.mUser?.id ?: ""
        BarrageLogger.logFollowClick(productId, llsid, userId, FeedLogHelper.getBarrageType(barrage))
    }

    /**
     * Removing before posting restarts the countdown instead of stacking timers, so the panel
     * closes 10,000 ms after the last reschedule.
     */
    private fun scheduleAutoDismiss() {
        mainHandler().removeCallbacks(autoDismissRunnable)
        mainHandler().postDelayed(autoDismissRunnable, 1000L * 10)
    }

    /**
     * Uses the same remove-then-post pattern with a 1,000 ms delay, and posts nothing when
     * canAutoShow is false.
     */
    private fun scheduleAutoShow() {
        cancelAutoShow()
        if (canAutoShow()) {
            mainHandler().postDelayed(pickGuideRunnable, 1000L)
        }
    }

    private fun cancelAutoShow() {
        mainHandler().removeCallbacks(pickGuideRunnable)
    }

    private fun canAutoShow(): Boolean {
        // The recorder's shown count must be below 3, so counts 0, 1 and 2 allow the guide and 3
        // or more block it.
        return operateViewModel?.canShowPickGuide() == true && PickGuideRecorder.getInstance().getShownCount() < 3
    }

    /**
     * Hides the pick guide when progressRunnable fires.
     */
    private fun hideProgress() {
        operateViewModel?.setPickGuideVisible(false)
    }

    /**
     * Checks canAutoShow again when the runnable fires, because the model can change during the 1
     * s delay.
     */
    private fun showPickGuide() {
        if (canAutoShow()) {
            operateViewModel?.setPickGuideVisible(true)
            operateViewModel?.currentBarrage?.mProductId?.let {
                // Records the product id in the "product/pick" disk cache, using it as both key
                // and value.
                DiskCache.open("product/pick").put(it, it)
            }
            scheduleProgress()
        } else {
            operateViewModel?.setPickGuideVisible(false)
        }
    }

    private fun scheduleProgress() {
        mainHandler().removeCallbacks(progressRunnable)
        mainHandler().postDelayed(progressRunnable, 1000L * 5)
    }

    /**
     * Closes only when no touch move is in progress, the pick guide is hidden and dismissal is
     * enabled. A skipped close is not retried here, and the next touch or resume posts the timer
     * again.
     */
    private fun autoDismiss() {
        if (rootLayout?.isTouchMoving != true &&
            operateViewModel?.isPickGuideShowing() != true &&
            dismissEnabled
        ) {
            dismiss()
        }
    }

    /**
     * Only status 1 opens the flow: with headphone it shows the contribute dialog, otherwise a
     * toast. Either way it logs the click. Statuses 2, 3 and 4 each show their own toast, and any
     * other value does nothing.
     */
    private fun contributeBarrage(barrage: VoiceBarrage?) {
        if (barrage == null) return
        val status = barrage.barrageInfo?.submitPoolStatus
        if (status == 1) {
            if (barrage.barrageInfo?.headphone == true) {
                // Auto-dismiss is stopped while the dialog is up, and onDismiss restarts it.
                mainHandler().removeCallbacks(autoDismissRunnable)
                BarrageContributeDialog(
                    requireActivity(),
                    barrage,
                    object : BarrageContributeDialog.DialogListener {
                        override fun onContributeSuccess() {
                            // On success the status moves to 2 in place and the operations are
                            // rebuilt from the changed barrage.
                            barrage.barrageInfo?.submitPoolStatus = 2
                            val scene = barrageModel()?.checkPickable(barrage)
                            operateViewModel?.updateOperations(
                                barrage,
                                barrageModel()?.playingBarrage,
                                barrageModel()?.playPosition ?: 0,
                                scene == 1
                            )
                        }

                        override fun onDismiss() {
                            scheduleAutoDismiss()
                        }
                    }).show()
            } else {
                ToastUtil.showToast("带耳机唱的弹幕才能投稿")
            }
            val bundle = Bundle()
            bundle.putString("danmu_author_id", barrage.barrageInfo?.userId)
            bundle.putString("item_id", barrage.mProductId)
            bundle.putString("llsid", barrage.mLlsid)
            bundle.putString("danmu_llsid", barrage.barrageInfo?.llsid)
            bundle.putString("danmu_id", barrage.barrageInfo?.danmuId)
            ClickLogger.logClick("CONTRIBUTE_DANMUKU_BUTTON", bundle)
            return
        }
        when (status) {
            2 -> ToastUtil.showToast("审核中，请耐心等待")
            3 -> ToastUtil.showToast("弹幕已进入弹幕库")
            4 -> ToastUtil.showToast("投稿未能通过审核")
        }
    }

    /**
     * Fast repeated taps are dropped by ClickThrottle.
     */
    private fun onTipsClick(tip: FeedInfo.DanmuPanelTip, view: View) {
        if (ClickThrottle.isFastClick()) return
        if (!tip.link.isNullOrBlank()) {
            val uri = Uri.parse(tip.link)
            // A "sing" host opens the prepare screen with the id, item_id, tab and type query
            // values, after logging the click; without an id nothing happens. Any other host hands
            // the whole link to the app link router.
            if (uri.host == "sing") {
                val targetId = uri.getQueryParameter("id")
                val songId = uri.getQueryParameter("item_id")
                val tab = uri.getQueryParameter("tab")
                val fromType = uri.getQueryParameter("type")
                targetId?.let {
                    val source = PageTracker.getCurrentPage()
                    val llsid = barrageModel()?.feedInfo?.getLlsid()
                    val cid = barrageModel()?.feedInfo?.cid
                    val relationship = barrageModel()?.feedInfo?.getAuthorRelationship()
                    val type = if (operateViewModel?.isWorkOwner() == true) "danmu_author" else "other"
                    BarrageLogger.logSameSongClick(
                        it,
                        "danmu_panel_same_song",
                        llsid,
                        songId,
                        cid,
                        source,
                        relationship ?: 0,
                        type,
                        null
                    )
                    KtvPrepareActivity.show(
                        requireActivity(),
                        it,
                        0L,
                        0L,
                        songId,
                        tab,
                        fromType,
                        source
                    )
                }
            } else {
                ServiceLocator.build("hisense://app/link").withString(
                        "router_request_build_uri", tip.link
                    ).navigate(requireActivity())
            }
        }
    }

    /**
     * Wires the view model's LiveData to the panel under the view lifecycle.
     */
    private fun setupObservers() {
        operateViewModel?.operationsData?.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                // The emptiness check runs before updateData, so loadFirstTime fires only when the
                // adapter goes from no items to some.
                if (operateAdapter?.getItems()
                        .isNullOrEmpty()
                ) {
                    scrollListener.loadFirstTime()
                }
                operateAdapter?.updateData(data)
            }
        })

        viewModel?.barrageData?.observe(viewLifecycleOwner, barrageObserver)

        // shownBefore keeps the stored value from setup time, so a tip already stored as shown
        // before the panel opened is never stored again.
        var hasShowDeleteTips = WhaleSharePreference.getInstance().getBoolean(
            "sing_barrage_delete_for_friends_tips",
            false
        )
        val shownBefore = hasShowDeleteTips
        operateViewModel?.progressData?.observe(viewLifecycleOwner, Observer {
            // Progress strictly between 0 and 1 marks the tip shown once: 0.5 stores true and sets
            // the local flag, while 0 or 1 change nothing.
            if (it != null && it < 1f && it > 0f && !shownBefore && !hasShowDeleteTips) {
                WhaleSharePreference.getInstance().putBoolean(
                    "sing_barrage_delete_for_friends_tips",
                    true
                )
                hasShowDeleteTips = true
            }
        })
    }

    /**
     * In seek mode the close view is visible and background taps are ignored. Otherwise the panel
     * is dismissed after setPlayOnDismiss(false).
     */
    private fun onBackgroundClick(it: View) {
        if (closeView?.visibility == View.VISIBLE) {
            return
        }
        setPlayOnDismiss(false)
        dismiss()
    }

    /**
     * Receives the clone taken before switchStatus, so status checks here see the value the user
     * tapped.
     */
    private fun onOperationClick(item: BarrageOperation?) {
        if (item == null) return
        when (item.type) {
            BarrageOperateViewModel.Operation.ALIGN ->
                if (item.isEnabled) {
                    showAlignPanel()
                }
            BarrageOperateViewModel.Operation.DELETE -> {
                showDeleteDialog(item)
            }
            // A PICK tap checks pickability first; a null model counts as pickable (1). A pickable
            // shake barrage closes the panel after the pick, and any other code shows the model's
            // error message.
            BarrageOperateViewModel.Operation.PICK -> {
                if (item.status == BarrageOperation.Status.PICK) {
                    val barrage = item.barrage
                    if (barrage != null) {
                        barrage.commentId
                        val code = barrageModel()?.checkPickable(item.barrage) ?: 1
                        if (code == 1) {
                            operateViewModel?.performOperation(item)
                            if (item.barrage?.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE) {
                                dismiss()
                            }
                        } else {
                            ToastUtil.showToast(barrageModel()?.getPickErrorMessage(code))
                        }
                    }
                } else {
                    operateViewModel?.performOperation(item)
                }
            }
            // Opens comments for the barrage: inside FeedDetailActivity it posts an event,
            // elsewhere it starts that screen with a one-item feed. The panel is dismissed even
            // when the activity is finishing.
            BarrageOperateViewModel.Operation.COMMENT -> {
                operateViewModel?.currentBarrage?.let {
                    BarrageLogger.logCommentClick(it.mProductId, it.mLlsid)
                }
                if (activity != null && !requireActivity().isFinishing) {
                    val info = MessageAdapter.CommentInfo()
                    info.operateType = 5
                    info.commentId = item.barrage?.apiCommentId?.toString()
                    if (activity is FeedDetailActivity) {
                        EventBus.getDefault().post(BarrageCommentInvokeEvent(info))
                    } else {
                        val feedInfo = FeedInfo()
                        feedInfo.setItemId(item.barrage?.mProductId)
                        feedInfo.setLlsid(item.barrage?.mLlsid)
                        feedInfo.cid = item.barrage?.mCid
                        val items = FeedItems(listOf(feedInfo))
                        FeedDetailSource.source = "feed"
                        FeedDetailActivity.start(
                            requireActivity(),
                            items,
                            0,
                            info,
                            0,
                            "barrage_operation",
                            null
                        )
                    }
                }
                dismiss()
            }
            else -> operateViewModel?.performOperation(item)
        }

        // DELETE calls onOperationSelected only from the dialog's confirm button, so cancelling
        // leaves it uncalled.
        if (item.type != BarrageOperateViewModel.Operation.DELETE) {
            onOperationSelected(item)
        }
    }

    private fun onOperationSelected(item: BarrageOperation?) {
    }

    /**
     * Stops auto-dismiss while the dialog is open. Cancel restarts the timer, while confirm
     * performs the delete without restarting it.
     */
    private fun showDeleteDialog(
        item: BarrageOperation
    ) {
        if (!isContextValid()) return

        mainHandler().removeCallbacks(autoDismissRunnable)
        AlertDialog.Builder(activity)
            .setMessage(getString(R.string.whale_barrage_can_delete))
            .setCancelable(false)
            .setNegativeButton("取消",
                { _, _ ->
                    scheduleAutoDismiss()
                    BarrageLogger.logDeleteDialogClick("cancel")
                }).setPositiveButton("确定") { _, _ ->
                onOperationSelected(item)
                operateViewModel?.performOperation(item)
                BarrageLogger.logDeleteDialogClick("agree")
            }
            .setOnCancelListener {
                BarrageLogger.logDeleteDialogClick("cancel")
            }
            .show()
        val cur = operateViewModel?.currentBarrage
        cur?.let {
            BarrageLogger.logDeleteDialogShow(it.mProductId, it.mLlsid)
        }
    }

    private fun showAlignPanel() {
        // The barrage's product owner gets the owner adjust panel and the adjust-button click log;
        // anyone else gets the offset panel and the align log.
        val isSelf = operateViewModel?.currentBarrage?.isProductUserSelf() == true
        if (isSelf) {
            val bundle = Bundle()
            bundle.putString("danmu_author_id", operateViewModel?.currentBarrage?.barrageInfo?.userId)
            bundle.putString("item_id", operateViewModel?.currentBarrage?.mProductId)
            bundle.putString("llsid", operateViewModel?.currentBarrage?.mLlsid)
            bundle.putString("danmu_llsid", operateViewModel?.currentBarrage?.barrageInfo?.llsid)
            bundle.putString("danmu_id", operateViewModel?.currentBarrage?.barrageInfo?.danmuId)
            bundle.putString("pos", "danmu_panel")
            ClickLogger.logClick("DANMU_ADJUST_BUTTON", bundle)
        } else {
            operateViewModel?.currentBarrage?.let {
                BarrageLogger.logAlignClick(it.mProductId, it.mLlsid)
            }
        }
        val panel = when {
            isSelf -> WorkOwnerBarrageAdjustFragment()
            else -> BarrageOffsetFragment()
        }
        activity?.let {
            // Adds the panel to barrage_panel_container under the "BARRAGE_PANEL" tag, and the
            // current barrage is passed under the same "barrage" key this fragment reads.
            addPanelFragment(
                it,
                R.id.barrage_panel_container,
                panel,
                "BARRAGE_PANEL",
                2
            ) { bundle ->
                bundle.putSerializable(
                    "barrage",
                    operateViewModel?.currentBarrage
                )
            }
        }
    }

    // Reports the operations that scroll into view.
    private class BarrageOperateLogger :
        AutoLogLinearLayoutOnScrollListener.OnItemShowListener<BarrageOperation> {
        /**
         * Logs the operation's enum name; items without a type are skipped.
         */
        override fun onItemShow(item: BarrageOperation?, position: Int) {
            item?.type?.let { BarrageLogger.logOperationShow(it.name) }
        }
    }

    /**
     * The constructor argument is not stored, so items arrive only through updateData.
     */
    inner class OperateAdapter(dataList: ArrayList<BarrageOperation>?) :
        BaseMultiRecyclerViewAdapter<BarrageOperation>(),
        AutoLogLinearLayoutOnScrollListener.DataProvider<BarrageOperation> {

        private var dataItems: ArrayList<BarrageOperation> = ArrayList()

        /**
         * View types: 0 normal, 1 mute, 2 pick and 3 separate, matched by createItemViewHolder.
         */
        private var normalType = 0
        private val muteType = 1
        private val separateType = 3
        private val pickType = 2

        /**
         * MUTE, SEPARATE and PICK get their own layouts; every other operation, and a null item,
         * uses the normal type.
         */
        override fun getItemType(position: Int): Int {
            return when (getItems()[position]?.type) {
                BarrageOperateViewModel.Operation.MUTE -> muteType
                BarrageOperateViewModel.Operation.SEPARATE -> separateType
                BarrageOperateViewModel.Operation.PICK -> pickType
                else -> normalType
            }
        }

        override fun getItems(): ArrayList<BarrageOperation> {
            return dataItems
        }

        /**
         * Returns the adapter's own list, so the scroll logger sees each updateData change.
         */
        override fun getDataList(): ArrayList<BarrageOperation> {
            return getItems()
        }

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<BarrageOperation> {
            return when (viewType) {
                muteType -> {
                    val itemView = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_mute_view,
                        parent,
                        false
                    )
                    BarrageMuteViewHolder(
                        itemView
                    )
                }
                separateType -> {
                    val itemView = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_separate_view,
                        parent,
                        false
                    )
                    BarrageSeparateViewHolder(
                        itemView
                    )
                }
                pickType -> {
                    val itemView = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_pick_view,
                        parent,
                        false
                    )
                    BarrageOperatePickViewHolder(
                        itemView
                    )
                }
                else -> {
                    val itemView = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_view,
                        parent,
                        false
                    )
                    // Only the normal holder gets the fragment reference.
                    BarrageOperateViewHolder(
                        itemView, this@BarrageOperatePanelFragment
                    )
                }
            }
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the passed list do not
         * reach the adapter, then rebinds everything.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(dataList: ArrayList<BarrageOperation>) {
            getItems().clear()
            getItems().addAll(dataList)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Builds and configures a new panel through the base class, then logs the popup for the
         * source barrage.
         */
        fun show(
            activity: FragmentActivity?,
            source: VoiceBarrage,
            separate: Boolean = false,
            autoShow: Boolean = true,
            autoDismiss: Boolean = true,
            seekInfo: BarrageSeekInfo? = null
        ) {
            BarrageBaseOperateFragment.showPanel(activity, source, false) {
                // The configuration is applied before the fragment is attached, so readArguments
                // and bindBarrage see it when the view is created.
                BarrageOperatePanelFragment().apply {
                    arguments = Bundle().apply { putSerializable("barrage", source) }
                    setVisibilityOf(separate)
                    setAutoShowEnabled(autoShow)
                    setDismissEnabled(autoDismiss)
                    setBarrageOpTips(seekInfo)
                }
            }
            BarrageLogger.logPanelPopup(
                "DANMU_PANEL_POPUP",
                source.mProductId,
                source.barrageId(),
                source.mLlsid,
                source.mUser!!.id,
                FeedLogHelper.getBarrageType(source),
                FeedLogHelper.getBarrageSource(source)
            )
        }
    }
}
