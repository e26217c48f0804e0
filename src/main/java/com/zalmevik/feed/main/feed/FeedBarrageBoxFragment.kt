/*
 * Shows a bottom box that offers a batch of barrage comments for a feed item and lets the user
 * accept or drop them. The host sets commentList, feedInfo, pkgId, title, presenter and
 * barrageBoxOffset. They are read when the view is created, so they must be set before then. The
 * commentList setter derives the start time and last comment id used for player seeks. On the
 * first pre-draw the box slides in, acceptInfoList is built through the activity-scoped
 * BarrageViewModel, and the player is seeked and paused. Either choice ends in hideBarrageBox,
 * which animates the box out and then passes this fragment to the activity's fragment manager.
 */
package com.zalmevik.feed.main.feed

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
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.feed.main.detail.presenter.DetailPresenter
import com.zalmevik.feed.main.feed.model.BarrageBoxReceiveInfoParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import dd.AccountManager
import app.runtime.AppContext
import app.util6.ClickThrottle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import nn.MainThreadPoster
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.velbeno.utility.ScreenUtil
import xc.AnalyticsLogger
import app.network3.ErrorManager

class FeedBarrageBoxFragment : BaseFragment() {
    private lateinit var backgroundTopView: View
    private lateinit var backgroundBottomView: View
    private lateinit var barrageBoxContainer: ConstraintLayout
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView
    private lateinit var dropView: TextView
    private lateinit var receiveView: TextView

    /**
     * An empty list is ignored and the previous value stays. For a non-empty list, startTime comes
     * from the item with the smallest danmuInfo.startTime. lastCommentId comes from the item with
     * the largest danmuInfo.endTime. For example, items (start 3000, end 9000, id 7) and (start
     * 1000, end 4000, id 8) give startTime 1000 and lastCommentId 7.
     */
    var commentList: List<CommentItem> = listOf()
        set(value) {
            if (value.isNotEmpty()) {
                value.apply {
                    val minItem = minByOrNull {
                        it.danmuInfo.startTime
                    }
                    startTime = if (minItem?.danmuInfo != null) {
                        minItem.danmuInfo.startTime
                    } else {
                        0L
                    }
                    val maxItem = maxByOrNull {
                        it.danmuInfo.endTime
                    }
                    lastCommentId = if (maxItem?.danmuInfo != null) {
                        maxItem.danmuInfo.tempCommentId
                    } else {
                        0L
                    }
                }
                field = value
            }
        }
    /**
     * Filled from commentList on the first pre-draw and sent as the body of the accept request.
     */
    var acceptInfoList: List<BarrageBoxReceiveInfoParams.DanmuAcceptInfo> = listOf()
    private var barrageViewModel: BarrageViewModel? = null
    /**
     * Batch start position; the player is seeked to this value minus 500 when the box opens, on
     * acceptance, and on a matching play-state event.
     */
    private var startTime = 0L
    private var lastCommentId = 0L
    /**
     * Only index 1 is read, as the anchor's y offset. When this is null, the backgrounds keep
     * their layout sizes and the entry animation is skipped.
     */
    var barrageBoxOffset: IntArray? = null
    var feedInfo: FeedInfo? = null
    var title: String? = null
    var pkgId: String? = null
    var presenter: DetailPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The view model is scoped to the activity, so its barrage lists are shared with anything
        // else that takes it from the same activity.
        barrageViewModel = ViewModelProvider(requireActivity())[BarrageViewModel::class.java]

        return inflater.inflate(R.layout.fragment_feed_barrage_box, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgressDialog()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // This pairs with the guarded registration in onCreateView, and the dropped presenter is
        // no longer held after the view is gone.
        presenter = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // Seeks back to the batch start when state 3 is reported for the batch's last comment; for
        // example, startTime 1000 seeks to 500. A zero id never matches, so an unset lastCommentId
        // does nothing.
        if (event.id != 0L && event.id == lastCommentId && event.state == 3) {
            AccountManager.getInstance().getPlayer()?.seekTo(startTime - 500)
        }
    }

