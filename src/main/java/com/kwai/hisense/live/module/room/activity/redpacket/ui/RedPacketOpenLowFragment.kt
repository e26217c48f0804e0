/*
 * Drives the red-packet opening UI from two LiveData streams on a RedPacketViewModel. When
 * redPacketInfo arrives with state 11, the packet image pops in, and tapping it calls
 * openRedPacket and fades the image out. openResult then shows either a coin panel or a text tip
 * panel. Each panel and the image is hidden by a runnable posted to a main-thread Handler, and
 * removing the runnable before each repost restarts its timer. onViewCreated must bind the
 * lateinit views before observers or the click listener touch them.
 */
package com.kwai.hisense.live.module.room.activity.redpacket.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.ktv.RedPacketInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpacket.viewmodel.RoomRedPacketLogger
import com.kwai.sun.hisense.R
import redpacket.RedPacketViewModel
import viewclick.antiDuplicateClickListener

/**
 * Fragment用于处理红包打开相关的UI显示
 */
class RedPacketOpenLowFragment : BaseFragment() {

    private lateinit var imageRedPacket: ImageView
    private lateinit var imageGold: ImageView
    private lateinit var tvGold: TextView
    private lateinit var tvFu: TextView
    private lateinit var imageFu: ImageView

    private lateinit var viewBg: View

    private lateinit var viewGold: LinearLayout
    private lateinit var viewFu: LinearLayout

    /**
     * Read and incremented by DebugLogLineListener to number log lines; it is never reset here, so
     * numbering continues across view recreation.
     */
    internal var logCount = 0

    private var lastClickTime = 0L

    // 优先取房间内共享的 ViewModel，否则从 Activity 获取
    private val viewModel: RedPacketViewModel by lazy {
        // Resolved once, on first use in observeViewModel; a null player or null lookup falls
        // through the nullable cast to the activity-scoped instance.
        IxreNixManager.getInstance().player
            ?.findViewModel(RedPacketViewModel::class.java) as RedPacketViewModel?
            ?: ViewModelProvider(requireActivity())[RedPacketViewModel::class.java]
    }

