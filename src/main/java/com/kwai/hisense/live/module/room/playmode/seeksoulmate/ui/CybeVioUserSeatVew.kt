/*
 * Renders one seat in a room play mode: an empty placeholder, or a user's avatar, pendant
 * animation, name, mic or speaking state, tips, offline label and gift vote count. Callers set the
 * mode with setMode and set posIndex, then call bindUser, which stores currentUser, fills the
 * views and ends with updateMicState. A private isSelected flag is changed by showUserLike,
 * hideUserLike, resetSelectState and bindUser, and updateSelectVisibility turns it into the
 * visibility of the select view. The public giftHide flag decides whether bindUser draws the gift
 * block, and showGiftInfo clears it. Clicks on the select view and the tips are passed to
 * OnSelectViewClickListener together with currentUser.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import app.account.AccountHolder
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import image.loadImage
import app.rank.RankTracker
import app.ui.util.dpToPxRoundedInt

/**
 * Each of the three constructors inflates the same layout with attachToRoot set to true, so the
 * lazy view lookups below find the inflated children. Each constructor then wires the same two
 * click listeners.
 */
class CybeVioUserSeatVew : FrameLayout {
    /**
     * Each lazy view is looked up once, on first access. It must not be read before inflation,
     * which is why the constructors touch imageViewSelect and textTips only after inflate.
     */
    val viewEmptySeat : ImageView by lazy { findViewById(R.id.view_empty_seat) as ImageView }
    val imageUserPendant : FrameAnimImageView by lazy {
        findViewById(R.id.image_user_pendant) as FrameAnimImageView
    }
    val imageUserHead : KwaiImageView by lazy { findViewById(R.id.image_user_head) as KwaiImageView }
    val imageUserLike : ImageView by lazy { findViewById(R.id.image_user_like) as ImageView }
    val textName : TextView by lazy { findViewById(R.id.text_name) as TextView }

    val viewLayoutMic : View by lazy { findViewById(R.id.layout_mic) as View }
    val imageMic : ImageView by lazy { findViewById(R.id.iv_mic) as ImageView }
    val lottieSpeaking : LottieAnimationView by lazy { findViewById(R.id.lottie_speaking) as LottieAnimationView }
    val textTips : TextView by lazy { findViewById(R.id.text_tips) as TextView }

    val layoutGiftInfo : View by lazy { findViewById(R.id.layout_gift_rank_gift) as View }
    val textGiftTotalCount : TextView by lazy { findViewById(R.id.text_gift_rank_gift_total_count) as TextView }

    val imageViewSelect : TextView by lazy { findViewById(R.id.image_select_user) as TextView }

    val textOffline: TextView by lazy {findViewById(R.id.text_offline) as TextView }

    /**
     * Holds MODE_SEAT or MODE_PICK. It starts at 0, which is MODE_SEAT, and only setMode changes
     * it.
     */
    private var mode = 0
    /**
     * In seat mode this number prefixes the name text. For example, posIndex 3 with nickname "A"
     * gives "3 A".
     */
    var posIndex = 0
    /**
     * Selection flag kept by this view, separate from the visibility of the views it controls.
     */
    private var isSelected = false
    var onSelectViewClickListener : OnSelectViewClickListener? = null


