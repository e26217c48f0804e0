/*
 * Shows a sheet announcing a box of unlocked barrage comments and lets the user accept or decline
 * it. The host sets the public fields and calls updateCommentItems before the view is created.
 * onViewCreated then sizes the backgrounds and slides the sheet in on the first pre-draw. On that
 * same pre-draw it builds the accept payload through the shared BarrageViewModel and rewinds and
 * pauses the player. Accepting posts the payload through ApiManager, declining makes no request,
 * and both paths reset the view model, notify detailPresenter and slide the sheet out through
 * hideBarrageBox. An EventBus subscription, live between onCreateView and onDestroyView, rewinds
 * playback when the voice of the comment that ends last reaches a given state.
 */
package com.kwai.sun.hisense.ui.feed

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.ui.comment.event.RefreshCommentEvent
import com.kwai.sun.hisense.ui.detail.presenter.DetailPresenter
import com.kwai.sun.hisense.ui.feed.model.BarrageBoxReceiveInfoParams
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.trello.rxlifecycle3.android.FragmentEvent
import app.util6.ClickThrottle
import common.FeatureSwitch
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.util8.ThreadUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ApiManager
import network.RxErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.PlayerManager
import stat.BarrageStatLogger

class FeedBarrageBoxFragment : BaseFragment() {

    private lateinit var vFeedBarrageBoxBackgroundTop: View
    private lateinit var vFeedBarrageBoxBackgroundBottom: View
    private lateinit var clBarrageBoxContainer: ConstraintLayout
    private lateinit var tvBarrageBoxDialogTitle: TextView
    private lateinit var tvBarrageBoxDialogContent: TextView
    private lateinit var tvBarrageBoxDialogDrop: TextView
    private lateinit var tvBarrageBoxDialogReceive: TextView

    private var barrageViewModel: BarrageViewModel? = null
    /**
     * Smallest danmuInfo.startTime among the current items, set by updateCommentItems; every seek
     * in this class targets 500 ms before it.
     */
    private var earliestStartTime = 0L
    /**
     * tempCommentId of the item that ends last; 0 means none, and the event handler ignores that
     * value.
     */
    private var latestTempCommentId = 0L

    /**
     * When non-null, index 1 must exist and is read as the top background height; a non-null value
     * also turns on the slide-in animation.
     */
    var barrageTopOffsets: IntArray? = null
    var feedInfo: FeedInfo? = null
    var dialogTitle: String? = null
    var barragePkgId: String? = null

    var detailPresenter: DetailPresenter? = null

    /**
     * Replaced only through updateCommentItems, so the earliest start time and latest id stay in
     * step with it.
     */
    var commentItems: List<CommentItem> = emptyList()
        private set

    /**
     * Filled from commentItems on the first pre-draw and sent as the accept payload.
     */
    var danmuAcceptInfos: List<BarrageBoxReceiveInfoParams.DanmuAcceptInfo> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, for example if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Scoped to the activity, so this box state is shared with anything else in that activity
        // that asks for the same view model.
        barrageViewModel = ViewModelProvider(requireActivity())
            .get(BarrageViewModel::class.java)

