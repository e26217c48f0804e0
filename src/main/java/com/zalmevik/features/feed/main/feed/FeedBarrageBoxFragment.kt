/*
 * Shows a bottom box that offers a batch of preview danmu comments, which the user can take or
 * turn down. Before the view exists, the host passes in the comments, title, pkgId, feed info,
 * screen position and controller through the setters. On its first pre-draw the box slides in,
 * asks the activity-scoped BarrageViewModel for accept infos and seeks playback to just before the
 * earliest danmu. Receiving sends an "acceptPkg" request and adds the returned barrages. Refusing
 * only clears the previews. Both paths end in animateHide, which removes the fragment once the
 * slide-out ends.
 */
package com.zalmevik.features.feed.main.feed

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
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import display.ScreenUtils
import app.pellelio.ClickEventReporter
import app.network3.ErrorManager
import app.feed.state.ForegroundTracker
import app.util8.ThreadUtils2
import app.feed5.BarrageBoxController
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.model.BarrageBoxReceiveInfoParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * 帮帮唱弹幕接入弹窗
 *
 */
class FeedBarrageBoxFragment : BaseFragment() {

    /**
     * Filled by the host through the setters below; the box reads them when its view is built or
     * when a request is sent.
     */
    private var feedInfo: FeedInfo? = null
    private var title: String? = null
    private var pkgId: String? = null
    private var callback: BarrageBoxController? = null
    private var comments: List<CommentItem> = emptyList()

