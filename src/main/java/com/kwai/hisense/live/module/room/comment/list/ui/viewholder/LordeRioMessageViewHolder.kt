/*
 * Renders a live-room comment announcing that a user joined the fan club. When the message is
 * shown, bind builds one spannable from the nickname and the message text, adds the role icon, the
 * joined club's icon and the medals, then makes the name clickable. addIconSpan puts the club icon
 * just before the message text. A cached icon goes in at once; otherwise a blank placeholder of
 * the same size is swapped for the image when the async load completes, unless the view has been
 * rebound to another user by then. A "join too" button appears only when autoplay is off and the
 * viewer is not yet a member.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.analytics.KanasReporter
import app.filter2.ImageSpanCache
import app.live.VerticalImageSpan
import app.room.message2.LordeRioJoinMessage
import app.room.message2.RoomMessageState
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R

class LordeRioMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val tvContent: TextView = itemView.findViewById(R.id.tv_content)
    private val joinLordeRioView: TextView = itemView.findViewById(R.id.text_join_fan_club)

    /**
     * Does nothing unless the user has a nickname and the icon URL is non-empty. The icon is drawn
     * over the second of two inserted characters, so a space stays between it and the preceding
     * text.
     */
    fun addIconSpan(
        view: TextView,
        span: SpannableStringBuilder,
        user: IxreNixUser?,
        iconInfo: IconInfo?,
        message: String?
    ) {
        if (user?.nickName != null && iconInfo != null && iconInfo.url.isNotEmpty()) {
            // Position is one before the message text, clamped to 0. For "ab text" with message
            // "text" at 3, position is 2, inserting gives "ab 2 text", and the icon covers index
            // 3. A missing or null message gives position 0.
            val msgStart = span.indexOf(message.orEmpty())
            val position = Math.max(msgStart - 1, 0)
            val iconSpan = ImageSpanCache.getCachedSpan(itemView.context, iconInfo.url)
            // 首次加载,设置空占位,异步加载完成进行替换
            if (iconSpan == null) {
                span.insert(position, " 2")
                // The blank bitmap is 12dp tall and scaled by the icon's aspect ratio, so a 36x12
                // icon reserves 36dp. The real image then replaces it without reflowing the text.
                val imageSpan = VerticalImageSpan(
                    itemView.context,
                    Bitmap.createBitmap(
                        (12.dpToPxRoundedInt() * (iconInfo.width.toFloat() / iconInfo.height)).toInt(),
                        12.dpToPxRoundedInt(),
                        Bitmap.Config.ARGB_8888
                    ),
                    0
                )
                imageSpan.setExtraWidth(3.dpToPxRoundedInt())
                span.setSpan(
                    imageSpan,
                    position + 1,
                    position + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The tag records which user this text belongs to, so the async callback can tell
                // whether the row still shows that user.
                view.tag = user
                ImageSpanCache.loadSpan(
                    itemView.context,
                    iconInfo.url,
                    (12.dpToPxRoundedInt() * (iconInfo.width.toFloat() / iconInfo.height)).toInt(),
                    12.dpToPxRoundedInt(),
                ) { loadSpan: VerticalImageSpan? ->
                    // 视图已被复用到其他用户时不再替换
                    if (view.tag != user) {
                        return@loadSpan
                    }
                    // The placeholder is always removed here. If the load yields null, nothing
                    // replaces it at those offsets.
                    span.removeSpan(imageSpan)
                    if (loadSpan != null) {
                        loadSpan.setExtraWidth(3.dpToPxRoundedInt())
                        span.setSpan(
                            loadSpan,
                            position + 1,
                            position + 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The text is reassigned so the TextView picks up the changed span set.
                    view.invalidate()
                    view.text = span
                }
            } else {
                // Setting the tag here as well makes any load still pending for a different user
                // skip its replacement.
                view.tag = user
                span.insert(position, " 2")
                span.setSpan(
                    iconSpan,
                    position + 1,
                    position + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // Rows without a nickname, or of another message type, get nothing beyond super.bind.
        if (message is LordeRioJoinMessage && !message.roomUser?.nickName.isNullOrEmpty()) {
            if (!message.isSelected) {
                message.isSelected = true
                itemClickListener?.onInfoExpose(message, position)
            }

            val span = SpannableStringBuilder()
            span.append(message.roomUser?.nickName.orEmpty()).append(" ")
            // When shown is false, the text holds only the nickname and a space, with the name
            // click still attached.
            if (message.shown) {
                span.append(message.text.orEmpty())
                appendRoleIcon(tvContent, span, message.roomUser)
                // Colouring starts right after the nickname, so with nickname "ab" at 0 the white
                // range runs from 2 to the end. Using indexOf copes with the role icon having been
                // placed before the name.
                val msgStart =
                    span.indexOf(message.roomUser?.nickName!!) + message.roomUser?.nickName!!.length
                span.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    msgStart,
                    span.length,
                    0
                )
                addIconSpan(
                    tvContent,
                    span,
                    message.roomUser,
                    message.joinedLordeRioInfo?.icon,
                    message.text
                )
                appendMedalIcons(tvContent, span, message.roomUser)
            }
            addUserNameClick(span, message.roomUser, position)
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = span

            // Autoplay hides the button whatever the membership.
            if (!IxreNixManager.getInstance().isAutoPlay) {
                // 粉丝团未开启 或者 我还不是团员
                if (message.currentLordeRioInfo == null || message.currentLordeRioInfo?.level ?: 0 <= 0) {
                    joinLordeRioView.visibility = View.VISIBLE
                    joinLordeRioView.text = "我也加入 ${message.message.fee}"
                    joinLordeRioView.clickWithTrigger {
                        // Membership is read again from the room at click time. A member gets a
                        // toast and the button is hidden; anyone else is passed to
                        // onJoinLordeRioClick. The report is sent in both cases.
                        val clubInfo = IxreNixManager.getInstance().getRoomInfo()?.clubInfo
                        if (clubInfo != null && clubInfo.level > 0) {
                            ToastUtil.showToast(
                                "已是粉丝团成员",
                            )
                            joinLordeRioView.visibility = View.GONE
                        } else {
                            itemClickListener?.onJoinLordeRioClick(message, position)
                        }
                        val params = Bundle()
                        params.putString(
                            "button_type", "also_join_lorderio"
                        )
                        KanasReporter.reportOperationTaskWithParams(
                            "AUTO_MESSAGE_BUTTON",
                            params
                        )
                    }
                } else {
                    joinLordeRioView.visibility = View.GONE
                }
            } else {
                joinLordeRioView.visibility = View.GONE
            }
        }
    }
}
