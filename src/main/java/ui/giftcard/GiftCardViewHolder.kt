/*
 * Fills one gift-card list cell from a KtvGiftCard. An invalid card blanks the cell; a valid one
 * shows the background, gift icon, name, description, card count and up to three sender avatars.
 * All child views are looked up once, when the holder is created. A recycled holder keeps whatever
 * state its last bind left, so bind sets every view it touches explicitly in both branches.
 */
package ui.giftcard

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import app.font2.FontManager
import com.kwai.hisense.live.module.room.usercard.ui.BaseGiftViewHolder

class GiftCardViewHolder(itemView: View) : BaseGiftViewHolder<KtvGiftCard>(itemView) {

    val frameBackground: FrameAnimImageView = itemView.findViewById(R.id.frame_card_background)
    val giftImage: KwaiImageView = itemView.findViewById(R.id.image_gift)
    val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count)
    val giftNameText: TextView = itemView.findViewById(R.id.tv_gift_name)
    val senderAvatar1: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_1)
    val senderAvatar2: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_2)
    val senderAvatar3: KwaiImageView = itemView.findViewById(R.id.image_avatar_user_3)
    val senderCountText: TextView = itemView.findViewById(R.id.text_gift_sender_count)
    val countText: TextView = itemView.findViewById(R.id.tv_count)

    override fun bind(giftInfo: KtvGiftCard, pos: Int) {
        // Robust hot-patch hook
        if(PatchProxy.isSupport(GiftCardViewHolder::class.java)
                && PatchProxy.applyVoidTwoRefs(giftInfo, pos, this, GiftCardViewHolder::class.java, "1")){
            return
        }
        // Views are set INVISIBLE rather than GONE, so an invalid card keeps the cell's layout
        // size. reset stops any running frame animation left over from a previous card.
        if (!giftInfo.isValid) {
            frameBackground.reset()
            giftImage.visibility = View.INVISIBLE
            giftCountText.visibility = View.INVISIBLE
            giftNameText.visibility = View.INVISIBLE
            senderAvatar1.visibility = View.INVISIBLE
            senderAvatar2.visibility = View.INVISIBLE
            senderAvatar3.visibility = View.INVISIBLE
            senderCountText.visibility = View.INVISIBLE
            countText.visibility = View.INVISIBLE
        } else {
            // For cardType 0, reset comes before the static drawable so an animation from a
            // recycled card does not keep playing over it. Any other type plays frames from
            // cardBackgroundUrl.
            if (giftInfo.cardType == 0) {
                frameBackground.reset()
                frameBackground.setBackgroundResource(R.drawable.uc_icon_gift_card_common)
            } else {
                frameBackground.startAnim(giftInfo.cardBackgroundUrl)
            }
            // The count is shown with the 张 suffix, so cardCnt 3 displays "3张".
            countText.text = "${giftInfo.cardCnt}张"
            giftImage.bindUrl(giftInfo.giftIcon)
            giftNameText.text = giftInfo.giftName
            giftCountText.text = giftInfo.cardDesc
            // Each avatar slot is shown only if the list is long enough for it. With two avatars,
            // slots 1 and 2 show and slot 3 is GONE; avatars past the third are ignored.
            if (giftInfo.senderAvatars.size > 0) {
                senderAvatar1.visibility = View.VISIBLE
                senderAvatar1.bindUrl(giftInfo.senderAvatars[0])
                // Only the first avatar can get the circle background, and only when selfMark is
                // set.
                if (giftInfo.selfMark) {
                    senderAvatar1.setBackgroundResource(R.drawable.uc_bg_gift_sender_circle)
                } else {
                    senderAvatar1.setBackgroundColor(Color.TRANSPARENT)
                }
            } else {
                // The background is cleared even while the view is hidden, so a circle from an
                // earlier bind is gone if the slot is shown again.
                senderAvatar1.setBackgroundColor(Color.TRANSPARENT)
                senderAvatar1.visibility = View.GONE
            }
            if (giftInfo.senderAvatars.size > 1) {
                senderAvatar2.visibility = View.VISIBLE
                senderAvatar2.bindUrl(giftInfo.senderAvatars[1])
            } else {
                senderAvatar2.visibility = View.GONE
            }
            if (giftInfo.senderAvatars.size > 2) {
                senderAvatar3.visibility = View.VISIBLE
                senderAvatar3.bindUrl(giftInfo.senderAvatars[2])
            } else {
                senderAvatar3.visibility = View.GONE
            }
            countText.typeface = FontManager.getOswaldRegular()
            senderCountText.text = giftInfo.senderInfo
            // These views are shown again on every valid bind because an earlier invalid bind of
            // this recycled holder may have hidden them.
            giftImage.visibility = View.VISIBLE
            countText.visibility = View.VISIBLE
            giftCountText.visibility = View.VISIBLE
            giftNameText.visibility = View.VISIBLE
            senderCountText.visibility = View.VISIBLE
        }
    }
}