    companion object {
        const val MODE_SEAT = 0
        const val MODE_PICK = 1
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.ktv_view_layout_pick_room_user_seat, this, true)
        // The listener is read when the click happens, so it can be assigned after construction.
        // The user passed may be null when the seat is empty.
        imageViewSelect.setOnClickListener {
            onSelectViewClickListener?.onSelectViewClick(this, currentUser)
        }
        textTips.setOnClickListener {
            onSelectViewClickListener?.onClickTips(this, currentUser)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.ktv_view_layout_pick_room_user_seat, this, true)
        imageViewSelect.setOnClickListener {
            onSelectViewClickListener?.onSelectViewClick(this, currentUser)
        }
        textTips.setOnClickListener {
            onSelectViewClickListener?.onClickTips(this, currentUser)
        }
    }

    /**
     * Does the same work as the other constructors. defStyleAttr is only passed on to super.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.ktv_view_layout_pick_room_user_seat, this, true)
        imageViewSelect.setOnClickListener {
            onSelectViewClickListener?.onSelectViewClick(this, currentUser)
        }
        textTips.setOnClickListener {
            onSelectViewClickListener?.onClickTips(this, currentUser)
        }
    }

    interface OnSelectViewClickListener {
        fun onSelectViewClick(view: View, user: IxreNixUser?)

        fun onClickTips(view: View, user: IxreNixUser?)
    }

    /**
     * Only bindUser assigns this, because the setter is private.
     */
    var currentUser: IxreNixUser? = null
        private set

    /**
     * Returns false when there is no user or the id is empty, so an empty id never counts as a
     * match.
     */
    fun isCurrentUser(userId: String): Boolean {
        if (currentUser == null || userId.isEmpty()) return false
        return currentUser?.userId == userId
    }

    /**
     * Sets the flag but does not touch imageViewSelect. updateSelectVisibility has to be called
     * afterwards to show it.
     */
    fun showUserLike() {
        imageUserLike.visibility = View.VISIBLE
        isSelected = true
    }

    /**
     * Acts only in seat mode with a bound user. It shows the gift layout when votes > 0 but does
     * not set the count text or the click handler, since those come from bindUser. giftHide is
     * cleared even when votes are 0, so the next bindUser draws the gift block.
     */
    fun showGiftInfo() {
        if (mode == MODE_SEAT && currentUser != null) {
            if (currentUser!!.votes > 0) {
                layoutGiftInfo.visibility = View.VISIBLE
                // 扩大礼物信息区域的点击范围
                layoutGiftInfo.post {
                    // Posting runs this after layout, so getHitRect returns the laid-out bounds in
                    // the parent's coordinates. The rect grows 8dp above and 8dp below, and its
                    // width stays the same. The parent holds a single touchDelegate, so the last
                    // assignment replaces any earlier one.
                    val rect = Rect()
                    layoutGiftInfo.getHitRect(rect)
                    rect.top -= 8.dpToPxRoundedInt()
                    rect.bottom += 8.dpToPxRoundedInt()
                    (layoutGiftInfo.parent as? View)?.touchDelegate =
                        TouchDelegate(rect, layoutGiftInfo)
                }
            }
            giftHide = false
        }
    }

    fun updateSelectVisibility() {
        if (isSelected) {
            imageViewSelect.visibility = View.VISIBLE
        } else {
            imageViewSelect.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, unlike GONE.
     */
    fun hideUserLike() {
        imageUserLike.visibility = View.INVISIBLE
        isSelected = false
    }

    /**
     * In pick mode, tips, gift info and the like icon are hidden, and the placeholder drawable,
     * margins and size change. requestLayout is needed so the changed layout params take effect.
     * The seat branch only sets the drawable and does not undo the pick-mode visibility or layout
     * changes.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        if (mode == MODE_PICK) {
            textTips.visibility = View.GONE
            layoutGiftInfo.visibility = View.GONE
            imageUserLike.visibility = View.GONE
            viewEmptySeat.setImageResource(R.drawable.ktv_ic_pick_room_user_pick)

            (textName.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 56.dpToPxRoundedInt()
            }
            (imageUserHead.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 14.5.dpToPxRoundedInt()
            }
            viewEmptySeat.layoutParams?.apply {
                width = 68.dpToPxRoundedInt()
                height = 72.dpToPxRoundedInt()
            }
            requestLayout()
        } else {
            viewEmptySeat.setImageResource(R.drawable.ktv_ic_pick_room_user_seat)
        }
    }

    fun bindUser(user: IxreNixUser?) {
        // This is computed before currentUser is overwritten. It is true only when both the old
        // and the new user are non-null and their ids differ. For example, old "a" and new "b"
        // give true, old "a" and new "a" give false, and a null old user gives false.
        var isSameHolder= this.currentUser != null && user != null && currentUser!!.userId != user.userId

        this.currentUser = user

        // For an empty seat, the pendant animation is reset, the speaking animation is cancelled
        // and selection is cleared. textName stays visible and shows a placeholder.
        if (user == null) {
            imageUserPendant.visibility = View.INVISIBLE
            imageUserHead.visibility = View.INVISIBLE
            imageUserLike.visibility = View.INVISIBLE
            viewLayoutMic.visibility = View.GONE
            textOffline.visibility=View.GONE
            imageViewSelect.visibility = View.GONE
            lottieSpeaking.cancelAnimation()
            imageUserPendant.reset()
            isSelected = false
            this.textTips.visibility = View.INVISIBLE
            if (mode == MODE_SEAT) {
                layoutGiftInfo.visibility = View.INVISIBLE
            }
            if (mode == MODE_SEAT) {
                // For example, posIndex 2 gives "2 蹲蹲位".
                textName.text = posIndex.toString() + " 蹲蹲位"
            } else {
                textName.text = "冲冲位"
            }
        } else {
            imageUserPendant.visibility = View.VISIBLE
            // The pendant animation restarts with guardMedalUrl on every bind, including a rebind
            // of the same user.
            imageUserPendant.startAnim(user.guardMedalUrl)
            imageUserHead.visibility = View.VISIBLE
            imageUserHead.loadImage(user.avatar)
            if (mode == MODE_SEAT) {
                textName.text = posIndex.toString() + " " + user.nickName
            } else {
                textName.text = user.nickName.toString()
            }
            textName.visibility = View.VISIBLE
            viewLayoutMic.visibility = View.VISIBLE
            lottieSpeaking.visibility = View.VISIBLE
            // 换了用户时重置选中和提示状态
            if(isSameHolder) {
                imageUserLike.visibility = View.INVISIBLE
                textTips.text = if (user.userId == AccountHolder.getUserId()) "编辑我的需求" else "随便蹲蹲"
                textTips.setTextColor(
                    Color.parseColor(
                        if (user.userId == AccountHolder.getUserId()) "#ffe42c" else "#e5FFFFFF"
                    )
                )
                imageViewSelect.visibility = View.GONE
                isSelected = false
            }
            if(user.offline){
                textOffline.visibility=View.VISIBLE
            } else {
                textOffline.visibility=View.GONE
            }

            // When giftHide is true, layoutGiftInfo keeps whatever visibility it already had.
            if (mode == MODE_SEAT && !giftHide) {
                if (user.votes > 0) {
                    layoutGiftInfo.visibility = View.VISIBLE
                    // 扩大礼物信息区域的点击范围
                    layoutGiftInfo.post {
                        val rect = android.graphics.Rect()
                        layoutGiftInfo.getHitRect(rect)
                        rect.top -= 8.dpToPxRoundedInt()
                        rect.bottom += 8.dpToPxRoundedInt()
                        (layoutGiftInfo.parent as? android.view.View)?.touchDelegate =
                            android.view.TouchDelegate(rect, layoutGiftInfo)
                    }
                    textGiftTotalCount.text = UiStringUtils.formatWanCount(user.votes)
                    val roomInfo: RoomInfo? = IxreNixManager.getInstance().getRoomInfo()
                    // With no room info the scene is 0, and any scene of 0 or less turns off
                    // contribution tracking and the click action.
                    val scene: Int = roomInfo?.contributeScene ?: 0
                    if (DorsaNexFragment.canShowContribution(user.userId) && scene > 0) {
                        // lastUserId makes sure the tracking event fires once per newly eligible
                        // user, not on every rebind. It is set back to null when the user is not
                        // eligible, so the next eligible bind fires again.
                        if (lastUserId != user.userId) {
                            RankTracker.showFootTrampleScore()
                            lastUserId = user.userId
                        }
                    } else {
                        lastUserId = null
                    }
                    // The room info is read again at click time, so the scene and key are the ones
                    // current when the tap happens. The captured user is the one from this bind.
                    layoutGiftInfo.clickWithTrigger {
                        if (!DorsaNexFragment
                                .canShowContribution(user.userId)) {
                            return@clickWithTrigger
                        }
                        val currentRoomInfo: RoomInfo? = IxreNixManager.getInstance().getRoomInfo()
                        val currentScene: Int = currentRoomInfo?.contributeScene ?: 0
                        if (currentScene <= 0) {
                            return@clickWithTrigger
                        }
                        // Scenes 5 and 6 use the user's micJoinTime parsed as a Long, with null or
                        // non-numeric text giving 0. Other scenes use the room's contributeKey,
                        // defaulting to 0. For example, scene 5 with micJoinTime "1700" gives
                        // 1700, while "abc" gives 0 and no dialog opens.
                        val key = when (currentScene) {
                            5, 6 -> {
                                user.micJoinTime?.let { it.toLongOrNull() } ?: 0L
                            }
                            else -> {
                                currentRoomInfo?.contributeKey ?: 0L
                            }
                        }

                        // The scene check already passed above, so in practice the key must be
                        // positive for the dialog to open.
                        if (currentScene > 0 && key > 0L) {
                            DorsaNexFragment.show(
                                context as? FragmentActivity,
                                DorsaNexFragment.Params.CREATOR.createParams(
                                    user.userId,
                                    user.realNickName ?: user.nickName ?: "",
                                    IxreNixManager.getInstance().roomId,
                                    currentScene, key
                                )
                            )
                        }
                    }

                } else {
                    // INVISIBLE keeps the layout space. A touchDelegate set earlier on the parent
                    // is not cleared here.
                    layoutGiftInfo.visibility = View.INVISIBLE
                }
            }
            updateMicState()

        }
    }

    /**
     * There are three states. An open mic while speaking shows the Lottie animation, which starts
     * only if it is not already running, so repeated calls do not restart it. An open mic while
     * silent shows the open icon, and a closed mic shows the closed icon. With no user it returns
     * at once and leaves the views as bindUser(null) set them.
     */
    fun updateMicState() {
        val user = currentUser ?: return
        if (user.micOpen) {
            if (user.isSpeaking) {
                imageMic.visibility = View.INVISIBLE
                lottieSpeaking.visibility = View.VISIBLE
                if (!lottieSpeaking.isAnimating()) {
                    lottieSpeaking.playAnimation()
                }
            } else {
                lottieSpeaking.visibility = View.INVISIBLE
                lottieSpeaking.cancelAnimation()
                imageMic.visibility = View.VISIBLE
                imageMic.setImageResource(R.drawable.ktv_ic_mic_state_open)
            }
        } else {
            lottieSpeaking.visibility = View.INVISIBLE
            lottieSpeaking.cancelAnimation()
            imageMic.visibility = View.VISIBLE
            imageMic.setImageResource(R.drawable.ktv_ic_mic_state_close)
        }
    }

    /**
     * Empty tips fall back to a default prompt, shown in yellow when the user's id equals
     * AccountHolder.getUserId() and otherwise in white with 0xe5 alpha. Custom tips always use that
     * white.
     */
    fun setUserTips(tips: String?) {
        // With no user, the tips text is hidden and the argument is ignored.
        if(currentUser==null){
            this.textTips.visibility = View.INVISIBLE
            return
        }
        if (tips.isNullOrEmpty()) {
            this.textTips.visibility = View.VISIBLE
            textTips.text = if (currentUser?.userId == AccountHolder.getUserId()) "编辑我的需求" else "随便蹲蹲"
            textTips.setTextColor(
                Color.parseColor(
                    if (currentUser?.userId == AccountHolder.getUserId()) "#ffe42c" else "#e5FFFFFF"
                )
            )
        } else {
            this.textTips.visibility = View.VISIBLE
            textTips.setTextColor(Color.parseColor("#e5FFFFFF"))
            this.textTips.text = tips
        }
    }

    /**
     * The id of the last user for whom showFootTrampleScore fired. It is used only by bindUser.
     */
    private var lastUserId: String? = null
    /**
     * Public flag read only by bindUser, which skips the whole gift block while it is true.
     * showGiftInfo sets it back to false.
     */
    var giftHide = false

    /**
     * Does what hideUserLike does and also hides the select view at once, without needing
     * updateSelectVisibility.
     */
    fun resetSelectState() {
        this.imageViewSelect.visibility = GONE
        isSelected = false
        imageUserLike.visibility = INVISIBLE
    }
}
