/*
 * Binds daily sign-in records from the base adapter into UserSignInItemLayout rows, each sized by
 * the adapter's column count.
 */
package usercenter.signin

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.features.usercenter.detail.ui.UserSignInItemLayout

class SignInAdapter(
    val columnCount: Int
) : BaseRecyclerAdapter<UserSignInResponse.OneDaySignInfo, SignInAdapter.SignInHolder>() {

    class SignInHolder(itemView: UserSignInItemLayout) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInHolder {
        /**
         * Each holder gets a new layout built in code, not inflated, and columnCount is fixed for
         * the adapter's life.
         */
        val itemLayout = UserSignInItemLayout(parent.context, columnCount)
        return SignInHolder(itemLayout)
    }

    override fun onBindViewHolder(holder: SignInHolder, position: Int) {
        // The base binding runs first, then the day's data. The cast holds because
        // onCreateViewHolder only creates UserSignInItemLayout.
        super.onBindViewHolder(holder, position)
        (holder.itemView as UserSignInItemLayout).bindData(getItem(position))
    }

}