        return inflater.inflate(R.layout.fragment_feed_barrage_box, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a request still pending when the view goes does not leave the dialog
        // on screen; bindUntilEvent below drops that request's result.
        dismissProgressDialog()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Dropped with the view; the host has to set it again if the view is recreated.
        detailPresenter = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // 最后一条弹幕的语音状态变为 3 时，回到最早一条弹幕前 500ms
        if (event.id != 0L && event.id == latestTempCommentId) {

            if (event.state == 3) {
                PlayerManager.getInstance().getPlayer()?.seekTo(earliestStartTime - 500)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vFeedBarrageBoxBackgroundTop = view.findViewById(R.id.v_feed_barrage_box_background_top)
        vFeedBarrageBoxBackgroundBottom = view.findViewById(R.id.v_feed_barrage_box_background_bottom)
        clBarrageBoxContainer = view.findViewById(R.id.cl_barrage_box_container)
        tvBarrageBoxDialogTitle = view.findViewById(R.id.tv_barrage_box_dialog_title)
        tvBarrageBoxDialogContent = view.findViewById(R.id.tv_barrage_box_dialog_content)
        tvBarrageBoxDialogDrop = view.findViewById(R.id.tv_barrage_box_dialog_drop)
        tvBarrageBoxDialogReceive = view.findViewById(R.id.tv_barrage_box_dialog_receive)

        // When the switch is on, tapping the top background closes the box after a 500 ms wait
        // without any request.
        val test = FeatureSwitch.isEnabled()
        if (test) {
            vFeedBarrageBoxBackgroundTop.setOnClickListener {
                showProgressDialog("请稍候", false)
                ThreadUtils2.postDelayed({
                    dismissProgressDialog()
                    barrageViewModel?.resetBarrageBox()
                    hideBarrageBox()
                }, 500L)
            }
        }

        tvBarrageBoxDialogDrop.setOnClickListener {
            // Taps that ClickThrottle reports as too fast are dropped, so only one submission
            // starts.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            BarrageStatLogger.logClick("refuse")
            submitBarrageAccept(true)
        }
        tvBarrageBoxDialogReceive.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            BarrageStatLogger.logClick("receive")
            submitBarrageAccept()
        }
        val offsets = barrageTopOffsets
        if (offsets != null) {
            // Example: offsets[1] = 200 on a 1080 px wide screen puts the bottom background at 200
            // + 1080 * 4 / 3 = 1640 px, leaving a 3:4 area between the two backgrounds.
            vFeedBarrageBoxBackgroundTop.layoutParams.height = offsets[1]
            (vFeedBarrageBoxBackgroundBottom
                .layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                offsets[1] +
                    DisplayUtils.getScreenWidth() * 4 / 3
        }
        // Runs just before the first draw, when the container has already been laid out.
        clBarrageBoxContainer.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val position = IntArray(2)
                clBarrageBoxContainer.getLocationOnScreen(position)
                if (barrageTopOffsets != null) {
                    // Starts 204 dp below and slides up over 280 ms while both backgrounds fade
                    // in; skipped when no offsets were given.
                    clBarrageBoxContainer
                        .translationY = DisplayUtils.dpToPx(204f)
                    clBarrageBoxContainer.animate().translationY(0f)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(280).start()
                    vFeedBarrageBoxBackgroundTop.alpha = 0f
                    vFeedBarrageBoxBackgroundTop.animate().alpha(1f).setDuration(280)
                        .start()
                    vFeedBarrageBoxBackgroundBottom.alpha = 0f
                    vFeedBarrageBoxBackgroundBottom.animate().alpha(1f).setDuration(280)
                        .start()
                }

                // Built here, after updateCommentItems has run, so the payload matches the items
                // shown.
                danmuAcceptInfos = barrageViewModel?.buildDanmuAcceptInfos(commentItems) ?: emptyList()
                PlayerManager.getInstance().getPlayer()
                    ?.seekTo(earliestStartTime - 500)
                if (PlayerManager.getInstance().getPlayer()?.isPlaying() == true) {
                    PlayerManager.getInstance().getPlayer()?.pause()
                }

                clBarrageBoxContainer.viewTreeObserver.removeOnPreDrawListener(this)
                // The listener removes itself so later frames don't repeat the rewind; returning
                // false cancels this draw pass, so the sheet first appears at its start position
                // on the next frame.
                return false
            }
        })

