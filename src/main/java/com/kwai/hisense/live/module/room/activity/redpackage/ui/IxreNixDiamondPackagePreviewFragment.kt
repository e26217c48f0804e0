/*
 * Shows a diamond red package preview as a dialog fragment, with the sender's avatar and name, the
 * diamond count, a countdown line and a join button whose look and click behaviour depend on the
 * package's targetType. In onCreateView the arguments are handed to the view model and its data is
 * requested. onViewCreated then runs initViews before initObservers. Each packageInfo emission
 * rebinds the views and replaces the button's click listener. Lifecycle callbacks on
 * childFragmentManager hide the dialog while the comment input page is open. A main-looper Handler
 * drives the once-per-second countdown.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.IxreNixDiamondPackagePreviewViewModel
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.FansWelfareFragment
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import app.audioeffect.AudioEffectItem
import kotlin.jvm.JvmStatic
import tracking.Analytics
import app.util6.ClickThrottle
import app.network3.ErrorManager

@SuppressLint("CheckResult")
class IxreNixDiamondPackagePreviewFragment : BaseDialogFragment() {
    /**
     * Each view is looked up lazily through requireView and then cached, so it must not be read
     * before onCreateView has returned its view.
     */
    private val imageUserHead by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_head) }
    private val textUserName by lazy { requireView().findViewById<TextView>(R.id.text_user_name) }
    private val textDiamondCount by lazy { requireView().findViewById<TextView>(R.id.text_diamond_count) }
    private val textHasJoined by lazy { requireView().findViewById<TextView>(R.id.text_has_joined) }
    private val imageAnimationButton by lazy { requireView().findViewById<KwaiLottieAnimationView>(R.id.image_animation_button) }
    private val progressSending by lazy { requireView().findViewById<ProgressBar>(R.id.progress_sending) }
    private val textCountDown by lazy { requireView().findViewById<TextView>(R.id.text_count_down) }
    private val textJoinLimitTitle by lazy { requireView().findViewById<TextView>(R.id.text_join_limit_title) }
    private val textJoinLimitPasscode by lazy { requireView().findViewById<TextView>(R.id.text_join_limit_passcode) }
    private val imageVoteResultClose by lazy { requireView().findViewById<ImageView>(R.id.image_vote_result_close) }
    /**
     * Uses the view model found through the IxreNixManager player when there is one; otherwise it
     * falls back to the activity-scoped instance, which other fragments of the same activity
     * share.
     */
    private val roomViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(AudioEffectItem::class.java)
            ?: ViewModelProvider(requireActivity()).get(AudioEffectItem::class.java)
    }
    /**
     * Same lookup as above, but the fallback is scoped to this fragment, so it is cleared with the
     * fragment.
     */
    private val viewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(IxreNixDiamondPackagePreviewViewModel::class.java)
            ?: ViewModelProvider(this).get(IxreNixDiamondPackagePreviewViewModel::class.java)
    }

    // 评论输入页显示时隐藏弹窗，其视图移除后刷新数据并重新显示
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            // Only DirectEnterCommentFragment has this effect; any other child fragment leaves the
            // dialog visible.
            if (f is DirectEnterCommentFragment) {
                B0()?.hide()
            }
        }

        override fun n(fm: FragmentManager, f: Fragment) {
            super.n(fm, f)
            if (f is DirectEnterCommentFragment) {
                viewModel.prepareData()
                B0()?.show()
            }
        }
    }

    /**
     * Bound to the main looper so the countdown task can touch views. onDestroy clears every
     * pending post.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts down in seconds. The task takes one off on each run.
     */
    private var remainingTime: Long = 0
    private val countDownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Trace: remainingTime 65 shows "01:05 后开奖", drops to 64 and re-posts after 1000 ms.
            // At 0 it shows "开奖中" and stops re-posting.
            if (remainingTime <= 0) {
                // 倒计时结束，停止更新
                textCountDown.text = "开奖中"
                return
            }

            // 更新倒计时显示
            val countDownText = formatTime(remainingTime) + " 后开奖"
            textCountDown.text = countDownText

            // 减少剩余时间
            remainingTime--

            // 每秒更新一次
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Runs once from onDismiss and is then cleared.
     */
    private var onDismissCallback: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun initObservers() {
        // Passing false for recursive means only direct children of childFragmentManager are
        // reported, which is where the comment page is shown. This is unregistered in onDestroy.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        // Null values are ignored. Every non-null value rebinds the header, replaces the button
        // listener set in initViews, chooses an animation for the type and logs a show event.
        viewModel.packageInfo.observe(viewLifecycleOwner) { redPackageInfo ->
            redPackageInfo ?: return@observe
            imageUserHead.bindUrl(redPackageInfo.sender?.headUrl)
            textUserName.text = "${redPackageInfo.sender?.name} 的钻石红包"
            textDiamondCount.text = redPackageInfo.diamonds.toString()

            // This listener stays in place for types 0 and 3. For type 2 it is replaced again
            // below. A throttled tap, or one made after joining, does nothing.
            imageAnimationButton.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                if (viewModel.takePartIn.value == true) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putString("hb_id", redPackageInfo.redBagId)
                // Maps the type to tracking names. For example, targetType 2 gives "comment_hb"
                // and "去评论抢红包". Types other than 0, 2 and 3 log empty strings.
                val hbTypeName = when (redPackageInfo.targetType) {
                    0 -> "no_limit"
                    2 -> "comment_hb"
                    3 -> "lorderio_hb"
                    else -> ""
                }
                val buttonName = when (redPackageInfo.targetType) {
                    0 -> "抢红包"
                    2 -> "去评论抢红包"
                    3 -> "粉丝团红包"
                    else -> ""
                }
                bundle.putString("button_name", buttonName)
                bundle.putString("hb_type", hbTypeName)
                Analytics.logClick("HB_JOIN_POPUP", bundle)
                // Reads the view model's current value rather than the captured redPackageInfo. A
                // fan club package with lordeRioStatus 0 opens the welfare page instead of joining.
                if (viewModel.packageInfo.value?.targetType == 3 && viewModel.packageInfo.value?.lordeRioStatus == 0) {
                    FansWelfareFragment.show(requireActivity(), "grab_lorderio_hb")
                } else {
                    viewModel.tryToJoin()
                }
            }

            // Type 3 with lordeRioStatus 0 uses the follow animation, matching the welfare-page
            // branch in the listener above. Any other lordeRioStatus uses the plain join
            // animation.
            when (redPackageInfo.targetType) {
                0 -> {
                    imageAnimationButton.setAnimation("lottie/ktv_room_red_bag_join/data.json")
                    imageAnimationButton.setImageAssetsFolder("lottie/ktv_room_red_bag_join/images")
                }

                2 -> {
                    imageAnimationButton.setAnimation("lottie/ktv_room_red_bag_join_comment/data.json")
                    imageAnimationButton.setImageAssetsFolder("lottie/ktv_room_red_bag_join_comment/images")

                    // Comment packages reveal the watchword the user must send.
                    textJoinLimitTitle.visibility = View.VISIBLE
                    textJoinLimitPasscode.visibility = View.VISIBLE
                    textJoinLimitPasscode.text = "发送评论：${redPackageInfo.watchword}"

                    imageAnimationButton.setOnClickListener {
                        if (ClickThrottle.isFastClick()) {
                            return@setOnClickListener
                        }
                        if (viewModel.takePartIn.value == true) {
                            return@setOnClickListener
                        }

                        val bundle = Bundle()
                        bundle.putString("hb_id", redPackageInfo.redBagId)
                        bundle.putString("hb_type", "comment_hb")
                        bundle.putString("button_name", "去评论抢红包")
                        Analytics.logClick("HB_JOIN_POPUP", bundle)

                        // The watchword is passed to the room view model as a pending comment
                        // before the comment page opens.
                        roomViewModel.setPendingComment(redPackageInfo.watchword)

                        // Shown on childFragmentManager so that fragmentCallbacks hides this
                        // dialog while the page is open and shows it again afterwards.
                        DirectEnterCommentFragment.show(
                            childFragmentManager,
                            null,
                            RoomInfo(),
                            ""
                        )
                    }
                }

                3 -> {
                    if (redPackageInfo.lordeRioStatus == 0) {
                        imageAnimationButton.setAnimation("lottie/ktv_room_red_bag_join_follow/data.json")
                        imageAnimationButton.setImageAssetsFolder("lottie/ktv_room_red_bag_join_follow/images")
                    } else {
                        imageAnimationButton.setAnimation("lottie/ktv_room_red_bag_join/data.json")
                        imageAnimationButton.setImageAssetsFolder("lottie/ktv_room_red_bag_join/images")
                    }
                }

                else -> {
                    // The generic listener set above still applies to an unsupported type.
                    ToastUtil.showToast("不支持的红包类型")
                }
            }

            // A show event is logged on every non-null emission, using the same mapping as the
            // click event.
            val bundle = Bundle()
            bundle.putString("hb_id", redPackageInfo.redBagId)
            val hbTypeName = when (redPackageInfo.targetType) {
                0 -> "no_limit"
                2 -> "comment_hb"
                3 -> "lorderio_hb"
                else -> ""
            }
            val buttonName = when (redPackageInfo.targetType) {
                0 -> "抢红包"
                2 -> "去评论抢红包"
                3 -> "粉丝团红包"
                else -> ""
            }
            bundle.putString("button_name", buttonName)
            bundle.putString("hb_type", hbTypeName)
            Analytics.logShow("HB_JOIN_POPUP", bundle)
        }

        viewModel.prepareError.observe(viewLifecycleOwner) { error ->
            ErrorManager.handleError(error)
        }

        // Only true has an effect. A later false does not restore the button or hide the joined
        // views.
        viewModel.takePartIn.observe(viewLifecycleOwner) { flag ->
            if (flag) {
                // The animation is replaced by the static joined icon, and the countdown and
                // joined label are revealed.
                imageAnimationButton.q()
                imageAnimationButton.setImageResource(R.drawable.ktv_icon_room_diamond_package_joined)
                textCountDown.visibility = View.VISIBLE
                textHasJoined.visibility = View.VISIBLE
            }
        }

        // Any join result, whatever its value, hides the sending progress. Errors below do the
        // same and also go to ErrorManager.
        viewModel.joinResult.observe(viewLifecycleOwner) {
            progressSending.visibility = View.GONE
        }
        
        viewModel.joinError.observe(viewLifecycleOwner) { error ->
            progressSending.visibility = View.GONE
            ErrorManager.handleError(error)
        }
    }

    /**
     * A null or empty initTimeStr leaves the layout's countdown text as it is. The listener set
     * here shows the progress bar before joining and is active only until packageInfo first emits.
     */
    fun initViews() {
        // 初始化倒计时显示
        val initTimeStr = arguments?.getString("initTimeStr")

        if (!initTimeStr.isNullOrEmpty()) {
            textCountDown.text = "$initTimeStr 后开奖"
        }

        imageAnimationButton.setOnClickListener {
            onJoinClick()
        }

        // A tap on the progress bar shows a toast instead of starting another join.
        progressSending.setOnClickListener {
            onJoiningClick()
        }
    }

    /**
     * readArguments runs only for a non-null bundle, but prepareData always runs. Observers are
     * attached later in onViewCreated, and LiveData delivers the latest value to them when they
     * start observing.
     */
    fun parseArguments(arguments: Bundle?) {
        arguments?.let {
            viewModel.readArguments(arguments)
        }
        viewModel.prepareData()
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    private fun onJoinClick() {
        if (ClickThrottle.isFastClick()) {
            return
        }

        // Exceptions from the join are printed and swallowed, so the tap never crashes the dialog.
        try {
            joinRedPackage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onJoiningClick() {
        if (ClickThrottle.isFastClick()) {
            return
        }

        ToastUtil.showToast("正在参与中～")
    }

    private fun onCloseClick() {

        // Closing is ignored while the progress bar is shown. isShown is true only if the bar and
        // all its ancestors are visible.
        if (progressSending.isShown) {
            return
        }

        dismiss()
    }

    private fun joinRedPackage() {
        progressSending.visibility = View.VISIBLE
        viewModel.tryToJoin()
    }

    /**
     * The text "00:00" shows "抽奖中". Any other string is shown as "<time> 后开奖".
     */
    fun updateCountDownText(timeString: String) {
        // 根据传入的时间字符串更新UI
        if (timeString == "00:00") {
            textCountDown.text = "抽奖中"
        } else {
            textCountDown.text = "$timeString 后开奖"
        }
    }

    // 格式化时间的方法
    private fun formatTime(seconds: Long): String {
        val minutes = seconds / 60 % 60
        val secs = seconds % 60
        val minuteText: Any = if (minutes < 10) "0$minutes" else minutes
        val secondText: Any = if (secs < 10) "0$secs" else secs
        return "$minuteText:$secondText"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The full-screen style is set here. onStart then narrows the window's height.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_diamond_package_preview, container, false)

        // The data request starts as soon as the view is inflated, before any observer is
        // attached.
        parseArguments(arguments)

        // The local view is used because requireView would throw before onCreateView returns.
        view.findViewById<View>(R.id.image_vote_result_close).setOnClickListener {
            onCloseClick()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理Handler，防止内存泄露
        handler.removeCallbacksAndMessages(null)
        this.childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the callback after calling it keeps it from running twice if the dialog is
        // dismissed again.
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    override fun onStart() {
        super.onStart()
        // The window is resized only when a dialog window exists: full width, 465 dp tall,
        // transparent background and vertically centred.
        val window = B0()?.window
        if (B0() != null && window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = DensityUtils.dpToPx(465f)
            window.setLayout(width, height)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.CENTER_VERTICAL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initObservers()
    }

    companion object {
        const val TAG = "IxreNixDiamondPackagePreviewFragment"
        /**
         * Must match the literal "initTimeStr" key that initViews reads.
         */
        const val INIT_TIME_STR_KEY = "initTimeStr"

        /**
         * Returns null without creating a fragment when fragmentManager.W0() is true. Otherwise it
         * puts packageId and initTimeStr in the arguments, passes the new fragment to O0 with TAG
         * and returns it.
         */
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            packageId: String,
            initTimeStr: String
        ): IxreNixDiamondPackagePreviewFragment? {
            if (fragmentManager.W0()) {
                return null
            }
            val args = Bundle().also {
                it.putString("packageId", packageId)
                it.putString(INIT_TIME_STR_KEY, initTimeStr)
            }
            return IxreNixDiamondPackagePreviewFragment().also {
                it.arguments = args
                it.O0(fragmentManager, TAG)
            }
        }
    }
}
