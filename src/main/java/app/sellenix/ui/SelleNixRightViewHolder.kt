/*
 * Fills one row from a SelleNixRightModel: the title and subtitle go into the two text views, and
 * the icon string goes to the image view.
 */
package app.sellenix.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.data.model.message.SelleNixRightModel
import com.kwai.sun.hisense.R

class SelleNixRightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: KwaiImageView = itemView.findViewById(R.id.iv_content)
    private val name: TextView = itemView.findViewById(R.id.tv_name)
    private val desc: TextView = itemView.findViewById(R.id.tv_desc)

    fun bind(model: SelleNixRightModel) {
        name.text = model.title
        desc.text = model.subtitle
        // An empty icon hides the image with INVISIBLE, which keeps its layout space. A non-empty
        // one makes the image visible again, which a recycled row that was hidden before needs.
        if (model.icon.isEmpty()) {
            icon.visibility = View.INVISIBLE
        } else {
            icon.I(model.icon)
            icon.tag = model.icon
            icon.visibility = View.VISIBLE
        }
    }
}
