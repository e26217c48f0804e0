/*
 * Holds one reward row's icon, title and subtitle views and fills them from a SignInReward. Each
 * view is looked up once, on first use.
 */
package usercenter.signin

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.kwai.sun.hisense.R

class SignInRewardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * lazy delays findViewById until the first bind, then caches the view for every later rebind
     * of this holder.
     */
    private val rewardImage: KwaiImageView by lazy { findRewardImage(itemView) }
    private val titleView: TextView by lazy { findTitleView(itemView) }
    private val subtitleView: TextView by lazy { findSubtitleView(itemView) }

    private fun findRewardImage(itemView: View): KwaiImageView {
        return itemView.findViewById(R.id.image_rewards)
    }

    private fun findTitleView(itemView: View): TextView {
        return itemView.findViewById(R.id.text_title)
    }

    private fun findSubtitleView(itemView: View): TextView {
        return itemView.findViewById(R.id.text_subtitle)
    }

    @SuppressLint("SetTextI18n")
    fun bindReward(reward: UserSignInResponse.SignInReward?, position: Int = 0) {
        // A null reward returns early and clears nothing, so a recycled row keeps the previous
        // reward's image and text.
        reward ?: return
        rewardImage.bindUrl(reward.icon)
        titleView.text = reward.title

        subtitleView.text = reward.subtitle
    }

}
