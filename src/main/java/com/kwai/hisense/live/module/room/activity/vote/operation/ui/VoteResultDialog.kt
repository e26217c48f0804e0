/*
 * Shows vote results as a translucent dialog holding a vertical list, one row per UserTicketInfo,
 * with a rank badge or number, a circular avatar, the nickname, the vote count and, on the first
 * row only, a rotating MVP ring. Callers build it, call setResults, then call show. setResults
 * stores the persistent flag, which show reads to decide whether to post a 5000 ms auto-dismiss on
 * mainHandler. The adapter starts and stops each row's rotation as rows attach and detach, based
 * on the tag that bind sets on mvpAnim. onStop removes any pending dismiss and detaches the
 * adapter.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R

import app.bridge6.AppFeatureApi
import uiutil.DensityUtils
import display.ScreenUtils
import app.font2.FontManager
import service.ServiceLocator
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import app.userinfo2.UserInfoProvider

/**
 * 统计结果弹框
 */
class VoteResultDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Written by setResults and read by show, so it must be set before show to stop the 5 s
     * auto-dismiss.
     */
    private var persistent = false

    var hostContext: Context = ctx

    /**
     * Resolved on first access, which happens in init after setContentView has inflated the
     * layout.
     */
    private val containerLazy = lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
    val containerLayout by containerLazy

    private val resultListLazy = lazy { findViewById<RecyclerView>(R.id.recycler_vote_result) }
    val resultList by resultListLazy

    private val closeButtonLazy = lazy { findViewById<ImageView>(R.id.image_vote_result_close) }
    val closeButton by closeButtonLazy

    /**
     * Runs the delayed auto-dismiss posted in show. onStop clears it, so the dismiss cannot fire
     * after the dialog stops.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        setContentView(R.layout.ktv_dialog_room_vote_result)
        closeButton.setOnClickListener {
            dismiss()
        }
        resultList.layoutManager = LinearLayoutManager(null)

        // Only an Activity host whose requestedOrientation is exactly SCREEN_ORIENTATION_LANDSCAPE
        // takes this branch. Any other orientation value, or a host that is not an Activity, gets
        // the portrait behaviour.
        if ((hostContext as? Activity)?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Landscape: resize the list container, hide the close button and allow dismiss on outside touch
            (resultList.parent as? FrameLayout)?.layoutParams?.run {
                (this as? ConstraintLayout.LayoutParams)?.matchConstraintMaxHeight = ScreenUtils.dpToPx(258f)
            }

            closeButton.visibility = View.GONE
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        } else {
            // In portrait, back and outside touches do nothing, so the dialog closes only through
            // the close button or the auto-dismiss timer.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setResults(info: List<UserTicketInfo>, showTips: Boolean = false, persistent: Boolean = false): VoteResultDialog {
        this.persistent = persistent
        resultList.adapter = object : RecyclerView.Adapter<ResultViewHolder>() {

            // Restarts a row's rotation when it scrolls back into view. startMvpAnimation does
            // nothing unless bind marked the row as MVP.
            override fun onViewAttachedToWindow(holder: ResultViewHolder) {
                super.onViewAttachedToWindow(holder)
                holder.startMvpAnimation()
            }

            override fun onViewDetachedFromWindow(holder: ResultViewHolder) {
                super.onViewDetachedFromWindow(holder)
                holder.stopMvpAnimation()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.ktv_item_room_vote_result_list, parent, false)
                return ResultViewHolder(view)
            }

            override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
                // The parameter persistent shadows the field, but both hold the same value after
                // the assignment above. showMvp is true only for position 0 in persistent mode.
                holder.bind(info[position], showTips, position==0 && persistent, this@VoteResultDialog.persistent)
            }

            override fun getItemCount(): Int {
                return info.size
            }

        }
        return this
    }

    /**
     * Holds one result row. Holders are recycled, so bind must reset every view whose state
     * depends on the model.
     */
    class ResultViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val rankIcon: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)
        val rankText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)

        val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
        val nameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)

        val countText: TextView = itemView.findViewById(R.id.text_gift_count)
        val tipsText: TextView = itemView.findViewById(R.id.text_vote_result_count_tips)

        val mvpTag: ImageView = itemView.findViewById(R.id.iv_mvp_tag)
        val mvpAnim: ImageView = itemView.findViewById(R.id.iv_anim_mvp)

        /**
         * Created on the first MVP bind and reused by later binds of this holder. It rotates
         * mvpAnim once every 6 s, forever.
         */
        var rotateAnimator: ObjectAnimator? = null
        private var ticket: UserTicketInfo? = null

        init {
            rankText.typeface = FontManager.getOswaldSemiBold()
            countText.typeface = FontManager.getOswaldSemiBold()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: UserTicketInfo, showTips: Boolean, showMvp: Boolean, persistent: Boolean) {
            ticket = model
            // A first row with 12 votes in persistent mode shows the ring and label. The same row
            // with 0 votes hides them.
            if (showMvp && model.votes > 0) {
                if (rotateAnimator==null) {
                    rotateAnimator = ObjectAnimator.ofFloat(mvpAnim, "rotation", 0f, 360f).apply {
                        duration = 6000
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                        interpolator = LinearInterpolator()
                    }
                }
                // The check avoids restarting an animation that is already running, which would
                // snap the ring back to 0°.
                if (!rotateAnimator!!.isRunning) {
                    rotateAnimator!!.start()
                }
                // This tag is the only MVP state that startMvpAnimation and stopMvpAnimation
                // check.
                mvpAnim.tag = true
                mvpAnim.visibility = View.VISIBLE
                mvpTag.visibility = View.VISIBLE
                mvpTag.setImageResource(R.drawable.ktv_ic_team_pk_no_mvp_label)

            } else {
                // Cancels and hides the ring in case this recycled holder last showed an MVP row.
                rotateAnimator?.cancel()
                mvpAnim.visibility = View.GONE
                mvpTag.visibility = View.GONE
                mvpAnim.tag = false
            }
            // Every avatar is clipped to a circle. Only ranks 1 to 3 also get a 1 dp border in the
            // rank's color.
            val params = RoundingParams()
            params.setRoundAsCircle(true)
            when(model.rank) {
                in 1..3 -> {
                    showRankIcon()
                    params.setBorderWidth(DensityUtils.dpToPx(rootView.context, 1.0f).toFloat())
                    when(model.rank) {
                        1 -> {
                            rankIcon.setImageResource(R.drawable.ktv_icon_room_vote_result_first)
                            params.setBorderColor(Color.parseColor("#FFFA01"))
                        }
                        2 -> {
                            rankIcon.setImageResource(R.drawable.ktv_icon_room_vote_result_second)
                            params.setBorderColor(Color.parseColor("#9BC7FF"))
                        }
                        3 -> {
                            rankIcon.setImageResource(R.drawable.ktv_icon_room_vote_result_third)
                            params.setBorderColor(Color.parseColor("#FEA841"))
                        }
                    }
                    // The hierarchy is rebuilt on each bind because its border depends on rank,
                    // and a recycled holder may carry another rank's border.
                    val mHierarchy = GenericDraweeHierarchyBuilder.newInstance(rootView.context.resources)
                        .setRoundingParams(params).build()
                    avatarView.hierarchy = mHierarchy
                }
                else -> {
                    val mHierarchy = GenericDraweeHierarchyBuilder.newInstance(rootView.context.resources)
                        .setRoundingParams(params).build()
                    avatarView.hierarchy = mHierarchy
                    showRankText()
                    // For example, rank 5 shows "5", while rank 0 or a negative rank shows "-".
                    if (model.rank > 0) {
                        rankText.text = "${model.rank}"
                    } else {
                        rankText.text = "-"
                    }
                }
            }

            // Passes the avatar's current size, which is 0 before the view's first layout pass.
            avatarView.bindUrl(
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                    model.userInfo.avatar,
                    avatarView.width, avatarView.height
                )
            )
            nameText.text = model.userInfo.getNickName()

            countText.text = "${model.votes}"

            // When showTips is false, tipsText is left as it is.
            if (showTips) {
                tipsText.text = ""
                tipsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_music_rank_feed_gift,0,0,0)
            }

            // Marks the current user's row as selected, so selected-state drawables in the row
            // layout can highlight it.
            rootView.isSelected = model.userInfo.userId == UserInfoProvider.getUserId()
        }

        /**
         * INVISIBLE rather than GONE keeps the slot's space, so the name column does not shift
         * between ranked and numbered rows.
         */
        fun showRankIcon() {
            rankIcon.visibility = View.VISIBLE
            rankText.visibility = View.INVISIBLE
        }

        fun showRankText() {
            rankIcon.visibility = View.INVISIBLE
            rankText.visibility = View.VISIBLE
        }

        /**
         * The isRunning check is absent here, so start restarts the rotation from 0°.
         */
        fun startMvpAnimation() {
            if (mvpAnim.tag == true && rotateAnimator != null) {
                rotateAnimator!!.start()
            }
        }

        fun stopMvpAnimation() {
            if (mvpAnim.tag == true && rotateAnimator != null) {
                rotateAnimator!!.cancel()
            }
        }
    }

    /**
     * Removes the pending auto-dismiss and detaches the adapter, which releases the row views.
     */
    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacksAndMessages(null)
        resultList.adapter = null
    }

    /**
     * When the window regains focus, the container is asked to lay out again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            containerLayout.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // The window is sized to wrap its content after super.show, once the dialog window exists.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (!persistent)  {
            // After 5000 ms the dialog dismisses itself. Any exception thrown by dismiss is
            // printed and swallowed.
            mainHandler.postDelayed( {
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 5000)
        }
    }

}
