/*
 * Drives the on-screen red packet opening sequence from two RedPacketViewModel LiveData streams
 * and one tap. A red packet with state 11 plays the packet-in frame animation. After 2000 ms it
 * shows a tappable waiting animation that cancels itself after 8000 ms. Tapping calls
 * openRedPacket and plays the packet-out animation, and the open result then shows a gold reward
 * or a tip, each hidden after 3000 ms. Each delayed step is a stored Runnable that is removed
 * before it is posted again, so a repeated event restarts its timer instead of stacking a second
 * one.
 */
package com.kwai.hisense.live.module.room.activity.redpacket.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.zalmevik.framework.common.model.ktv.RedPacketInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpacket.viewmodel.RoomRedPacketLogger
import com.kwai.sun.hisense.R
import ixrenix.RedPacketViewModel
import click.ViewClickUtils

class RedPacketOpenFragment : BaseFragment() {
    /**
     * Uses the view model found through IxreNixManager's player if there is one, otherwise the
     * activity-scoped instance; it is resolved once, on first use.
     */
    private val viewModelLazy: RedPacketViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RedPacketViewModel::class.java) as RedPacketViewModel?
            ?: ViewModelProvider(requireActivity()).get(RedPacketViewModel::class.java)
    }
    private val redPacketViewModel: RedPacketViewModel
        get() = viewModelLazy

    private lateinit var completeView: View
    private lateinit var emptyView: View
    private lateinit var goldView: View
    private lateinit var redPacketInView: ImageView
    private lateinit var redPacketOutView: ImageView
    private lateinit var fuImageView: ImageView
    private lateinit var bgView: View
    private lateinit var emptyTipView: TextView
    private lateinit var goldTextView: TextView
    private lateinit var waitingOpenView: KwaiLottieAnimationView
    private lateinit var goldAnimView: KwaiLottieAnimationView
    private lateinit var goldApertureView: KwaiLottieAnimationView


    /**
     * Time of the last tap on the waiting view; it stays 0 until the first tap, so an earlier
     * result gives a huge diff in handleGotCoins and shows at once.
     */
    private var openStartTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())

    private val hideOutRunnable: Runnable = Runnable { hideOutView() }
    private val waitingRunnable: Runnable = Runnable { showWaitingOpen() }
    private val hideGoldRunnable: Runnable = Runnable { hideGoldState() }
    private val hideEmptyRunnable: Runnable = Runnable { hideEmptyState() }

    // Kept as one Runnable instance so removeCallbacks can find the posted action
    private val cancelOpenAction: Runnable = Runnable {
        // Ends the waiting state by hiding and disabling the tap target and hiding the background.
        waitingOpenView.visibility = View.GONE
        waitingOpenView.isEnabled = false
        bgView.visibility = View.INVISIBLE
    }


    /**
     * Runs 3000 ms after showEmptyState and hides every view that method showed.
     */
    private fun hideEmptyState() {
        goldApertureView.m()
        goldApertureView.visibility = View.INVISIBLE
        fuImageView.setImageDrawable(null)
        fuImageView.visibility = View.GONE
        emptyView.visibility = View.INVISIBLE
        bgView.visibility = View.INVISIBLE
    }


    private fun hideGoldState() {
        goldAnimView.m()
        goldView.visibility = View.INVISIBLE
        bgView.visibility = View.INVISIBLE
    }

    /**
     * Runs 2000 ms after the packet-in animation starts and swaps it for the tappable waiting
     * animation. It re-arms the 8000 ms auto-cancel so the timeout counts from now.
     */
    private fun showWaitingOpen() {
        redPacketInView.visibility = View.INVISIBLE
        waitingOpenView.isEnabled = true
        waitingOpenView.visibility = View.VISIBLE
        waitingOpenView.play()
        waitingOpenView.removeCallbacks(cancelOpenAction)
        waitingOpenView.postDelayed(cancelOpenAction, 8000)
        redPacketInView.setImageDrawable(null)
    }

    private fun hideOutView() {
        redPacketOutView.visibility = View.GONE
        redPacketOutView.setImageDrawable(null)
    }

    /**
     * Called on every tap and on every red packet emission, so a new packet also ends any waiting
     * state.
     */
    private fun cancelOpenRedPacket() {
        waitingOpenView.removeCallbacks(cancelOpenAction)
        // Drops any pending 8000 ms timeout, then hides synchronously.
        cancelOpenAction.run()
    }


    /**
     * The order matters: request the open, end the waiting state, restart the out animation, then
     * stamp openStartTime so handleGotCoins can measure how long the result took.
     */
    private fun initClickListener() {
        ViewClickUtils.setClickListener(
            waitingOpenView
        ) {
            // 拆红包
            redPacketViewModel.openRedPacket()
            cancelOpenRedPacket()
            redPacketOutView.visibility = View.VISIBLE
            redPacketOutView.removeCallbacks(hideOutRunnable)
            redPacketOutView.setImageResource(R.drawable.ktv_animate_frame_red_packet_show_out)
            openStartTime = System.currentTimeMillis()
            bgView.visibility = View.VISIBLE
            // The 2000 ms hide is scheduled only when the view has a drawable; otherwise
            // redPacketOutView stays visible.
            val animDrawable = redPacketOutView.drawable as AnimationDrawable?
            animDrawable?.let {
                it.start()
                redPacketOutView.postDelayed(hideOutRunnable, 2000)
            }
        }
    }

    private fun observeViewModel() {
        // A null result shows the empty state with a fixed greeting and state 13 goes to
        // handleGotCoins; any other state is ignored.
        redPacketViewModel.getOpenResultLiveData().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                //虎年兴，虎年旺，虎年福气到！
                showEmptyState("虎年兴，虎年旺，虎年福气到！")
            } else if (it.state == 13) {
                bgView.visibility = View.VISIBLE
                handleGotCoins(it)
            }
        })

        redPacketViewModel.getRedPacketLiveData().observe(viewLifecycleOwner, Observer {
            cancelOpenRedPacket()
            // Only state 11 starts the packet-in sequence; a null packet only cancels.
            if (it?.state == 11) {
                bgView.visibility = View.VISIBLE
                completeView.visibility = View.VISIBLE
                redPacketInView.visibility = View.VISIBLE
                redPacketInView.removeCallbacks(waitingRunnable)
                redPacketInView.setImageResource(R.drawable.ktv_animate_frame_red_packet_show_in)
                val animationDrawable = redPacketInView.drawable as AnimationDrawable?
                animationDrawable?.let {
                    it.start()
                    // The tap target stays disabled during the 2000 ms packet-in animation, and
                    // showWaitingOpen re-enables it.
                    waitingOpenView.setEnabled(false)
                    redPacketInView.postDelayed(waitingRunnable, 2000)
                }
            }
        })
    }

    private fun adjustLayoutSize() {
        val width = DisplayUtils.getScreenWidth()
        // The height follows a 375:812 ratio to the screen width; for example, a width of 1080
        // gives 812*1080/375 = 2338.56, truncated to 2338.
        val height = (812f * DisplayUtils.getScreenWidth() / 375f).toInt()
        redPacketInView.layoutParams.width = width
        redPacketInView.layoutParams.height = height
        redPacketOutView.layoutParams.width = width
        redPacketOutView.layoutParams.height = height
        val params = goldTextView.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            // Places the gold text 60dp below the middle of the scaled image; for a height of 2338
            // the margin is 1169px plus dpToPx(60).
            it.topMargin = (height / 2f).toInt() + DisplayUtils.dpToPx(60f)
        }
    }

    private fun showCoinTip(info: RedPacketInfo) {
        showEmptyState(info.coinTip ?: "")
    }

    private fun showEmptyState(tip: String) {
        emptyView.visibility = View.VISIBLE
        bgView.visibility = View.VISIBLE
        goldApertureView.visibility = View.VISIBLE
        goldApertureView.play()
        // A repeatCount of -1 loops the aperture animation until hideEmptyState hides it.
        goldApertureView.repeatCount = -1
        emptyTipView.text = tip
        fuImageView.visibility = View.VISIBLE
        fuImageView.removeCallbacks(hideEmptyRunnable)
        fuImageView.setImageResource(R.drawable.ktv_animate_frame_red_packet_open_fu)
        val fuDrawable = fuImageView.drawable as AnimationDrawable?
        fuDrawable?.let {
            it.start()
            fuImageView.postDelayed(hideEmptyRunnable, 3000)
        }

    }

    private fun showGoldReward(info: RedPacketInfo) {
        goldView.visibility = View.VISIBLE
        bgView.visibility = View.VISIBLE
        goldAnimView.play()
        goldTextView.text = "+${info.gotCoins}金币"
        goldAnimView.repeatCount = -1
        goldAnimView.removeCallbacks(hideGoldRunnable)
        goldAnimView.postDelayed(hideGoldRunnable, 3000)
    }

    /**
     * Delays the outcome so it appears no sooner than 160 ms after the tap for a reward, or 360 ms
     * for a tip. For example, a result 100 ms after the tap with 50 coins gives a waitTime of 60,
     * so the gold shows at 160 ms. With 0 coins and a diff of 500, waitTime is -140 and the tip
     * shows at once. A null gotCoins returns with nothing shown, although the caller has already
     * made the background visible.
     */
    private fun handleGotCoins(info: RedPacketInfo?) {
        val gotCoins = info?.gotCoins ?: return
        val now = System.currentTimeMillis()
        val diff = now - openStartTime
        if (gotCoins > 0) {
            val waitTime = 160 - diff
            if (waitTime > 0L) {
                handler.postDelayed({ showGoldReward(info) }, waitTime)
            } else {
                showGoldReward(info)
            }
        } else {
            val waitTime = 360 - diff
            if (waitTime > 0L) {
                handler.postDelayed({ showCoinTip(info) }, waitTime)
            } else {
                showCoinTip(info)
            }
        }
    }

    /**
     * Must run before observeViewModel and initClickListener, which use these lateinit views;
     * adjustLayoutSize needs the image views, so it runs last.
     */
    fun initView(view: View) {
        completeView = view.findViewById(R.id.v_complete)
        emptyView = view.findViewById(R.id.v_empty)
        goldView = view.findViewById(R.id.v_gold)
        emptyTipView = view.findViewById(R.id.tv_empty_tip)
        goldTextView = view.findViewById(R.id.tv_gold)
        redPacketInView = view.findViewById(R.id.image_red_packet_in)
        redPacketOutView = view.findViewById(R.id.image_red_packet_out)
        fuImageView = view.findViewById(R.id.image_fu)
        bgView = view.findViewById(R.id.view_bg)
        waitingOpenView = view.findViewById(R.id.anim_red_packet_writing_open)
        goldAnimView = view.findViewById(R.id.anim_red_packet_gold)
        goldApertureView = view.findViewById(R.id.anim_red_packet_gold_aperture)
        adjustLayoutSize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_red_packet_open, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the RoomRedPacketLogger callback together with the view.
        RoomRedPacketLogger.setLogCallback(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        observeViewModel()
        initClickListener()
    }

    /**
     * Running message number, incremented by InitDebugLogLambda before each line it adds.
     */
    internal var logCount = 0
}
