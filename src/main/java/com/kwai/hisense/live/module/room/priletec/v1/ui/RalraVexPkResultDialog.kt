/*
 * Shows a translucent dialog with the result of a hall PK battle, filled from a RalraVexInfoModel.
 * All views are looked up lazily by id, which works only because init calls setContentView before
 * anything touches them. Callers chain bindBattleInfo(model) and then show(). Binding picks a tall
 * or short background panel, fills up to three avatar slots and sets the result banner. show
 * schedules an auto-dismiss on a main-looper Handler, and onStop clears that Handler.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInfoModel
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * describe ：大厅PK 结果弹窗
 */
class RalraVexPkResultDialog constructor(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Each lazy view resolves on first access and is cached after that, so it must not be read
     * before setContentView has run in init.
     */
    private val dialogContainer: ConstraintLayout by lazy { findDialogContainer() }
    private val resultTipsImage: ImageView by lazy { findImageResultTips() }

    private val userHeadImage: KwaiImageView by lazy { findImageUserHead() }
    private val userNameText: TextView by lazy { findTextUserName() }
    private val userResultText: TextView by lazy { findTextUserResult() }

    private val selfResultText: TextView by lazy { findTextSelfResult() }
    private val resultSplitView: View by lazy { findResultSplit() }
    private val groupResultText: TextView by lazy { findTextGroupResult() }
    private val middleTipsImage: ImageView by lazy { findImageMiddleTips() }
    private val mvpUserFrame: FrameLayout by lazy { findFrameMvpUser() }
    private val mvpUserImage: KwaiImageView by lazy { findImageMvpUser() }
    private val leftUserFrame: FrameLayout by lazy { findFrameLeftUser() }
    private val leftUserImage: KwaiImageView by lazy { findImageLeftUser() }
    private val rightUserFrame: FrameLayout by lazy { findFrameRightUser() }
    private val rightUserImage: KwaiImageView by lazy { findImageRightUser() }


    private val voteResultCloseImage: ImageView by lazy { findImageVoteResultClose() }


    /**
     * Assigned at the end of init. show posts to it and onStop clears it, so both share this one
     * queue.
     */
    private val mainHandler: Handler

    init {
        setContentView(R.layout.ktv_dialog_live_hall_pk_result)
        // This is the first lazy access, and it must come after setContentView or the id lookup
        // cannot find the view.
        voteResultCloseImage.setOnClickListener {
            onCloseClicked()
        }
        setCanceledOnTouchOutside(true)

        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Used by the delayed callback, so an exception from dismiss is printed instead of propagating
     * out of the Handler message.
     */
    private fun dismissSafely() {
        try {
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun findDialogContainer() = this.findViewById<ConstraintLayout>(R.id.cl_dialog_container)

    private fun findImageResultTips() = this.findViewById<ImageView>(R.id.image_result_tips)

    private fun findImageUserHead() = this.findViewById<KwaiImageView>(R.id.image_user_head)

    private fun findTextUserName() = this.findViewById<TextView>(R.id.text_user_name)

    private fun findTextUserResult() = this.findViewById<TextView>(R.id.text_user_result)

    private fun findTextSelfResult() = this.findViewById<TextView>(R.id.text_self_result)

    private fun findResultSplit() = this.findViewById<View>(R.id.image_result_split)

    private fun findTextGroupResult() = this.findViewById<TextView>(R.id.text_group_result)

    private fun findImageMiddleTips() = this.findViewById<ImageView>(R.id.image_middle_tips)

    private fun findFrameMvpUser() = this.findViewById<FrameLayout>(R.id.frame_mvp_user)

    private fun findImageMvpUser() = this.findViewById<KwaiImageView>(R.id.image_mvp_user)

    private fun findFrameLeftUser() = this.findViewById<FrameLayout>(R.id.frame_left_user)

    private fun findImageLeftUser() = this.findViewById<KwaiImageView>(R.id.image_left_user)

    private fun findFrameRightUser() = this.findViewById<FrameLayout>(R.id.frame_right_user)

    private fun findImageRightUser() = this.findViewById<KwaiImageView>(R.id.image_right_user)

    private fun findImageVoteResultClose() = this.findViewById<ImageView>(R.id.image_vote_result_close)

    private fun onCloseClicked() {
        dismiss()
    }

    /**
     * First hides the user result, self result, split, group result and head views, then binds. It
     * returns this so show() can be chained. For example, three top users put [0] in the MVP slot,
     * [1] on the left and [2] on the right. Two users fill only MVP and right. One user fills only
     * MVP.
     */
    fun bindBattleInfo(model: RalraVexInfoModel): RalraVexPkResultDialog {
        userResultText.setVisibility(View.GONE)
        selfResultText.setVisibility(View.GONE)
        resultSplitView.setVisibility(View.GONE)
        groupResultText.setVisibility(View.GONE)
        userHeadImage.setVisibility(View.GONE)


        // A null or empty list selects the short "low" panel with no avatars and leaves the
        // container height unchanged.
        model.selfTopUsers.let {
            if (it != null && it.isNotEmpty()) {
                val lp = dialogContainer.layoutParams
                // The height is written into the existing layout params without calling
                // setLayoutParams. The requestLayout in onWindowFocusChanged re-measures the
                // container with it.
                lp?.height = ScreenUtils.dpToPx(309f)
                if (!model.isWeLose()) {
                    dialogContainer.setBackgroundResource(R.drawable.ktv_bg_live_pk_result_success_high_panel)
                } else {
                    dialogContainer.setBackgroundResource(R.drawable.ktv_bg_live_pk_result_fail_high_panel)
                }
                middleTipsImage.setVisibility(View.VISIBLE)
                // The two branches are exclusive. More than two entries shows both side frames,
                // and exactly two shows only the right frame.
                if (model.selfTopUsers.size > 2) {
                    leftUserFrame.setVisibility(View.VISIBLE)
                    rightUserFrame.setVisibility(View.VISIBLE)
                    leftUserImage.bindUrl(model.selfTopUsers[1].headUrl)
                    rightUserImage.bindUrl(model.selfTopUsers[2].headUrl)
                    // A side user whose score equals the MVP's, for example 80 and 80, gets
                    // translationY 0 and the MVP decor. The decor is drawn into child index 1 of
                    // the frame, and the safe cast means nothing happens if that child is not an
                    // ImageView.
                    if (model.selfTopUsers[1].score == model.selfTopUsers[0].score) {
                        leftUserImage.translationY = 0f
                        (leftUserFrame.getChildAt(1) as? ImageView)?.setImageResource(R.drawable.ktv_icon_live_pk_result_mvp_decor)
                    }
                    if (model.selfTopUsers[2].score == model.selfTopUsers[0].score) {
                        rightUserImage.translationY = 0f
                        (rightUserFrame.getChildAt(1) as? ImageView)?.setImageResource(R.drawable.ktv_icon_live_pk_result_mvp_decor)
                    }
                } else if (model.selfTopUsers.size > 1) {
                    rightUserFrame.setVisibility(View.VISIBLE)
                    rightUserImage.bindUrl(model.selfTopUsers[1].headUrl)
                    if (model.selfTopUsers[1].score == model.selfTopUsers[0].score) {
                        rightUserImage.translationY = 0f
                        (rightUserFrame.getChildAt(1) as? ImageView)?.setImageResource(R.drawable.ktv_icon_live_pk_result_mvp_decor)
                    }
                }
                mvpUserFrame.setVisibility(View.VISIBLE)
                mvpUserImage.bindUrl(model.selfTopUsers[0].headUrl)
            } else {
                if (!model.isWeLose()) {
                    dialogContainer.setBackgroundResource(R.drawable.ktv_bg_live_pk_result_success_low_panel)
                } else {
                    dialogContainer.setBackgroundResource(R.drawable.ktv_bg_live_pk_result_fail_low_panel)
                }
            }
        }
        // Set whether or not any top users exist.
        userNameText.text = "PK值：${model.selfPkScore}"

        // The three checks are independent. If more than one were true, the last one applied wins.
        // If none is true, the image keeps its layout default.
        if (model.isWeWin()) {
            resultTipsImage.setImageResource(R.drawable.ktv_icon_hall_battle_result_success_top_tips)
        }
        if (model.isWeLose()) {
            resultTipsImage.setImageResource(R.drawable.ktv_icon_hall_battle_result_fail_top_tips)
        }
        if (model.isDogFall()) {
            resultTipsImage.setImageResource(R.drawable.ktv_icon_hall_battle_result_dog_fall_top_tips)
        }
        return this
    }

    override fun onStop() {
        super.onStop()

        // A null token removes every pending callback, including the auto-dismiss posted in show.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Runs only when the window gains focus. Losing focus does nothing.
            dialogContainer.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
        // wraps its content height.
        window?.setLayout(-1, -2)
        // auto-dismiss after 5 seconds
        mainHandler.postDelayed({
            dismissSafely()
        }, 5000)
    }
}
