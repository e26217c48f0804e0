/*
 * Fills one gift row from AlvoTraInfo: icon and background images, progress and name texts, and a
 * frame animation. The type field is a string, and its values "0" and "1" lower the alpha of the
 * divider and background. Both branches set alpha, so recycled rows don't carry the previous
 * item's opacity.
 */
package alvotra

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo
import com.kwai.sun.hisense.R

class AlvoTraViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
    private val imageIcon = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)!!
    private val imageGiftBackground = itemView.findViewById<KwaiImageView>(R.id.image_gift_background)!!
    private val textInfo = itemView.findViewById<TextView>(R.id.text_info)!!
    private val textGiftName = itemView.findViewById<TextView>(R.id.text_gift_name)!!
    private val frameCardBackground = itemView.findViewById<FrameAnimImageView>(R.id.frame_card_background)!!
    private val viewDivider = itemView.findViewById<View>(R.id.view_divider)!!

	fun bind(data:AlvoTraInfo) {
        imageIcon.loadImage(data.icon)
        imageGiftBackground.loadImage(data.cardBgImage)
        textInfo.text = data.progress
        textGiftName.text = data.name
        frameCardBackground.startAnim(data.cardEffect)
        // Only type "0" dims the divider, to 0.8.
        viewDivider.alpha = if (data.type == "0") {
            0.8f
        } else {
            1f
        }
        // Both "0" and "1" halve the background's opacity; any other string keeps it at full.
        imageGiftBackground.alpha = if (data.type == "0" ||
            data.type == "1"){
            0.5f
        } else {
            1f
        }
    }
}
