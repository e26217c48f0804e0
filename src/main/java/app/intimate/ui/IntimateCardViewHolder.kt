/*
 * Binds one relationship card to a list row: a background image, a frame animation, two avatars
 * with names and role labels, a colored day count and a privacy notice. bind stores the card in
 * intimateCard. Both avatar click handlers read it later, so a tap acts on the card bound most
 * recently. currentRoleLeft decides which side shows the current user, and the handlers follow the
 * same choice.
 */
package app.intimate.ui

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.data.model.IntimateCard
import com.kwai.sun.hisense.R
import display.ScreenUtils
import text.bidi.HtmlText
import kotlin.math.min

@SuppressLint("SetTextI18n")
class IntimateCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val cardBackground = itemView.findViewById<KwaiImageView>(R.id.image_card_background)

    private val avatarLeft = itemView.findViewById<KwaiImageView>(R.id.image_avatar_left).apply {
        setOnClickListener { onLeftAvatarClick() }
    }
    private val leftRole = itemView.findViewById<TextView>(R.id.text_user_name_left_role)
    private val nameLeft = itemView.findViewById<TextView>(R.id.text_user_name_left)

    private val avatarRight = itemView.findViewById<KwaiImageView>(R.id.image_avatar_right).apply {
        setOnClickListener { onAvatarRightClickPlaceholder() }
    }
    private val rightRole = itemView.findViewById<TextView>(R.id.text_user_name_right_role)
    private val nameRight = itemView.findViewById<TextView>(R.id.text_user_name_right)

    private val relationInfo = itemView.findViewById<TextView>(R.id.text_relation_info)
    private val relationDuration = itemView.findViewById<TextView>(R.id.text_relation_duration)
    private val hideReason = itemView.findViewById<TextView>(R.id.text_relation_hide_reason)

    private val animCard = itemView.findViewById<FrameAnimImageView>(R.id.anim_card)
    private var animator: AnimatorSet? = null

    private var intimateCard: IntimateCard? = null

    init {
        // The animation width is the smaller of the screen's short side and 396dp, and the height
        // is 0.402 of that width. For example, a 1080px short side at 3x density gives min(1080,
        // 1188) = 1080 wide and 434 high.
        val width = min(ScreenUtils.getScreenShortSide(), 396.dpToPxRoundedInt())
        animCard.layoutParams.width = width
        animCard.layoutParams.height = (width * 0.402).toInt()
        animCard.requestLayout()
    }

    fun bind(info: IntimateCard, position: Int) {
        intimateCard = info
        //背景
        cardBackground.bindUrl(info.cardInfo.newImageUrl)
        //svg
        animCard.startAnim(info.cardInfo.frameSvga)

        // Both avatar URLs are requested at 56dp square.
        val selfAvatar = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(info.selfInfo?.avatar, 56.dpToPxRoundedInt(), 56.dpToPxRoundedInt())
        val mateAvatar = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(
                info.mateInfo?.headUrl,
                56.dpToPxRoundedInt(),
                56.dpToPxRoundedInt()
            )
        // When the current user holds the left role, self goes on the left and the mate on the
        // right; otherwise the sides swap.
        if (info.currentRoleLeft) {
            avatarLeft.bindUrl(selfAvatar)
            nameLeft.text = info.selfInfo?.nickName?.ellipsize()
            avatarRight.bindUrl(mateAvatar)
            nameRight.text = info.mateInfo?.nickname?.ellipsize()
        } else {
            avatarRight.bindUrl(selfAvatar)
            nameRight.text = info.selfInfo?.nickName?.ellipsize()
            avatarLeft.bindUrl(mateAvatar)
            nameLeft.text = info.mateInfo?.nickname?.ellipsize()
        }
        leftRole.text = info.cardInfo?.leftRole
        rightRole.text = info.cardInfo?.rightRole
        relationInfo.text = info.cardInfo?.name
        // Levels 1 to 3 each get their own color, and any other level uses the level-1 color.
        val levelColorStr = when (info.cardInfo.level) {
            1 -> "#4ACCFF"
            2 -> "#FFA1D8"
            3 -> "#FFE31A"
            else -> "#4ACCFF"
        }
        // Only the day count sits inside the font tag, so only the number is colored and the day
        // unit that follows is not. For example, level 2 with 30 days shows 30 in the level-2
        // color.
        val relationInfoStr =
            "<font color=${levelColorStr}>${info.bindDays}</font> 天"
        relationDuration.text = HtmlText.fromHtml(relationInfoStr, 0)

        //隐私逻辑
        hideReason.text = when (info.hideStatus) {
            // Statuses 1 and 2 each show a notice containing endTime formatted to the minute. Any
            // other status gives empty text, and the notice's parent is hidden when the status is
            // 0.
            1 -> "${DateUtils.formatDatePattern(info.endTime, "yyyy-MM-dd HH:mm")}前绑定关系可展示"
            2 -> "${DateUtils.formatDatePattern(info.endTime, "yyyy-MM-dd HH:mm")}前公开关系可展示"
            else -> ""
        }
        (hideReason.parent as? View)?.visibility = if (info.hideStatus == 0) View.GONE else View.VISIBLE
    }

    /**
     * Opens the user center for whoever is shown on the left: self when currentRoleLeft is true,
     * otherwise the mate. It does nothing on a throttled repeat click, before the first bind, or
     * while hideStatus is non-zero.
     */
    private fun onLeftAvatarClick() {
        if (ClickThrottle.isShortInterval()) return
        intimateCard?.let {
            if (it.hideStatus != 0) return
            val userId = if (it.currentRoleLeft) {
                it.selfInfo?.userId
            } else {
                it.mateInfo?.id
            }
            ServiceLocator.route("hisense://user/user_center")
                .withString("userId", userId)
                .navigate(avatarLeft.context)
        }
    }

    /**
     * Works like the left handler but for the right side: it opens the mate when currentRoleLeft
     * is true, otherwise self, under the same throttle and hide checks.
     */
    private fun onAvatarRightClickPlaceholder() {
        if (ClickThrottle.isShortInterval()) return
        intimateCard?.let {
            if (it.hideStatus != 0) return
            val userId = if (it.currentRoleLeft) {
                it.mateInfo?.id
            } else {
                it.selfInfo?.userId
            }
            ServiceLocator.route("hisense://user/user_center")
                .withString("userId", userId)
                .navigate(avatarLeft.context)
        }
    }

    /**
     * 6个字省略
     */
    private fun String.ellipsize(): String {
        // An eight-character name becomes its first six characters plus the ellipsis, while a name
        // of six or fewer characters is returned as is.
        return if (this.length > 6) {
            this.subSequence(0, 6).toString() + "…"
        } else {
            this
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    fun startAnimation() {
        animator?.takeIf { !it.isRunning }?.start()
    }

}