    private lateinit var backgroundTop: View
    private lateinit var backgroundBottom: View
    private lateinit var container: ConstraintLayout
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var dropView: TextView
    private lateinit var receiveView: TextView
    /**
     * Replaced at the first pre-draw by the view model's result, so a value set earlier through
     * setAcceptInfos does not survive to the request.
     */
    private var acceptInfos: List<BarrageBoxReceiveInfoParams.DanmuAcceptInfo> = emptyList()
    /**
     * Screen coordinates, of which only index 1 (the y value) is read; when null, the backgrounds
     * keep their layout sizes and the entry animation is skipped.
     */
    private var position: IntArray? = null
    private var barrageViewModel: BarrageViewModel? = null
    /**
     * Smallest danmu startTime among the comments; every seek goes to 500 below it.
     */
    private var earliestStartTime: Long = 0L
    /**
     * tempCommentId of the comment whose danmu ends last, or 0 when none could be found.
     */
    private var latestCommentId: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Scoped to the activity, so this box works on the same view model instance as the rest of
        // that activity.
        barrageViewModel = ViewModelProvider(requireActivity())[BarrageViewModel::class.java]
        return inflater.inflate(R.layout.fragment_feed_barrage_box, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgressDialog()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Dropped with the view so a late network result cannot reach the host controller.
        callback = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // When the comment that ends last reports state 3, playback jumps back before the earliest
        // danmu; id 0 is excluded because 0 is the default when no comments were set.
        if (event.id != 0L && event.id == latestCommentId && event.state == 3) {
            ForegroundTracker.getInstance().session?.seekTo(earliestStartTime - 500)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backgroundTop = view.findViewById(R.id.v_feed_barrage_box_background_top)
        backgroundBottom = view.findViewById(R.id.v_feed_barrage_box_background_bottom)
        container = view.findViewById(R.id.cl_barrage_box_container)
        titleView = view.findViewById(R.id.tv_barrage_box_dialog_title)
        contentView = view.findViewById(R.id.tv_barrage_box_dialog_content)
        dropView = view.findViewById(R.id.tv_barrage_box_dialog_drop)
        receiveView = view.findViewById(R.id.tv_barrage_box_dialog_receive)
        // Only in debuggable builds, tapping the top area clears the previews and hides the box
        // without sending any request.
        if (AppContextHolder.isDebuggable()) {
            backgroundTop.setOnClickListener { onRefreshDummy() }
        }
        dropView.setOnClickListener {
            onRefuseClick()
        }
        receiveView.setOnClickListener {
            onReceiveClick()
        }
        // The top background is as tall as the given y; the bottom one starts 4/3 of the screen
        // short side below it, e.g. y 300 and short side 1080 give 300 + 1440 = 1740.
        position?.let {
            backgroundTop.layoutParams.height = it[1]
            val topMargin = it[1] + ScreenUtils.getScreenShortSide() * 4 / 3
            (backgroundBottom.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        }

        // Runs once, because it removes itself before returning; returning false cancels that
        // first frame, so the box is not drawn at rest before the slide starts.
        container.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                val intArray = IntArray(2)
                container.getLocationOnScreen(intArray)
                position?.let {
                    // Starts 204 dp lower and eases up to 0 over 280 ms, the reverse of
                    // animateHide.
                    container.translationY = ScreenUtils.dpToPx(204f).toFloat()
                    container.animate().translationY(0f)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(280)
                        .start()
                    backgroundTop.alpha = 0f
                    backgroundTop.animate().alpha(1f)
                        .setDuration(280)
                        .start()

                    backgroundBottom.alpha = 0f
                    backgroundBottom.animate().alpha(1f)
                        .setDuration(280)
                        .start()
                }
                // Works out which previews the accept request will carry; with no view model the
                // list stays empty.
                acceptInfos = barrageViewModel?.acceptBoxBarrages(comments) ?: emptyList()

                ForegroundTracker.getInstance().session?.seekTo(earliestStartTime - 500)
                // Resumes playback if it was paused, so the seeked-to danmu play behind the box.
                if (ForegroundTracker.getInstance().session?.isPaused == true) {
                    ForegroundTracker.getInstance().session?.start()
                }

                container.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
        titleView.text = title ?: "帮帮唱弹幕"
        val danmuCount = "${comments.size}条"
        val content = "恭喜开出 $danmuCount 弹幕"
        val spannableBuilder = SpannableStringBuilder(content)
        val danmuSpan = ForegroundColorSpan(Color.parseColor("#FF3D89"))
        // The count follows a fixed prefix, so its index is positive and only text like "3条" is
        // coloured.
        val danmuStart = content.indexOf(danmuCount)
        if (danmuStart > 0) {
            spannableBuilder.setSpan(
                danmuSpan, danmuStart,
                danmuStart + danmuCount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        contentView.text = spannableBuilder
        val dispatcher = requireActivity().onBackPressedDispatcher
        // Bound to the view lifecycle; while the view exists, back presses are consumed and the
        // box closes only through its buttons.
        dispatcher.addCallback(viewLifecycleOwner, BackPressedDismissCallback())
    }

    /**
     * An empty list is ignored, so earlier comments and times stay in place. Example: startTimes
     * 3000 and 1200 with endTimes 5000 and 4000 give earliestStartTime 1200, while latestCommentId
     * comes from the first comment.
     */
    fun setComments(value: List<CommentItem>) {
        if (value.isEmpty()) {
            return
        }
        earliestStartTime = value.minByOrNull {
            it.danmuInfo.startTime
        }?.danmuInfo?.startTime ?: 0
        latestCommentId = value.maxByOrNull {
            it.danmuInfo.endTime
        }?.danmuInfo?.tempCommentId ?: 0
        comments = value
    }

    fun setPkgId(value: String?) {
        pkgId = value
    }

    fun setTitle(value: String?) {
        title = value
    }

    fun setCallback(value: BarrageBoxController?) {
        callback = value
    }

    fun getComments() = comments

    fun setAcceptInfos(value: List<BarrageBoxReceiveInfoParams.DanmuAcceptInfo>) {
        acceptInfos = value
    }

    fun getPosition() = position

    fun setFeedInfo(value: FeedInfo?) {
        feedInfo = value
    }

    /**
     * Must be called before onViewCreated to affect the background sizes and the entry animation.
     */
    fun setPosition(value: IntArray?) {
        position = value
    }

    /**
     * Slides the box 204 dp down over 280 ms and removes the fragment when that slide ends. Both
     * backgrounds fade out.
     */
    fun animateHide() {
        // Needs the views bound in onViewCreated; if the view was never created, the lateinit
        // access throws.
        container.animate()
            .translationY(ScreenUtils.dpToPx(204f).toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(280)
            .withEndAction { removeFromActivity() }
            .start()
        backgroundTop.animate().alpha(0f)
            .setDuration(280)
            .start()

        backgroundBottom.animate().alpha(0f)
            .setDuration(280)
            .start()
    }

    private fun onRefreshDummy() {
        // Shows the same progress dialog as a real request for 500 ms before clearing the
        // previews.
        showProgressDialog("请稍候", false)
        ThreadUtils2.postDelayed({
            dismissProgressDialog()
            barrageViewModel?.barrageManager?.removeBoxPreviewBarrages()
            animateHide()
        }, 500)
    }

    private fun onRefuseClick() {
        // A tap too soon after the previous one is dropped, so a double tap cannot send two
        // requests.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        ClickEventReporter.reportReceiveDanmuPopupClick("refuse")
        requestAccept(true)
    }

    private fun onReceiveClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        ClickEventReporter.reportReceiveDanmuPopupClick("receive")
        requestAccept(false)
    }

    @SuppressLint("CheckResult")
    fun requestAccept(reject: Boolean = false) {
        // Item and package ids are sent in both cases; when they were never set they go out as
        // null.
        val barrageBoxInfoParams = BarrageBoxReceiveInfoParams()
        barrageBoxInfoParams.itemId = feedInfo?.itemId
        barrageBoxInfoParams.pkgId = pkgId

        if (!reject) {
            barrageBoxInfoParams.danmuInfo = acceptInfos
            showProgressDialog("请稍候", false)
            FeedDataClient.rxService.acceptPkgDanmus(
                if (reject) "rejectPkg" else "acceptPkg",
                barrageBoxInfoParams
            )
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    dismissProgressDialog()
                    // Previews are cleared only after the server answers, so on an error they stay
                    // visible and the box stays open.
                    barrageViewModel?.barrageManager?.removeBoxPreviewBarrages()
                    if (reject) {
                        ToastUtil.showToast("下次为你推荐更好的～")
                    } else {
                        ToastUtil.showToast("已收下～")
                        // Barrages returned by the server are added as picked ones, then playback
                        // rewinds before the earliest danmu so they show up from the start.
                        val inserted = response.danmuInfo
                        barrageViewModel?.addPickedBarrages(inserted)
                        ForegroundTracker.getInstance().session?.seekTo(earliestStartTime - 500)
                        // Tells comment lists to reload so the accepted comments appear there.
                        EventBus.getDefault().post(RefreshCommentEvent())
                    }
                    // The controller's tips are dismissed before the slide-out starts.
                    callback?.dismissTips()
                    animateHide()
                }, { throwable ->
                    dismissProgressDialog()
                    ErrorManager.handleError(throwable)
                })
        } else {
            ToastUtil.showToast("下次为你推荐更好的～")
            barrageViewModel?.barrageManager?.removeBoxPreviewBarrages()
            callback?.dismissTips()
            animateHide()
        }
    }

    /**
     * Enabled from the start and does nothing, which turns the back press into a no-op while the
     * box is shown.
     */
    private class BackPressedDismissCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // no op
        }
    }

    /**
     * If the fragment is detached, context is null and nothing is removed; commitAllowingStateLoss
     * lets the removal go through even after the activity has saved its state.
     */
    private fun removeFromActivity() {
        (context as AppCompatActivity?)?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(this)?.commitAllowingStateLoss()
    }

}
