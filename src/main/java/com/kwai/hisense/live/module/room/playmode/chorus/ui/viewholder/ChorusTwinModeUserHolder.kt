/*
 * Draws one seat of a two-person chorus layout in a RecyclerView. An occupied seat shows the
 * user's avatar, medal, name and mic or singing animations. An empty seat can instead show up to
 * three applicants' avatars and open an apply list. bind stores the user first and picks the
 * layout by whether userId is null or empty; bindWaitingList draws applicants only while that
 * stored user has no id. Animations started after binding are posted to the item view and recheck
 * user state when they run. Avatar and name taps go to an optional UserClickListener and are
 * throttled through ClickThrottle.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class ChorusTwinModeUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    private val medalEffect = itemView.findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect)
    /**
     * Not assigned in the constructor. It must be set before stopAnimations, updateMicState or
     * bind is called, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var lottieSpeaking: KwaiLottieAnimationView
    private val nameStatusLayout = itemView.findViewById<LinearLayout>(R.id.layout_name_status)
    private val imageMockAvatar1 = itemView.findViewById<KwaiImageView>(R.id.image_mock_avatar_1)
    private val imageMockAvatar2 = itemView.findViewById<KwaiImageView>(R.id.image_mock_avatar_2)
    private val imageMockAvatar3 = itemView.findViewById<KwaiImageView>(R.id.image_mock_avatar_3)
    private val nameText = itemView.findViewById<TextView>(R.id.tv_user_name)
    private val textDuetGuideTopTip = itemView.findViewById<ImageView>(R.id.text_duet_guide_top_tip)
    val micImage = itemView.findViewById<ImageView>(R.id.iv_mic)
    private val emptyUserIcon = itemView.findViewById<ImageView>(R.id.iv_empty_user)
    private val singingAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.animation_singing)
    private val perfectAnim = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_perfect)

    /**
     * User ids whose perfect animation has already been triggered. Entries are only ever added, so
     * each id triggers it at most once for the life of this holder.
     */
    private val shownUserIds = hashSetOf<Long>()

    /**
     * Set only by bind. Click handlers, updateMicState and the posted singing task read it when
     * they run, so they see the most recent bind.
     */
    var user: IxreNixUser? = null
        private set
    private var clickListener: UserClickListener? = null
    private var applyListListener: ApplyListListener? = null

    init {
        imageUserHead.setOnClickListener {

            // Drops taps that ClickThrottle reports as too soon after an earlier one; the name
            // text applies the same check.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            clickListener?.clickUser(user)
        }
        nameText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            clickListener?.clickUser(user)
        }
    }

    fun stopAnimations() {
        lottieSpeaking.cancelAnimation()
        singingAnim.cancelAnimation()
        perfectAnim.cancelAnimation()
    }

    /**
     * Does nothing when no user is bound. It swaps the mic icon and shows the speaking animation
     * only when the mic is open and the user is speaking. It never changes micImage visibility.
     */
    fun updateMicState() {
        user?.let {
            if (it.micOpen) {
                if (it.isSpeaking) {
                    lottieSpeaking.visibility = View.VISIBLE
                    if (!lottieSpeaking.isAnimating) {
                        // Started on a later frame via post. resumeSpeaking checks isSpeaking
                        // again on that same user object before playing.
                        itemView.post { resumeSpeaking(it) }
                    }
                } else {
                    lottieSpeaking.visibility = View.INVISIBLE
                    lottieSpeaking.cancelAnimation()
                }
                micImage.setImageResource(R.drawable.ktv_ic_mic_state_open)
            } else {
                lottieSpeaking.visibility = View.INVISIBLE
                lottieSpeaking.cancelAnimation()
                micImage.setImageResource(R.drawable.ktv_ic_mic_state_close)
            }
        }
    }

    private fun resumeSpeaking(it: IxreNixUser) {
        if (it.isSpeaking) lottieSpeaking.playAnimation()
    }

    fun setApplyListListener(applyListListener: ApplyListListener?) {
        this.applyListListener = applyListListener
    }

    fun setClickListener(clickListener: UserClickListener?) {
        this.clickListener = clickListener
    }

    fun showPerfectAnim(userId: Long) {
        // The id is recorded even when the call then returns because an animation is already
        // running. Example: id 5 starts the animation, then id 7 arrives while it still plays. Id
        // 7 is marked shown but never animates, and later calls for 7 return here.
        if (shownUserIds.contains(userId)) return

        shownUserIds.add(userId)

        if (perfectAnim.isAnimating) return

        // Rewinds to the first frame so a play for a new id starts from the beginning.
        perfectAnim.setProgress(0f)
        perfectAnim.playAnimation()
    }

    @SuppressLint("SetTextI18n")
    fun bindWaitingList(waitingList: List<IxreNixUser>) {
        // Applicants are drawn only for an empty seat. An occupied seat just restores name clicks
        // and removes the layout's listener.
        if (user?.userId.isNullOrEmpty()) {
            if (waitingList.isNotEmpty()) {
                // Avatars fill as the list grows. One applicant shows only avatar 1, two show
                // avatars 1 and 2, and three or more show all three from the first three entries.
                // Each is bound at 48 by 48.
                if (waitingList.size > 2) {
                    imageMockAvatar3.visibility = View.VISIBLE
                    imageMockAvatar3.bindUrl(waitingList[2].avatar, 48, 48)
                } else {
                    imageMockAvatar3.visibility = View.GONE
                }

                if (waitingList.size > 1) {
                    imageMockAvatar2.visibility = View.VISIBLE
                    imageMockAvatar2.bindUrl(waitingList[1].avatar, 48, 48)
                } else {
                    imageMockAvatar2.visibility = View.GONE
                }

                if (waitingList.isNotEmpty()) {
                    imageMockAvatar1.visibility = View.VISIBLE
                    imageMockAvatar1.bindUrl(waitingList[0].avatar, 48, 48)
                } else {
                    imageMockAvatar1.visibility = View.GONE
                }

                // Shows the applicant count; for example, five entries give 5 followed by the
                // applicant label. Name clicks are turned off so the name layout handles the tap
                // instead.
                nameText.text = "${waitingList.size}人申请合唱"
                textDuetGuideTopTip.visibility = View.VISIBLE
                nameText.isClickable = false
                nameStatusLayout.setOnClickListener {
                    if (ClickThrottle.isShortInterval()) return@setOnClickListener

                    // Rechecked at tap time, because a later bind may have filled the seat after
                    // this listener was set.
                    if (user?.userId.isNullOrEmpty()) applyListListener?.openApplyList()
                }
            } else {
                imageMockAvatar1.visibility = View.GONE
                imageMockAvatar2.visibility = View.GONE
                imageMockAvatar3.visibility = View.GONE
                nameText.text = "等待合唱"
                textDuetGuideTopTip.visibility = View.GONE
                nameStatusLayout.setOnClickListener(null)
            }
        } else {
            nameText.isClickable = true
            nameStatusLayout.setOnClickListener(null)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(user: IxreNixUser?, hasSameMicUser: Boolean) {
        // A null user leaves the previous views and the stored user untouched.
        user ?: return
        this.user = user
        val userId = user.userId
        if (userId.isNullOrEmpty()) {
            emptyUserIcon.visibility = View.VISIBLE
            imageUserHead.visibility = View.INVISIBLE
            medalEffect.visibility = View.INVISIBLE
            medalEffect.reset()
            nameText.visibility = View.VISIBLE
            micImage.visibility = View.GONE
            lottieSpeaking.visibility = View.INVISIBLE
            lottieSpeaking.cancelAnimation()
            // The empty-seat label depends on hasSameMicUser. Applicant avatars are not hidden
            // here; bindWaitingList decides them.
            nameText.text = if (hasSameMicUser) "等待合唱" else "等你合唱"
            textDuetGuideTopTip.visibility = View.GONE
        } else {
            emptyUserIcon.visibility = View.GONE
            imageUserHead.visibility = View.VISIBLE
            medalEffect.visibility = View.VISIBLE
            nameText.visibility = View.VISIBLE
            textDuetGuideTopTip.visibility = View.GONE
            // Clears any applicant avatars left over from when this row was an empty seat.
            imageMockAvatar1.visibility = View.GONE
            imageMockAvatar2.visibility = View.GONE
            imageMockAvatar3.visibility = View.GONE

            ImageLoader.load(imageUserHead, user.avatar)

            if (user.guardMedalUrl.isNullOrEmpty()) {
                medalEffect.reset()
            } else {
                medalEffect.startAnim(user.guardMedalUrl)
            }
            nameText.text = user.nickName
            // Hidden here, and updateMicState below only swaps its icon without making it visible
            // again.
            micImage.visibility = View.GONE

            // 更新麦克风状态
            updateMicState()
        }

        // 设置演唱动画
        if (user.micOpen) {
            // The singing animation shows only for a user with the mic open and no guard medal;
            // every other case hides it. This check also runs for an empty seat.
            if (user.guardMedalUrl.isNullOrEmpty()) {
                if (singingAnim.visibility == View.GONE) {
                    singingAnim.visibility = View.VISIBLE
                }
                if (!singingAnim.isAnimating) {
                    // Posted so it runs on a later frame. startSingingAnim reads the holder's user
                    // at run time, so a rebind in between decides the outcome, and the animation
                    // plays only if that user is singing.
                    itemView.post { startSingingAnim(this) }
                }
            } else {
                singingAnim.visibility = View.GONE
            }
        } else {
            singingAnim.visibility = View.GONE
        }
    }

    private fun startSingingAnim(holder: ChorusTwinModeUserHolder) {
        // Nothing plays if no user is stored when the posted task runs.
        val currentUser = holder.user ?: return
        if (currentUser.singing) {
            holder.singingAnim.playAnimation()
        }

    }

    interface UserClickListener {
        fun clickUser(user: IxreNixUser?)
    }

    interface ApplyListListener {
        fun openApplyList()
    }
}