    /**
     * Bound to the main looper so the hide runnables run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Held as fields so the same instance can be removed before reposting, which restarts the
     * delay instead of queuing a second hide.
     */
    private val hideGoldRunnable = Runnable { fadeOutGold() }
    private val hideFuRunnable = Runnable { fadeOutFu() }
    private val hideImageRunnable = Runnable { fadeOutImage() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_red_packet_open_low, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the logger callback when this view hierarchy goes away, so no further messages
        // are routed to a callback that may reference its views.
        RoomRedPacketLogger.setLogCallback(null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because reading a lateinit view before assignment throws.
        initView(view)
        observeViewModel()
        setupClickListener()
    }

    private fun initView(view: View) {
        imageRedPacket = view.findViewById(R.id.image_red_packet)
        imageGold = view.findViewById(R.id.anim_red_packet_gold)
        imageFu = view.findViewById(R.id.image_fu)
        tvFu = view.findViewById(R.id.tv_empty_tip)
        tvGold = view.findViewById(R.id.tv_gold)
        viewFu = view.findViewById(R.id.v_fu)
        viewGold = view.findViewById(R.id.v_gold)
        viewBg = view.findViewById(R.id.view_bg)
    }

    private fun observeViewModel() {
        // A null result shows the default tip. A non-null result with state 13 shows the reward,
        // and any other state, or a null state, shows nothing.
        viewModel.openResult.observe(viewLifecycleOwner) { redPacketInfo ->
            if (redPacketInfo == null) {
                showFuTip("虎年兴，虎年旺，虎年福气到！")
            } else {
                redPacketInfo.state?.let { state ->
                    when (state) {
                        13 -> {
                            showGoldReward(redPacketInfo)
                        }
                    }
                }
            }
        }

        viewModel.redPacketInfo.observe(viewLifecycleOwner) { redPacketInfo ->
            hideAllViews()
            redPacketInfo?.state?.let { state ->
                if (state == 11) {
                    // Alpha is reset because the click fade leaves it at 0. Scale starts at 0 and
                    // grows to 1 over 500 ms. The image fades out on its own 9500 ms after the
                    // last state-11 update.
                    imageRedPacket.alpha = 1f
                    imageRedPacket.visibility = View.VISIBLE
                    imageRedPacket.scaleX = 0f
                    imageRedPacket.scaleY = 0f
                    viewBg.visibility = View.VISIBLE

                    imageRedPacket.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .start()

                    handler.removeCallbacks(hideImageRunnable)
                    handler.postDelayed(hideImageRunnable, 9500)
                }
            }
        }
    }

    private fun setupClickListener() {
        imageRedPacket.antiDuplicateClickListener {
            viewModel.openRedPacket()
            imageRedPacket.apply {

                // Restarting from full opacity gives a consistent 280 ms fade before the image
                // becomes INVISIBLE.
                alpha = 1f
                lastClickTime = System.currentTimeMillis()
                animate()
                    .alpha(0f)
                    .setDuration(280)
                    .withEndAction { visibility = View.INVISIBLE }
                    .start()
            }
        }
    }

    private fun showFuTip(tip: String) {
        viewFu.visibility = View.VISIBLE
        imageFu.scaleY = 0f
        imageFu.scaleX = 0f
        viewFu.alpha = 1f
        tvFu.text = tip

        imageFu.animate()
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(280)
            .start()

        // Each call restarts the 3000 ms timer; two tips 1 s apart hide 3 s after the second, then
        // fade for 280 ms.
        handler.removeCallbacks(hideFuRunnable)
        handler.postDelayed(hideFuRunnable, 3000)
    }

    private fun showGoldReward(redPacketInfo: RedPacketInfo) {
        // A null gotCoins shows nothing. For example, 5 coins shows "+5金币", hidden after 3000 ms.
        // Zero or negative coins fall back to the tip with coinTip, or an empty text.
        redPacketInfo.gotCoins?.let { coins ->
            if (coins > 0) {
                viewGold.visibility = View.VISIBLE
                imageGold.scaleY = 0f
                imageGold.scaleX = 0f
                viewGold.alpha = 1f
                tvGold.text = "+${redPacketInfo.gotCoins}金币"

                imageGold.animate()
                    .scaleY(1f)
                    .scaleX(1f)
                    .setDuration(280)
                    .start()

                handler.removeCallbacks(hideGoldRunnable)
                handler.postDelayed(hideGoldRunnable, 3000)
            } else {
                showFuTip(redPacketInfo.coinTip ?: "")
            }
        }
    }

    /**
     * Each fade-out also hides viewBg at its end, so whichever panel or image finishes fading
     * hides the shared background.
     */
    private fun fadeOutGold() {
        viewGold.animate()
            .alpha(0f)
            .setDuration(280)
            .withEndAction {
                viewGold.visibility = View.INVISIBLE
                viewBg.visibility = View.INVISIBLE
            }
            .start()
    }

    private fun fadeOutFu() {
        viewFu.animate()
            .alpha(0f)
            .setDuration(280)
            .withEndAction {
                viewFu.visibility = View.INVISIBLE
                viewBg.visibility = View.INVISIBLE
            }
            .start()
    }

    private fun fadeOutImage() {
        imageRedPacket.animate()
            .alpha(0f)
            .setDuration(280)
            .withEndAction {
                imageRedPacket.visibility = View.INVISIBLE
                viewBg.visibility = View.INVISIBLE
            }
            .start()
    }

    private fun hideAllViews() {
        // Only visibility changes; running animations and pending hide runnables continue, and
        // their end actions still run.
        imageRedPacket.visibility = View.INVISIBLE
        viewGold.visibility = View.INVISIBLE
        viewFu.visibility = View.INVISIBLE
    }
}