    @SuppressLint("CheckResult")
    fun handleReceive(isReject: Boolean = false) {
        val params = BarrageBoxReceiveInfoParams().apply {
            itemId = feedInfo?.itemId
            pkgId = this@FeedBarrageBoxFragment.pkgId
        }

        if (isReject) {
            ToastUtil.showToast("下次为你推荐更好的～")
            barrageViewModel?.clearBarrageLists()
            presenter?.onBarrageBoxDismissed()
            hideBarrageBox()
            return
        }

        params.danmuInfo = acceptInfoList
        showProgressDialog("请稍候", false)

        // The subscription ends when the view is destroyed. After the reply there is a 500 ms
        // delay, and then results are applied on the main thread.
        FeedDataClient.rxService
            .acceptPkgDanmus(if (isReject) "rejectPkg" else "acceptPkg", params)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                barrageViewModel?.clearBarrageLists()
                if (isReject) {
                    ToastUtil.showToast("下次为你推荐更好的～")
                } else {
                    ToastUtil.showToast("已收下～")
                    // Loads the danmu returned by the server, then seeks back and posts
                    // RefreshCommentEvent so that comment lists reload.
                    barrageViewModel?.loadCommentBarrages(it.danmuInfo)
                    AccountManager.getInstance().getPlayer()?.seekTo(startTime - 500)
                    EventBus.getDefault().post(RefreshCommentEvent())
                }
                presenter?.onBarrageBoxDismissed()
                hideBarrageBox()
            }, {
                // On failure the box stays open with both buttons still active.
                dismissProgressDialog()
                ErrorManager.handleError(it)
            })
    }

    /**
     * Slides the container down 204 dp and fades both backgrounds over 280 ms; the fragment
     * manager step runs only after the slide ends.
     */
    fun hideBarrageBox() {
        barrageBoxContainer.animate().translationY(tf.ScreenUtil.dp2px(204f))
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(280).withEndAction {
                // A null context skips the fragment manager step.
                val activity: AppCompatActivity? = context as AppCompatActivity?
                activity?.supportFragmentManager?.let {
                    it.i()
                        .r(this)
                        .j()
                }
            }.start()

        backgroundTopView.animate().alpha(0f).setDuration(280).start()
        backgroundBottomView.animate().alpha(0f).setDuration(280).start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backgroundTopView = view.findViewById(R.id.v_feed_barrage_box_background_top)
        backgroundBottomView = view.findViewById(R.id.v_feed_barrage_box_background_bottom)
        barrageBoxContainer = view.findViewById(R.id.cl_barrage_box_container)
        titleView = view.findViewById(R.id.tv_barrage_box_dialog_title)
        contentView = view.findViewById(R.id.tv_barrage_box_dialog_content)
        dropView = view.findViewById(R.id.tv_barrage_box_dialog_drop)
        receiveView = view.findViewById(R.id.tv_barrage_box_dialog_receive)

        // In debug builds only, tapping the top background fakes a dismissal after 500 ms without
        // any request.
        if (AppContext.isDebug()) {
            backgroundTopView.setOnClickListener {
                showProgressDialog("请稍候", false)
                MainThreadPoster.postDelayed({
                    dismissProgressDialog()
                    barrageViewModel?.clearBarrageLists()
                    hideBarrageBox()
                }, 500)
            }
        }

        dropView.setOnClickListener {
            // Throttled so that a quick double tap cannot trigger the action twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            AnalyticsLogger.logBarrageBoxClick("refuse")
            handleReceive(true)
        }
        receiveView.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            AnalyticsLogger.logBarrageBoxClick("receive")
            handleReceive()
        }

        // The top background spans down to the anchor, and the bottom one starts 4/3 screen widths
        // below it. For example, y 300 on a 1080 px wide screen gives a top margin of 1740.
        barrageBoxOffset?.let {
            backgroundTopView.layoutParams.height = it[1]

            (backgroundBottomView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = it[1] + 4 * tf.ScreenUtil.getScreenWidth() / 3
            }
        }

        barrageBoxContainer.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                IntArray(2).apply {
                    barrageBoxContainer.getLocationOnScreen(this)
                }

                if (barrageBoxOffset != null) {
                    barrageBoxContainer.apply {
                        // Starts from the same 204 dp offset that hideBarrageBox slides to, so the
                        // entry and exit motions mirror each other.
                        translationY = tf.ScreenUtil.dp2px(204f)
                        animate().translationY(0f).setInterpolator(AccelerateDecelerateInterpolator()).setDuration(280)
                            .start()
                    }
                    backgroundTopView.apply {
                        alpha = 0f
                        animate().alpha(1f).setDuration(280).start()
                    }
                    backgroundBottomView.apply {
                        alpha = 0f
                        animate().alpha(1f).setDuration(280).start()
                    }
                }
                acceptInfoList = barrageViewModel?.buildAcceptInfos(commentList) ?: listOf()

                // Playback is placed at the batch start and paused while the user decides.
                AccountManager.getInstance().getPlayer()?.seekTo(startTime - 500)
                if (AccountManager.getInstance().getPlayer()?.isPlaying() == true) {
                    AccountManager.getInstance().getPlayer()?.pause()
                }

                // Removing the listener makes this run once. Returning false skips drawing this
                // frame, so the first visible frame already uses the starting offset and alpha.
                barrageBoxContainer.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
        titleView.text = title ?: "帮帮唱弹幕"
        // The count text is colored by searching for it in the full string. Because a prefix comes
        // before it, start is greater than 0 when it is found, and a miss (-1) leaves the text
        // plain.
        commentList.size.toString().plus("条").let {
            "恭喜开出 $it 弹幕".let { fullText ->
                contentView.text = SpannableStringBuilder(fullText).apply {
                    with(ForegroundColorSpan(Color.parseColor("#FF3D89"))) {
                        this@apply.indexOf(it).let { start ->
                            if (start > 0) {
                                this@apply.setSpan(this, start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }
        }

        // Bound to the view lifecycle, so back presses are captured only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback())
    }

    // Consumes back presses while the box is shown.
    class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * The empty body means back presses do nothing while this callback is registered.
         */
        override fun handleOnBackPressed() {

        }
    }
}
