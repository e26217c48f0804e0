/*
 * Shared base for room comment list rows: it keeps the bound message and a click listener, and
 * builds the sender's name line by inserting image spans and click spans into one
 * SpannableStringBuilder. Icon helpers find the sender's nickname in that builder and insert short
 * placeholder text after it, then cover that text with an image span, so the later offsets depend
 * on which icons were inserted before. Medal icons may load asynchronously; the text view's tag
 * links each load to the user it was started for. Subclasses override the bind and recycle hooks
 * and call the span helpers while building their text.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.comment.list.ui.RoomCommentListAdapter
import com.kwai.sun.hisense.R

import app.filter2.ImageSpanCache
import app.live.VerticalImageSpan
import app.room.message2.RoomMessageState
import app.ui.util.dpToPxRoundedInt
import com.kwai.sun.hisense.util.util.ListUtils
import display.ScreenUtils
import notify.NotifyTextFormat

abstract class BaseRoomCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Start of the medal tag text " medal_<index> " that is inserted into the name so that a
         * medal icon span can cover it.
         */
        const val medalPrefix: String = "medal_"
    }

    /**
     * Written only through bindMessage, so subclasses that override bindMessage must call super or
     * click spans will find no message.
     */
    var message: RoomMessageState? = null
        private set
    var itemClickListener: RoomCommentListAdapter.OnItemClickListener? = null
    /**
     * The four role icons are decoded once per holder, and the same span instance is reused for
     * every bind.
     */
    private val roomMessageLogo =
        VerticalImageSpan(itemView.context, BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ktv_room_message_logo_v), 0)
    private val singIcon =
        VerticalImageSpan(itemView.context, BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ktv_ic_room_label_sing), 0)
    private val managerIcon =
        VerticalImageSpan(itemView.context, BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ktv_icon_logo_room_manager), 0)
    private val ownerIcon =
        VerticalImageSpan(itemView.context, BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ktv_room_message_logo_room_owner), 0)
    val iconSize = ScreenUtils.dpToPx(32f)
    val density = itemView.resources.displayMetrics.density

    /**
     * Inserts " 1" right after the first occurrence of the nickname and puts the owner or manager
     * icon over the "1". The owner icon wins over the manager icon. For nickname "Ann" at 0, start
     * is 3, and the icon spans 4..5.
     */
    fun appendRoleIcon(textView: TextView, name: SpannableStringBuilder, userInfo: IxreNixUser?) {
        if (userInfo?.nickName == null) {
            return
        }
        val start = name.indexOf(userInfo.nickName) + userInfo.nickName.length
        var end = start
        if (userInfo.isRoomOwner) {
            end++
            name.insert(start, " 1")
            name.setSpan(ownerIcon, end, ++end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (userInfo.isRoomManager) {
            end++
            name.insert(start, " 1")
            name.setSpan(managerIcon, end, ++end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Adds one icon per honor medal after the nickname, past any role or fan-club icons already
     * inserted. Call it after those icons exist, because their width is counted here and not
     * measured from the text.
     */
    fun prepareUserMedalIcon(textView: TextView, name: SpannableStringBuilder, userInfo: IxreNixUser?) {
        if (userInfo?.nickName == null) {
            return
        }
        //计算已有图标的长度
        var length = if (userInfo.isRoomOwner || userInfo.isRoomManager) {
            //有头标图标
            2
        } else {
            0
        }
        //粉丝团
        if (userInfo.userLabelInfo?.lordeRioLabel != null) {
            length += 2
        }
        //待加载的勋章图标url
        val mLoadingMedals = arrayListOf<String>()
        // Tags the view with this user so that a load that finishes after the view is rebound to
        // another user is ignored.
        textView.tag = userInfo
        userInfo.userLabelInfo?.userHonorMedal?.forEachIndexed { index, iconInfo ->
            mLoadingMedals.add(iconInfo.url)
            val medalTag = " $medalPrefix$index "
            // Example: nickname "Ann" at 0, owner icon present, so length is 2 and each tag is 9
            // chars. medal_0 goes at 3+0+2=5 and medal_1 at 3+9+2=14.
            val decoratorIndex = name.indexOf(userInfo.nickName) + userInfo.nickName.length + medalTag.length * index + length
            val bitmapIconSpan = ImageSpanCache.getCachedSpan(itemView.context, iconInfo.url)
            if (bitmapIconSpan == null) {
                name.insert(decoratorIndex, medalTag)
                // The placeholder has the same size as the icon that replaces it, so the line
                // layout does not shift when loading finishes. Example: a 40x20 icon gives 12.dpToPxRoundedInt() *
                // 2 wide and 12.dpToPxRoundedInt() high.
                val bitmap = Bitmap.createBitmap((12.dpToPxRoundedInt() * (iconInfo.width.toFloat() / iconInfo.height)).toInt(), 12.dpToPxRoundedInt(), Bitmap.Config.ARGB_8888)
                val placeholderSpan = VerticalImageSpan(itemView.context, bitmap, 0)
                // The span starts after the tag's leading space, which keeps a gap between icons.
                name.setSpan(
                    placeholderSpan,
                    decoratorIndex + 1,
                    decoratorIndex + 1 + medalTag.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                placeholderSpan.setExtraWidth(3.dpToPxRoundedInt())
                ImageSpanCache.loadSpan(
                    itemView.context, iconInfo.url,
                    (12.dpToPxRoundedInt() * (iconInfo.width.toFloat() / iconInfo.height)).toInt(), 12.dpToPxRoundedInt()
                ) { span ->
                    //检查一下userInfo一致性
                    if (textView.tag == userInfo) {
                        // Runs in the load callback: the placeholder is always removed, and a null
                        // span leaves that medal with no icon.
                        name.removeSpan(placeholderSpan)
                        if (span != null) {
                            span.setExtraWidth(3.dpToPxRoundedInt())
                            name.setSpan(span, decoratorIndex + 1, decoratorIndex + medalTag.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        // The text is set again because a span changed inside the builder after it
                        // was already shown.
                        textView.text = name
                        textView.invalidate()
                    }
                }
            } else {
                // Cache hit: the span is set at once, with no placeholder and no callback.
                name.insert(decoratorIndex, medalTag)
                name.setSpan(bitmapIconSpan, decoratorIndex + 1, decoratorIndex + medalTag.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Same insertion as appendRoleIcon, but the singing icon wins over the owner icon, and
     * managers get no icon here.
     */
    fun appendSingingOrOwnerIcon(name: SpannableStringBuilder, userInfo: IxreNixUser?) {
        if (userInfo?.nickName == null) {
            return
        }
        val start = name.indexOf(userInfo.nickName) + userInfo.nickName.length
        var end = start
        if (userInfo.singing) {
            end++
            name.insert(start, " 1")
            name.setSpan(singIcon, end, ++end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (userInfo.isRoomOwner) {
            end++
            name.insert(start, " 1")
            name.setSpan(ownerIcon, end, ++end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    open fun onBindStart() {

    }

    open fun onBindEnd() {

    }

    /**
     * Stores the message that UserNameClickSpan reads when clicked. Overrides should call super
     * first.
     */
    open fun bindMessage(msg: RoomMessageState, position: Int) {
        message = msg
    }

    open fun bindPayloads(payloads: List<Any>) {

    }

    open fun onRecycle() {

    }

    /**
     * The segment indices are taken relative to the text after the sender's name. They are shifted
     * by the name length plus one, and the end is made exclusive. Example: name "Ann", segment
     * 0..4 gives s=4, e=9. Without a name, only the end gets +1.
     */
    fun applyNamedClickSpan(ss: SpannableStringBuilder?, sender: IxreNixUser?, segment: NotifyTextFormat?) {
        if (ss == null) {
            return
        }
        if (segment == null) {
            return
        }
        var offset = sender?.nickName?.length ?: 0
        var s = segment.startIndex
        var e = segment.endIndex
        if (offset > 0) {
            s += offset + 1
            e += offset + 2
        } else {
            e += 1
        }
        // Out-of-range segments are dropped silently rather than letting setSpan throw.
        if (s < 0 || s > e || s > ss.length || e > ss.length) {
            return
        }
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onFormatTextClick(segment.link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // A missing or malformed segment color falls back to the default yellow. The
                    // parse runs on each draw.
                    val color = try {
                        Color.parseColor("#" + segment.color)
                    } catch (e: Throwable) {
                        Color.parseColor("#FFE42C")
                    }
                    ds.color = color
                    ds.isUnderlineText = false
                }
            },
            s,
            e,
            0
        )
    }

    /**
     * Same click and color behavior as applyNamedClickSpan, but with no sender-name offset.
     */
    fun applyClickSpan(ss: SpannableStringBuilder?, segment: NotifyTextFormat?) {
        if (ss == null) {
            return
        }
        if (segment == null) {
            return
        }
        val s = segment.startIndex
        // segment.endIndex is inclusive, and setSpan needs an exclusive end.
        val e = segment.endIndex + 1
        if (s < 0 || s > e || s > ss.length || e > ss.length) {
            return
        }
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onFormatTextClick(segment.link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    val color = try {
                        Color.parseColor("#" + segment.color)
                    } catch (e: Throwable) {
                        Color.parseColor("#FFE42C")
                    }
                    ds.color = color
                    ds.isUnderlineText = false
                }
            },
            s,
            e,
            0
        )
    }

    /**
     * Covers the first occurrence of the nickname with a span whose click reports the holder's
     * message.
     */
    fun addUserNameClick(ss: SpannableStringBuilder, sender: IxreNixUser?, position: Int, clickable: Boolean = true) {
        if (sender?.nickName.isNullOrEmpty()) return
        val start = ss.indexOf(sender?.nickName!!)
        val end = start + sender.nickName?.length!!
        ss.setSpan(UserNameClickSpan(clickable, this, position), start, end, 0)
    }

    /**
     * The span holds the holder and not the message, so a click reports whatever message is bound
     * when it happens, together with the position captured at creation.
     */
    class UserNameClickSpan(
        private val clickable: Boolean,
        private val holder: BaseRoomCommentViewHolder,
        private val position: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A non-clickable span still applies the name color. It just does nothing on click.
            if (!clickable) return
            val message = holder.message ?: return
            holder.itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // White at alpha 102 of 255, which dims the name.
            ds.color = Color.argb(102, 255, 255, 255)
        }
    }

    /**
     * 消息中用户名称字体高亮处理
     */
    fun addHighlightNameSpan(ss: SpannableStringBuilder, sender: IxreNixUser?) {
        val senderNick = sender?.nickName
        if (TextUtils.isEmpty(senderNick)) {
            return
        }
        val start = ss.indexOf(sender?.nickName!!)
        if (start == -1) {
            return
        }
        val end = start + sender.nickName.length
        ss.setSpan(HighlightClickSpan(), start, end, 0)
    }

    /**
     * Used only for its color. The click does nothing.
     */
    class HighlightClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFE42C")
            ds.isUnderlineText = false
        }
    }

    /**
     * Appends the names joined by "、". Each name opens its own user's info on click, and more than
     * one name adds a white count. Example: three users give "A、B、C 3人", and one user gives just
     * "A".
     */
    fun appendUserList(ss: SpannableStringBuilder, msg: RoomMessageState, list: MutableList<out IxreNixUser>?, position: Int) {
        if (list.isNullOrEmpty()) {
            return
        }
        val len = list?.size ?: 0
        list?.forEachIndexed { index, user ->
            if (index != 0) {
                ss.append("、")
            }
            // A null nickname becomes an empty span, which still adds a separator but nothing to
            // click.
            val name = user.nickName.orEmpty()
            val span = SpannableString(name)
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        itemClickListener?.onUserInfoClick(msg, user, position)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFE42C")
                        ds.isUnderlineText = false
                    }
                },
                0,
                name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.append(span)
        }
        // A single name needs no count.
        if (len <= 1) {
            return
        }

        ss.append(" ")

        val size = "${len}人"
        val sizeSpan = SpannableString(size)
        sizeSpan.setSpan(ForegroundColorSpan(Color.WHITE), 0, size.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.append(sizeSpan)
    }
}
