/*
 * Holds a reward grid cell's icon, title and subtitle views, looked up lazily on first access, and
 * fills them from a single reward.
 */
package com.kwai.hisense.features.usercenter.detail.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.kwai.sun.hisense.R

class UserSignInRewardsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageReward: KwaiImageView by lazy { itemView.findViewById(R.id.image_rewards) }
    val textTitle: TextView by lazy { itemView.findViewById(R.id.text_title) }
    val textSubtitle: TextView by lazy { itemView.findViewById(R.id.text_subtitle) }

    @SuppressLint("SetTextI18n")
    fun bind(reward: UserSignInResponse.SignInReward?, position: Int = 0) {
        // A null reward leaves the views unchanged, so a recycled cell keeps its previous content.
        reward ?: return
        imageReward.loadImageUrl(reward.icon)
        textTitle.text = reward.title
        textSubtitle.text = reward.subtitle
    }
}
