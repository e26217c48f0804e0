/*
 * Fills one gift card row: the texts and gift icon come from AlvoTraCardInfo, while the card type
 * image and frame animation source arrive from the adapter as arguments. Opacity follows cardType,
 * and every branch sets its views explicitly, so a recycled holder doesn't keep a previous card's
 * text or alpha.
 */
package alvotra

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraCardInfo
import com.kwai.sun.hisense.R

class AlvoTraCardViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    private val frameCardBackground = itemView.findViewById<FrameAnimImageView>(R.id.frame_card_background)!!
    private val textState = itemView.findViewById<TextView>(R.id.text_state)!!
    private val textGiftName = itemView.findViewById<TextView>(R.id.text_gift_name)!!
    private val textCount = itemView.findViewById<TextView>(R.id.text_count)!!
    private val imageCardType = itemView.findViewById<KwaiImageView>(R.id.image_card_type)!!
    private val imageGiftIcon = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)!!

	fun bind(data:AlvoTraCardInfo, frameUrl:String?, cardTypeImageUrl:String?) {
        textState.text = data.giftProgress
        textGiftName.text = data.giftName
        imageGiftIcon.loadImage(data.giftIcon)
        // With giftCnt 3 and cardNeedCnt 5 this shows "(3/5)"; a count of zero or less clears the
        // text rather than leaving an old value.
        if (data.giftCnt > 0) {
            textCount.text = "(${data.giftCnt}/${data.cardNeedCnt})"
        } else {
            textCount.text = ""
        }
        imageCardType.loadImage(cardTypeImageUrl)
        // A null or empty source resets the frame view instead of calling startAnim, so startAnim
        // never receives an empty source.
        if (frameUrl.isNullOrEmpty()) {
            frameCardBackground.reset()
        } else {
            frameCardBackground.startAnim(frameUrl)
        }
        // cardType 0 and 1 dim the state text to half opacity; only cardType 0 also dims the icon
        // and gift name below.
        textState.alpha = if (data.cardType == 0 || data.cardType == 1) {
            0.5f
        } else {
            1f
        }
        if (data.cardType == 0) {
            imageGiftIcon.alpha = 0.5f
            textGiftName.alpha = 0.5f
        } else {
            imageGiftIcon.alpha = 1f
            textGiftName.alpha = 1f
        }
    }
}
