/*
 * Binds one guest seat row to a user. An empty userId shows only the placeholder icon. Otherwise
 * it fills in the avatar, name, guard-medal animation, manager tag and mic or speaking state. The
 * views are looked up once when the holder is built, and the !! makes construction throw if the
 * layout lacks any of them. Because RecyclerView reuses holders, each path through bindUser sets
 * the visibility of every view it touches, so no earlier user's state carries over.
 */
package ktv.seat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class GuestSeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)!!
    val medalEffectView: FrameAnimImageView = itemView.findViewById(R.id.image_user_medal_preview_effect)!!
    val nameView: TextView = itemView.findViewById(R.id.tv_user_name)!!
    val micIcon: ImageView = itemView.findViewById(R.id.iv_mic)!!
    val tagIcon:ImageView = itemView.findViewById(R.id.iv_user_tag)!!
    val emptyIcon:ImageView = itemView.findViewById(R.id.iv_empty_user)!!
    val speakingAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.lottie_speaking)!!

    fun bindUser(user: IxreNixUser) {
        if (PatchProxy.applyVoidOneRefs(user, this, GuestSeatViewHolder::class.java, "1")) {
            return
        }
        // A null or empty userId marks a vacant seat. The user views are hidden with INVISIBLE
        // rather than GONE, so the row keeps its size.
        if (user.userId.isNullOrEmpty()){
            emptyIcon.visibility = View.VISIBLE
            ivUserHead.visibility = View.INVISIBLE
            medalEffectView.visibility = View.INVISIBLE
            nameView.visibility = View.INVISIBLE
            micIcon.visibility = View.INVISIBLE
            tagIcon.visibility = View.INVISIBLE
            speakingAnim.visibility = View.INVISIBLE
            // Clears any medal animation left by the row's previous occupant.
            medalEffectView.reset()
            return
        }
        emptyIcon.visibility = View.INVISIBLE
        ivUserHead.visibility = View.VISIBLE
        medalEffectView.visibility = View.VISIBLE
        nameView.visibility = View.VISIBLE
        // Made visible here for now, then decided again by the mic branch below.
        speakingAnim.visibility = View.VISIBLE
        ImageLoader.load(ivUserHead, user.avatar)
        // A missing medal URL stops and clears the animation instead of starting one.
        if(user?.guardMedalUrl.isNullOrEmpty()){
            medalEffectView.reset()
        } else {
            medalEffectView.startAnim(user.guardMedalUrl)
        }
        // GONE rather than INVISIBLE, so a non-manager's tag takes up no space.
        if(user.isRoomManager){
            tagIcon.visibility = View.VISIBLE
        }else{
            tagIcon.visibility = View.GONE
        }
        nameView.text = user.nickName

        if(user.micOpen){
            // While the user speaks, the Lottie animation replaces the mic icon. isAnimating keeps
            // a rebind during speech from restarting the animation from its first frame.
            if(user.isSpeaking) {
                micIcon.visibility = View.INVISIBLE
                speakingAnim.visibility = View.VISIBLE
                if (!speakingAnim.isAnimating()) {
                    speakingAnim.playAnimation()
                }
            }else{
                speakingAnim.visibility = View.INVISIBLE
                speakingAnim.cancelAnimation()
                micIcon.visibility = View.VISIBLE
                micIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
            }

        }else{
            // With the mic closed, the closed-mic drawable shows and the animation stops, whatever
            // isSpeaking says.
            speakingAnim.visibility = View.INVISIBLE
            speakingAnim.cancelAnimation()
            micIcon.visibility = View.VISIBLE
            micIcon.setImageResource(R.drawable.ktv_ic_mic_state_close)
        }
    }

}
