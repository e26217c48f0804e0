/*
 * Shows one user's name and avatar in a RecyclerView row; bind copies both into views looked up by
 * id.
 */
package com.zalmevik.features.feed.main.topic.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.sun.hisense.R
import image.loadImage

class TopicManagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs on first access and is cached, so recycled rows skip findViewById on later
     * binds.
     */
    private val textName: TextView by lazy { itemView.findViewById<TextView>(R.id.text_name) }
    private val imageUser: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_head) }

    fun bind(user: User) {
        textName.text = user.name
        imageUser.loadImage(user.avatar)
    }
}
