/*
 * Binds a comment-list row announcing a pick result between a sitter and a picker: both avatars, a
 * sentence with the two nicknames coloured, and a follow button. The button shows only when the
 * current user is one side and that side's follow flag on the result is still false. Clicking it
 * reports the follow through itemClickListener, sets that flag on the shared result object and
 * hides itself.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import app.room.message2.CybeVioItem
import app.room.message2.RoomMessageState
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class PickResultViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val leftAvatar: KwaiImageView = itemView.findViewById(R.id.avatar_left)
    private val rightAvatar: KwaiImageView = itemView.findViewById(R.id.avatar_right)
    private val description: TextView = itemView.findViewById(R.id.description)
    private val followButton: TextView = itemView.findViewById(R.id.follow)

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(PickResultViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, PickResultViewHolder::class.java, "1")) {
            return
        }
        super.bind(message, position)
        // Other message types keep only what the base class bound.
        if (message !is CybeVioItem) {
            return
        }

        val pickResultInfo = message.cybeVioResult
        leftAvatar.bindUrl(pickResultInfo?.sitter?.avatar)
        rightAvatar.bindUrl(pickResultInfo?.picker?.avatar)

        // The span offsets below count the fixed characters of this template: "恭喜 " is three
        // characters, so the sitter name starts at index 3.
        val content = "恭喜 ${pickResultInfo?.sitter?.getNickName()} 蹲到了 ${pickResultInfo?.picker?.getNickName()}，祝福你们~"
        val spannableString = SpannableStringBuilder(content)
        spannableString.setSpan(
            ForegroundColorSpan(CommonUtil.getColor(R.color.color_FFE42C)),
            3,
            3 + (pickResultInfo?.sitter?.getNickName()?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // " 蹲到了 " adds five more characters, so with a 4-character sitter name the picker span
        // runs from 12 to 12 plus the picker name length.
        spannableString.setSpan(
            ForegroundColorSpan(CommonUtil.getColor(R.color.color_FFE42C)),
            8 + (pickResultInfo?.sitter?.getNickName()?.length ?: 0),
            8 + (pickResultInfo?.sitter?.getNickName()?.length ?: 0) + (pickResultInfo?.picker?.getNickName()?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        description.text = spannableString

        // This is true only when the current user is the sitter and has not yet followed the
        // picker; followPicker below is the mirror case.
        val followSitter = pickResultInfo?.sitter?.userId == ServiceLocator.getProvider(UserProfileProvider::class.java).get().getCurrentUserId() &&
                pickResultInfo != null &&
                pickResultInfo.sitterFollowPicker.not()
        val followPicker = pickResultInfo?.picker?.userId == ServiceLocator.getProvider(UserProfileProvider::class.java).get().getCurrentUserId() &&
                pickResultInfo != null &&
                pickResultInfo.pickerFollowSitter.not()

        if (followSitter || followPicker) {
            followButton.visibility = View.VISIBLE
            // The click re-checks which side the current user is on. It then sets the flag on the
            // message's own result object, so a later bind of the same message computes false and
            // keeps the button hidden.
            followButton.clickWithTrigger {
                if (pickResultInfo?.sitter?.userId == ServiceLocator.getProvider(UserProfileProvider::class.java).get().getCurrentUserId()) {
                    itemClickListener?.onUserFollowClick(message, pickResultInfo?.picker, position)
                    pickResultInfo?.sitterFollowPicker = true
                } else {
                    itemClickListener?.onUserFollowClick(message, pickResultInfo?.sitter, position)
                    pickResultInfo?.pickerFollowSitter = true
                }
                followButton.visibility = View.GONE
            }
        } else {
            // This is hidden explicitly because a recycled holder may still show the button from
            // an earlier message.
            followButton.visibility = View.GONE
        }
    }
}
