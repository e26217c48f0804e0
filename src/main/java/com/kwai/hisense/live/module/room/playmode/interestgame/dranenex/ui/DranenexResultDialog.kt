/*
 * Shows the end-of-game result dialog. Its header depends on the current user's score, and below
 * it is a ranked list of all players. A one-shot flowers frame animation is cleared once its
 * frames have played. The close button counts down from 10 and then closes the dialog by itself.
 * After construction the caller runs bindResults, which picks the header, installs the list
 * adapter and starts the countdown on a main-thread handler. dismiss cancels that handler's
 * callbacks and the pending flower clear. Back presses and outside touches do not close the
 * dialog, so only the close button or the countdown end it.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.userinfo2.UserInfoProvider
import app.ui.util.dpToPxRoundedInt
import app.process2.ResourcesHelper
import service.ServiceLocator

/**
 * This context is used to build the list's layout manager and to inflate each result row.
 */
class DranenexResultDialog(var requireContext: Context) :
    Dialog(requireContext, R.style.Theme_Dialog_Translucent) {
    /**
     * The lazy finders search the layout set in init, so they are only valid after setContentView
     * has run.
     */
    private val contentView by lazy { findContentView(this) }
    private val resultList by lazy { findResultList(this) }
    private val headerView by lazy { findHeaderView(this) }
    private val closeText by lazy { findCloseText(this) }
    private val flowersView by lazy { findFlowersView(this) }
    /**
     * Holds the seconds still shown on the close button; countdownTask reads it and lowers it.
     */
    private var countdown = 10
    /**
     * This main-looper handler drives the countdown. dismiss removes all of its callbacks, which
     * stops the countdown loop.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        fun findContentView(d: DranenexResultDialog) =
            d.findViewById<View>(R.id.layout_content)

        @JvmStatic
        fun findResultList(d: DranenexResultDialog) =
            d.findViewById<RecyclerView>(R.id.recycler_result)

        @JvmStatic
        fun findHeaderView(d: DranenexResultDialog) = d.findViewById<View>(R.id.view_header)

        @JvmStatic
        fun findCloseText(d: DranenexResultDialog) = d.findViewById<TextView>(R.id.text_close)

        @JvmStatic
        fun findFlowersView(d: DranenexResultDialog) = d.findViewById<ImageView>(R.id.image_flowers)

        @JvmStatic
        fun onCloseClick(d: DranenexResultDialog, view: View) {
            d.dismiss()
        }

        @JvmStatic
        fun hideFlowers(d: DranenexResultDialog) {
            d.clearFlowers()
        }
    }

    init {
        setContentView(R.layout.ktv_dialog_room_dranenex_result)
        // On screens whose long side is under 620dp, the content height is capped at the long side
        // minus 220dp. For example, a 600dp long side gives 380dp. The cap only applies when the
        // content's params are ConstraintLayout params.
        if (ScreenUtils.getScreenLongSide() < 620.dpToPxRoundedInt()) {
            contentView.updateLayoutParams {
                (this as? ConstraintLayout.LayoutParams)?.height =
                    ScreenUtils.getScreenLongSide() - 220.dpToPxRoundedInt()
            }
        }
        closeText.setOnClickListener { onCloseClick(this@DranenexResultDialog, it) }
        resultList.layoutManager = LinearLayoutManager(requireContext)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        resultList.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * This property is initialized after the init block runs, so init must not reference it.
     */
    private var clearFlowersTask = Runnable {
        hideFlowers(this@DranenexResultDialog)
    }

    override fun dismiss() {
        super.dismiss()
        // Removing every callback stops the countdown, so it can neither repost itself nor call
        // dismiss again.
        handler.removeCallbacksAndMessages(null)
        // The pending clear is cancelled and the drawable is dropped at once, so the animation
        // does not outlive the dialog.
        flowersView.removeCallbacks(clearFlowersTask)
        clearFlowers()
    }

    override fun show() {
        super.show()
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width and
        // as tall as its content.
        window?.setLayout(-1, -2)
    }

    // Counts down once per second on the close button, then closes the dialog
    // if the hosting activity is still alive.
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Trace: countdown starts at 10. Runs one through ten show "关闭(10)" down to "关闭(1)",
            // one second apart. The eleventh run, about ten seconds after the first post, finds 0
            // and takes this branch.
            if (countdown <= 0) {
                val context = this@DranenexResultDialog.context
                // Auto-close only happens when the dialog's context wraps an Activity that is not
                // finishing; otherwise the loop just stops. Exceptions from dismiss are swallowed.
                if (context is ContextThemeWrapper) {
                    val baseContext = context.baseContext
                    if (baseContext is Activity) {
                        if (!baseContext.isFinishing) {
                            try {
                                dismiss()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
                // Returning without reposting ends the loop.
                return
            }
            closeText.text = "关闭(${countdown})"
            countdown -= 1
            handler.postDelayed(this, 1000L)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindResults(info: List<RoomDranenexGameInfo.DranenexPlayerInfo>) =
        apply {
            // The current user's entry is matched by userId. With no entry, the neutral end header
            // is shown along with flowers. A score above 0 gives the win header and flowers. Any
            // other score gives the fail header with no flowers.
            val me = info.find { it.playerInfo?.userId == UserInfoProvider.getUserId() }
            if (me == null) {
                headerView.setBackgroundResource(R.drawable.ktv_icon_game_draw_guess_end)
                startFlowersAnimation()
            } else {
                if (me.totalScore > 0) {
                    headerView.setBackgroundResource(R.drawable.ktv_icon_game_draw_guess_win)
                    startFlowersAnimation()
                } else {
                    headerView.setBackgroundResource(R.drawable.ktv_icon_game_draw_guess_fail)
                }
            }
            // The adapter reads the passed list directly, so its size and order decide the rows
            // for as long as the dialog is shown.
            resultList.adapter = object : RecyclerView.Adapter<ResultItemHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): ResultItemHolder {
                    return ResultItemHolder(
                        LayoutInflater.from(requireContext)
                            .inflate(R.layout.ktv_item_room_dranenex_result_list, parent, false)
                    )
                }

                override fun getItemCount() = info.size

                override fun onBindViewHolder(holder: ResultItemHolder, position: Int) {
                    holder.bindPlayer(info[position])
                }
            }
            // This starts the countdown. Each call posts another loop that lowers the same
            // counter.
            handler.post(countdownTask)
        }

    fun startFlowersAnimation() {
        // Any earlier clear is cancelled first, so restarting the animation is not cut short by
        // the previous run's timer.
        flowersView.removeCallbacks(clearFlowersTask)
        flowersView.setImageResource(R.drawable.animate_frame_achievement_dialog)
        (flowersView.drawable as AnimationDrawable?)?.let {
            it.start()
            var total = 0L
            // The frame durations are summed to get the play length. For example, 20 frames of
            // 50ms give 1000ms, and the flowers are cleared after that delay.
            for (i in 0 until it.numberOfFrames) {
                total += it.getDuration(i)
            }
            flowersView.postDelayed(clearFlowersTask, total)
        }
    }

    fun clearFlowers() {
        // Setting a null drawable removes the animation from view.
        flowersView.setImageDrawable(null)
    }

    class ResultItemHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val headImage = itemView.findViewById<KwaiImageView>(R.id.image_head)
        private val nicknameText = itemView.findViewById<TextView>(R.id.text_nickname)
        private val scoreText = itemView.findViewById<TextView>(R.id.text_score)
        private val rankImage = itemView.findViewById<ImageView>(R.id.image_rank)
        private val rankText = itemView.findViewById<TextView>(R.id.text_rank)

        @SuppressLint("SetTextI18n")
        fun bindPlayer(model: RoomDranenexGameInfo.DranenexPlayerInfo) {
            // The avatar URL is formatted for the view's current size. Before the row has been
            // laid out, that width and height can be 0.
            headImage.bindUrl(
                ServiceLocator.get(AppFeatureApi::class.java)
                    .formatImageUrl(model.playerInfo?.avatar, headImage.width, headImage.height)
            )
            nicknameText.text = model.playerInfo?.nickName
            scoreText.text = "${model.totalScore}分"
            // Ranks 1 to 3 show medal images. Any other value, including 0 or a negative number,
            // is shown as plain text.
            when (model.rank) {
                1 -> {
                    rankImage.isVisible = true
                    rankText.isVisible = false
                    rankImage.setImageResource(R.drawable.icon_gift_rank_order_first)
                }
                2 -> {
                    rankImage.isVisible = true
                    rankText.isVisible = false
                    rankImage.setImageResource(R.drawable.icon_gift_rank_order_second)
                }
                3 -> {
                    rankImage.isVisible = true
                    rankText.isVisible = false
                    rankImage.setImageResource(R.drawable.icon_gift_rank_order_third)
                }
                else -> {
                    rankImage.isVisible = false
                    rankText.isVisible = true
                    rankText.text = model.rank.toString()
                }
            }
            // The current user's row gets the highlight colour and every other row gets white.
            // Because both branches set a colour, a recycled row never keeps a stale highlight.
            if (model.playerInfo?.userId == UserInfoProvider.getUserId()) {
                itemView.setBackgroundColor(ResourcesHelper.getColor(R.color.hs_pure_background))
            } else {
                itemView.setBackgroundColor(Color.WHITE)
            }
        }
    }
}
