/*
 * Binds one screening list entry into its row: it loads the cover image and title, styles the
 * action button and title by list status, and shows the playing animation or pause icon by play
 * status. Each branch sets every view it touches, so a recycled row does not keep the styling of
 * its previous entry.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui.list

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoModel
import com.kwai.sun.hisense.R
import image.loadImage

class PlayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once here and reused on every bind.
     */
    val imageBg = itemView.findViewById<KwaiImageView>(R.id.iv_play_info_bg)
    val nameText = itemView.findViewById<TextView>(R.id.tv_player_info_name)
    val operatorText = itemView.findViewById<TextView>(R.id.tv_operator)

    val pauseImage = itemView.findViewById<View>(R.id.image_item_pause)
    val playingAnimation = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_item_playing)

    fun bind(model: KtvScreeningListInfoModel, position: Int) {
        imageBg.loadImage(model.icon)
        nameText.text = model.title
        // 0 shows the play button; any other value shows the end-screening button and highlights
        // the title.
        if (model.listStatus == 0) {
            operatorText.text = "播放"
            operatorText.setTextColor(Color.parseColor("#1f2a36"))
            operatorText.setBackgroundResource(R.drawable.ktv_bg_circle_ffe42c)
            nameText.setTextColor(Color.WHITE)
        } else {
            operatorText.text = "结束放映"
            nameText.setTextColor(Color.parseColor("#ffe42c"))
            operatorText.setTextColor(Color.parseColor("#ffffff"))
            operatorText.setBackgroundResource(R.drawable.ktv_bg_corner_14dp_ffffff_20)
        }
        // A playStatus other than 0, 1 or 2 changes neither view, so both keep what the previous
        // bind set.
        when (model.playStatus) {
            0 -> {
                pauseImage.visibility = View.GONE
                playingAnimation.cancelAnimation()
                playingAnimation.visibility = View.GONE
            }
            1 -> {
                pauseImage.visibility = View.GONE
                playingAnimation.visibility = View.VISIBLE
                // The animation starts on a later main-thread pass, after this bind has made its
                // view visible.
                playingAnimation.post {
                    playingAnimation.playAnimation()
                }
            }
            2 -> {
                pauseImage.visibility = View.VISIBLE
                playingAnimation.cancelAnimation()
                playingAnimation.visibility = View.GONE
            }
        }
    }
}
