/*
 * Binds one ChirpFeedInfo to a RecyclerView row and passes the row's taps to an
 * OnItemViewClickListener. bind picks an author header or a date header from layoutType, then
 * fills content, counts, topic, link card and an optional quoted source entry, and finally
 * attaches every click handler. bind also changes the model it is given: it may append a space to
 * content, and it rewrites the source entry's content and mention list. Like and follow state are
 * shown through Lottie progress, and the favor and follow taps play those animations around the
 * listener calls.
 */
package com.zalmevik.features.social.chirper.module.feed.ui

import app.account.AccountHolder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView
import com.zalmevik.features.social.chirper.data.model.ChirpAtParam
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import app.font2.FontManager
import service.ServiceLocator
import textutil.RichEditUtil
import textutil.UserInfoManager
import app.util8.DimenUtils

class ChirpFeedViewHolder(itemView: View, private val listener: ChirpFeedAdapter.OnItemViewClickListener?) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is looked up with findViewById the first time its field is read and then cached,
     * so a reused holder does not repeat the lookup.
     */
    private val textNickName: TextView by lazy { itemView.findViewById(R.id.text_nick_name) }
    private val imageUserHead: KwaiImageView by lazy { itemView.findViewById(R.id.image_user_head) }
    private val layoutTopic: View by lazy { itemView.findViewById(R.id.layout_topic) }
    private val textTopic: TextView by lazy { itemView.findViewById(R.id.text_topic) }
    /**
     * Unlike most fields, textContent and textCommentCount are public, so code outside this holder
     * can reach them directly.
     */
    val textContent: MultiLineEllipsizeTextView by lazy { itemView.findViewById(R.id.text_content) }
    private val lottieFollowStatus: KwaiLottieAnimationView by lazy { itemView.findViewById(R.id.lottie_follow_status) }
    private val layoutShare: View by lazy { itemView.findViewById(R.id.layout_share) }
    private val imageShare: ImageView by lazy { itemView.findViewById(R.id.image_share) }
    private val textShareCount: TextView by lazy { itemView.findViewById(R.id.text_share_count) }
    private val layoutComment: View by lazy { itemView.findViewById(R.id.layout_comment) }
    private val imageComment: ImageView by lazy { itemView.findViewById(R.id.image_comment) }
    val textCommentCount: TextView by lazy { itemView.findViewById(R.id.text_comment_count) }
    private val layoutFavor: View by lazy { itemView.findViewById(R.id.layout_favor) }
    private val imageFavor: KwaiLottieAnimationView by lazy { itemView.findViewById(R.id.image_favor) }
    private val textFavorCount: TextView by lazy { itemView.findViewById(R.id.text_favor_count) }
    private val imageOfficialTag: ImageView by lazy { itemView.findViewById(R.id.image_official_tag) }

    private val layoutForwardContent: View by lazy { itemView.findViewById(R.id.layout_forward_content) }
    private val textForwardContent: MultiLineEllipsizeTextView by lazy { itemView.findViewById(R.id.text_forward_content) }
    private val layoutForwardHyperLink: View by lazy { itemView.findViewById(R.id.layout_forward_hyper_link) }
    private val imageForwardHyperLink: KwaiImageView by lazy { itemView.findViewById(R.id.image_forward_hyper_link) }
    private val textForwardLinkTitle: TextView by lazy { itemView.findViewById(R.id.text_forward_link_title) }
    private val textForwardLinkDescription: TextView by lazy { itemView.findViewById(R.id.text_forward_link_description) }
    private val layoutForwardTopic: View by lazy { itemView.findViewById(R.id.layout_forward_topic) }
    private val textForwardTopic: TextView by lazy { itemView.findViewById(R.id.text_forward_topic) }

    private val layoutHyperLink: View by lazy { itemView.findViewById(R.id.layout_hyper_link) }
    private val imageHyperLink: KwaiImageView by lazy { itemView.findViewById(R.id.image_hyper_link) }
    private val textLinkTitle: TextView by lazy { itemView.findViewById(R.id.text_link_title) }
    private val textLinkDescription: TextView by lazy { itemView.findViewById(R.id.text_link_description) }
    private val textTimeDay: TextView by lazy { itemView.findViewById(R.id.text_time_day) }
    private val textTimeMonth: TextView by lazy { itemView.findViewById(R.id.text_time_month) }
    private val textTime: TextView by lazy { itemView.findViewById(R.id.text_time) }

    private val textCreateType: TextView by lazy { itemView.findViewById(R.id.text_create_type) }


    /**
     * Reading these five lazy fields here forces their lookups when the holder is built. The three
     * counters use the digit typeface, and the day and month labels use two weights of one family.
     */
    init {
        textShareCount.typeface = FontManager.getDigitTypeface()
        textCommentCount.typeface = FontManager.getDigitTypeface()
        textFavorCount.typeface = FontManager.getDigitTypeface()
        textTimeMonth.typeface = FontManager.getOswaldRegular()
        textTimeDay.typeface = FontManager.getOswaldSemiBold()
    }

    /**
     * Expects "MM-dd" as produced in bind. For example, "03-15" puts "15" in the day label and "/
     * 03" plus a month suffix in the month label.
     */
    private fun setDateText(dateStr: String) {
        val strs = dateStr.split("-".toRegex())
        // Any other shape returns without writing, so both labels keep whatever text they last
        // had, which may belong to an earlier item on this reused holder.
        if (strs.size != 2) {
            return
        }
        textTimeDay.text = strs[1]
        textTimeMonth.text = "/ " + strs[0] + "月"
    }

    /**
     * Draws the like state as Lottie progress, where 1 is the liked frame and 0 the unliked frame.
     */
    private fun updateLikeState(itemInfo: ChirpFeedInfo) {
        if (itemInfo.liked) {
            // While the like animation is running it is left to finish instead of jumping straight
            // to the last frame.
            if (!imageFavor.isAnimating) {
                imageFavor.setProgress(1f)
            }
        } else {
            // Unliking cancels any running animation first, so the reset to frame 0 is not
            // overwritten by the animation's next frame.
            if (imageFavor.isAnimating) {
                imageFavor.cancelAnimation()
            }
            imageFavor.setProgress(0f)
        }
    }

    /**
     * Decides whether the follow button shows: it is hidden on the account's own entries and on
     * authors already followed.
     */
    private fun updateFollowState(itemInfo: ChirpFeedInfo) {
        // The entry counts as the account's own if either the author's userId or ownerId matches
        // the current account id.
        if (itemInfo.authorInfo.userId == AccountHolder.getUserId() || itemInfo.authorInfo?.ownerId == AccountHolder.getUserId()) {
            lottieFollowStatus.visibility = View.GONE
            return
        }
        if (itemInfo.authorInfo.hasFollowed()) {
            // A follow animation that is still running keeps the button visible; the end listener
            // added in performFollow hides it later.
            if (!lottieFollowStatus.isAnimating) {
                lottieFollowStatus.visibility = View.GONE
            }
        } else {
            // For an author who is not followed, the button is reset to its first frame, shown,
            // and any leftover animation from a reused row is stopped.
            lottieFollowStatus.cancelAnimation()
            lottieFollowStatus.visibility = View.VISIBLE
            lottieFollowStatus.setProgress(0f)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(itemInfo: ChirpFeedInfo?, position: Int, layoutType: Int = 1) {
        if (itemInfo == null) {
            return
        }


        // Layout types 2 and 3 show the date instead of the author row
        if (layoutType == 2 || layoutType == 3) {
            textNickName.visibility = View.GONE
            imageUserHead.visibility = View.GONE
            lottieFollowStatus.visibility = View.GONE
            textTime.visibility = View.GONE

            textTimeMonth.visibility = View.VISIBLE
            textTimeDay.visibility = View.VISIBLE
            // The create-type label shows only in layout 2, and only when createType is 1.
            textCreateType.visibility = if (itemInfo?.createType == 1 && layoutType == 2) View.VISIBLE else View.GONE

            // The date is formatted as "MM-dd" so that setDateText can split it on the dash.
            val date = DateUtils.formatDatePattern(itemInfo.createTime, "MM-dd")
            setDateText(date)
            imageOfficialTag.visibility = View.GONE

        } else {
            textNickName.visibility = View.VISIBLE
            imageUserHead.visibility = View.VISIBLE
            lottieFollowStatus.visibility = View.VISIBLE
            textTime.visibility = View.VISIBLE

            textTimeMonth.visibility = View.GONE
            textTimeDay.visibility = View.GONE
            textCreateType.visibility = View.GONE

            updateFollowState(itemInfo)
            if (itemInfo.authorInfo?.officer == true) {
                imageOfficialTag.visibility = View.VISIBLE
            } else {
                imageOfficialTag.visibility = View.GONE
            }

        }

        // Name and avatar are set in every layout, including the date layouts where both views are
        // hidden.
        textNickName.text = itemInfo.authorInfo?.nickName
        imageUserHead.bindUrl(itemInfo.authorInfo?.headUrl)
        if (!itemInfo.topics.isNullOrEmpty()) {
            layoutTopic.visibility = View.VISIBLE
            textTopic.text = itemInfo.topics?.get(0)
        } else {
            layoutTopic.visibility = View.GONE
        }
        // A negative position lifts the line limit; any position of zero or more caps the content
        // at five lines.
        if (position < 0) {
            textContent.maxLines = Int.MAX_VALUE
        } else {
            textContent.maxLines = 5
        }
        updateLikeState(itemInfo)
        // Append a space when the last mention reaches the end of the content
        val lastIndex = itemInfo.userAtMarkInfoList?.lastOrNull()?.endIdx ?: 0
        if (lastIndex + 1 >= itemInfo.content.length) {
            itemInfo.content = itemInfo.content.plus(" ")
        }
        RichEditUtil.setChirpContent(textContent, itemInfo)

        // Each counter is written through the same helper, together with its own label string.
        UserInfoManager.setCountText(textCommentCount, itemInfo.commentCount, "评论")
        UserInfoManager.setCountText(textShareCount, itemInfo.forwardCount, "分享")
        UserInfoManager.setCountText(textFavorCount, itemInfo.likeCount, "点赞")

        val date = DateUtils.formatRelativeTime(AppContextHolder.getContext(), itemInfo.createTime)
        textTime.text = date

        // A deleted source entry gets a fixed placeholder text in the hint color with its mentions
        // cleared. The empty click handler replaces any handler left from an earlier binding.
        if (itemInfo.sourceChirpInfo?.deleted == true) {
            layoutForwardContent.visibility = View.VISIBLE
            textForwardContent.setTextColor(CommonUtil.getColor(R.color.hs_text_hint))
            itemInfo.sourceChirpInfo.content = "原贴已删除"
            itemInfo.sourceChirpInfo.userAtMarkInfoList?.clear()
            RichEditUtil.setChirpContent(textForwardContent, itemInfo.sourceChirpInfo)
            layoutForwardContent.clickWithTrigger {}
            layoutForwardHyperLink.visibility = View.GONE
            layoutForwardTopic.visibility = View.GONE
        } else if (!itemInfo.sourceChirpInfo?.itemId.isNullOrEmpty()) {
            layoutForwardContent.visibility = View.VISIBLE
            textForwardContent.setTextColor(CommonUtil.getColor(R.color.hs_text_main))
            var authorInfo = itemInfo.sourceChirpInfo!!.authorInfo
            // The mention list must exist before its offsets are shifted and the author mention is
            // inserted below.
            if (itemInfo.sourceChirpInfo!!.userAtMarkInfoList.isNull()) {
                itemInfo.sourceChirpInfo!!.userAtMarkInfoList = arrayListOf()
            }
            // The contains check keeps the "nickname：" prefix from being added again when the same
            // model is bound a second time.
            if (!itemInfo.sourceChirpInfo!!.content.contains("${authorInfo?.nickName}：")) {
                itemInfo.sourceChirpInfo!!.content = "${authorInfo?.nickName}：${itemInfo.sourceChirpInfo!!.content}"
                // The prefix adds nickname length plus one for the colon. For nickname "Ann", a
                // mention at 5..8 moves to 9..12.
                itemInfo.sourceChirpInfo!!.userAtMarkInfoList.forEach {
                    it.startIdx += authorInfo.nickName.length + 1
                    it.endIdx += authorInfo.nickName.length + 1
                }
                // The author's nickname becomes the first mention, spanning 0 to the nickname
                // length with userType 1, so it renders like any other mention.
                itemInfo.sourceChirpInfo!!.userAtMarkInfoList.add(0, ChirpAtParam().apply {
                    startIdx = 0
                    endIdx = authorInfo.nickName.length
                    userId = authorInfo.userId
                    userType = 1
                })
            }
            RichEditUtil.setChirpContent(textForwardContent, itemInfo.sourceChirpInfo)
            if (itemInfo.sourceChirpInfo!!.hyperLink.isNotNull()) {
                layoutForwardHyperLink.visibility = View.VISIBLE
                val hyperLink = itemInfo.sourceChirpInfo!!.hyperLink
                imageForwardHyperLink.bindRoundedUrl(hyperLink.thumbnail, DimenUtils.dpToPx(4f))
                textForwardLinkTitle.text = hyperLink.title
                textForwardLinkDescription.text = hyperLink.summary
                // Opens the common web view on a page built from the base URL and the link's
                // newsItemId, titled with the link title.
                layoutForwardHyperLink.clickWithTrigger {

                    ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url", WebUrls.getBaseUrl() + "app/chirp/chirpOutsideContent/index.html?__titlebar=0&itemId=${hyperLink.newsItemId}")
                        .withString("web_view_title", hyperLink.title)
                        .navigate(itemView.context)
                }
            } else {
                layoutForwardHyperLink.visibility = View.GONE
            }
            if (!itemInfo.sourceChirpInfo!!.topics.isNullOrEmpty()) {
                layoutForwardTopic.visibility = View.VISIBLE
                textForwardTopic.text = itemInfo.sourceChirpInfo!!.topics?.get(0)
            } else {
                layoutForwardTopic.visibility = View.GONE
            }
            // The handlers below capture this local reference to the source entry taken at bind
            // time.
            val sourceChirpInfo = itemInfo.sourceChirpInfo
            // Taps on the quoted block report the source entry with true; taps on the entry's own
            // content report false.
            layoutForwardContent.clickWithTrigger {
                listener?.onClickItem(sourceChirpInfo, true)
            }
            layoutForwardTopic.clickWithTrigger {
                // When the source entry has no topic, an empty string is passed.
                listener?.onClickTopic(sourceChirpInfo.topics?.firstOrNull() ?: "", sourceChirpInfo.itemId)
            }
        } else {
            layoutForwardContent.visibility = View.GONE
        }

        // The entry's own link card is built the same way as the quoted one, but from
        // itemInfo.hyperLink.
        if (itemInfo.hyperLink.isNotNull()) {
            layoutHyperLink.visibility = View.VISIBLE
            val hyperLink = itemInfo.hyperLink
            imageHyperLink.bindRoundedUrl(hyperLink.thumbnail, DimenUtils.dpToPx(4f))
            textLinkTitle.text = hyperLink.title
            textLinkDescription.text = hyperLink.summary
            layoutHyperLink.clickWithTrigger {
                ServiceLocator.build("hisense://common/webview")
                    .withString("web_view_url", WebUrls.getBaseUrl() + "app/chirp/chirpOutsideContent/index.html?__titlebar=0&itemId=${hyperLink.newsItemId}")
                    .withString("web_view_title", hyperLink.title)
                    .navigate(itemView.context)
            }
        } else {
            layoutHyperLink.visibility = View.GONE
        }

        // The content text and the whole row both report the entry with false, so a tap on either
        // one opens the same target.
        textContent.clickWithTrigger {
            listener?.onClickItem(itemInfo, false)
        }
        layoutTopic.clickWithTrigger {
            listener?.onClickTopic(itemInfo.topics?.firstOrNull() ?: "", itemInfo.itemId)
        }

        imageUserHead.clickWithTrigger {
            listener?.onClickAvatar(itemInfo)
        }
        textNickName.clickWithTrigger {
            listener?.onClickAvatar(itemInfo)
        }
        itemView.clickWithTrigger {
            listener?.onClickItem(itemInfo, false)
        }
        // Share, comment and favor taps pass the position captured at this bind, not a position
        // looked up at the time of the tap.
        layoutShare.clickWithTrigger {
            listener?.onClickShare(itemInfo, position)
        }
        layoutComment.clickWithTrigger {
            listener?.onClickComment(itemInfo, position)
        }
        // Taps are ignored while the like animation runs, so one animation cannot be started on
        // top of another.
        layoutFavor.clickWithTrigger {
            if (imageFavor.isAnimating) {
                return@clickWithTrigger
            }
            if (!itemInfo.liked) {
                // Before liking, old animator listeners are removed and the animation is played
                // after the listener call; unliking only calls the listener.
                imageFavor.removeAllAnimatorListeners()
                listener?.onClickFavor(itemInfo, position)
                imageFavor.playAnimation()
            } else {
                listener?.onClickFavor(itemInfo, position)
            }
            // The count and like state are read back from itemInfo after the listener call, so any
            // change the listener makes to likeCount or liked shows at once.
            UserInfoManager.setCountText(textFavorCount, itemInfo.likeCount, "点赞")
            updateLikeState(itemInfo)
        }

        lottieFollowStatus.clickWithTrigger {
            performFollow(itemInfo)
        }
    }

    /**
     * Returns without doing anything when there is no listener, no author, or a follow animation
     * is already running.
     */
    private fun performFollow(itemInfo: ChirpFeedInfo) {
        if (listener == null) {
            return
        }
        if (itemInfo.authorInfo == null) {
            return
        }
        if (lottieFollowStatus.isAnimating) {
            return
        }
        // Replacing all animator listeners keeps repeated follows from adding more end handlers.
        // The remaining one hides the button when the animation finishes.
        lottieFollowStatus.removeAllAnimatorListeners()
        lottieFollowStatus.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieFollowStatus.visibility = View.GONE
            }
        })
        lottieFollowStatus.playAnimation()

        // The listener receives the follow view after its animation has already started.
        listener.onFollow(itemInfo, lottieFollowStatus)
    }
}
