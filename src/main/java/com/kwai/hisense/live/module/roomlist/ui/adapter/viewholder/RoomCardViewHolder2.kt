/*
 * Binds one room-list card from a JalvoFenInfo and later drives the card's background and music
 * animation as the card is shown or hidden. bindRoomInfo fills every child view's text, colour,
 * image and visibility on each call, so a recycled holder keeps nothing from its previous room
 * except where a branch leaves a view untouched. startMusic and stopMusic pair
 * imageBg.onShow/onHide with resuming or pausing the lottie view, and reset cancels that
 * animation. bindRoomInfo is the call that starts the animation with playAnimation.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.common.view.GradientImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.ListUtils

/**
 * Child views are looked up once, when the holder is built, and reused on every bind.
 */
class RoomCardViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageBg = itemView.findViewById<GradientImageView>(R.id.image_bg)
    private val labelLayout: View = itemView.findViewById(R.id.ll_label)
    private val tagLabel = itemView.findViewById<TextView>(R.id.tv_label)
    private val labelIcon: KwaiImageView = itemView.findViewById(R.id.iv_label)
    private val liveName = itemView.findViewById<TextView>(R.id.tv_live_name)
    private val hotCount = itemView.findViewById<TextView>(R.id.tv_hot_count)
    private val bottomLabel: TextView = itemView.findViewById(R.id.tv_bottom_label)
    private val bottomLabelLayout: View = itemView.findViewById(R.id.ll_bottom_label)
    private val bottomLabelIcon: KwaiImageView = itemView.findViewById(R.id.iv_bottom_label)
    private val roomHotTips: KwaiImageView = itemView.findViewById(R.id.image_room_hot_tips)
    private val roomRedPacketTips: KwaiImageView =
        itemView.findViewById(R.id.image_room_red_packet_tips)
    private val roomTitle: TextView = itemView.findViewById(R.id.tv_room_title)
    private val musicPlaying: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_music_playing)

    /**
     * 绑定房间view
     */
    fun bindRoomInfo(info: JalvoFenInfo, position: Int, viewType: Int) {
        // Every bind calls onShow first. When covers exist, it then calls setManifests and onHide
        // in that order.
        imageBg.onShow()

        // INVISIBLE keeps the cover's space in the layout, unlike GONE.
        if (ListUtils.isEmpty(info.liveCoverImages)) { //封面为空不显示
            imageBg.visibility = View.INVISIBLE
        } else {
            imageBg.visibility = View.VISIBLE
            imageBg.setManifests(info.liveCoverImages)
            imageBg.onHide()
        }

        // A null room or owner gives an empty name, so text from a recycled card is cleared.
        liveName.text = info.room?.owner?.nickName ?: ""
        // followStatus 1 or 3 gives #FFE42C. Any other value, including a null room or owner,
        // gives white, so both branches reset the colour.
        if (info.room?.owner?.followStatus == 1 || info.room?.owner?.followStatus == 3) {
            liveName.setTextColor(Color.parseColor("#FFE42C"))
        } else {
            liveName.setTextColor(Color.parseColor("#FFFFFF"))
        }

        hotCount.text = UiStringUtils.formatWanCount(info.hotScore)

        // An empty tag hides the layout as INVISIBLE and the text as GONE. labelIcon is only
        // updated when a tag exists.
        if (TextUtils.isEmpty(info.roomTag)) {
            labelLayout.visibility = View.INVISIBLE
            tagLabel.visibility = View.GONE
        } else {
            labelLayout.visibility = View.VISIBLE
            tagLabel.visibility = View.VISIBLE
            tagLabel.text = info.roomTag
            // A null roomTagImage makes firstUrl() null through the safe call, and isEmpty(null)
            // is true, so the icon is hidden.
            if (!TextUtils.isEmpty(info.roomTagImage?.firstUrl())) {
                labelIcon.visibility = View.VISIBLE
                labelIcon.I(info.roomTagImage?.firstUrl())
            } else {
                labelIcon.visibility = View.GONE
            }
        }

        // The layout hides only when both text and icon are empty. For example, text "abc" with an
        // empty icon shows the layout and the text and hides the icon.
        if (TextUtils.isEmpty(info.cardDisplayInfo?.bottomLeftText) && TextUtils.isEmpty(info.cardDisplayInfo?.bottomLeftIcon)) {
            bottomLabelLayout.visibility = View.GONE
        } else {
            bottomLabelLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(info.cardDisplayInfo?.bottomLeftText)) {
                bottomLabel.text = info.cardDisplayInfo?.bottomLeftText
                bottomLabel.visibility = View.VISIBLE
            } else {
                bottomLabel.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(info.cardDisplayInfo?.bottomLeftIcon)) {
                bottomLabelIcon.loadImage(info.cardDisplayInfo?.bottomLeftIcon)
                bottomLabelIcon.visibility = View.VISIBLE

                // This is reached only when bottomLeftIcon is non-empty, which needs
                // cardDisplayInfo to be non-null. Size is applied only when both values exceed
                // zero; a 0x40 pair keeps whatever size the params already hold.
                if (info.cardDisplayInfo!!.bottomLeftIconWidth > 0 && info.cardDisplayInfo!!.bottomLeftIconHeight > 0) {
                    bottomLabelIcon.layoutParams.width = info.cardDisplayInfo!!.bottomLeftIconWidth
                    bottomLabelIcon.layoutParams.height = info.cardDisplayInfo!!.bottomLeftIconHeight
                }
            } else {
                bottomLabelIcon.visibility = View.GONE
            }
        }

        if (TextUtils.isEmpty(info.room?.title)) {
            roomTitle.visibility = View.INVISIBLE
        } else {
            roomTitle.visibility = View.VISIBLE
            roomTitle.text = info.room?.title
        }

        // Playback starts on every bind. startMusic and stopMusic later act only while the view is
        // VISIBLE.
        musicPlaying.playAnimation()
        musicPlaying.setUseOptimizeDraw(true)

        // A null cardDisplayInfo hides both top-right marks.
        if (info.cardDisplayInfo != null) {
            // Only the first mark with markType 1 is used. Later duplicates are ignored.
            val redPacketTopRightMark = info.cardDisplayInfo?.topRightMarks?.firstOrNull {
                it.markType == 1
            }

            if (redPacketTopRightMark != null) {
                roomRedPacketTips.visibility = View.VISIBLE
                roomRedPacketTips.loadImage(redPacketTopRightMark.iconUrl)
            } else {
                roomRedPacketTips.visibility = View.GONE
            }

            // This is looked up separately from the markType 1 search, so both tips can show at
            // once.
            val hotRoomTopRightMark = info.cardDisplayInfo?.topRightMarks?.firstOrNull {
                it.markType == 0
            }
            if (hotRoomTopRightMark != null) {
                roomHotTips.visibility = View.VISIBLE
                roomHotTips.loadImage(hotRoomTopRightMark.iconUrl)
            } else {
                roomHotTips.visibility = View.GONE
            }

        } else {
            roomRedPacketTips.visibility = View.GONE
            roomHotTips.visibility = View.GONE
        }
    }

    /**
     * resumeAnimation continues from the current frame rather than restarting.
     */
    fun startMusic() {
        imageBg.onShow()
        if (musicPlaying.visibility == View.VISIBLE) {
            musicPlaying.resumeAnimation()
        }
    }

    fun stopMusic() {
        imageBg.onHide()
        if (musicPlaying.visibility == View.VISIBLE) {
            // The pause is posted to the view's queue, so it runs on a later UI-thread pass, not
            // during this call.
            musicPlaying.post {
                musicPlaying.pauseAnimation()
            }
        }
    }

    /**
     * After the animation is cancelled, it only plays again on the next bindRoomInfo, which calls
     * playAnimation.
     */
    fun reset() {
        imageBg.onShow()
        musicPlaying.cancelAnimation()
    }

}
