/*
 * Shows a user's name and avatar in a RecyclerView row. The two views are looked up lazily, once
 * each on first access, and bind fills them from a User.
 */
package ui.user.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.sun.hisense.R

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each findViewById runs at most once per holder and is reused on later binds.
     */
    private val nameLazy = lazy { findNameText(itemView) }
    private val headLazy = lazy { findHeadImage(itemView) }

    fun getNameText() : TextView = nameLazy.value

    fun getHeadImage() : KwaiImageView = headLazy.value

    private fun findHeadImage(view: View) = view.findViewById<KwaiImageView>(R.id.image_head)

    private fun findNameText(view: View) = view.findViewById<TextView>(R.id.text_name)

    fun bind(user : User) {
        getNameText().text = user.name
        getHeadImage().loadImage(user.avatar)
    }
}
