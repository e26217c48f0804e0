/*
 * Renders a friend-match message and routes taps on it. The constructor looks up each child view
 * once, reads the current user id and installs three click listeners that ClickThrottle gates.
 * bindMessage then fills those views from a SenFriendMatchMsg and stores the shown moment in
 * momentInfo, which the moment-area listener reads later. Whether the first uid equals the current
 * user decides which side's avatars, tags and moment are shown. Tags are gathered as (kind, value)
 * pairs and drawn by the nested UserTagAdapter, with kind 1 as a gender icon and kind 0 as a text
 * chip.
 */
package app.im.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.kwai.hisense.features.social.im.model.MomentReplyMessageInfo
import com.kwai.hisense.features.social.im.model.SenFriendMatchMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class MatchMessageHolder<T : KwaiMsg>(itemView: View,
                                      msgCallback: ImMessageActionListener
) : MessageViewHolder<T>(itemView) {

    /**
     * These are avatar images, and which head URL each one gets depends on whether the current
     * user is the first uid.
     */
    val selfPaperImage: KwaiImageView
    val targetPaperImage: KwaiImageView

    /**
     * These three show when the match ratio is anything other than -1. When the ratio is -1, the
     * two Alter views below replace them.
     */
    val matchTitle: TextView
    val matchScoreTip: TextView
    val matchScorePercent: TextView

    val matchTitleAlter: TextView
    val matchScoreTipAlter: TextView

    val tagTitle: TextView
    val userTags: TagFlowLayout
    val momentTitle: TextView
    val momentText: TextView
    val audioLayout: LinearLayout
    val audioDuration: TextView
    val backgroundImage: KwaiImageView
    val momentLayer: View

    /**
     * This is read once at construction, so every later uid comparison uses the user who was
     * current when the holder was created.
     */
    var currentUserId: String
    /**
     * Each bindMessage for a match message with data sets this. The moment-area click listener
     * reads it to get the moment id.
     */
    var momentInfo: MomentReplyMessageInfo? = null

    init {
        selfPaperImage = itemView.findViewById(R.id.image_pal_paper_self)
        targetPaperImage = itemView.findViewById(R.id.image_pal_paper_target)

        matchTitle = itemView.findViewById(R.id.text_match_info_title)
        matchScoreTip = itemView.findViewById(R.id.text_match_info_score_tip)
        matchScorePercent = itemView.findViewById(R.id.text_match_info_score_percent)

        matchTitleAlter = itemView.findViewById(R.id.text_match_info_title_alter)
        matchScoreTipAlter = itemView.findViewById(R.id.text_match_info_score_tip_alter)

        tagTitle = itemView.findViewById(R.id.text_tag_title)
        userTags = itemView.findViewById(R.id.constraint_user_tags)
        momentTitle = itemView.findViewById(R.id.text_moment_title)
        momentText = itemView.findViewById(R.id.text_moment_text)
        audioLayout = itemView.findViewById(R.id.linear_audio)
        audioDuration = itemView.findViewById(R.id.text_audio_duration)
        backgroundImage = itemView.findViewById(R.id.image_background)
        momentLayer = itemView.findViewById(R.id.layer_moment_part)

        currentUserId = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

        // Opens the user center on tab 0 for the first uid in the match that differs from the
        // current user. Nothing happens if the message is not a SenFriendMatchMsg, has no data or
        // uids, or every uid equals the current user. Taps are ignored while ClickThrottle reports
        // a short interval.
        itemView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            (message as? SenFriendMatchMsg)?.data?.uids?.firstOrNull { it != currentUserId }?.let {
                val params = Bundle().apply {
                    putString("click_area", "profile")
                }
                KanasReporter.reportOperationTaskWithParams("FOREST_ADVENTUR_DATA", params)
                ServiceLocator.route("hisense://user/user_center").withParam("userId", it).withInt("init_tab", 0).open(itemView.context)
            }
        }

        // Opens the current user's own user center with no init_tab, but only while a
        // SenFriendMatchMsg is bound.
        selfPaperImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            (message as? SenFriendMatchMsg)?.let {
                ServiceLocator.route("hisense://user/user_center").withParam("userId", currentUserId).open(itemView.context)
            }
        }

        momentLayer.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // Does nothing when the bound message has no moment.
            momentInfo?.let {
                val params = Bundle().apply {
                    putString("click_area", "dynamic")
                }
                KanasReporter.reportOperationTaskWithParams("FOREST_ADVENTUR_DATA", params)
                // Only the moment id carries data; every other argument is an empty string or 0.
                ServiceLocator.getService(AppFeatureApi::class.java).openMomentDetail(view.context, it.momentId, "", "", "", "", "", "", 0, "", 0)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(msg: T, nextMsg: KwaiMsg?, lastReadPosition: Int) {
        // When PatchProxy reports that it handled the call, nothing is bound, not even by the base
        // class.
        if (PatchProxy.isSupport(MatchMessageHolder::class.java) &&
            PatchProxy.applyVoidThreeRefs(msg, nextMsg, lastReadPosition, this, MatchMessageHolder::class.java, "1")) {
            return
        }
        // The base class binds first. The rest runs only for a SenFriendMatchMsg with non-null
        // data, so other messages leave these views as the previous bind left them.
        super.bindMessage(msg, nextMsg, lastReadPosition)
        if (msg is SenFriendMatchMsg && msg.data != null) {
            // The first uid decides whether the matched user's or the visitor's data is shown
            val isSelfTags = msg.data?.uids?.first() == currentUserId
            // Heads are read as the first and the last entry. With a single head, both variables
            // hold the same URL.
            val selfPicUrl = msg.data?.heads?.first()
            val targetPicUrl = msg.data?.heads?.last()

            // If the current user is the first uid, each head goes to the image it is named for.
            // Otherwise they swap, so heads[0] goes to targetPaperImage and the last head to
            // selfPaperImage.
            if (isSelfTags) {
                targetPaperImage.bindUrl(targetPicUrl)
                selfPaperImage.bindUrl(selfPicUrl)
            } else {
                targetPaperImage.bindUrl(selfPicUrl)
                selfPaperImage.bindUrl(targetPicUrl)
            }

            // A missing ratio counts as 0. If it is -1, only the Alter title and tip show. A
            // positive value such as 85 shows the "高达" tip plus "85%". Zero, or a negative other
            // than -1, shows the "很高" tip with no percent.
            val matchRatio = msg.data?.matchRatio ?: 0
            if (matchRatio == -1) {
                matchTitleAlter.visibility = View.VISIBLE
                matchScoreTipAlter.visibility = View.VISIBLE
                matchTitle.visibility = View.GONE
                matchScoreTip.visibility = View.GONE
                matchScorePercent.visibility = View.GONE
            } else {
                matchTitleAlter.visibility = View.GONE
                matchScoreTipAlter.visibility = View.GONE
                matchTitle.visibility = View.VISIBLE
                matchScoreTip.visibility = View.VISIBLE
                if (matchRatio > 0) {
                    matchScoreTip.text = "Ta与你的匹配度高达"
                    matchScorePercent.visibility = View.VISIBLE
                    matchScorePercent.text = "$matchRatio%"
                } else {
                    matchScoreTip.text = "Ta与你的匹配度很高"
                    matchScorePercent.visibility = View.GONE
                }
            }

            // Each pair is (kind, value). Kind 1 holds a gender code "1" or "2" for
            // UserTagAdapter's icon, and kind 0 holds label text. Pairs are added in this order:
            // gender, age, location, then each user tag.
            val tags = ArrayList<Pair<Int, String>>()
            if (isSelfTags) {
                // also only runs the check, and a gender that is null or not 1 or 2 adds no pair.
                msg.data?.gender.also {
                    if (it == 1) {
                        tags.add(Pair(1, "1"))
                    } else if (it == 2) {
                        tags.add(Pair(1, "2"))
                    }
                }

                msg.data?.ageLabel?.let {
                    tags.add(Pair(0, it))
                }

                msg.data?.locationLabel?.let {
                    tags.add(Pair(0, it))
                }

                msg.data?.userTags?.forEach {
                    tags.add(Pair(0, it))
                }
            } else {
                // This follows the same order as the branch above, but reads the visitor fields
                // instead.
                msg.data?.visitorGender.also {
                    if (it == 1) {
                        tags.add(Pair(1, "1"))
                    } else if (it == 2) {
                        tags.add(Pair(1, "2"))
                    }
                }

                msg.data?.visitorAgeLabel?.let {
                    tags.add(Pair(0, it))
                }
                msg.data?.visitorLocationLabel?.let {
                    tags.add(Pair(0, it))
                }

                msg.data?.visitorUserTags?.forEach {
                    tags.add(Pair(0, it))
                }
            }

            // The title hides when no tag was gathered. A new adapter is still set on every bind,
            // even for an empty list.
            tagTitle.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
            val adapter = UserTagAdapter(tags, this@MatchMessageHolder)
            userTags.adapter = adapter

            // This uses the same side as the tags: the data's own moment when the current user is
            // the first uid, otherwise the visitor's moment.
            val paperInfo = if (isSelfTags) msg.data?.momentInfo else msg.data?.visitorMomentInfo
            // momentInfo follows this message's moment, and is null when it has none.
            momentInfo = paperInfo
            if (paperInfo == null) {
                momentTitle.visibility = View.GONE
                momentText.visibility = View.GONE
                audioLayout.visibility = View.GONE
                backgroundImage.visibility = View.GONE
            } else {
                momentTitle.visibility = View.VISIBLE
                // The branch order sets priority: text comes before audio, and audio before a bare
                // image. A moment with none of these hides the whole moment area, title included.
                if (paperInfo.text.isNullOrEmpty().not()) {
                    momentText.visibility = View.VISIBLE
                    momentText.text = paperInfo.text
                    audioLayout.visibility = View.GONE
                    backgroundImage.visibility = if (paperInfo.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // The image is bound at 30dp square even when the line above set it GONE for
                    // an empty URL.
                    backgroundImage.bindResizeUrl(paperInfo.imageUrl, 30.dpToPxRoundedInt(), 30.dpToPxRoundedInt())
                } else if ((paperInfo.audioDurationMs ?: 0L) > 0L) {
                    momentText.visibility = View.GONE
                    audioLayout.visibility = View.VISIBLE
                    // This shows whole seconds, truncated: 2500 ms shows "2S" and 999 ms shows
                    // "0S". The branch is taken only when the duration is above 0.
                    audioDuration.text = "${(paperInfo.audioDurationMs ?: 0L) / 1000}S"
                    backgroundImage.visibility = if (paperInfo.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                    backgroundImage.bindResizeUrl(paperInfo.imageUrl, 30.dpToPxRoundedInt(), 30.dpToPxRoundedInt())
                } else if (paperInfo.imageUrl.isNullOrEmpty().not()) {
                    momentText.visibility = View.VISIBLE
                    // With no text or audio, this fixed caption stands in for an image-only
                    // moment.
                    momentText.text = "图片动态"
                    audioLayout.visibility = View.GONE
                    backgroundImage.visibility = View.VISIBLE
                    backgroundImage.bindResizeUrl(paperInfo.imageUrl, 30.dpToPxRoundedInt(), 30.dpToPxRoundedInt())
                } else {
                    momentTitle.visibility = View.GONE
                    momentText.visibility = View.GONE
                    audioLayout.visibility = View.GONE
                    backgroundImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds one flow-layout view per tag pair, in list order. The holder is kept only to reach
     * its item view's context.
     */
    class UserTagAdapter(list: ArrayList<Pair<Int, String>>,
                         val holder: MatchMessageHolder<*>
    ) : TagAdapter<Pair<Int, String>>(list) {
        @SuppressLint("SetTextI18n")
        override fun getView(parent: FlowLayout, position: Int, tag: Pair<Int, String>): View {
            if (PatchProxy.isSupport(UserTagAdapter::class.java)) {
                val result = PatchProxy.applyThreeRefs(parent, position, tag, this, UserTagAdapter::class.java, "1")
                // When the patch call returns anything other than the PatchProxyResult class
                // object, that value is cast to View and used in place of the built view.
                if (result != PatchProxyResult::class.java) {
                    return result as View
                }
            }
            // Kind 1 becomes a 20dp square icon, and a value other than "1" or "2" leaves that
            // ImageView with no drawable. Any other kind becomes a text chip 20dp high and as wide
            // as its text.
            if (tag.first == 1) {
                return ImageView(holder.itemView.context).apply {
                    if (tag.second == "1") setImageResource(R.drawable.icon_gender_male_exp_3)
                    else if (tag.second == "2") setImageResource(R.drawable.icon_gender_female_exp_3)
                    // Tags are spaced by a 4dp end margin and no bottom margin, and the text chip
                    // uses the same spacing.
                    layoutParams = ViewGroup.MarginLayoutParams(20.dpToPxRoundedInt(), 20.dpToPxRoundedInt()).apply {
                        marginEnd = 4.dpToPxRoundedInt()
                        bottomMargin = 0
                    }
                }
            } else {
                return TextView(holder.itemView.context).apply {
                    text = tag.second
                    // The chip has grey 10sp centred text with 6dp side padding over a fixed
                    // background drawable.
                    setTextColor(Color.parseColor("#878B99"))
                    setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
                    textSize = 10f
                    gravity = Gravity.CENTER
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.dpToPxRoundedInt()).apply {
                        marginEnd = 4.dpToPxRoundedInt()
                        bottomMargin = 0
                    }
                    setBackgroundResource(R.drawable.bg_semi_0a4d47f1)
                }
            }
        }
    }
}
