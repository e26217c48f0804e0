/*
 * Binds a live-room chat row announcing that a user joined a fan club. It builds one spannable
 * line from the nickname, the join text, a role icon, the club icon and medals. It also shows a
 * join button unless the viewer is already a member. The club icon goes in at a fixed offset, from
 * a cache or else as a blank placeholder that an async load later replaces. The text view's tag
 * holds the current author, which the load callback checks before writing. The button's click
 * handler re-checks membership and reports an analytics event whose `button_type` differs from the
 * invite row's.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.clicks
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import commentmessage.BaseCommentMessage
import commentmessage.FanClubJoinItem
import iconspan.ImageSpanLoader
import drawablespan.BitmapIconSpan
import app.analytics.KanasReporter
import app.util8.DimenUtils

class LordeRioJoinViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

    val tvContent: TextView = itemView.findViewById(R.id.tv_content)
    val joinButton: TextView = itemView.findViewById(R.id.text_join_fan_club)

    /**
     * Inserts the club icon just before `fansClubName` in `contentBuilder`. It does nothing
     * without a nickname or an icon URL.
     */
    fun prepareUserLordeRioIcon(
        textView: TextView,
        contentBuilder: SpannableStringBuilder,
        authorInfo: IxreNixUser?,
        icon: IconInfo?,
        fansClubName: String?
    ) {
        // The tag is set before the early returns. A load still pending from an earlier bind of
        // this view then sees a different tag and drops its result.
        textView.tag = authorInfo
        if (authorInfo?.nickName == null) {
            return
        }
        if (icon == null || icon.url.isEmpty()) {
            return
        }

        // Points at the character before the club name. Nickname "Bob" followed by a space puts
        // the join text at 4, so `insertTag` is 3. A missing name gives -1 - 1, and an empty name
        // gives 0 - 1; both clamp to 0.
        var insertTag = Math.max(0, contentBuilder.indexOf(fansClubName.orEmpty()) - 1)
        val loader = ImageSpanLoader
        val iconSpan = loader.getCachedSpan(itemView.context, icon.url)

        // A cached span is applied at once, with no placeholder and no callback.
        if (iconSpan != null) {
            // Inserts two characters; the span covers only the second one, at insertTag + 1, so
            // the first stays a visible space.
            contentBuilder.insert(insertTag, " 2")
            contentBuilder.setSpan(
                iconSpan,
                insertTag + 1,
                insertTag + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return
        }

        contentBuilder.insert(insertTag, " 2")

        // The blank bitmap is 12dp tall with width scaled by the icon's aspect ratio. A 40×20 icon
        // gives 24dp. It reserves the icon's room so the text does not shift when the real span
        // arrives.
        val temp = Bitmap.createBitmap(
            (DimenUtils.dpToPx(12) * (icon.width.toFloat() / icon.height)).toInt(),
            DimenUtils.dpToPx(12),
            Bitmap.Config.ARGB_8888
        )
        val iconReplace = BitmapIconSpan(
            itemView.context,
            temp,
            DynamicDrawableSpan.ALIGN_BOTTOM
        ).apply {
            setMargin(DimenUtils.dpToPx(3))
        }

        contentBuilder.setSpan(
            iconReplace,
            insertTag + 1,
            insertTag + 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView.tag = authorInfo
        loader.loadSpan(
            itemView.context, icon.url,
            (DimenUtils.dpToPx(12) * (icon.width.toFloat() / icon.height)).toInt(),
            DimenUtils.dpToPx(12)
        ) {
            // The callback can run after the view has been rebound. The tag is compared with `!=`,
            // i.e. `equals`, against the author this call captured.
            if (textView.tag != authorInfo) {
                return@loadSpan
            }

            // The placeholder is removed first. If the load yields null, the inserted character is
            // left with no span.
            contentBuilder.removeSpan(iconReplace)
            if (it != null) {
                it.setMargin(DimenUtils.dpToPx(3))
                contentBuilder.setSpan(
                    it,
                    insertTag + 1,
                    insertTag + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            textView.invalidate()
            // Reassigns the text so the view picks up spans changed after the earlier `setText`.
            textView.text = contentBuilder
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        message: BaseCommentMessage,
        pos: Int
    ) {
        super.bind(message, pos)

        if (message !is FanClubJoinItem) {
            return
        }
        // Returns before text or button are touched when there is no nickname.
        if (message.getUser()?.nickName.isNullOrEmpty()) {
            return
        }
        if (!message.isExposed()) {
            message.setExposed(true)
            itemClickListener?.onInfoExpose(message, pos)
        }

        val builder = SpannableStringBuilder().apply {
            append(message.getUser()?.nickName.orEmpty()).append(" ")
            if (message.hasJoinText()) {
                append(message.getJoinText().orEmpty())
                appendRoleIcon(tvContent, this, message.getUser())
                // The colour starts right after the nickname: "Bob" at 0 gives index 3, and the
                // rest of the line is white.
                val index = indexOf(message.getUser()?.nickName!!) + message.getUser()?.nickName!!.length
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    index, length, 0
                )
                // The join text itself is passed as the anchor, so the club icon lands between the
                // nickname and the join text.
                prepareUserLordeRioIcon(
                        tvContent, this, message.getUser(),
                        message.getJoinerClubInfo()?.icon, message.getJoinText()
                )
                prepareUserMedalIcon(tvContent, this, message.getUser())
            }
            addUserNameClick(this, message.getUser(), pos)
        }

        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = builder

        // The button is hidden if either the room manager reports fan-group membership or the
        // message's viewer club level is positive.
        val userInClub = message.getViewerClubInfo()?.run { level > 0 } == true
        if (IxreNixManager.getInstance().isInFansGrop() || userInClub) {
            // 判断是否已经是加入粉丝团 如果是, 那么按钮就不显示
            joinButton.visibility = View.GONE
        } else {
            joinButton.visibility = View.VISIBLE
            joinButton.text = "我也加入 " + message.getInviteInfo().fee
            // Same click-time re-check as the invite row. Here the analytics `button_type` is
            // "also_join_lorderio", sent whether or not the join is forwarded.
            joinButton.clicks {
                if (IxreNixManager.getInstance().roomInfo?.clubInfo?.run { level > 0 } == true) {
                    ToastUtil.showToast("已是粉丝团成员")
                    joinButton.visibility = View.GONE
                } else {
                    itemClickListener?.onJoinLordeRioClick(message, pos)
                }
                val bundle = Bundle()
                bundle.putString("button_type", "also_join_lorderio")
                KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", bundle)
            }
        }
    }
}
