/*
 * Fills one group member row with an avatar from headUrl, a role badge and the nickname. The three
 * views are looked up once when the holder is built and reused on every bind. Because rows are
 * recycled, bind must set each view every time.
 */
package app.imgroup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.module.group.detail.model.ChatGroupUserInfo
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class ChatGroupUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val headView = itemView.findViewById<KwaiImageView>(R.id.iv_user_head)
    private val nameTextView = itemView.findViewById<TextView>(R.id.tv_user_name)
    private val roveImageView = itemView.findViewById<ImageView>(R.id.iv_user_rove)
    
    fun bind(userInfo: ChatGroupUserInfo) {
        if (PatchProxy.applyVoidOneRefs(userInfo, this, ChatGroupUserViewHolder::class.java, "1")) return;
        // 设置头像
        headView.bindUrl(userInfo.headUrl)
        
        // 设置徽章显示
        when (userInfo.role) {
            // Role 3 shows the manager label drawable and role 2 shows the owner label drawable.
            3 -> {
                roveImageView.visibility = View.VISIBLE
                roveImageView.setImageResource(R.drawable.im_chat_grooup_label_manager)
            }
            2 -> {
                roveImageView.visibility = View.VISIBLE
                roveImageView.setImageResource(R.drawable.im_chat_grooup_label_owner)
            }
            else -> {
                // Any other role hides the badge, which is needed because a recycled row may still
                // show an earlier user's badge. INVISIBLE keeps the badge's space in the layout.
                roveImageView.visibility = View.INVISIBLE
            }
        }
        // 设置用户昵称
        nameTextView.text = userInfo.nickname
    }
}
