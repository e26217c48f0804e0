/*
 * Builds the styled text of one room comment row in a `SpannableStringBuilder`. The base `bind`
 * stores the message, and subclasses compose the text from the helpers. Image spans (role, status
 * and medal icons) are inserted just after the first occurrence of the user's nickname, so the
 * nickname must already be in the builder. Insertion order matters: `appendMedalIcons` computes
 * its positions assuming the role icon and the label were inserted first. Medal images may load
 * later; the view's tag ties each async callback to the user it was started for.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.live.VerticalImageSpan
import app.filter2.ImageSpanCache
import app.room.message2.RoomMessageState
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import com.kwai.sun.hisense.util.util.ListUtils
import notify.NotifyTextFormat

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.comment.list.ui.RoomCommentListAdapter
import com.kwai.sun.hisense.R

abstract class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Medal placeholder text is " medal_<i> ", so index 0 gives a 9-character tag whose
         * characters the medal image span covers.
         */
        const val MEDAL_TAG_PREFIX = "medal_"

        /**
         * Callback target for an async medal load: it swaps the transparent placeholder span for
         * the loaded one and pushes the builder back into the view.
         */
        private fun replaceMedalSpan(
            view: TextView,
            user: IxreNixUser,
            builder: SpannableStringBuilder,
            oldSpan: VerticalImageSpan,
            start: Int,
            tagText: String,
            newSpan: VerticalImageSpan?
        ) {
            // `appendMedalIcons` sets the tag to the user, so a holder rebound to another user no
            // longer matches and the stale result is dropped.
            if (view.tag != user) {
                return
            }
            builder.removeSpan(oldSpan)
            // A null loaded span still removes the placeholder, so the tag text is then drawn as
            // plain text.
            if (newSpan != null) {
                newSpan.setExtraWidth(3.dpToPxRoundedInt())
                // Same range as the placeholder. Example: index 10 with " medal_0 " (9 chars)
                // gives [11, 20).
                builder.setSpan(newSpan, start + 1, start + tagText.length + 1, SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Reassigning the same builder makes the TextView lay out again with the changed span.
            view.text = builder
            view.invalidate()
        }
    }
    var message: RoomMessageState? = null

    var itemClickListener: RoomCommentListAdapter.OnItemClickListener? = null

    val iconSize: Int = ScreenUtils.dpToPx(32f)

    val density = itemView.resources.displayMetrics.density

    /**
     * Decoded once per holder and reused for every bind; each icon covers a one-character
     * placeholder.
     */
    private val logoSpan =
        VerticalImageSpan(
            itemView.context,
            BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ktv_room_message_logo_v),
            0
        )
    private val singIconSpan =
        VerticalImageSpan(
            itemView.context,
            BitmapFactory.decodeResource(
                itemView.context.resources,
                R.drawable.ktv_ic_room_label_sing
            ),
            0
        )
    private val managerIconSpan =
        VerticalImageSpan(
            itemView.context,
            BitmapFactory.decodeResource(
                itemView.context.resources,
                R.drawable.ktv_icon_logo_room_manager
            ),
            0
        )
    private val ownerIconSpan =
        VerticalImageSpan(
            itemView.context,
            BitmapFactory.decodeResource(
                itemView.context.resources,
                R.drawable.ktv_room_message_logo_room_owner
            ),
            0
        )

    /**
     * Overrides must call this, because `UserNameClickSpan` reads `message` at click time and does
     * nothing while it is null.
     */
    open fun bind(item: RoomMessageState, position: Int) {
        message = item
    }

    open fun bindPayloads(payloads: MutableList<Any>) {

    }

    /**
     * The owner icon takes precedence over the manager icon. Example: nickname "Ann" at 0 gives
     * index 3, the builder becomes "Ann 1", and the icon spans [4, 5).
     */
    fun appendRoleIcon(view: TextView, builder: SpannableStringBuilder, user: IxreNixUser?) {
        if (user == null || user.nickName == null) {
            return
        }
        var index = builder.indexOf(user.nickName!!) + user.nickName!!.length
        // The "1" after the space is a placeholder character covered by the icon span
        if (user.isRoomOwner) {
            builder.insert(index, " 1")
            builder.setSpan(ownerIconSpan, ++index, ++index, SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (user.isRoomManager) {
            builder.insert(index, " 1")
            builder.setSpan(managerIconSpan, ++index, ++index, SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun appendMedalIcons(view: TextView, builder: SpannableStringBuilder, user: IxreNixUser?) {
        if (user == null || user.nickName == null) {
            return
        }
        // Matches the two characters of " 1" that `appendRoleIcon` inserts.
        val offset = 2
        val icons = user.userLabelInfo
        // Skips the role icon and the club label already inserted after the nickname
        val indexOffset =
            (if (user.isRoomOwner || user.isRoomManager) offset else 0) +
                (if (icons?.lordeRioLabel == null) {
                    if (icons?.selleNixLabel != null) 2 else 0
                } else {
                    2
                })

        val medalLogo = ArrayList<String?>()
        // Must be set before any load starts, so that `replaceMedalSpan` can recognise a rebound
        // view.
        view.tag = user
        icons?.userHonorMedal?.forEachIndexed { i, it ->
            medalLogo.add(it.url)
            val tagText = " ${MEDAL_TAG_PREFIX}${i} "
            // Medal i goes after the earlier medals' tags. Example: "Ann" at 0, an owner with a
            // `lordeRioLabel` gives indexOffset 4, so medal 0 goes at 7 and medal 1 at 16.
            val index = builder.indexOf(user.nickName!!) + user.nickName!!.length + (tagText.length * i) + indexOffset
            // A cached span is applied at once with no async step.
            ImageSpanCache.getCachedSpan(itemView.context, it.url)?.let { span ->
                builder.insert(index, tagText)
                builder.setSpan(span, index + 1, index + tagText.length + 1, SPAN_INCLUSIVE_EXCLUSIVE)
            } ?: run {
                builder.insert(index, tagText)
                // Transparent placeholder until the medal image is loaded
                val placeholder = Bitmap.createBitmap(
                    ((12 as Number).dpToPxRoundedInt() * (it.width.toFloat() / it.height)).toInt(), (12 as Number).dpToPxRoundedInt(), Bitmap.Config.ARGB_8888
                )
                val span = VerticalImageSpan(itemView.context, placeholder, 0)
                builder.setSpan(span, index + 1, index + tagText.length + 1, SPAN_INCLUSIVE_EXCLUSIVE)
                // The 3 dp extra width matches what `replaceMedalSpan` gives the loaded span, so
                // the swap keeps the spacing unchanged.
                span.setExtraWidth(3.dpToPxRoundedInt())
                val width = (12.dpToPxRoundedInt() * (it.width.toFloat() / it.height)).toInt()
                val height = 12.dpToPxRoundedInt()
                // The callback captures this builder, placeholder and index, and replaces the
                // placeholder at that same position.
                ImageSpanCache.loadSpan(itemView.context, it.url, width, height) { loadedSpan ->
                    replaceMedalSpan(view, user, builder, span, index, tagText, loadedSpan)
                }
            }
        }
    }

    /**
     * Variant of `appendRoleIcon`: a singing user gets the sing icon before owner status is
     * considered, and managers get no icon here.
     */
    fun appendStatusIcon(builder: SpannableStringBuilder, user: IxreNixUser?) {
        if (user == null || user.nickName == null) {
            return
        }
        var index = builder.indexOf(user.nickName!!) + user.nickName!!.length
        if (user.singing) {
            builder.insert(index, " 1")
            builder.setSpan(singIconSpan, ++index, ++index, SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (user.isRoomOwner) {
            builder.insert(index, " 1")
            builder.setSpan(ownerIconSpan, ++index, ++index, SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun addFormatTextSpan(
        builder: SpannableStringBuilder?,
        user: IxreNixUser?,
        textFormat: NotifyTextFormat?
    ) {
        if (null == builder) return
        if (null == textFormat) return
        val nicknameLength = user?.nickName?.length ?: 0
        val nicknameIndexOffset = if (nicknameLength > 0) nicknameLength + 1 else 0
        // With a nickname, indexes are shifted past the nickname plus one separator character.
        // Without one, only the inclusive endIndex is made exclusive. Example: "Ann" gives an offset
        // of 4, so startIndex 2 and endIndex 5 become [6, 10).
        val start = if (nicknameIndexOffset > 0) textFormat.startIndex + nicknameIndexOffset else textFormat.startIndex
        val end = if (nicknameIndexOffset > 0) textFormat.endIndex + nicknameIndexOffset + 1 else textFormat.endIndex + 1
        // Ranges that fall outside the builder are skipped silently. An empty range (start == end)
        // is still applied.
        if (start < 0 || start > end || start > builder.length || end > builder.length) {
            return
        }
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The link is read when tapped, and any handling is up to the adapter's
                    // listener.
                    itemClickListener?.onFormatTextClick(textFormat.link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // `Color.parseColor` throws on a malformed value, so the catch falls back to
                    // the same yellow used for other links.
                    val color: Int = try {
                        Color.parseColor(("#" + textFormat.color))
                    } catch (e: Throwable) {
                        Color.parseColor("#FFE42C")
                    }
                    ds.color = color
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            0
        )
    }

    /**
     * Same styling and click as `addFormatTextSpan`, but the indexes are absolute in the builder.
     * The inclusive endIndex becomes exclusive: startIndex 2 and endIndex 5 give [2, 6).
     */
    fun applyFormatTextSpanAt(builder: SpannableStringBuilder?, textFormat: NotifyTextFormat?) {
        if (null == builder) return
        if (null == textFormat) return
        val start = textFormat.startIndex
        val end = textFormat.endIndex + 1
        if (start < 0 || start > end || start > builder.length || end > builder.length) {
            return
        }
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onFormatTextClick(textFormat.link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    val color: Int = try {
                        Color.parseColor(("#" + textFormat.color))
                    } catch (e: Throwable) {
                        Color.parseColor("#FFE42C")
                    }
                    ds.color = color
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            0
        )
    }

    /**
     * A null user returns the fallback. Voice and virtual live modes prefer `lordeRioLabel`, and
     * other modes use `selleNixLabel` only when its URL is non-empty.
     */
    fun pickLabelIcon(user: IxreNixUser?, info: IconInfo?): IconInfo? {
        if (user == null) {
            return info
        }

        if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
            return user.userLabelInfo?.lordeRioLabel ?: info
        }

        val companion = user.userLabelInfo?.selleNixLabel
        return if (companion?.url.isNullOrEmpty()) {
            info
        } else {
            // Copied into a fresh `IconInfo`, with missing fields defaulting to "" and 0.
            IconInfo().apply {
                this.url = companion?.url ?: ""
                this.width = companion?.width ?: 0
                this.height = companion?.height ?: 0
            }
        }
    }

    /**
     * The span covers the first occurrence of the nickname. A tap reports the bound message's
     * `roomUser`, not the user passed in.
     */
    fun addUserNameClick(
        builder: SpannableStringBuilder,
        user: IxreNixUser?,
        position: Int,
        clickable: Boolean = true
    ) {
        val name = user?.nickName
        if (user == null || name.isNullOrEmpty()) {
            return
        }

        val start = builder.indexOf(user.nickName!!)
        val end = start + user.nickName!!.length
        builder.setSpan(UserNameClickSpan(clickable, this, position), start, end, 0)
    }

    /**
     * Gives the nickname the link colour without any click behaviour. It returns early when the
     * nickname is not in the builder.
     */
    fun addEmptyClickSpan(builder: SpannableStringBuilder, user: IxreNixUser?) {
        if (user == null || TextUtils.isEmpty(user.nickName)) {
            return
        }
        val start = builder.indexOf(user.nickName!!)
        if (start == -1) {
            return
        }
        val end = start + user.nickName!!.length
        builder.setSpan(EmptyClickSpan(), start, end, 0)
    }

    /**
     * Names are joined with "、", and each one reports its own user when tapped. Example: three
     * users give "A、B、C 3人", and a single user gives just "A".
     */
    fun appendUserList(
        builder: SpannableStringBuilder,
        roomMessage: RoomMessageState,
        list: List<IxreNixUser>?,
        position: Int
    ) {
        if (ListUtils.isEmpty(list)) {
            return
        }
        list?.forEachIndexed { i, roomUser ->
            if (i != 0) {
                builder.append("、")
            }
            // A null nickname becomes an empty string, so that entry adds a zero-length span.
            val name = roomUser.nickName.orEmpty()
            val span = SpannableString(name)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onUserInfoClick(roomMessage, roomUser, position)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            }, 0, name.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(span)
        }
        // The elvis operator binds tighter than `<=`, so this reads as (size ?: 0) <= 1 and a lone
        // user gets no count.
        if (list?.size ?: 0 <= 1) {
            return
        }
        builder.append(" ")
        val tips = "${list?.size}人"
        val span = SpannableString(tips)
        span.setSpan(ForegroundColorSpan(Color.WHITE), 0, tips.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span)
    }

    /**
     * With `clickable` false the nickname keeps its styling but taps are ignored; the text is
     * drawn in white at alpha 102 of 255, about 40%.
     */
    private class UserNameClickSpan(
        private val clickable: Boolean,
        private val holder: CommentViewHolder,
        private val position: Int
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            if (!clickable) return
            holder.message?.let {
                holder.itemClickListener?.onUserInfoClick(it, it.roomUser, position)
            }
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.isUnderlineText = false
            textPaint.color = Color.argb(102, 255, 255, 255)
        }
    }

    /**
     * The `onClick` is empty, so this span only supplies the yellow, non-underlined style.
     */
    private class EmptyClickSpan : ClickableSpan() {

        override fun onClick(view: View) {
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.color = Color.parseColor("#FFE42C")
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Lifecycle hooks that do nothing by default, for subclasses that hold per-row state.
     */
    open fun onViewAttached() {

    }

    open fun onViewDetached() {

    }

    /**
     * Does nothing by default; subclasses override it to reset per-row state.
     */
    open fun clearState() {

    }
}
