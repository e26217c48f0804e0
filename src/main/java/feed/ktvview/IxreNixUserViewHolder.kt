/*
 * Binds one user row: name text, avatar and an in-room Lottie animation that is played unless the
 * device is low-end. The optimized-draw flag on the animation is set once per holder, in init, and
 * not on every bind.
 */
package feed.ktvview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class IxreNixUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! makes construction throw a NullPointerException if the layout has no view with this
     * id, instead of failing later on bind.
     */
    val nameView: TextView = itemView.findViewById(R.id.tv_user_name)!!
    val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)!!
    private val animView: KwaiLottieAnimationView =
        itemView.findViewById(R.id.anim_user_in_room)

    init {
        animView.useOptimizeDraw = true
    }

    fun bindUser(user: IxreNixUser, position: Int) {
        if (PatchProxy.isSupport(IxreNixUserViewHolder::class.java) &&
            PatchProxy.applyVoidTwoRefs(user, position, this, IxreNixUserViewHolder::class.java, "1")
        ) {
            return
        }
        nameView.text = user.nickName
        avatarView.I(user.avatar)
        // On low-end devices the animation is skipped. INVISIBLE, not GONE, keeps the animation's space so
        // the row layout does not shift.
        if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            animView.visibility = View.VISIBLE
            animView.playAnimation()
        } else {
            animView.visibility = View.INVISIBLE
        }

    }
}
