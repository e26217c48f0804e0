/*
 * RecyclerView holder for a text row that finds its two views once, at construction, after which
 * bindContent only replaces the text.
 */
package textitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textContent: TextView = itemView.findViewById(R.id.text_content)
    /**
     * Public and never changed by this holder, so any behaviour on this image is set up by code
     * outside it.
     */
    val editImage: ImageView = itemView.findViewById(R.id.image_edit)

    fun bindContent(content: String) {
        if (PatchProxy.applyVoidOneRefs(content, this, TextItemViewHolder::class.java, "1")) {
            return
        }
        textContent.text = content
    }
}
