/*
 * Renders a persistent follow-status room message as one line of comment text and, in some cases,
 * adds a tappable follow link. bind first lets the base CommentViewHolder bind. It then builds a
 * SpannableStringBuilder from the two users' nicknames and sets the result on the tv_content view.
 * Whether to offer the link depends on follow status, the signed-in user id from UserInfoProvider,
 * and the room owner or singing flags. Taps on the link and its first exposure go to
 * itemClickListener, and the message's isSelected field records that the exposure was already
 * reported.
 */
package comment.follow

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.room.message2.RoomMessageState
import app.room.message2.UserFollowStatusMessage
import app.userinfo2.UserInfoProvider
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class FollowMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    /**
     * The view is looked up once per holder; the !! makes construction fail if the layout has no
     * tv_content.
     */
    val content = itemView.findViewById<TextView>(R.id.tv_content)!!
    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(FollowMessageViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                message,
                position,
                this,
                FollowMessageViewHolder::class.java,
                "1"
            )
        ) {
            return
        }
        super.bind(message, position)
        // Other message types, and non-persistent ones, get only the base binding and leave
        // content untouched.
        if (message is UserFollowStatusMessage && message.isPersistent) {
            val spannable = SpannableStringBuilder()
            // The !! throws if roomUser or its nickname is null; the same applies to targetUser
            // below.
            spannable.append(message.roomUser?.nickName!!).append(" ")

            // followType 1 builds the one-way phrase, and any other value builds the mutual-follow
            // phrase.
            if (message.followType == 1) {
                spannable.append("关注了 ").append(message.targetUser?.nickName!!)
            } else {
                spannable.append("和 ").append(message.targetUser?.nickName!!).append(" 互关了")
            }
            appendStatusIcon(spannable,message.targetUser)
            // offer "follow too" only when the target isn't followed yet, the current user is neither party,
            // and one of them is the room owner or singing
            val userFlag =
                !(message.targetUser?.followStatus == 1 || message.targetUser?.followStatus == 3) && !TextUtils.equals(
                    message.roomUser?.userId,
                    UserInfoProvider.getUserId()
                )
            val userRExist =
                TextUtils.equals(message.targetUser?.userId, UserInfoProvider.getUserId()) || TextUtils.equals(
                    message.roomUser?.userId,
                    UserInfoProvider.getUserId()
                )
            val showFoLLoUser =
                message.targetUser?.isRoomOwner == true || message.roomUser?.isRoomOwner == true || message.targetUser?.singing == true || message.roomUser?.singing == true
            if (userFlag && !userRExist && showFoLLoUser) {
                // isSelected lives on the message rather than the holder, so onInfoExpose fires
                // once per message even when the holder is recycled and rebound.
                if (!message.isSelected) {
                    message.isSelected = true
                    itemClickListener?.onInfoExpose(message, position)
                }
                spannable.append("  我也关注")
                // The span covers only the last four characters, so the two leading spaces stay
                // unclickable. For example, if the text before the link is 20 characters,
                // appending the link makes it 26, and the span runs from 22 to 26.
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (PatchProxy.applyVoidOneRefs(
                                widget, this, FollowMessageViewHolder@javaClass,
                                "1"
                            )
                        ) return
                        // Uses the holder's message field at tap time, null-checked, together with
                        // the target user of the message captured when this span was built.
                        this@FollowMessageViewHolder.message?.also { msg ->
                            itemClickListener?.onUserFollowClick(
                                msg,
                                (message as UserFollowStatusMessage).targetUser,
                                position
                            )
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        if (PatchProxy.applyVoidOneRefs(
                                ds,
                                this,
                                FollowMessageViewHolder@javaClass,
                                "2"
                            )
                        ) return
                        super.updateDrawState(ds)
                        // Draws the link in a fixed color and removes the default link underline.
                        ds.isUnderlineText = false
                        ds.color = Color.parseColor("#FFE42C")
                    }

                }, spannable.length - 4, spannable.length, 0)
            }
            // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan;
            // without it the link would render but not react.
            content.movementMethod = LinkMovementMethod.getInstance()
            content.text = spannable
            content.requestLayout()
        }
    }
}
