/*
 * Binds one RobotChirpCommentInfo into a comment row: a day/month date, the comment text, and,
 * when the comment has a chirp, a feed block with a topic, author-prefixed content and an optional
 * hyperlink card. Views are looked up lazily by id on first use. The init block forces the two
 * date views so their Oswald typefaces are set once per holder. bindData changes the chirp model
 * itself, adding the author's nickname to the front of its content and shifting the mention ranges
 * to match.
 */
package com.zalmevik.features.social.chirper.module.profile.ui.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView
import com.zalmevik.features.social.chirper.data.model.ChirpAtParam
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentInfo
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.sun.hisense.R

import textutil.RichEditUtil

import app.font2.FontManager

import app.util8.DimenUtils

import com.kwai.module.component.common.utils.ResourceUtils

class RobotCommentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


    private val imageHyperLink: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_hyper_link) as KwaiImageView }

    private val textLinkTitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_link_title)
    }
    private val textLinkDescription: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_link_description)
    }
    private val layoutHyperLink: View by lazy { itemView.findViewById<View>(R.id.layout_hyper_link) }

    private val feedInfoLayout: View by lazy {
        itemView.findViewById<View>(R.id.ll_feed_content)
    }
    /**
     * Public so the adapter can attach the topic click listener.
     */
    val topicLayout: View by lazy {
        itemView.findViewById<View>(R.id.layout_topic)
    }
    private val textTopic: TextView by lazy { itemView.findViewById<TextView>(R.id.text_topic) }
    private val textDay: TextView by lazy { itemView.findViewById<TextView>(R.id.text_time_day) }
    private val textMonth: TextView by lazy { itemView.findViewById<TextView>(R.id.text_time_month) }
    private val textContent: MultiLineEllipsizeTextView by lazy {
        itemView.findViewById<MultiLineEllipsizeTextView>(R.id.text_content)
    }
    private val textFeedContent: MultiLineEllipsizeTextView by lazy {
        itemView.findViewById<MultiLineEllipsizeTextView>(R.id.text_feed_content)
    }



    init {
        textMonth.typeface = FontManager.getOswaldRegular()
        textDay.typeface = FontManager.getOswaldSemiBold()
    }


    fun bindData(robotChirpComment: RobotChirpCommentInfo) {
        // createTime is formatted as MM-dd so setDate can split it into day and month.
        val time = DateUtils.formatDatePattern(robotChirpComment.createTime, "MM-dd")
        this.setDate(time)
        RichEditUtil.setCommentContent(textContent, robotChirpComment)
        // Without a chirp, the feed block is hidden and binding stops here, before the topic and
        // hyperlink views are touched.
        val chirp = (robotChirpComment.chirp ?: run {
            feedInfoLayout.visibility = View.GONE
            return
        })!!

        var feedAuthor: ChirperInfo? = null

        // Deleted chirps show their content in the hint colour instead of the main text colour.
        if(chirp.deleted) {
            textFeedContent.setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))
        } else {
            textFeedContent.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
        }
        feedInfoLayout.visibility = View.VISIBLE
        if (chirp?.topics?.isNotEmpty() == true) {
            topicLayout.visibility = View.VISIBLE
            textTopic.text = chirp!!.topics!![0]
        } else {
            topicLayout.visibility = View.GONE
        }

        feedAuthor = chirp.authorInfo
        // Makes sure a list exists before mention ranges are shifted or the author entry is
        // inserted.
        if (chirp.userAtMarkInfoList.isNull()) {
            chirp.userAtMarkInfoList = ArrayList()
        }
        if(feedAuthor != null) {
            // The contains check stops a rebind of the same model from adding the name twice. Each
            // existing mention moves by the name length plus one for the colon. With nickname
            // "Ann", a mention at 5..8 becomes 9..12, and the inserted author mention covers 0..3
            // with userType 1.
            if (!chirp.content.contains(feedAuthor.nickName + "：")) {
                chirp.content = feedAuthor.nickName + "：" + chirp.content
                for(param in chirp.userAtMarkInfoList) {
                    param.startIdx += feedAuthor.nickName.length + 1
                    param.endIdx += feedAuthor.nickName.length + 1
                }
                val authorParam = ChirpAtParam()
                authorParam.startIdx = 0
                authorParam.endIdx = feedAuthor.nickName.length
                authorParam.userId = feedAuthor.userId
                authorParam.userType = 1
                chirp.userAtMarkInfoList.add(0, authorParam)
            }
        }
        RichEditUtil.setChirpContent(textFeedContent, chirp)
        // The link card shows the thumbnail with 4dp rounded corners, the title and the summary.
        // Without a link, the card is hidden.
        if (chirp.hyperLink.isNotNull()) {
            layoutHyperLink.visibility = View.VISIBLE
            chirp.hyperLink.let {
                imageHyperLink.bindRoundedUrl(it.thumbnail, DimenUtils.dpToPx(4f))
                textLinkTitle.text = it.title
                textLinkDescription.text = it.summary
            }
        } else {
            layoutHyperLink.visibility = View.GONE
        }
    }

    /**
     * 设置日期，期望格式为MM-dd
     */
    private fun setDate(mDate: String) {
        // Input that does not split into exactly two parts leaves the previous date text in place.
        // For "03-15", the day shows "15" and the month shows "/ 03" followed by the month
        // character.
        val date = mDate.split("-".toRegex())
        if (date.size != 2) {
            return
        }
        textDay.text = date[1]
        textMonth.text = "/ ${date[0]}月"
    }
}
