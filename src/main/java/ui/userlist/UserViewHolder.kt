/*
 * Holds one user row's avatar, name and operator views, looked up once at construction. bindUser
 * fills only the avatar and name, while the operator view is only reachable through
 * getOperatorView.
 */
package ui.userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import image.loadImage

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! makes construction throw if the item view lacks any of these three ids.
     */
    private val avatarView = itemView.findViewById<KwaiImageView>(R.id.iv_user_head)!!
    private val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)!!
    private val operatorView = itemView.findViewById<TextView>(R.id.tv_operator)!!

    fun bindUser(user: IxreNixUser) {
        if (PatchProxy.applyVoidOneRefs(user, this, UserViewHolder::class.java, "1")) return

        avatarView.loadImage(user.avatar)
        nameView.text = user.nickName
    }

    fun getOperatorView(): TextView = operatorView
}
