/*
 * Shows sign-in rewards as inflated rows, and each holder fills its views from the reward at its
 * position.
 */
package usercenter.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.sun.hisense.R

class SignInRewardAdapter : BaseRecyclerAdapter<UserSignInResponse.SignInReward, SignInRewardHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInRewardHolder {
        // Passing parent with attachToRoot false resolves layout params while leaving attaching to
        // RecyclerView.
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.uc_layout_user_sign_in_reward_item, parent, false)
        return SignInRewardHolder(itemView)
    }

    override fun onBindViewHolder(holder: SignInRewardHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the reward is passed, so bindReward's position stays at its default 0.
        holder.bindReward(getItem(position))
    }

}
