/*
 * Shows a full-width lucky bag dialog that loads bag details through
 * IxreNixLuckyBagPreviewViewModel and lets the user join by claiming, commenting or sending a
 * gift. newInstance passes packageId and initTimeStr as arguments, onCreateView hands them to the
 * view model and starts loading, and onViewCreated builds the pulse animation and attaches
 * LiveData observers. Each luckyBagInfo value is rendered by bindInfo, which picks the progress
 * display by progressType and the button label, click action and animation by takePartType and
 * takePartIn. A claim shows sendingProgress until claimResult or claimError arrives, and while it
 * is visible the close button does nothing. Opening the comment fragment hides this dialog, and
 * closing it reloads data and shows the dialog again.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagInfo
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.IxreNixLuckyBagPreviewViewModel
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.comment.send.TextViewModel
import app.network3.ErrorManager
import app.liveroom.ext.LiveRoomOwnerHelper
import service.ServiceLocator
import app.util6.ClickThrottle

@SuppressLint("CheckResult")
class IxreNixLuckyBagPreviewFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "IxreNixLuckyBagPreviewFragment"
        const val ARG_INIT_TIME_STR = "initTimeStr"

        /**
         * Builds the dialog, shows it tagged with TAG and returns it. The caller can keep the
         * instance for updateCountdown and setOnDismissCallback.
         */
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            packageId: String,
            initTimeStr: String
        ): IxreNixLuckyBagPreviewFragment? {
            // When fragmentManager.isStateSaved is true, this returns null and creates nothing.
            if (fragmentManager.isStateSaved) {
                return null
            }
            val fragment = IxreNixLuckyBagPreviewFragment()
            val bundle = Bundle().apply {
                // These keys must match what viewModel.initArguments reads. "initTimeStr" must
                // also equal ARG_INIT_TIME_STR, which initViews reads.
                putString("packageId", packageId)
                putString("initTimeStr", initTimeStr)
            }
            fragment.arguments = bundle
            // show commits a fragment transaction, and committing after state is saved throws,
            // which is why the isStateSaved check above must run first.
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }

    /**
     * Runs at most once per set, because onDismiss clears it right after calling it.
     */
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Every view lookup here is lazy and goes through requireView, so it is only valid once
     * onCreateView has returned a view; touching one earlier throws.
     */
    private val boxContainer by lazy { requireView().findViewById<LinearLayout>(R.id.linear_lucky_box_container) }// 礼盒容器
    private val ruleText by lazy { requireView().findViewById<TextView>(R.id.text_lucky_box_tips) }                // 规则文本
    private val extraInfoContainer by lazy {
        requireView().findViewById<LinearLayout>(R.id.linear_lucky_bag_extra_info)                       // 额外信息容器
    }
    private val countDownHour by lazy {
        requireView().findViewById<TextView>(R.id.text_lucky_bag_count_down_hour)                     // 倒计时小时
    }
    private val countDownMinute by lazy {
        requireView().findViewById<TextView>(R.id.text_lucky_bag_count_down_minute)                   // 倒计时分钟
    }
    private val countDownSecond by lazy {
        requireView().findViewById<TextView>(R.id.text_lucky_bag_count_down_second)                   // 倒计时秒
    }
    private val taskProgressBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_task_progress)                          // 任务进度条
    }
    private val taskProgressTitle by lazy {
        requireView().findViewById<TextView>(R.id.text_task_progress_title)                           // 任务进度标题
    }
    private val taskProgressText by lazy {
        requireView().findViewById<TextView>(R.id.text_task_progress)                                  // 任务进度文本
    }
    private val animationButton by lazy {
        requireView().findViewById<FrameLayout>(R.id.frame_animation_button)                          // 动画按钮
    }
    private val countDownText by lazy {
        requireView().findViewById<TextView>(R.id.text_count_down)                                    // 倒计时文本
    }
    private val hasJoinedText by lazy {
        requireView().findViewById<TextView>(R.id.text_has_joined)                                    // 已参与文本
    }
    private val sendingProgress by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_sending)                                // 发送进度条
    }
    private val closeImage by lazy {
        requireView().findViewById<ImageView>(R.id.image_vote_result_close)                           // 关闭图片
    }
    private val topImage by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_lucky_bag_top)                         // 顶部图片
    }
    private val bgImage by lazy {
        requireView().findViewById<ImageView>(R.id.image_lucky_bag_bg)                                // 背景图片
    }
    private val lineImage by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_lucky_box_line)                       // 分割线图片
    }
    private val buttonBgImage by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_lucky_bag_button_bg)                // 按钮背景
    }
    /**
     * Uses a TextViewModel found on the current player if there is one. Otherwise it is scoped to
     * the live room fragment that LiveRoomOwnerHelper resolves, or to the activity. onCommentClick
     * writes the watchword into it before opening the comment fragment.
     */
    private val sharedViewModel: TextViewModel by lazy {
        val presenterViewModel = IxreNixManager.getInstance()
            .player?.findViewModel(TextViewModel::class.java) as TextViewModel?
        if (presenterViewModel != null) return@lazy presenterViewModel
        val viewModelStoreOwner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, viewModelStoreOwner)
        // With factory null, the let branch is skipped and the provider's default factory creates
        // the view model.
        val factory: ViewModelProvider.Factory? = null
        factory?.let {
            ViewModelProvider(
                viewModelStoreOwner,
                it
            ).get(TextViewModel::class.java)
        }
            ?: ViewModelProvider(viewModelStoreOwner).get(TextViewModel::class.java)
    }
    /**
     * Prefers an instance held by the current player; otherwise it is scoped to this fragment and
     * lives only as long as this dialog. restoreArguments is the first code to touch it, during
     * onCreateView.
     */
    private val viewModel: IxreNixLuckyBagPreviewViewModel by lazy {
        IxreNixManager.getInstance()
            .player?.findViewModel(IxreNixLuckyBagPreviewViewModel::class.java) as IxreNixLuckyBagPreviewViewModel?
            ?: run {
                // Factory is null here as well, so the default ViewModelProvider path always
                // builds the instance.
                val factory: ViewModelProvider.Factory? = null
                factory?.let {
                    ViewModelProvider(this, it).get(IxreNixLuckyBagPreviewViewModel::class.java)
                }
                    ?: ViewModelProvider(this).get(IxreNixLuckyBagPreviewViewModel::class.java)
            }
    }
    /**
     * Registered on childFragmentManager without recursion, so it only sees fragments added
     * directly to it, such as the DirectEnterCommentFragment opened by onCommentClick.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            if (f is DirectEnterCommentFragment) {
                // Hiding rather than dismissing keeps this fragment and its state alive while the
                // comment input is on screen.
                dialog?.hide()
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            if (f is DirectEnterCommentFragment) {
                // Reloads the bag data after the comment fragment's view goes away, then brings
                // the dialog back.
                viewModel.prepareData()
                dialog?.show()
            }
        }
    }
    private val handler = Handler(Looper.getMainLooper())
    private var countdownMillis = 0L
    /**
     * Each run shows formatTime of the remaining count followed by the draw suffix, lowers the
     * count by 1 and reposts itself after 1000 ms. When the count reaches zero it shows 开奖中 and
     * stops reposting. formatTime reads the count as seconds, so one decrement per second keeps
     * the two in step.
     */
    private val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (countdownMillis <= 0L) {
                countDownText.text = "开奖中"
                return
            }
            countDownText.text =
                "${formatTime(false, (countdownMillis))} 后开奖"
            countdownMillis -= 1L
            handler.postDelayed(this, 1000)
        }
    }
    /**
     * Created in initViews. bindInfo and onJoinStateChanged start or cancel it, and onDestroy
     * cancels it because both of its animators repeat forever.
     */
    private var animatorSet: AnimatorSet? = null

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_lucky_bag_preview, container, false)
        // Arguments reach the view model and loading starts here, before the observers are
        // attached in onViewCreated. LiveData hands its latest value to each new observer, so a
        // result that arrives early is still delivered.
        restoreArguments(arguments)
        // Uses view.findViewById rather than the lazy closeImage, because requireView throws until
        // this method has returned.
        view.findViewById<View>(R.id.image_vote_result_close).setOnClickListener { onCloseClick(it) }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
        // Drops any pending countdownRunnable posts so they cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)// 注销fragmentCallbacks
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after the call so a later dismiss does not fire the same callback twice.
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val dialogWindow = if (dialog == null) null else dialog.getWindow()
        if (getDialog() != null && dialogWindow != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
            // Gravity 16 is Gravity.CENTER_VERTICAL. The transparent window background lets the
            // layout's own backgrounds show.
            dialogWindow.setLayout(-1, -2)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            dialogWindow.setGravity(16)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)// 注册fragmentCallbacks
        // Every observer is bound to viewLifecycleOwner, so it stops with the view and is added
        // again if the view is recreated.
        viewModel.luckyBagInfo.observe(viewLifecycleOwner) { info -> onLuckyBagLoaded(info) }
        viewModel.infoError.observe(viewLifecycleOwner) { onLoadError(it) }
        viewModel.hasTakenPart.observe(viewLifecycleOwner) { onJoinStateChanged(it) }
        viewModel.claimResult.observe(viewLifecycleOwner) { onSendingFinished(it) }
        viewModel.claimError.observe(viewLifecycleOwner) { onSendingError(it) }
    }

    private fun initViews() {
        // 设置初始时间字符串
        val initTimeStr = arguments?.getString(ARG_INIT_TIME_STR)
        if (!initTimeStr.isNullOrEmpty()) {
            // Placeholder label until luckyBagInfo arrives. A missing or empty argument leaves the
            // layout's own text.
            countDownText.text = "${initTimeStr}后开奖"
        }

        // While a claim runs, taps on sendingProgress show a throttled toast.
        sendingProgress.setOnClickListener { onBusyClick(it) }

        // 初始化动画
        val buttonScaleX =
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.95f, 1.0f)
        // Scales from 1.0 down to 0.95 and back over 1000 ms, repeating forever, on both axes of
        // animationButton so that it pulses.
        val buttonScaleXAnim =
            ObjectAnimator.ofPropertyValuesHolder(animationButton, buttonScaleX)
                .setDuration(1000).apply {
                    repeatCount = ValueAnimator.INFINITE
                }

        val buttonScaleY =
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.95f, 1.0f)
        val buttonScaleYAnim =
            ObjectAnimator.ofPropertyValuesHolder(animationButton, buttonScaleY)
                .setDuration(1000).apply {
                    repeatCount = ValueAnimator.INFINITE
                }

        // Built here but not started. bindInfo starts it only when the button has an action to
        // offer.
        animatorSet = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            play(buttonScaleXAnim).with(buttonScaleYAnim)
        }
    }

    private fun restoreArguments(arguments: Bundle?) {
        // With no arguments, initArguments is skipped, but prepareData still runs with whatever
        // the view model already holds.
        if (arguments != null) {
            viewModel.initArguments(arguments)
        }
        viewModel.prepareData()
    }

    private fun onLuckyBagLoaded(info: LuckyBagInfo?) {
        // A null value is ignored, so the last rendered state stays on screen.
        if (info == null) return
        bindInfo(info)
    }

    private fun onLoadError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    private fun onJoinStateChanged(joined: Boolean) {
        // A true value with progressType 0 switches the button to its pressed style, shows
        // hasJoinedText and stops the pulse. A false value, or any other progressType, changes
        // nothing here; for those cases bindInfo sets the state.
        if (joined) {
            val currentInfo = viewModel.luckyBagInfo.value
            if (currentInfo != null && currentInfo.progressType == 0) {
                viewModel.luckyBagInfo.value?.let { updateButtonStyle(it, true) }
                hasJoinedText.visibility = View.VISIBLE
                animatorSet?.cancel()
            }
        }
    }

    private fun onSendingFinished(result: LuckyBagInfo?) {
        // The result value is not read; this only hides the busy indicator.
        sendingProgress.visibility = View.GONE
    }

    private fun onSendingError(error: Throwable) {
        sendingProgress.visibility = View.GONE
        ErrorManager.handleError(error)
    }

    @SuppressLint("SetTextI18n")
    private fun bindInfo(info: LuckyBagInfo) {
        // 上报元素展示
        val bundle = Bundle().apply {
            putString("fudai_task_id", info.luckyBagTaskId)
            putString("fudai_id", info.luckyBagId)
            putString("fudai_type", info.progressTypeName)
        }
        KanasReporter.reportElementShowWithBundle("FUDAI_JOIN_POPUP", bundle)
        // Each award fills the child of boxContainer at the same index, so the layout must hold at
        // least as many children as there are awards. Children beyond the award count keep their
        // layout visibility.
        info.awards.forEachIndexed { index, award ->
            boxContainer.getChildAt(index).apply itemView@{
                visibility = View.VISIBLE
                findViewById<KwaiImageView>(R.id.image_chest_reward_item_icon).bindUrl(
                    award.icon
                )
                findViewById<TextView>(R.id.text_chest_reward_item_name).apply {
                    text = award.name

                    // 动态设置生效
                    if (!info.giftBgColor.isNullOrEmpty()) {
                        // Server colors come without the leading #, which is added here.
                        // Color.parseColor throws on text it cannot read, and the catch then keeps
                        // the layout's color. mutate gives this view its own drawable, so a shared
                        // background resource is not recolored in other views. giftBgColor colors
                        // the whole item, and giftTextBgColor only the name's background.
                        try {
                            (this@itemView.background?.mutate() as? GradientDrawable)?.setColor(
                                Color.parseColor(
                                    "#${info.giftBgColor}"
                                )
                            )
                        } catch (e: Exception) {
                            //ignore
                        }
                    }
                    if (!info.giftTextBgColor.isNullOrEmpty()) {
                        try {
                            (background?.mutate() as? GradientDrawable)?.setColor(
                                Color.parseColor(
                                    "#${info.giftTextBgColor}"
                                )
                            )
                        } catch (e: Exception) {
                            //ignore
                        }
                    }
                    if (!info.giftTextColor.isNullOrEmpty()) {
                        try {
                            this.setTextColor(
                                Color.parseColor(
                                    "#${info.giftTextColor}"
                                )
                            )
                        } catch (e: Exception) {
                            //ignore
                        }
                    }
                }
            }
        }

        // 规则提示
        val spannableStringBuilder = SpannableStringBuilder(
            (info.ruleText ?: "") + " "
        )
        val ruleLinkText = SpannableString("活动详情")
        ruleLinkText.setSpan(
            RuleClickableSpan(info),
            0,
            ruleLinkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The link is appended only when ruleUrl is non-empty; otherwise the rule text ends with
        // the trailing space alone.
        if (!info.ruleUrl.isNullOrEmpty()) {
            spannableStringBuilder.append(ruleLinkText)
        }
        ruleText.text = spannableStringBuilder
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // hides the tap flash.
        ruleText.movementMethod = LinkMovementMethod.getInstance()
        ruleText.highlightColor = Color.TRANSPARENT

        // 设置动画按钮显示
        animationButton.visibility = View.VISIBLE

        // 进度类型
        when (info.progressType) {
            // Progress types 1 to 3 show a bar and a count. For example, progressType 1 with
            // current 30 and max 100 shows "30/100钻石", while type 3 shows "30/100" with no unit.
            1, 2, 3 -> {
                // 时间限制
                extraInfoContainer.visibility = if (info.hasTimeLimit) View.VISIBLE else View.GONE

                // 进度条
                taskProgressBar.visibility = View.VISIBLE
                taskProgressBar.max = info.progressBarMaxValue
                taskProgressBar.progress = info.progressBarCurrentValue
                taskProgressTitle.visibility = View.VISIBLE
                taskProgressText.visibility = View.VISIBLE
                taskProgressText.text = info.progressBarCurrentValue.toString() + "/" +
                        info.progressBarMaxValue.toString() + when (info.progressType) {
                    1 -> "钻石"
                    2 -> "人"
                    else -> ""
                }
            }

            else -> {
                // INVISIBLE, unlike GONE, keeps the label's space in the layout.
                hasJoinedText.visibility = if (info.takePartIn) View.VISIBLE else View.INVISIBLE
            }
        }


        // 参与类型
        when (info.takePartType) {
            // Every join type follows one pattern. When already joined: pressed style, no click
            // handler, no pulse. When not joined: normal style, an action label, a click handler
            // and the pulse. A takePartType other than 0, 1 or 2 leaves the button as it was.
            0 -> {
                // 领福袋
                if (info.takePartIn) {
                    // The label is not set in this branch, so it keeps the initial time text or
                    // whatever updateCountdown last wrote.
                    updateButtonStyle(info, true)
                    animationButton.setOnClickListener(null)
                    animatorSet?.cancel()
                } else {
                    updateButtonStyle(info, false)
                    countDownText.text = "领福袋"
                    animationButton.setOnClickListener { onFreeBagClick(info, it) }
                    animatorSet?.start()
                }
            }

            1 -> { // 去评论
                if (info.takePartIn) {
                    updateButtonStyle(info, true)
                    animationButton.setOnClickListener(null)
                    animatorSet?.cancel()
                } else {
                    updateButtonStyle(info, false)
                    countDownText.text = "去评论"
                    animationButton.setOnClickListener { onCommentClick(info, it) }
                    animatorSet?.start()
                }
            }

            2 -> {
                // 送礼
                if (info.takePartIn) {
                    // For gifts, having joined does not always end the task: progressType 1 and 3
                    // offer sending again, while 2 marks the task done.
                    when (info.progressType) {
                        1 -> {
                            updateButtonStyle(info, false)
                            countDownText.text = "再次送礼"
                            animationButton.setOnClickListener { onSendGiftClick(info, it) }
                            animatorSet?.start()
                        }

                        2 -> {
                            updateButtonStyle(info, true)
                            countDownText.text = "已送礼"
                            animationButton.setOnClickListener(null)
                            animatorSet?.cancel()
                        }

                        3 -> {
                            updateButtonStyle(info, false)
                            countDownText.text = "再次送礼"
                            animationButton.setOnClickListener { onSendGiftClick(info, it) }
                            animatorSet?.start()
                        }

                        else -> {
                            updateButtonStyle(info, true)
                            animationButton.setOnClickListener(null)
                            animatorSet?.cancel()
                        }
                    }
                } else {
                    updateButtonStyle(info, false)
                    countDownText.text = "去送礼"
                    animationButton.setOnClickListener { onResendGiftClick(info, it) }
                    animatorSet?.start()
                }
            }
        }
        // Applied on every bind. Empty URLs fall back to local drawables.
        updateBackgrounds(info)
    }

    /**
     * isPressed chooses between the joined look and the join look. Each look uses the server's
     * image URL and hex text color when present. It falls back to a local drawable and a fixed
     * color when the value is empty or fails to parse.
     */
    private fun updateButtonStyle(info: LuckyBagInfo, isPressed: Boolean) {
        if (isPressed) {
            if (!info.buttonPressedUrl.isNullOrEmpty()) {

                buttonBgImage.bindUrl(info.buttonPressedUrl)
            } else {

                buttonBgImage.setActualImageResource(R.drawable.ktv_bg_lucky_bag_button_joined)
            }
            if (!info.buttonPressedTextColor.isNullOrEmpty()) {
                try {
                    countDownText.setTextColor(Color.parseColor("#${info.buttonPressedTextColor}"))
                } catch (e: Exception) {
                    countDownText.setTextColor(Color.parseColor("#FFEA9D"))
                }
            } else {
                countDownText.setTextColor(Color.parseColor("#FFEA9D"))
            }
        } else {
            if (!info.buttonNormalUrl.isNullOrEmpty()) {
                buttonBgImage.bindUrl(info.buttonNormalUrl)
            } else {
                buttonBgImage.setActualImageResource(R.drawable.ktv_bg_lucky_bag_button_join)
            }
            if (!info.buttonTextColor.isNullOrEmpty()) {
                try {
                    countDownText.setTextColor(Color.parseColor("#${info.buttonTextColor}"))
                } catch (e: Exception) {
                    countDownText.setTextColor(Color.parseColor("#A73200"))
                }
            } else {
                countDownText.setTextColor(Color.parseColor("#A73200"))
            }
        }
    }

    private fun updateBackgrounds(info: LuckyBagInfo) {
        if (!info.luckyBagTopUrl.isNullOrEmpty()) {
            topImage.bindUrl(info.luckyBagTopUrl)
        } else {

            topImage.setActualImageResource(R.drawable.ktv_bg_lucky_bag_top_tips)
        }
        // The background is loaded with ImageLoader.loadBackground onto a plain ImageView, while
        // the top and line images bind into KwaiImageView.
        if (!info.luckyBagDetailBgUrl.isNullOrEmpty()) {
            ImageLoader.loadBackground(bgImage, info.luckyBagDetailBgUrl)
        } else {

            bgImage.setBackgroundResource(R.drawable.ktv_bg_lucky_bag_preview)
        }
        if (!info.luckyBagResultYellowLineUrl.isNullOrEmpty()) {
            lineImage.bindUrl(info.luckyBagResultYellowLineUrl)
        } else {
            lineImage.setActualImageResource(R.drawable.ktv_icon_lucky_bag_preview)
        }
    }

    private fun onCloseClick(view: View) {
        // While a claim is in progress, the dialog stays open until onSendingFinished or
        // onSendingError hides sendingProgress.
        if (sendingProgress.isShown) {
            return
        }
        dismiss()
    }

    private fun onBusyClick(view: View) {
        // ClickThrottle drops taps that come too soon after the previous one.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        ToastUtil.showToast("正在参与中～")
    }

    private fun onFreeBagClick(info: LuckyBagInfo, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Once hasTakenPart is true, a second claim is refused, even if the button still has this
        // listener.
        if (viewModel.hasTakenPart.value == true) {
            return
        }
        Bundle().apply {
            putString("fudai_task_id", info.luckyBagTaskId)
            putString("fudai_id", info.luckyBagId)
            putString("fudai_type", info.progressTypeName)
            // button_name records the label shown at click time, such as 领福袋.
            putString("button_name", countDownText.text?.toString())
        }.also {
            KanasReporter.reportOperationTaskWithParams("FUDAI_JOIN_BUTTON", it)
        }
        // refreshData shows sendingProgress and submits the claim; the dialog stays open to await
        // the result.
        refreshData()
    }

    private fun onCommentClick(info: LuckyBagInfo, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        if (viewModel.hasTakenPart.value == true) {
            return
        }
        Bundle().apply {
            putString("fudai_task_id", info.luckyBagTaskId)
            putString("fudai_id", info.luckyBagId)
            putString("fudai_type", info.progressTypeName)
            putString("button_name", countDownText.text?.toString())
        }.also {
            KanasReporter.reportOperationTaskWithParams("FUDAI_JOIN_BUTTON", it)
        }
        // The watchword is written to the shared TextViewModel before the comment fragment opens.
        // A missing watchword becomes an empty string.
        sharedViewModel.text = info.watchword ?: ""
        // Shown in childFragmentManager so that fragmentCallbacks sees it: this dialog is hidden
        // now, and reloaded and shown again when the comment fragment's view is destroyed.
        DirectEnterCommentFragment.show(childFragmentManager, null, RoomInfo(), "")
    }

    /**
     * This handler serves the send-again labels and has no hasTakenPart check.
     */
    private fun onSendGiftClick(info: LuckyBagInfo, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        Bundle().apply {
            putString("fudai_task_id", info.luckyBagTaskId)
            putString("fudai_id", info.luckyBagId)
            putString("fudai_type", info.progressTypeName)
            putString("button_name", countDownText.text?.toString())
        }.also {
            KanasReporter.reportOperationTaskWithParams("FUDAI_JOIN_BUTTON", it)
        }

        // The gift panel goes on the activity's fragment manager because this dialog is dismissed
        // right after. dismissAllowingStateLoss does not throw if state was already saved.
        val activityFm = requireActivity().supportFragmentManager
        LiveGiftShopFragment.showGiftPanel(activityFm, null)
        dismissAllowingStateLoss()
    }

    private fun onResendGiftClick(info: LuckyBagInfo, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        Bundle().apply {
            putString("fudai_task_id", info.luckyBagTaskId)
            putString("fudai_id", info.luckyBagId)
            putString("fudai_type", info.progressTypeName)
            putString("button_name", countDownText.text?.toString())
        }.also {
            KanasReporter.reportOperationTaskWithParams("FUDAI_JOIN_BUTTON", it)
        }
        // 获取当前Activity的FragmentManager
        val activityFm = requireActivity().supportFragmentManager

        // 打开礼物商店
        LiveGiftShopFragment.showGiftPanel(activityFm, null)
        dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdown(timeString: String, millis: Long) {
        val info = viewModel.luckyBagInfo.value ?: return
        if (info.hasTimeLimit) {
            // For example, 3725 formats as "01:02:05", giving the fields 01, 02 and 05.
            val timeParts = formatTime(true, millis).split(":")
            // If the split does not yield exactly three parts, the fields are left unchanged.
            if (timeParts.size == 3) {
                countDownHour.text = timeParts[0]
                countDownMinute.text = timeParts[1]
                countDownSecond.text = timeParts[2]
            }
        } else if (info.takePartIn && info.progressType == 0) {
            countDownText.text = if (timeString == "00:00") "开奖中" else "${timeString}后开奖"
        }
    }

    private fun refreshData() {
        // Made visible before submitting. This blocks onCloseClick and sends taps to onBusyClick
        // until a result or error hides it.
        sendingProgress.visibility = View.VISIBLE
        viewModel.submitLuckyBagClaim()
    }

    // 按秒数格式化为 [时:]分:秒，各段不足两位补零
    private fun formatTime(showDays: Boolean, millis: Long): String {
        // Example: 3725 gives totalMinutes 62, hours 1, minutes 2 and seconds 5, so "01:02:05"
        // with showDays and "02:05" without. Hours are reduced modulo 99, so 100 hours show as 01,
        // and without showDays the hours are dropped entirely.
        val totalMinutes = millis / 60
        val hours = totalMinutes / 60 % 99
        val minutes = totalMinutes % 60
        val seconds = millis % 60
        // Values under 10 get a leading zero, and larger ones are used as numbers, so the Any type
        // holds either a String or a Long.
        val hoursStr: Any = if (hours < 10L) "0$hours" else hours
        val minutesStr: Any = if (minutes < 10L) "0$minutes" else minutes
        val secondsStr: Any = if (seconds < 10L) "0$seconds" else seconds
        return (if (showDays) "$hoursStr:" else "") + "$minutesStr:$secondsStr"
    }

    /**
     * A nested class, not an inner one, so it holds only the LuckyBagInfo and no reference to the
     * fragment.
     */
    private class RuleClickableSpan(private val info: LuckyBagInfo) : ClickableSpan() {

        override fun onClick(widget: View) {
            // Opens the in-app web view route with ruleUrl as the page. The span is only attached
            // when ruleUrl is non-empty.
            ServiceLocator.instance.build("hisense://common/webview")
                .withString("web_view_url", info.ruleUrl).navigate(widget.context)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Overrides the default link styling with a fixed color and no underline.
            ds.color = Color.parseColor("#FFE42C")
            ds.isUnderlineText = false
        }
    }


}
