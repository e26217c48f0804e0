/*
 * Shows a dice-roll or finger-guessing game result as an image in place of the normal chat text.
 * For cmtType 5 it uses rollResult, and for cmtType 6 it uses fingerPlayResult. A result of 0
 * leaves the image unchanged. When needPlayAnim is set, a progress frame animation plays first.
 * After the animation's total frame time, stopRunnable clears needPlayAnim on the model and swaps
 * in the static result image. Because the flag lives on the model, later binds show the result
 * without replaying the animation.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel
import com.kwai.sun.hisense.R
import app.room.message2.GuessGameMessage
import app.room.message2.RoomMessageState

class GuessGameViewHolder(itemView: View) : ChatMessageViewHolder(itemView) {

    private val imageFunnyGamePreview =
        itemView.findViewById<ImageView>(R.id.image_funny_game_preview)
    private val skinView2 = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)

    /**
     * Runs once the progress animation has had time to finish.
     */
    private val stopRunnable =
        Runnable {
            refreshPreview()
        }

    init {
        skinView2.visibility = View.GONE
    }

    /**
     * On reattach, a pending stop is cancelled and the static result is shown at once, so an
     * animation cut off by detaching does not resume.
     */
    override fun onViewAttached() {
        imageFunnyGamePreview.removeCallbacks(stopRunnable)
        refreshPreview()
    }

    /**
     * The preview image replaces contentView for every message this holder binds. The result is
     * drawn only for a GuessGameMessage with a game model.
     */
    override fun bindContentStyle(message: RoomMessageState, position: Int) {
        contentView.visibility = View.GONE
        imageFunnyGamePreview.visibility = View.VISIBLE
        if (message is GuessGameMessage) {
            message.guessGame?.let {
                showGameResult(
                    it
                )
            }
        }
    }

    private fun showGameResult(model: GuessGameMessageModel) {
        if (model.cmtType == 5 && model.rollResult != 0) {
            if (model.needPlayAnim) {
                imageFunnyGamePreview.setImageResource(R.drawable.ktv_animate_frame_roll_progress)
                playFrameAnimation(imageFunnyGamePreview)
            } else {
                imageFunnyGamePreview.setImageResource(getRollResultRes(model))
            }
        }
        if (model.cmtType == 6 && model.fingerPlayResult != 0) {
            if (model.needPlayAnim) {
                imageFunnyGamePreview.setImageResource(R.drawable.ktv_animate_frame_finger_progress)
                playFrameAnimation(imageFunnyGamePreview)
            } else {
                imageFunnyGamePreview.setImageResource(getFingerResultRes(model))
            }
        }
    }

    /**
     * The delay is the sum of all frame durations. For example, 10 frames of 100 ms each post
     * stopRunnable after 1000 ms. If the view has no drawable, nothing starts and nothing is
     * posted.
     */
    private fun playFrameAnimation(view: ImageView) {
        val drawable = view.drawable as AnimationDrawable?
        if (drawable != null) {
            drawable.start()
            var totalDuration = 0L
            for (i in 0 until drawable.numberOfFrames) {
                totalDuration += drawable.getDuration(i)
            }
            view.postDelayed(stopRunnable, totalDuration)
        }
    }

    /**
     * Reads the holder's current message, so a stop that fires after a rebind applies to the newly
     * bound game.
     */
    private fun refreshPreview() {
        val guessGameMessage = message as? GuessGameMessage
        guessGameMessage?.guessGame?.let {
            it.needPlayAnim = false
            showGameResult(it)
        }
    }

    /**
     * Finger results 1 to 3 map to their own images, and any other non-zero value falls back to
     * result 2.
     */
    private fun getFingerResultRes(model: GuessGameMessageModel): Int {
        return when (model.fingerPlayResult) {
            1 -> R.drawable.ktv_animate_frame_finger_result_1
            2 -> R.drawable.ktv_animate_frame_finger_result_2
            3 -> R.drawable.ktv_animate_frame_finger_result_3
            else -> R.drawable.ktv_animate_frame_finger_result_2
        }
    }

    /**
     * Roll results 1 to 6 map to the six faces, and any other non-zero value falls back to face 1.
     */
    private fun getRollResultRes(model: GuessGameMessageModel): Int {
        return when (model.rollResult) {
            1 -> R.drawable.ktv_animate_frame_roll_result_1
            2 -> R.drawable.ktv_animate_frame_roll_result_2
            3 -> R.drawable.ktv_animate_frame_roll_result_3
            4 -> R.drawable.ktv_animate_frame_roll_result_4
            5 -> R.drawable.ktv_animate_frame_roll_result_5
            6 -> R.drawable.ktv_animate_frame_roll_result_6
            else -> R.drawable.ktv_animate_frame_roll_result_1
        }
    }
}