        tvBarrageBoxDialogTitle.text = dialogTitle ?: "帮帮唱弹幕"
        val countStr = "${commentItems.size}条"
        val contentText = "恭喜开出 $countStr 弹幕"
        val builder = SpannableStringBuilder(contentText)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF3D89"))
        val index = contentText.indexOf(countStr)
        // Example: 3 items give "恭喜开出 3条 弹幕", where "3条" starts at index 5, so the colour span
        // covers indexes 5 to 7.
        if (index > 0) {
            builder.setSpan(foregroundColorSpan, index, index + countStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvBarrageBoxDialogContent.text = builder

        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, BackPressCallback())
    }

    /**
     * Enabled from the start; its empty handler consumes back presses, so the box closes only
     * through its buttons.
     */
    class BackPressCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // 拦截返回键，弹窗显示时不响应
        }
    }

    fun updateCommentItems(value: List<CommentItem>) {
        // Empty input is ignored, keeping the previous items, time and id.
        if (value.isEmpty()) {
            return
        }

        // Ties go to the first item. Example: starts 1000 and 3000 with ends 4000 and 2500 give
        // earliestStartTime 1000 and the first item's tempCommentId, since that item ends last.
        val earliestCommentItem = value.minByOrNull { it.danmuInfo.startTime }
        earliestStartTime = earliestCommentItem?.danmuInfo?.startTime ?: 0L

        val latestCommentItem = value.maxByOrNull { it.danmuInfo.endTime }
        latestTempCommentId = latestCommentItem?.danmuInfo?.tempCommentId ?: 0L
        commentItems = value
    }

    fun hideBarrageBox() {
        // Reverses the entry animation, moving the sheet 204 dp down while the backgrounds fade
        // out over 280 ms; the fragment manager step runs only when the slide ends and the
        // fragment still has a context.
        clBarrageBoxContainer.animate().translationY(DisplayUtils.dpToPx(204f)).setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(280).withEndAction {
                val activity = context as AppCompatActivity?
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    supportFragmentManager
                        .i().r(this).j()
                }
            }.start()
        vFeedBarrageBoxBackgroundTop.animate().alpha(0f).setDuration(280).start()
        vFeedBarrageBoxBackgroundBottom.animate().alpha(0f).setDuration(280).start()
    }

    @SuppressLint("CheckResult")
    fun submitBarrageAccept(skip: Boolean = false) {
        val acceptInfoParams = BarrageBoxReceiveInfoParams()
        acceptInfoParams.itemId = feedInfo?.itemId
        acceptInfoParams.pkgId = barragePkgId
        // The accept path sends the built payload; the else branch below closes the box without a
        // request.
        if (!skip) {
            acceptInfoParams.danmuInfo = danmuAcceptInfos
            showProgressDialog("请稍候", false)
            ApiManager.getInstance().apiService.operateBarragePkg(if (skip) "rejectPkg" else "acceptPkg", acceptInfoParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ barrageBoxInfoResponse ->
                    dismissProgressDialog()
                    // Resets the shared box state before the box closes.
                    barrageViewModel?.resetBarrageBox()

                    if (skip) {
                        ToastUtil.showToast("下次为你推荐更好的～")
                    } else {
                        ToastUtil.showToast("已收下～")
                        // Adds the comments returned by the server, rewinds to the earliest
                        // comment and asks comment lists to refresh.
                        barrageViewModel?.addDanmuComments(barrageBoxInfoResponse.danmuInfo)

                        PlayerManager.getInstance().getPlayer()
                            ?.seekTo(earliestStartTime - 500)
                        EventBus.getDefault().post(RefreshCommentEvent())
                    }

                    detailPresenter?.onBarrageBoxClosed()
                    hideBarrageBox()
                }, { throwable ->
                    dismissProgressDialog()
                    RxErrorLogger.log(throwable)
                })
        } else {
            // Declining makes no request but still resets the box, notifies the presenter and
            // closes the sheet, as a success does.
            ToastUtil.showToast("下次为你推荐更好的～")
            barrageViewModel?.resetBarrageBox()

            detailPresenter?.onBarrageBoxClosed()
            hideBarrageBox()
        }
    }
}
