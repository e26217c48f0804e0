/*
 * Shows the operation panel for a single voice barrage. It shows the author's avatar, name, medals
 * and follow button, and a horizontal list of operations supplied by an activity-scoped
 * BarrageOperateViewModel. Clicking an item clones the operation, toggles the item and routes the
 * pre-toggle clone through handleOperation. From there it may open a dialog, another panel
 * fragment, a detail page or the sing flow. onViewCreated must bind views, then read arguments
 * (which creates the view model and adapter), then observe, then attach listeners. All
 * auto-dismiss, guide and bubble timers share the main handler and are cancelled on destroy or
 * dismissWithMode.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import barragelog.BarrageLogger
import app.util6.ClickThrottle
import clicklog.ClickLogger
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.components.user.common.view.DecoratedAvatarView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.feed.main.barrage.component.view.BaseRecyclerAdapter
import com.zalmevik.features.feed.main.barrage.component.view.SpeedCenterLayoutManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.features.feed.main.common.event.BarrageCommentInvokeEvent
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.detail.FeedDetailActivity
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.component.diskcache.DiskCache
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.showPanelFragment
import com.zalmevik.framework.common.tools.barrage.extension.updateVisibility
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils

import exposure.SuperExposureRouter
import generate.WorkGenerateManager
import global.GlobalValues
import guide.GuideRecorder
import app.adapter.BaseViewHolder
import barrage2.BarrageItemDecoration
import operateview.MuteOperateViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.PlayerManager
import app.prefs2.AppPreferences
import produce.ProduceTaskIdGenerator
import router.Router
import service.SingService
import service.UserService
import tips.TipsAvatarHelper
import app.ui.constants.WebUrls
import util.DimenUtils
import util.IndexUtils

class BarrageOperatePanelFragment : BarrageBaseOperateFragment(), View.OnClickListener {
    /**
     * Exposure-logging scroll listener. bindViews binds it to the operation list, and
     * onVisible/onInVisible switch whether it logs.
     */
    private val scrollLogListener =
        AutoLogLinearLayoutOnScrollListener(OperationLogListener())
    /**
     * Runs 10 seconds after the latest resetAutoDismiss. It closes the panel only if the user is
     * not touching the root layout, no operation is running, and dismissOnTouch is set. Otherwise
     * it does nothing and waits for the next reschedule.
     */
    private var autoDismissRunnable: Runnable = Runnable {
        if (touchRootLayout?.isTouching() != true && viewModel?.isOperating() != true) {
            if (dismissOnTouch) {
                closePanel()
            }
        }
    }

    /**
     * Makes reportBarrageExposure log the panel show at most once per fragment instance.
     */
    private var reported = false
    private var viewModel: BarrageOperateViewModel? = null
    private var operateList: RecyclerView? = null
    private var adapter: BarrageOperateAdapter? = null
    private var userAvatar: DecoratedAvatarView? = null
    private var backgroundView: View? = null
    /**
     * When true, the panel seeks the player back before the barrage once the barrage list drops
     * it. It also replays the barrage on the play-state event.
     */
    private var autoSeek = false
    /**
     * When false, the auto-dismiss timer never closes the panel.
     */
    private var dismissOnTouch = true
    /**
     * Controls whether initArguments asks the barrage view model to preload the argument barrage.
     */
    private var preloadBarrage = true
    private var userNameView: TextView? = null
    private var tagImage: ImageView? = null
    private var guideBubble: ImageView? = null
    private var superExposureView: TextView? = null
    private var followLottie: KwaiLottieAnimationView? = null
    private var rootView: View? = null
    /**
     * Desired follow-button visibility. It is kept separately so updates that arrive while the
     * follow animation runs can be applied afterwards.
     */
    private var followVisibility = View.GONE
    /**
     * True from the follow animation's start until it ends or is cancelled. It blocks repeated
     * follow clicks and direct visibility changes.
     */
    private var animating = false
    private var skinLayout: View? = null
    private var miniSkinView: BarrageMiniSkinView? = null
    private var miniSkinAvatar: ImageView? = null
    private var touchRootLayout: OnTouchConstraintLayout? = null
    private var switchBackgroundView: View? = null

    private lateinit var toSingLayout: LinearLayout
    private lateinit var musicNameView: TextView
    private lateinit var toSingView: TextView
    /**
     * Holds the music taken off the barrage by showSingBanner, so openAdjustPanel can put it back
     * before opening the adjust panel.
     */
    private var calsaVoMusic: MusicInfo ?= null

    private var userMedalView: UserMedalListView ?= null

    private lateinit var tipsLayout: ConstraintLayout
    private lateinit var tipsBackgroundView: View
    private lateinit var tipsContentLayout: ConstraintLayout
    private lateinit var tipsDescView: TextView
    private lateinit var tipsAvatarFrame: FrameLayout

    /**
     * Posted 1 second after onResume. The check is repeated at run time because the view model
     * state may have changed during the delay. When it passes, the product id is recorded in the
     * "product/pick" disk cache and the guide is scheduled to hide 5 seconds later.
     */
    private var showRunnable = Runnable {
        if (shouldShowGuide()) {
            viewModel?.showGuide(true)
            viewModel?.getCurrentBarrage()?.mProductId?.let { id ->
                DiskCache.open("product/pick").put(id, id)
            }
            scheduleHideGuide()
        } else {
            viewModel?.showGuide(false)
        }
    }

    /**
     * Hides the guide that showRunnable displayed. scheduleHideGuide posts it.
     */
    private var hideRunnable = Runnable {
        viewModel?.showGuide(false)
    }

    /**
     * Hides the first-generate bubble. showGuideBubbleAt posts it 5 seconds after the bubble
     * appears.
     */
    private val bubbleHideRunnable = Runnable {
        hideBubble()
    }

    /**
     * Reacts to every new barrage list. Ids are compared as strings, so a match needs an identical
     * commentId. A matching entry rebinds the current barrage with fresh delete status and play
     * position.
     */
    private val barrageListObserver: Observer<List<VoiceBarrage>> = Observer { barrageList ->
        var reopen = false
        // If several entries share the current commentId, each one rebinds in turn, and the last
        // one wins.
        barrageList.forEach { barrage ->
            val isCurrent = TextUtils.equals(
                barrage.commentId.toString(),
                viewModel?.getCurrentBarrage()?.commentId.toString()
            )
            if (isCurrent) {
                val decor = getBarrageViewModel()?.getDeleteStatus(barrage)
                setBarrageTag(barrage)
                viewModel?.setBarrage(barrage, getBarrageViewModel()?.getPlayingBarrage(), getBarrageViewModel()?.getPlayPosition() ?: 0, decor == 1)
                reopen = true
            }
        }

        // The current barrage is no longer in the list, so the panel closes. With autoSeek, a live
        // player and a start time above 0, playback is rewound 3000 ms before the start and
        // clamped at 0. For example, a start of 8000 seeks to 5000, and a start of 2000 seeks to
        // 0.
        if (!reopen) {
            closePanel()
            val vb = viewModel?.getCurrentBarrage()
            vb?.let {
                val diff = it.getStartTime()
                if (autoSeek && PlayerManager.getInstance().getCurrentPlayer() != null && diff > 0) {
                    PlayerManager.getInstance().getCurrentPlayer().seekTo((diff.toLong() - 3000).coerceAtLeast(0L))
                }
            }
        }
    }

    fun setDismissOnTouch(dismissOnTouch: Boolean) {
        this.dismissOnTouch = dismissOnTouch
    }

    fun setAutoSeek(autoSeek: Boolean) {
        this.autoSeek = autoSeek
    }

    fun setPreloadBarrage(preload: Boolean) {
        preloadBarrage = preload
    }

    /**
     * Hides the follow button when the barrage author is the current user or is already followed,
     * and shows it otherwise. A null barrage compares a null id with the user id, so it is shown
     * unless those are equal.
     */
    private fun updateFollowState(barrage: VoiceBarrage?) {
        val selfId = Router.getService(UserService::class.java).currentUserId
        val userId = barrage?.mUser?.id
        followVisibility = if (TextUtils.equals(selfId, userId)) {
            View.GONE
        } else {
            if (barrage?.mUser?.hasFollowed() == true) View.GONE
            else View.VISIBLE
        }
        // During the follow animation only followVisibility is stored. onAnimationEnd then forces
        // GONE.
        if (!animating) {
            setFollowLottieVisibility(followVisibility)
        }
    }

    /**
     * Receives a clone taken before the item toggled, so operation.status is the pre-click status.
     * Each branch either handles the operation locally or passes it to performOperation on the
     * view model.
     */
    private fun handleOperation(operation: BarrageOperation?) {
        if (operation == null) {
            return
        }
        when (operation.type) {
            BarrageOperateViewModel.Operation.ALIGN -> {
                // 调整
                if (operation.canAdjust) {
                    openAdjustPanel()
                }
            }
            BarrageOperateViewModel.Operation.DELETE -> {
                showDeleteDialog(operation)
            }
            BarrageOperateViewModel.Operation.PICK -> {
                // Picking checks the delete status first. A missing barrage view model defaults to
                // 1, which lets the pick proceed. Any other value shows the status text as a
                // toast. Other statuses, such as un-pick, go straight to the view model.
                if (operation.status == BarrageOperation.Status.PICK) {
                    val barrage = operation.barrage
                    if (barrage != null) {
                        val commentId = barrage.commentId
                        val canDelete = getBarrageViewModel()?.getDeleteStatus(operation.barrage) ?: 1
                        if (canDelete == 1) {
                            viewModel?.performOperation(operation)
                            val barrageInfoHolder = operation.barrage
                            // A pick made from a shake barrage also closes the panel and
                            // re-enables barrage playback.
                            if (barrageInfoHolder?.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE) {
                                closePanel()
                                getBarragePlayViewModel()?.setBarrageEnabled(true)
                            }
                        } else {
                            ToastUtil.showToast(
                                getBarrageViewModel()?.getDeleteStatusText(canDelete)
                            )
                        }
                    }
                } else {
                    viewModel?.performOperation(operation)
                }
            }
            BarrageOperateViewModel.Operation.COMMENT -> {
                // 弹出评论
                viewModel?.getCurrentBarrage()
                    ?.let { BarrageLogger.logCommentClick(it.mProductId, it.mLlsid) }
                // The comment page opens only while the activity is alive. Inside the detail
                // activity an event asks the existing page to open comments. Elsewhere a detail
                // page is started with a single feed item built from the barrage's product, llsid
                // and cid.
                if (activity != null && !requireActivity().isFinishing) {
                    val info = MessageAdapter.CommentInfo()
                    info.operateType = 5
                    info.commentId = operation.barrage?.let { it.apiCommentId.toString() }
                    if (activity is FeedDetailActivity) {
                        EventBus.getDefault().post(BarrageCommentInvokeEvent(info))
                    } else {
                        val feedInfo = FeedInfo()
                        feedInfo.itemId = operation.barrage?.mProductId
                        feedInfo.llsid = operation.barrage?.mLlsid
                        feedInfo.cid = operation.barrage?.mCid
                        val items = FeedItems(listOf(feedInfo))
                        GlobalValues.detailFrom = "feed"
                        FeedDetailActivity.start(
                            requireActivity(),
                            items,
                            0,
                            info,
                            0,
                            "barrage_operation",
                            null,
                            "0"
                        )
                    }
                }
                // Both comment paths close the panel and re-enable barrages, even when the
                // activity was finishing and nothing opened.
                closePanel()
                getBarragePlayViewModel()?.setBarrageEnabled(true)
            }
            BarrageOperateViewModel.Operation.GENERATE_WORK -> {
                // These early returns leave handleOperation, so onOperationHandled is skipped when
                // the barrage, product id or activity is missing. A missing danmuId falls back to
                // an empty string.
                val barrage = operation.barrage ?: return
                val danmuId = barrage.barrageInfo?.danmuId ?: ""
                val productId = barrage.mProductId ?: return
                val duration = barrage.duration.toLong()
                val activity = activity ?: return
                BarrageLogger.logGenerateWorkClick(productId, danmuId)
                closePanel()
                // The panel closes before generation starts. The toast's cancel action stops the
                // generation that WorkGenerateManager tracks.
                val toast = DanmuGeneratingToast(
                    activity,
                    productId,
                    danmuId
                )
                toast.setOnCancelClick {
                    WorkGenerateManager.stopGenerating()
                }
                WorkGenerateManager.startGenerating(productId, danmuId, toast, duration)
            }
            else -> {
                viewModel?.performOperation(operation)
            }
        }
        // DELETE is excluded because its callback runs only after the user confirms in
        // showDeleteDialog.
        if (operation.type != BarrageOperateViewModel.Operation.DELETE) {
            onOperationHandled(operation)
        }
    }

    fun onOperationHandled(operation: BarrageOperation?) {}

    /**
     * Tag priority: the separate tag wins over the author-pick tag. A barrage with neither hides
     * the tag image.
     */
    private fun setBarrageTag(voiceBarrage: VoiceBarrage) {
        if (voiceBarrage.isSeparateBarrage) {
            tagImage?.updateVisibility(View.VISIBLE)
            tagImage?.setImageResource(R.drawable.icon_barrage_separate_tag)
        } else if (voiceBarrage.isPicked) {
            tagImage?.updateVisibility(View.VISIBLE)
            tagImage?.setImageResource(R.drawable.ic_barrage_author_pick)
        } else {
            tagImage?.updateVisibility(View.GONE)
        }
    }

    override fun getVoiceBarrage(): VoiceBarrage? {
        return viewModel?.getCurrentBarrage()
    }

    /**
     * Returns false when no view model exists yet.
     */
    fun isCurrentBarrage(barrage: VoiceBarrage): Boolean {
        return viewModel?.isCurrentBarrage(barrage) ?: false
    }

    /**
     * Fills the header views from the barrage. It then takes the view model from the activity's
     * ViewModelProvider, so it is shared with other fragments of the same activity, and resets it
     * before setting the barrage. A null barrage still clears the name and avatar and runs the
     * rest.
     */
    private fun bindBarrage(barrage: VoiceBarrage?, fromDetail: Boolean) {
        if (activity == null) {
            return
        }
        barrage?.let {
            setBarrageTag(it)
        }
        userAvatar?.setAvatar(barrage?.mUser?.headUrl)
        superExposureView?.visibility = if (barrage?.barrageInfo?.danmuSource == 3) View.VISIBLE else View.INVISIBLE
        barrage?.mUser?.pendantUrl?.let {
            userAvatar?.setAvatarDecoration(it)
        } ?: userAvatar?.setAvatarDecoration(0)
        updateFollowState(barrage)
        userNameView?.text = barrage?.mUser?.nickname
        // 用户标签
        if (barrage?.mUser == null) {
            userMedalView?.visibility = View.GONE
        } else {
            // Medal width is capped at 175 dp before the medals are set. The barrage is non-null
            // in this branch because its user was checked above.
            userMedalView?.limitedWidth = DimenUtils.dpToPxF(175)
            userMedalView?.setDrabeFenFrom("item_cmt")
            userMedalView?.setMedals(barrage.mUser!!, true)
        }
        // The view model is assigned here, so observeViewModel and setupListeners only work if
        // this ran first, which initArguments guarantees.
        viewModel = ViewModelProvider(requireActivity())[BarrageOperateViewModel::class.java]
        viewModel?.attachBarrageViewModel(getBarrageViewModel())
        viewModel?.reset()
        val status = getBarrageViewModel()?.getDeleteStatus(barrage)
        // The last flag is true only when the delete status is exactly 1.
        viewModel?.setBarrage(barrage, getBarrageViewModel()?.getPlayingBarrage(), getBarrageViewModel()?.getPlayPosition() ?: 0, status == 1)
        // The adapter and its horizontal centering layout manager (speed scale 25) are created
        // only once, even if bindBarrage runs again.
        if (adapter == null){
            adapter = BarrageOperateAdapter(null).apply {
                operateList?.layoutManager =
                    SpeedCenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                        speedScale = 25f
                    }
                operateList?.addItemDecoration(BarrageItemDecoration())
                operateList?.adapter = this
            }
        }

        showSingBanner(barrage)
        // Tips show whenever the feed info carries a panel tip. The return below is a non-local
        // return from bindBarrage, so a blank link shows the tip but attaches no click listener.
        getBarrageViewModel()?.getFeedInfo()?.danmuPanelTip?.let { tips ->
            tipsLayout.visibility = View.VISIBLE
            tipsDescView.text = tips.text
            TipsAvatarHelper.bindAvatars(tips, tipsAvatarFrame)
            animateTipsIn()
            val link = tips.link

            if (link.isNullOrBlank()) {
                return
            }

            // A "sing" host link is logged as a show event only when it carries an id query
            // parameter. The operator is tagged "danmu_author" for the work author and "other" for
            // everyone else.
            Uri.parse(tips.link).let { uri ->
                if (uri.host == "sing") {
                    uri.getQueryParameter("id")?.also { id ->
                        val llsid = getBarrageViewModel()?.getFeedInfo()?.llsid
                        val operatedBy = if (viewModel?.isWorkAuthor() == true) {
                            "danmu_author"
                        } else {
                            "other"
                        }
                        BarrageLogger.logTipsShow("sing_same_song", llsid, id, operatedBy)
                    }
                }
            }

            // Clicks are throttled, and the link is re-read and re-checked on each click.
            tipsLayout.setOnClickListener { view ->
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                val linkTemp = tips.link
                if (linkTemp.isNullOrBlank()) {
                    return@setOnClickListener
                }

                Uri.parse(tips.link).let { uri ->
                    when (uri.host) {
                        "sing" -> {
                            val id = uri.getQueryParameter("id")
                            val itemId = uri.getQueryParameter("item_id")
                            val tab = uri.getQueryParameter("tab")
                            val type = uri.getQueryParameter("type")
                            // The sing flow starts only with an id. item_id, tab and type pass
                            // through even when null. The same new produce task id goes to both
                            // the log and startSing.
                            if (id != null) {
                                val produceTaskId = ProduceTaskIdGenerator.generate()
                                BarrageLogger.logSingSameSongClick(
                                    id,
                                    "danmu_panel_same_song",
                                    getBarrageViewModel()?.getFeedInfo()?.llsid,
                                    itemId,
                                    getBarrageViewModel()?.getFeedInfo()?.cid,
                                    produceTaskId,
                                    getBarrageViewModel()?.getFeedInfo()?.authorRelationship ?: 0,
                                    if (viewModel?.isWorkAuthor() == true) {
                                        "danmu_author"
                                    } else {
                                        "other"
                                    },
                                    null
                                )
                                Router.getService(
                                    SingService::class.java
                                ).startSing(
                                    requireActivity(),
                                    id,
                                    0L,
                                    0L,
                                    itemId,
                                    tab,
                                    type,
                                    produceTaskId
                                )
                            }
                        }
                        else -> {
                            // Any host other than "sing" is passed whole to the generic link
                            // route.
                            Router.build("hisense://app/link")
                                .withString("router_request_build_uri", tips.link)
                                .navigate(requireActivity())
                        }
                    }
                }
            }
        }
    }

    /**
     * Avatar and name clicks open the author's user center. Auto-dismiss is cancelled first so the
     * panel does not close while the user is away. onResume re-arms it on return.
     */
    override fun onClick(v: View?) {
        if (v == userAvatar || v == userNameView) {
            val barrage = viewModel?.getCurrentBarrage()
            barrage?.mUser?.let { user ->
                val current = viewModel!!.getCurrentBarrage()!!
                BarrageLogger.logUserClick(current.mProductId, current.mLlsid, user.id, FeedLogHelper.getBarrageLogType(current))
                // current is re-read with non-null assertions. It is the same barrage whose user
                // was just found non-null.
                mainHandler().removeCallbacks(autoDismissRunnable)
                activity?.let { act ->
                    Router
                        .build("hisense://user/user_center")
                        .withString("userId", user.id)
                        .navigate(act)
                }
            }
        } else if (v == superExposureView) {
            // The super exposure label opens its page using the fragment's context.
            SuperExposureRouter.open(requireContext())
        }
    }

    /**
     * The root layout height follows the screen width: (width − 8 dp) × 280 / 367 in integer math.
     * For example, 1080 px at density 3 gives 1056 × 280 / 367 = 805 px.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.whale_barrage_operation_panel, container, false)
        rootView = view.findViewById(R.id.root_layout)
        rootView?.let {
            it.layoutParams?.height =
                (DisplayUtils.getScreenWidth() - DimenUtils.dpToPx(8)) * PANEL_HEIGHT_RATIO_NUMERATOR / 367
        }
        return view
    }

    /**
     * Unregisters from EventBus and cancels the pending guide show, auto-dismiss, guide hide and
     * bubble hide so none fire after destroy.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val vm = viewModel
        if (vm?.isWorkAuthor() == true) {
            vm.getCurrentBarrage()
        }
        cancelShowOperate()
        mainHandler().removeCallbacks(autoDismissRunnable)
        mainHandler().removeCallbacks(hideRunnable)
        hideBubble()
        super.onDestroy()
    }


    /**
     * Delivered on the main thread. An event id of 0 is ignored. Only a matching commentId with
     * autoSeek on and state 3 replays the current barrage through the barrage view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        if (event.id == 0L) {
            return
        }
        val barrage = viewModel?.getCurrentBarrage()
        val isPlayingBarrage = barrage != null && event.id == barrage.commentId
        if (isPlayingBarrage && autoSeek && event.state == 3) {
            viewModel?.getCurrentBarrage()?.let { b ->
                getBarrageViewModel()?.playBarrage(b, arrayListOf(1), true)
            }
        }
    }

    /**
     * Each resume restarts the 10-second auto-dismiss countdown and may schedule the guide 1
     * second later.
     */
    override fun onResume() {
        super.onResume()
        resetAutoDismiss()
        scheduleShowOperate()
    }

     /**
      * Call order matters. Views must be bound before arguments bind the barrage, and binding
      * creates the view model and adapter that observeViewModel and setupListeners use.
      */
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initArguments()
        observeViewModel()
        setupListeners()
        // Tapping the dimmed background closes the panel without the close animation.
        view.findViewById<View>(R.id.v_operate_background)?.setOnClickListener {
            setCloseWithAnimation(false)
            closePanel()
        }
    }

    /**
     * Stops exposure logging from the operation list while the panel is not visible.
     */
    override fun onInVisible(shouldRefresh: Boolean) {
        super.onInVisible(shouldRefresh)
        scrollLogListener.setVisibleToUser(false)
    }

    override fun onVisible(shouldRefresh: Boolean) {
        super.onVisible(shouldRefresh)
        scrollLogListener.setVisibleToUser(true)
    }

    /**
     * Reads the barrage passed by showFor under "barrage". A missing or wrong-typed value becomes
     * null, which still binds an empty header. EventBus registration is checked first, so repeated
     * calls register only once.
     */
    private fun initArguments() {
        val barrage = arguments?.getSerializable("barrage") as? VoiceBarrage
        bindBarrage(barrage, true)
        if (preloadBarrage && barrage != null) {
            getBarrageViewModel()?.preloadBarrage(barrage)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun bindViews(view: View) {
        userAvatar = view.findViewById(R.id.cv_user_icon)
        userNameView = view.findViewById(R.id.tv_user_name)
        operateList = view.findViewById(R.id.rcy_operate_panel)
        tagImage = view.findViewById(R.id.iv_barrage_tag)
        guideBubble = view.findViewById(R.id.image_first_generate_bubble)
        touchRootLayout = view.findViewById(R.id.root_layout)
        followLottie = view.findViewById(R.id.lottie_operate_follow_user)
        skinLayout = view.findViewById(R.id.skin_layout)
        miniSkinView = view.findViewById(R.id.user_barrage_mini_skin)
        miniSkinAvatar = view.findViewById(R.id.user_barrage_mini_skin_avatar)
        toSingLayout = view.findViewById(R.id.linear_to_sing)
        musicNameView = view.findViewById(R.id.text_music_name)
        toSingView = view.findViewById(R.id.text_to_sing)
        backgroundView = view.findViewById(R.id.v_operate_background)
        switchBackgroundView = view.findViewById(R.id.v_with_switch_background)
        superExposureView = view.findViewById(R.id.tv_supper_exposure)
        userMedalView = view.findViewById(R.id.view_user_tag)
        tipsLayout = view.findViewById(R.id.constraint_barrage_op_tips)
        tipsBackgroundView = view.findViewById(R.id.view_barrage_op_tips_background)
        tipsContentLayout = view.findViewById(R.id.constraint_barrage_op_tips_content)
        tipsDescView = view.findViewById(R.id.text_barrage_op_tips_desc)
        tipsAvatarFrame = view.findViewById(R.id.frame_barrage_op_tips_avatar)
        // The exposure listener gets the RecyclerView before being added, so it can read positions
        // once scrolling begins.
        scrollLogListener.setRecyclerView(operateList)
        operateList?.addOnScrollListener(scrollLogListener)
    }

    private fun setupListeners() {
        // When the user starts dragging, the SEPARATE item is redrawn if present (the index is
        // checked against the list first), and the guide and bubble are hidden.
        operateList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (viewModel?.hasSeparateOperation() == true) {
                        viewModel?.let {
                            val targetIndex = it.indexOf(BarrageOperateViewModel.Operation.SEPARATE)
                            val dataList = adapter?.items

                            IndexUtils.ifValidIndex(targetIndex, dataList) { index ->
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    viewModel?.showGuide(false)
                    hideBubble()
                }
            }
        })

        setupFollowLottieAndCallbacks()

        userAvatar?.setOnClickListener(this)
        userNameView?.setOnClickListener(this)
        superExposureView?.setOnClickListener(this)

        adapter?.setItemClickListener { holder, item, _ ->
            hideBubble()
            // MUTE and ALIGN skip the uploading check. Any other operation on a barrage that is
            // still uploading only shows a toast.
            if (!isPassiveOperation(item) && item?.isUploading == true) {
                ToastUtil.showToast(getString(R.string.whale_barrage_uploading))
                return@setItemClickListener
            }

            // Null items and enabled items both take this path. An explicitly disabled item shows
            // its own tip or a fallback message.
            if (item?.isEnabled != false) {
                (holder as? BarrageOperateViewHolder)?.resetAnimation()
                // The clone keeps the status from before toggle(), so handleOperation acts on what
                // the user saw. The status read afterwards is the post-toggle one.
                val cache = item?.clone()
                item?.toggle()
                handleOperation(cache)
                val operation1 = item?.status
                // If toggling leads to CONTRIBUTE, the contribute flow runs and the holder's title
                // is not refreshed.
                if (operation1 == BarrageOperation.Status.CONTRIBUTE) {
                    showContributeDialog(item?.barrage)
                    return@setItemClickListener
                }

                when(operation1) {
                    BarrageOperation.Status.EFFECT -> {
                        Router
                            .build("hisense://common/webview")
                            .withString("web_view_url", WebUrls.BARRAGE_EFFECT_URL)
                            .withString("web_view_title", "").navigate(context)
                        // The EFFECT status opens the effect web page, then closes the panel (with
                        // false passed to closePanel) and re-enables barrages.
                        closePanel(false)
                        getBarragePlayViewModel()?.setBarrageEnabled(true)
                    }
                    else -> {
                        // Every other status refreshes the holder's text to the toggled title. A
                        // pick holder instead hides the guide.
                        when (holder) {
                            is BarrageOperateViewHolder -> {
                                holder.getTitleView()?.text = item?.title
                            }
                            is MuteOperateViewHolder -> {
                                holder.getStatusView()?.text = item?.title
                            }
                            is PickOperateViewHolder -> {
                                viewModel?.showGuide(false)
                            }
                            else -> {}
                        }
                    }
                }

            } else {
                ToastUtil.showToast(item?.disabledTip ?: "当前暂不可用")
            }
        }

        // Any touch hides the bubble, and lifting the finger restarts the auto-dismiss countdown,
        // so the panel stays open while in use.
        touchRootLayout?.setMOnTouchCallback(object :
            OnTouchConstraintLayout.TouchCallback {
            override fun onTouchDown() {
                hideBubble()
            }

            override fun onTouchUp() {
                resetAutoDismiss()
            }

        })
    }

    private fun setupFollowLottieAndCallbacks() {
        // Ignored while the animation runs. Otherwise it plays the animation, follows the
        // barrage's user and logs the click, using an empty id when the user is missing.
        followLottie?.clickWithTrigger { lottie ->
            if (animating) {
                return@clickWithTrigger
            }
            viewModel?.getCurrentBarrage()?.let { feedInfo ->
                lottie.play()
                getBarrageViewModel()?.followUser(feedInfo, true)
                BarrageLogger.logFollowClick(
                    feedInfo.mProductId,
                    feedInfo.mLlsid,
                    feedInfo.mUser?.id ?: "",
                    FeedLogHelper.getBarrageLogType(feedInfo)
                )
            }
        }
        followLottie?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                animating = false
            }

            // After the follow animation finishes the button is hidden for good and any visibility
            // queued meanwhile is dropped. A cancelled animation only clears the flag.
            override fun onAnimationEnd(animation: Animator) {
                followVisibility = View.GONE
                setFollowLottieVisibility(followVisibility)
                animating = false
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner. dismissWithMode removes some of them early.
     */
    private fun observeViewModel() {
        viewModel?.getOperationListData()?.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // The exposure listener is told about the first load only while the adapter is
                // still empty. The bubble guide is re-evaluated after every list update.
                val isFirstLoadData = adapter?.items.isNullOrEmpty()
                if(isFirstLoadData) scrollLogListener.loadFirstTime()
                adapter?.updateData(data)
                showFirstGenerateGuide()
            }
        }
        // The exposure report fires only when the status value is exactly 500.
        viewModel?.getStatusData()?.observe(viewLifecycleOwner) { viewedNum ->
            if (viewedNum == 500) {
                reportBarrageExposure()
            }
        }
        getBarragePlayViewModel()?.getBarrageListData()?.observe(viewLifecycleOwner, barrageListObserver)

        // The first delete progress strictly between 0 and 1 writes the preference once. The local
        // flag prevents later writes within this observation.
        val deletePanelPreKey = "sing_barrage_delete_for_friends_tips"
        var shown = AppPreferences.getInstance().getBoolean(deletePanelPreKey, false)
        viewModel?.getDeleteProgressData()?.observe(viewLifecycleOwner) { progress ->
            if (progress != null && progress < 1.0f && progress > 0.0f && !shown) {
                AppPreferences.getInstance().putBoolean(deletePanelPreKey, true)
                shown = true
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending auto-dismiss.
     */
    private fun resetAutoDismiss() {
        mainHandler().removeCallbacks(autoDismissRunnable)
        mainHandler().postDelayed(autoDismissRunnable, COMPANION_SHOW_DELAY_MS)
    }

    /**
     * Removes any pending show before posting again, so repeated resumes never stack guides.
     */
    private fun scheduleShowOperate() {
        cancelShowOperate()
        if (shouldShowGuide()) {
            mainHandler().postDelayed(showRunnable, ANIM_DELAY_MS)
        }
    }

    private fun cancelShowOperate() {
        mainHandler().removeCallbacks(showRunnable)
    }

    private fun scheduleHideGuide() {
        mainHandler().removeCallbacks(
            hideRunnable
        )
        mainHandler().postDelayed(
            hideRunnable,
            HIDE_GUIDE_DELAY_MS
        )
    }

    private fun hideBubble() {
        mainHandler().removeCallbacks(bubbleHideRunnable)
        guideBubble?.updateVisibility(View.GONE)
    }

    /**
     * The guide needs the view model's permission and fewer than 3 earlier showings. Without a
     * view model it never shows.
     */
    private fun shouldShowGuide(): Boolean {
        val viewModel = viewModel ?: return false
        return viewModel.canShowGuide()
                && GuideRecorder.getInstance().getShownCount() < 3
    }

    /**
     * The view model does not treat every barrage as pending exposure. Those it does are reported
     * only if tryMarkExposed accepts the key.
     */
    private fun reportBarrageExposure() {
        if (reported) {
            return
        }
        val vm = viewModel ?: return
        val barrage = vm.getCurrentBarrage() ?: return
        // The key joins the product id and barrage id, for example "p1_42". A null product id
        // becomes the text "null" through Kotlin string concatenation.
        val shownKey = barrage.mProductId + "_" + barrage.barrageId()
        if (!vm.isPendingExposure(barrage) || vm.tryMarkExposed(shownKey)) {
            reported = true
            BarrageLogger.logPanelShow(
                barrage.mProductId ?: "",
                barrage.barrageInfo?.danmuId,
                barrage.mLlsid ?: "",
                barrage.mUser?.id ?: "",
                FeedLogHelper.getBarrageLogType(barrage),
                FeedLogHelper.getBarrageLogSource(barrage),
                vm.getLogPosition()
            )
        }
    }

    /**
     * Centres the bubble over the item at position, clamped between a 4 dp margin and parent width
     * minus bubble width minus margin, then shifted right by 31 dp. Example at density 3: parent
     * 1080, bubble 300, item spanning 400 to 600 on a list at 0 gives 350 clamped to 12..768, plus
     * 93, which is 443 px.
     */
    private fun showGuideBubbleAt(position: Int) {
        val bubble = guideBubble ?: return
        val list = operateList ?: return
        val parent = bubble.parent as? View ?: return
        val itemView = list.findViewHolderForAdapterPosition(position)?.itemView ?: return
        // INVISIBLE rather than GONE lets the bubble be measured before it is positioned.
        if (bubble.visibility == View.GONE) {
            bubble.updateVisibility(View.INVISIBLE)
        }
        // Once positioned, the bubble is marked as shown for good and hides itself after 5
        // seconds. If the item's view holder is missing, the method returns without retrying.
        if (bubble.width != 0 && parent.width != 0) {
            val margin = DimenUtils.dpToPx(4)
            val maxX = (parent.width - bubble.width - margin).coerceAtLeast(margin)
            bubble.translationX = (list.left + itemView.left + itemView.width / 2 - bubble.width / 2)
                .coerceIn(margin, maxX).toFloat() + DimenUtils.dpToPxF(31)
            bubble.translationY = DimenUtils.dpToPxF(4)
            bubble.updateVisibility(View.VISIBLE)
            AppPreferences.getInstance().putBoolean("KEY_DANMU_GENERATE_WORK_GUIDE_SHOWN", true)
            mainHandler().removeCallbacks(bubbleHideRunnable)
            mainHandler().postDelayed(bubbleHideRunnable, GUIDE_DISMISS_DELAY_MS)
            return
        }
        // Bubble or its parent not measured yet, retry after layout
        bubble.post { showGuideBubbleAt(position) }
    }

    /**
     * Puts calsaVoMusic back on the current barrage, because showSingBanner cleared it there. The
     * adjust fragment can then read it from the barrage it receives.
     */
    private fun openAdjustPanel() {
        if (viewModel?.getCurrentBarrage() != null) {
            viewModel?.getCurrentBarrage()?.setShowCalsaVoMusicInfo(calsaVoMusic)
        }

        // Owners log a click with the danmu details and get the owner adjust panel. Everyone else
        // logs an adjust click and gets the offset panel. The barrage is passed in the new
        // fragment's arguments under "barrage".
        val isSelfWork = viewModel?.getCurrentBarrage()?.let {it.isProductUserSelf}?:false
        val bundle = Bundle()
        if (isSelfWork) {
            val barrageInfo = viewModel?.getCurrentBarrage()?.barrageInfo
            bundle.putString("danmu_author_id", barrageInfo?.userId)
            bundle.putString("item_id", viewModel?.getCurrentBarrage()?.mProductId)
            bundle.putString("llsid", viewModel?.getCurrentBarrage()?.mLlsid)
            bundle.putString("danmu_llsid", viewModel?.getCurrentBarrage()?.barrageInfo?.llsid)
            bundle.putString("danmu_id", viewModel?.getCurrentBarrage()?.barrageInfo?.danmuId)
            bundle.putString("pos", "danmu_panel")
            ClickLogger.logClickWithParams("DANMU_ADJUST_BUTTON", bundle)
        } else {
            viewModel?.getCurrentBarrage()?.let {
                BarrageLogger.logAdjustClick(it.mProductId, it.mLlsid)
            }
        }
        val fragment: BarrageBaseOperateFragment =
            if (viewModel?.getCurrentBarrage()?.isProductUserSelf == true)
                WorkOwnerBarrageAdjustFragment()
            else
                BarrageOffsetFragment()
        this.activity?.showPanelFragment(
            R.id.barrage_panel_container,
            fragment,
            "BARRAGE_PANEL",
            2,
        ) { bundle1 -> bundle1.putSerializable("barrage", viewModel?.getCurrentBarrage()) }
    }

    /**
     * The animation starts on the first pre-draw, so the tips layout already has its measured
     * width. Each frame returns false, which cancels that draw.
     */
    private fun animateTipsIn() {
        tipsBackgroundView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val set = AnimatorSet()
                val alphaAnimator = ObjectAnimator.ofFloat(tipsBackgroundView, "alpha", 0.0f, 1.0f)
                    .setDuration(120L)
                val scaleXAnimator = ObjectAnimator.ofFloat(tipsBackgroundView, "scaleX", 0.5f, 1.0f)
                    .setDuration(120L)
                val scaleYAnimator = ObjectAnimator.ofFloat(tipsBackgroundView, "scaleY", 0.5f, 1.0f)
                    .setDuration(120L)
                val contentAlphaAnimator = ObjectAnimator.ofFloat(tipsContentLayout, "alpha", 0.0f, 1.0f)
                    .setDuration(200L)
                contentAlphaAnimator.startDelay = 240L
                // If the layout is not wider than 16 dp yet, the listener stays registered and
                // tries again on the next pre-draw.
                val targetWidth = tipsLayout.width - DisplayUtils.dpToPx(16.0f)
                if (targetWidth <= 0) {
                    return false
                }
                // The width grows from 32 dp to the layout width minus 16 dp. For example, 1000 px
                // at density 3 gives 48 to 952 px, applied through layoutParams on every update.
                val widthAnimator = ValueAnimator.ofInt(DisplayUtils.dpToPx(32.0f), targetWidth).setDuration(440L)
                widthAnimator.addUpdateListener { animator ->
                    tipsBackgroundView.layoutParams.width = animator.animatedValue as Int
                    tipsBackgroundView.requestLayout()
                }
                // Order: after 280 ms the background fades in and scales from half size over 120
                // ms. The width then grows for 440 ms, while the content fades in over 200 ms
                // starting 240 ms into the width animation.
                set.play(widthAnimator).with(contentAlphaAnimator)
                set.play(widthAnimator).after(scaleXAnimator)
                set.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator)
                set.startDelay = 280L
                set.start()
                tipsBackgroundView.viewTreeObserver.removeOnPreDrawListener(this)
                // The listener is removed after a successful start, so the animation runs only
                // once per attachment.
                return false
            }
        })
    }

    /**
     * The banner shows only for music that supports sound beautify. The music is then cleared from
     * the barrage so it shows once, but is kept in calsaVoMusic. openAdjustPanel puts it back
     * on the barrage.
     */
    private fun showSingBanner(voiceBarrage: VoiceBarrage?) {
        voiceBarrage?.let { vb ->
            vb.getShowCalsaVoMusicInfo()?.let { musicInfo ->
                if (musicInfo.supportSoundBeautify) {
                    calsaVoMusic = musicInfo
                    ClickLogger.logShow("DANMU_PANEL_BANNER")
                    toSingLayout.visibility = View.VISIBLE
                    musicNameView.text = musicInfo.getName()
                    // Every banner click creates a new produce task id, logs it, and starts
                    // singing this music with the barrage's product id.
                    toSingLayout.clickWithTrigger {
                        ClickLogger.logClick("DANMU_PANEL_BANNER")
                        val produceTaskId = ProduceTaskIdGenerator.generate()
                        val bundle = Bundle()
                        bundle.putString("produce_task_id", produceTaskId)
                        BarrageLogger.logToSingClick(bundle)

                        Router
                            .getService(SingService::class.java)
                            .startSing(
                                this@BarrageOperatePanelFragment.getContext(),
                                musicInfo.getId(),
                                0L,
                                0L,
                                vb.mProductId,
                                null,
                                null,
                                produceTaskId
                            )
                    }

                    voiceBarrage.setShowCalsaVoMusicInfo(null)
                }
            }
        }
    }

    /**
     * Tears down before the base dismissal. Timers are stopped, delete progress goes back to 0,
     * and the operation, event and barrage list observers are detached so they cannot react after
     * dismissal.
     */
    override fun dismissWithMode(mode: Int) {
        viewModel?.showGuide(false)
        followLottie?.H()
        mainHandler().removeCallbacks(autoDismissRunnable)
        hideBubble()
        viewModel?.getDeleteProgressData()?.value = 0.0F
        viewLifecycleOwnerLiveData.value?.let {
            viewModel?.getOperationListData()?.removeObservers(it)
            viewModel?.getEventData()?.removeObservers(it)
        }
        getBarragePlayViewModel()?.getBarrageListData()?.removeObserver(barrageListObserver)
        viewModel?.let { vm ->
            if (vm.isOperating()) {
                // If an operation is still running and the barrage is not already picked, the
                // pending pick is cancelled. A missing comment id becomes 0.
                val shouldUnPick = vm.getCurrentBarrage()?.barrageInfo?.isPicked() != true
                if (shouldUnPick) {
                    getBarrageViewModel()?.cancelPick(vm.getCurrentBarrage()?.commentId ?: 0L)
                }
            }
            vm.reset()
        }

        // Barrage playback is always re-enabled, whatever mode closes the panel.
        getBarragePlayViewModel()?.setBarrageEnabled(true)
        super.dismissWithMode(mode)
    }

    /**
     * The submit pool status decides the flow. Status 1 may open the contribute dialog, statuses
     * 2, 3 and 4 each show a fixed toast, and any other value does nothing.
     */
    private fun showContributeDialog(b: VoiceBarrage?) {
        if (b == null) {
            return
        }
        val submitPoolStatus = b.barrageInfo?.submitPoolStatus
        // Only barrages sung with headphones may be contributed. In both cases the contribute
        // click is logged with the danmu details.
        if (submitPoolStatus == 1) {
            if (b.barrageInfo?.headphone == true) {
                // Auto-dismiss is paused while the dialog is open and restarted when it closes.
                mainHandler().removeCallbacks(autoDismissRunnable)
                val activity = requireActivity()
                val listener = object : BarrageContributeDialog.DialogListener {
                    override fun onContributeSuccess() {
                        // After a successful contribution the status is set to 2 locally and the
                        // barrage is rebound so the operation list reflects it.
                        b.barrageInfo?.submitPoolStatus = 2
                        val status = getBarrageViewModel()?.getDeleteStatus(b)
                        viewModel?.setBarrage(b, getBarrageViewModel()?.getPlayingBarrage(), getBarrageViewModel()?.getPlayPosition() ?: 0, status == 1)
                    }

                    override fun onDismiss() {
                        resetAutoDismiss()
                    }
                }
                BarrageContributeDialog(activity, b, listener).show()
            } else {
                ToastUtil.showToast("带耳机唱的弹幕才能投稿")
            }
            val bundle = Bundle()
            bundle.putString("danmu_author_id", b.barrageInfo?.userId)
            bundle.putString("item_id", b.mProductId)
            bundle.putString("llsid", b.mLlsid)
            bundle.putString("danmu_llsid", b.barrageInfo?.llsid)
            bundle.putString("danmu_id", b.barrageInfo?.danmuId)
            ClickLogger.logClickWithParams("CONTRIBUTE_DANMUKU_BUTTON", bundle)
            return
        }
        when (submitPoolStatus) {
            2 -> ToastUtil.showToast("审核中，请耐心等待")
            3 -> ToastUtil.showToast("弹幕已进入弹幕库")
            4 -> ToastUtil.showToast("投稿未能通过审核")
        }
    }

    /**
     * Needs a valid context. Auto-dismiss is paused while the non-cancelable dialog is open, and
     * only the cancel button restarts it.
     */
    private fun showDeleteDialog(operation: BarrageOperation) {
        if (!isContextValid()) {
            return
        }
        mainHandler().removeCallbacks(autoDismissRunnable)
        // Records whether a button was pressed, so a dismissal without one is still logged as
        // cancel exactly once.
        var clicked = false
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.whale_barrage_can_delete))
            .setCancelable(false)
            .setNegativeButton(
                "取消"
            ) { _: DialogInterface?, _: Int ->
                clicked = true
                resetAutoDismiss()
                BarrageLogger.logDeleteDialogClick("cancel")
            }
            .setPositiveButton(
                "确定"
            ) { _: DialogInterface?, _: Int ->
                // 删除
                clicked = true
                // Only confirmation reports the operation as handled and runs the delete, which
                // handleOperation deliberately defers.
                onOperationHandled(operation)
                viewModel?.performOperation(operation)
                BarrageLogger.logDeleteDialogClick("agree")
            }
            .setOnDismissListener {
                if (!clicked) {
                    BarrageLogger.logDeleteDialogClick("cancel")
                }
            }
            .show()
        viewModel?.getCurrentBarrage()
            ?.let { BarrageLogger.logDeleteDialogShow(it.mProductId, it.mLlsid) }
    }

    /**
     * MUTE and ALIGN may be used while the barrage is still uploading. A null operation is not
     * passive.
     */
    fun isPassiveOperation(operation: BarrageOperation?): Boolean {
        return when (operation?.type) {
            BarrageOperateViewModel.Operation.MUTE -> true
            BarrageOperateViewModel.Operation.ALIGN -> true
            else -> false
        }
    }

    /**
     * The bubble appears once per install: only if it was never shown, GENERATE_WORK is in the
     * list and that item is enabled. Posting waits for the RecyclerView to lay out the new data.
     */
    private fun showFirstGenerateGuide() {
        if (AppPreferences.getInstance().getBoolean("KEY_DANMU_GENERATE_WORK_GUIDE_SHOWN", false)) return
        val pos = viewModel?.indexOf(BarrageOperateViewModel.Operation.GENERATE_WORK) ?: -1
        if (pos < 0) return
        val operation = adapter?.items?.getOrNull(pos) ?: return
        if (!operation.isEnabled) return
        operateList?.post { showGuideBubbleAt(pos) }
    }

    /**
     * Rewinds the follow animation to its first frame before showing it, so a previously played
     * animation does not show its final frame.
     */
    private fun setFollowLottieVisibility(visibility: Int) {
        if (visibility == View.VISIBLE && followLottie?.progress != 0f) {
            followLottie?.progress = 0f
        }

        followLottie?.updateVisibility(visibility)
    }

    /**
     * Adapter for the operation list. items is the backing list, and the scroll logger reads the
     * same instance through getDataList.
     */
    private inner class BarrageOperateAdapter(private var initialList: ArrayList<BarrageOperation>?) :
        BaseRecyclerAdapter<BarrageOperation>(),
        AutoLogLinearLayoutOnScrollListener.DataListProvider<BarrageOperation> {
        /**
         * The view type numbers must match the TYPE constants below: 1 mute, 2 pick, 3 separate.
         * Anything else uses the default holder, which also gets this fragment.
         */
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BarrageOperation> {
            when (viewType) {
                1 -> {
                    val view = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_mute_view,
                        parent,
                        false
                    )
                    return MuteOperateViewHolder(view)
                }
                2 -> {
                    val view = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_pick_view,
                        parent,
                        false
                    )
                    return PickOperateViewHolder(view)
                }
                3 -> {
                    val view = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_separate_view,
                        parent,
                        false
                    )
                    return SeparateOperateViewHolder(view)
                }
                else -> {
                    val view = layoutInflater.inflate(
                        R.layout.whale_barrage_operate_view,
                        parent,
                        false
                    )
                    return BarrageOperateViewHolder(view, this@BarrageOperatePanelFragment)
                }
            }
        }

        /**
         * Reads items directly, so position must be within bounds. Operation types other than
         * MUTE, SEPARATE and PICK map to the default view type.
         */
        override fun getItemType(position: Int): Int {
            val operation: BarrageOperation? = items[position]
            return when (operation?.type) {
                BarrageOperateViewModel.Operation.MUTE -> TYPE_MUTE
                BarrageOperateViewModel.Operation.SEPARATE -> TYPE_SEPARATE
                BarrageOperateViewModel.Operation.PICK -> TYPE_PICK
                else -> TYPE_DEFAULT
            }
        }

        override val items: ArrayList<BarrageOperation> = arrayListOf()

        override fun getDataList(): ArrayList<BarrageOperation> {
            return items
        }

        /**
         * Replaces the contents in place rather than swapping the list, so the reference held by
         * the scroll logger stays valid. A full refresh redraws every item.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(list: ArrayList<BarrageOperation>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * These values are read only when getItemType runs, after construction, so declaring them
         * after items is safe.
         */
        private val TYPE_DEFAULT = 0
        private val TYPE_MUTE = 1
        private val TYPE_PICK = 2
        private val TYPE_SEPARATE = 3
    }

    class OperationLogListener : AutoLogLinearLayoutOnScrollListener.ExposeCallback<BarrageOperation> {
        override fun onExpose(data: BarrageOperation, position: Int) {

        }

        override fun getExposeKey(data: BarrageOperation): String {
            return ""
        }
    }

    companion object {
        /**
         * Delay before the auto-dismiss check. ANIM_DELAY_MS delays the guide show, and the next
         * two control guide and bubble hiding.
         */
        const val COMPANION_SHOW_DELAY_MS = 10_000L
        const val ANIM_DELAY_MS = 1_000L
        const val HIDE_GUIDE_DELAY_MS = 5_000L
        const val GUIDE_DISMISS_DELAY_MS = 5_000L
        /**
         * Numerator of the panel height ratio used in onCreateView, with 367 as the denominator.
         */
        const val PANEL_HEIGHT_RATIO_NUMERATOR = 280

        /**
         * Entry point for opening the panel. The barrage goes into the arguments under "barrage",
         * and the three flags are set through their setters before the base class shows the
         * fragment.
         */
        fun showFor(
            activity: FragmentActivity?,
            source: VoiceBarrage,
            autoSeek: Boolean = false,
            dismissOnTouch: Boolean = true,
            preloadBarrage: Boolean = true
        ) {
            BarrageBaseOperateFragment.showOperatePanel(activity, source, false) {
                BarrageOperatePanelFragment().apply {
                    arguments = Bundle().apply { putSerializable("barrage", source) }
                    setAutoSeek(autoSeek)
                    setDismissOnTouch(dismissOnTouch)
                    setPreloadBarrage(preloadBarrage)
                }
            }
        }
    }
}
