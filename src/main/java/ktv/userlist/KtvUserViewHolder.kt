/*
 * Binds one KTV user row in a RecyclerView. It looks up the avatar and name views once at
 * construction. On each bind, it shows either a placeholder drawable with a fixed label or the
 * user's sized avatar URL and nickname.
 */
package ktv.userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt

class KtvUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatarView = itemView.findViewById<KwaiImageView>(R.id.image_user_head)!!
    private val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)!!

    fun bind(user: IxreNixUser, position: Int) {
        // Asks the app feature service to size the avatar URL to 48dp by 48dp, each converted to a
        // rounded whole number of pixels.
        val avatarUrl = ServiceLocator
            .getService(AppFeatureApi::class.java)
            .formatImageUrl(
                user.avatar,
                48.dpToPxRoundedInt(),
                48.dpToPxRoundedInt())
        // userId "-1" stands for the "no specific user" entry
        if (user.userId == "-1") {
            // The placeholder drawable is bound at 54dp on each side, larger than the 48dp
            // requested for real avatars.
            avatarView.bindResId(R.drawable.ktv_ic_gift_swap_empty_user, 54.dpToPxRoundedInt(), 54.dpToPxRoundedInt())
            nameView.text = "不指定"
        } else {
            avatarView.bindUrl(avatarUrl)
            nameView.text = user.nickName
        }
    }
}
