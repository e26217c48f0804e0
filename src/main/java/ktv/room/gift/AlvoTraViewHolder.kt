/*
 * Binds one gift card row: it loads the icon and card background images, shows the progress and
 * name text, and starts the card's frame animation from the item's effect. It then sets the
 * divider and background opacity from the type string.
 */
package ktv.room.gift

import android.view.View
import android.widget.TextView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo
import com.kwai.hisense.live.module.room.usercard.ui.BaseGiftViewHolder
import com.kwai.sun.hisense.R

class AlvoTraViewHolder(itemView: View) : BaseGiftViewHolder<AlvoTraInfo>(itemView) {
  private val imageIcon: KwaiImageView = itemView.findViewById(R.id.image_gift_icon)!!
  private val imageGiftBackground: KwaiImageView = itemView.findViewById(R.id.image_gift_background)!!
  private val textInfo: TextView = itemView.findViewById(R.id.text_info)!!
  private val textGiftName: TextView = itemView.findViewById(R.id.text_gift_name)!!
  private val frameCardBackground: FrameAnimImageView = itemView.findViewById(R.id.frame_card_background)!!
  private val viewDivider: View = itemView.findViewById(R.id.view_divider)!!

  override fun bind(giftInfo: AlvoTraInfo, position: Int) {
    super.bind(giftInfo, position)
    imageIcon.loadImage(giftInfo.icon)
    imageGiftBackground.loadImage(giftInfo.cardBgImage)
    textInfo.text = giftInfo.progress
    textGiftName.text = giftInfo.name
    frameCardBackground.startAnim(giftInfo.cardEffect)
    // Type "0" dims the divider to 0.8. Any other value, including null, sets full opacity. Both
    // branches set the value because a reused holder would otherwise keep the previous item's
    // alpha.
    if (giftInfo.type == "0") {
      viewDivider.alpha = 0.8f
    } else {
      viewDivider.alpha = 1f
    }

    // Types "0" and "1" get a half-transparent background. For example, type "1" gives divider
    // alpha 1 with background alpha 0.5, while type "0" dims both.
    if (giftInfo.type == "0" || giftInfo.type == "1") {
      imageGiftBackground.alpha = 0.5f
    } else {
      imageGiftBackground.alpha = 1f
    }
  }

}
