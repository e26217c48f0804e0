/*
 * Binds a DrabeFenMemberInfo into a member row: avatar, gender icon, nickname, one friend label,
 * an invite button and a single line of four activity counts. The friend label takes its text from
 * three sources in priority order, and the invite button's text and style follow the invited flag.
 * bind rewrites the content of each of these views on every call, so recycled rows are
 * overwritten. The private helpers only compute or apply pieces for bind, and getInviteText
 * exposes the button to callers.
 */
package app.drabefen.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R

class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatarImage = itemView.findViewById<KwaiImageView>(R.id.iv_user_head)
    private val ivUserGender = itemView.findViewById<ImageView>(R.id.iv_user_gender)
    private val nameText = itemView.findViewById<TextView>(R.id.tv_user_name)
    private val followStatusText = itemView.findViewById<TextView>(R.id.iv_follow_status)
    private val worksCountText = itemView.findViewById<TextView>(R.id.tv_user_works_count)
    private val inviteText = itemView.findViewById<TextView>(R.id.tv_invite)

    /**
     * hideFriendLabel suppresses only the fallback label for followStatus 3; a non-empty friend
     * description is still shown.
     */
    fun bind(userInfo: DrabeFenMemberInfo, hideFriendLabel: Boolean) {
        avatarImage.bindUrl(userInfo.headUrl)
        bindGender(userInfo, ivUserGender)
        nameText.text = userInfo.nickName
        val memberFriendInfo = userInfo.memberFriendInfo
        // When a friend name is present, desc becomes the name in bold, a space, and the friend's
        // desc. Otherwise the member's own memberFriendDesc is used, which may be null or empty.
        val desc: CharSequence? = if (memberFriendInfo != null) {
            if (memberFriendInfo.userName.isNullOrEmpty()) {
                userInfo.memberFriendDesc
            } else {
                var memberName = memberFriendInfo.userName!!
                // Names over four characters are cut to four plus an ellipsis, e.g. "Alexander"
                // (9) becomes "Alex..." (7). The bold span then covers all seven characters,
                // ellipsis included.
                if (memberName.length > 4) {
                    memberName = memberName.substring(0, 4) + "..."
                }
                SpannableStringBuilder(memberName).also {
                    it.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        memberName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // A null friend desc still appends a lone space after the name.
                    it.append(" ${memberFriendInfo.desc ?: ""}")
                }
            }
        } else {
            userInfo.memberFriendDesc
        }
        // A non-empty friend name always makes desc non-empty, so that branch wins over the
        // status-3 fallback. When neither applies, the label is hidden so a recycled row drops the
        // old text.
        if (desc?.isNotEmpty() == true) {
            followStatusText.visibility = View.VISIBLE
            followStatusText.text = desc
            followStatusText.setTextColor(Color.parseColor("#2994FF"))
            followStatusText.setBackgroundResource(R.drawable.st_bg_corner_2994ff)
        } else if (!hideFriendLabel && userInfo.followStatus == 3) {
            followStatusText.visibility = View.VISIBLE
            followStatusText.text = "好友"
            followStatusText.setTextColor(Color.parseColor("#2994FF"))
            followStatusText.setBackgroundResource(R.drawable.st_bg_corner_2994ff)
        } else {
            followStatusText.visibility = View.GONE
        }
        // Only text, background and colour change here; bind never changes the button's
        // visibility.
        if (userInfo.invited) {
            inviteText.text = "已邀请"
            inviteText.setBackgroundColor(0)
            inviteText.setTextColor(Color.parseColor("#93a4bb"))
        } else {
            inviteText.text = "邀请"
            inviteText.setBackgroundResource(R.drawable.st_bg_f4f4fc_corner_28dp)
            inviteText.setTextColor(Color.parseColor("#8965ff"))
        }
        worksCountText.text = buildStatsText(userInfo)
    }

    /**
     * Always yields four parts joined by " · ", each a fixed label plus a count from formatCount,
     * in the order workCnt, danmuCnt, likeCnt, giftCnt.
     */
    private fun buildStatsText(member: DrabeFenMemberInfo): String {
        val parts = mutableListOf<String>()
        parts.add("作品 ${formatCount(member.workCnt)}")
        parts.add("弹幕 ${formatCount(member.danmuCnt)}")
        parts.add("点赞 ${formatCount(member.likeCnt)}")
        parts.add("礼物 ${formatCount(member.giftCnt)}")
        return parts.joinToString(" · ")
    }

    /**
     * Gender 1 and 2 each pick their own icon; any other value hides the icon view.
     */
    private fun bindGender(member: DrabeFenMemberInfo, genderIcon: ImageView) {
        when (member.gender) {
            1 -> {
                genderIcon.visibility = View.VISIBLE
                genderIcon.setImageResource(R.drawable.st_icon_choose_friends_male)
            }
            2 -> {
                genderIcon.visibility = View.VISIBLE
                genderIcon.setImageResource(R.drawable.st_icon_choose_friends_female)
            }
            else -> {
                genderIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Counts of 10000 and up are divided by 10000 and shown with one decimal and a W suffix, e.g.
     * 12345 gives "1.2W" and 10000 gives "1.0W". Smaller counts, negatives included, print as
     * plain integers. format uses the default locale, so the decimal separator can vary.
     */
    private fun formatCount(count: Int): String {
        return if (count >= 10000) {
            "%.1fW".format(count / 10000.0)
        } else {
            count.toString()
        }
    }

    /**
     * Exposes the invite button for code outside bind.
     */
    fun getInviteText(): TextView {
        return inviteText
    }

}
