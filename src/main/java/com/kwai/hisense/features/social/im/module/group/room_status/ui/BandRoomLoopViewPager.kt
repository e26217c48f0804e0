/*
 * Shows band rooms as looping, auto-scrolling cards. setRoomList sets a 3000 ms auto-scroll
 * interval, passes the list size to handleScrollState, hands the items to setViewData and then
 * lays out the dots again. Each page is inflated from a card layout and clipped to rounded
 * corners. bindItemView fills a card from the item's roomFeed: a gradient background, a label row,
 * a music marquee with an animation, the title, the first active user's avatar and nickname, the
 * online count and a captain tag.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedItem
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt

class BandRoomLoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LoopViewPager<BandInRoomFeedItem>(context, attrs, defStyle) {

    @JvmField
    val avatarSize = ScreenUtils.dpToPx(18f)

    // Clips the card to rounded corners.
    class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline covers the whole view with a 12dp corner radius, converted to pixels.
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(12f).toFloat())
        }
    }

    override fun createItemView(container: ViewGroup?): View {
        val view = View.inflate(mContext, R.layout.item_room_status_card, null)
        view.outlineProvider = RoundedOutlineProvider()
        // Setting the outline provider alone does not clip the card; clipToOutline makes the
        // content and the gradient background follow the rounded outline.
        view.clipToOutline = true
        return view
    }

    override fun updateDots() {
        super.updateDots()
        // This runs after super.updateDots, so this padding (16dp on each side, 6dp at the bottom)
        // replaces whatever padding the superclass set on the dots.
        dotsLayout.setPadding(
            16.dpToPxRoundedInt(),
            0,
            16.dpToPxRoundedInt(),
            6.dpToPxRoundedInt()
        )
    }

    fun setRoomList(list: List<BandInRoomFeedItem>) {
        // The interval is set before handleScrollState and setViewData get the list, and
        // updateDots runs last, after the new data is set.
        autoScrollInterval = 3000L
        handleScrollState(true, list.size)
        setViewData(list)
        updateDots()
    }

    override fun bindItemView(itemData: BandInRoomFeedItem?, itemView: View) {
        // A null item or a null roomFeed returns early and leaves the view as it was.
        val data = itemData ?: return
        val roomFeedItem = data.roomFeed ?: return

        val bgBegin = roomFeedItem.cardDisplayInfo?.backgroundColorBegin ?: ""
        val bgEnd = roomFeedItem.cardDisplayInfo?.backgroundColorEnd ?: ""
        // A gradient is drawn only when both colors are present. Color.parseColor throws on an
        // unknown string; the exception is caught and the background is left unchanged. For
        // example, "#FF0000" and "#0000FF" give red at the top left fading to blue at the bottom
        // right.
        if (bgBegin.isNotEmpty() && bgEnd.isNotEmpty()) {
            try {
                val colorBegin = Color.parseColor(bgBegin)
                val colorEnd = Color.parseColor(bgEnd)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(colorBegin, colorEnd)
                )
                itemView.background = gradientDrawable
            } catch (e: Exception) {
                // Ignore invalid color parse
            }
        }

        val llRoomLabel = itemView.findViewById<View>(R.id.ll_room_label)
        val tvRoomTag = itemView.findViewById<TextView>(R.id.tv_room_tag)
        val ivRoomTypeIcon = itemView.findViewById<KwaiImageView>(R.id.iv_room_type_icon)

        val labelUrl = roomFeedItem.cardDisplayInfo?.topLeftIcon ?: ""
        val roomTag = roomFeedItem.roomTag ?: ""
        // The label row shows if either the tag text or the icon URL is non-empty. With only an
        // icon URL, the icon shows next to empty text.
        val hasLabel = roomTag.isNotEmpty() || labelUrl.isNotEmpty()
        if (hasLabel) {
            llRoomLabel.visibility = View.VISIBLE
            tvRoomTag.text = roomTag
            if (labelUrl.isNotEmpty()) {
                ivRoomTypeIcon.visibility = View.VISIBLE
                ivRoomTypeIcon.bindUrl(labelUrl)
            } else {
                ivRoomTypeIcon.visibility = View.GONE
            }
        } else {
            llRoomLabel.visibility = View.GONE
        }

        val ivMusicStatus = itemView.findViewById<KwaiLottieAnimationView>(R.id.anim_music_playing)
        val tvMusicInfo = itemView.findViewById<CharactersFitMarqueeTextView>(R.id.tv_music_name)
        // With music present, the marquee starts and the Lottie animation plays. Otherwise both
        // are stopped before they are hidden, so nothing keeps animating out of view.
        if (!roomFeedItem.karaMusic.isNullOrEmpty()) {
            ivMusicStatus.visibility = View.VISIBLE
            tvMusicInfo.visibility = View.VISIBLE
            tvMusicInfo.text = roomFeedItem.karaMusic
            tvMusicInfo.start()
            ivMusicStatus.playAnimation()
        } else {
            tvMusicInfo.pause()
            ivMusicStatus.visibility = View.GONE
            ivMusicStatus.cancelAnimation()
            tvMusicInfo.visibility = View.GONE
        }

        val tvRoomTitle = itemView.findViewById<TextView>(R.id.tv_room_title)
        tvRoomTitle.text = roomFeedItem.room?.title ?: ""

        val ivMember1 = itemView.findViewById<View>(R.id.iv_member_1)
        val imgListener1 = itemView.findViewById<KwaiImageView>(R.id.image_listener_1)
        val imgListener2 = itemView.findViewById<KwaiImageView>(R.id.image_listener_2)
        val imgListener3 = itemView.findViewById<KwaiImageView>(R.id.image_listener_3)
        val tvMemberNick = itemView.findViewById<TextView>(R.id.tv_member_nick)
        val tvMemberCount = itemView.findViewById<TextView>(R.id.tv_member_count)

        val usersAvatars = roomFeedItem.room?.activeUsers ?: emptyList()
        val bandHelper = ServiceLocator.instance.getService(AppFeatureApi::class.java)
        // Listener images 2 and 3 are always hidden. Only the first active user's avatar is bound,
        // sized through AppFeatureApi.formatImageUrl.
        imgListener2.visibility = View.GONE
        imgListener3.visibility = View.GONE
        if (usersAvatars.isNotEmpty()) {
            ivMember1.visibility = View.VISIBLE
            imgListener1.bindUrl(bandHelper.formatImageUrl(usersAvatars[0].avatar, avatarSize, avatarSize))
        } else {
            ivMember1.visibility = View.GONE
        }

        val roomFeedType = roomFeedItem.feedDesc?.type
        val userTexts = roomFeedItem.feedDesc?.texts ?: emptyList()
        tvMemberNick.visibility = if (usersAvatars.isNotEmpty()) View.VISIBLE else View.GONE
        if (usersAvatars.isNotEmpty()) {
            tvMemberNick.text = usersAvatars[0].nickName
        }

        // A null onlineNum counts as 0. A value of 5 shows "等5人", while 0 or a negative number
        // hides the count.
        val onlineNum = roomFeedItem.onlineNum ?: 0
        tvMemberCount.visibility = if (onlineNum > 0) View.VISIBLE else View.GONE
        if (onlineNum > 0) {
            tvMemberCount.text = "等${onlineNum}人"
        }

        val tvCaptainTag = itemView.findViewById<View>(R.id.tv_captain_tag)
        // The safe call means a layout without tv_captain_tag is skipped. The tag shows only when
        // showCaptainTag is true.
        tvCaptainTag?.visibility = if (!data.showCaptainTag) View.GONE else View.VISIBLE
    }
}
