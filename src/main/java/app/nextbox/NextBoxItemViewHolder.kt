/*
 * Binds one next-box result card: the gift icon, its name, a background and name colour chosen by
 * luck and price, and a count badge. The count text uses the Oswald medium typeface, set once when
 * the holder is created. A null result returns early, so the views keep whatever the previous bind
 * set.
 */
package app.nextbox

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import com.kwai.sun.hisense.R

class NextBoxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val backgroundView: ImageView = itemView.findViewById(R.id.view_card_background)
    private val giftImage: KwaiImageView = itemView.findViewById(R.id.image_gift)
    private val nameView: TextView = itemView.findViewById(R.id.text_gift_name)
    private val countView: TextView = itemView.findViewById<TextView>(R.id.text_gift_count).apply {
        typeface = FontManager.getOswaldMedium()
    }

    @SuppressLint("SetTextI18n")
    fun bind(result: NextBoxResultModel.NextBoxResult?, position: Int) {
        result ?: return
        giftImage.I(result.giftSku?.icon)
        nameView.text = result.giftSku?.name
        // A lucky result takes precedence over price, so a lucky gift priced 10 still gets the
        // luck background.
        if (result.luckGift) {
            backgroundView.setImageResource(R.drawable.ktv_bg_next_box_open_luck)
            nameView.setTextColor(ResourceUtils.getColor(R.color.color_FFE7B8))
        } else {
            when {
                (result.giftSku?.price ?: 0) < 66 -> {
                    backgroundView.setImageResource(R.drawable.ktv_bg_next_box_open_normal)
                    nameView.setTextColor(ResourceUtils.getColor(R.color.color_9ECCFF))
                }
                else -> {
                    backgroundView.setImageResource(R.drawable.ktv_bg_next_box_open_expensive)
                    nameView.setTextColor(ResourceUtils.getColor(R.color.color_FFE7B8))
                }
            }
        }

        // An amount of 1 or less, including 0 or negative, hides the badge, while 3 shows x3. Both
        // branches set visibility because holders are recycled.
        if (result.amount <= 1) {
            countView.visibility = View.GONE
        } else {
            countView.visibility = View.VISIBLE
            countView.text = "x${result.amount}"
        }
    }

}
