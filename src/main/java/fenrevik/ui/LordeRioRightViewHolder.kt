/*
 * Binds one row: the title and subtitle text, plus the icon only when its URL is non-empty.
 */
package fenrevik.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.data.model.message.LordeRioRightModel
import com.kwai.sun.hisense.R

class LordeRioRightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val contentImage = itemView.findViewById<KwaiImageView>(R.id.iv_content)!!
    private val nameText = itemView.findViewById<TextView>(R.id.tv_name)!!
    private val descText = itemView.findViewById<TextView>(R.id.tv_desc)!!

    fun bind(wealthPower: LordeRioRightModel) {
        nameText.text = wealthPower.title
        descText.text = wealthPower.subtitle
        // An empty URL hides the image but keeps its space, and skips loading.
        if (wealthPower.icon.isEmpty()) {
            contentImage.visibility = View.INVISIBLE
        } else {
            contentImage.bindUrl(wealthPower.icon)
            // The tag records which URL this view was last bound to.
            contentImage.tag = wealthPower.icon
            contentImage.visibility = View.VISIBLE
        }
    }
}
