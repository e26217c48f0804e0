package aichat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R

/** One suggested sentence of the AI chat panels: its text and the button that puts it into the input to edit. */
class AIChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val editImage: ImageView = itemView.findViewById(R.id.image_edit)
    private val contentText: TextView = itemView.findViewById(R.id.text_content)

    fun bindContent(content: String) {
        contentText.text = content
    }
}
