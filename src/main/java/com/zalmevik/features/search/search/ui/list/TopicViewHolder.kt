/*
 * Binds one TopicInfo into a search result card and routes its two tap targets. bindTopic fills
 * the cover, tag badge, gift icon and texts, then attaches both click handlers again for the topic
 * now shown, so a recycled holder never acts on an earlier topic. A tap on the card goes to
 * onCoverClick and a tap on the operate button goes to onOperateClick. Both drop taps that
 * ClickThrottle.isShortInterval() flags, log to SearchTracker and then navigate through
 * ServiceLocator. RoundOutlineProvider gives the cover an outline with 4 dp rounded corners.
 */
package com.zalmevik.features.search.search.ui.list

import android.content.Intent
import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.search.search.model.TopicInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import app.search.banner.SearchTracker
import app.util6.ClickThrottle

class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val coverView: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    private val tagView: ImageView = itemView.findViewById(R.id.iv_tag)
    private val giftView: ImageView = itemView.findViewById(R.id.iv_gift)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val descView: TextView = itemView.findViewById(R.id.tv_desc)
    private val operateView: TextView = itemView.findViewById(R.id.tv_operate)

    init {
        coverView.outlineProvider = RoundOutlineProvider()
    }

    fun bindTopic(topicInfo: TopicInfo, position: Int) {
        itemView.setOnClickListener {
            onCoverClick(topicInfo, this, it)
        }
        operateView.setOnClickListener {
            onOperateClick(topicInfo, this, it)
        }
        val background = topicInfo.background
        // Only the first background entry is used; with a null or empty list the cover gets an
        // empty URL rather than keeping the image of an earlier topic.
        if (background != null && background.size > 0) {
            coverView.bindUrl(topicInfo.background[0].url)
        } else {
            coverView.bindUrl("")
        }
        // Hot takes priority over new, so a topic that is both shows only the hot badge; with
        // neither, the badge is cleared and hidden.
        if (topicInfo.isHot()) {
            tagView.setImageResource(R.drawable.search_icon_topic_tag_hot)
            tagView.visibility = View.VISIBLE
        } else if (topicInfo.isNew()) {
            tagView.setImageResource(R.drawable.search_icon_topic_tag_new)
            tagView.visibility = View.VISIBLE
        } else {
            tagView.setImageDrawable(null)
            tagView.visibility = View.GONE
        }
        giftView.visibility = if (topicInfo.isGift()) View.VISIBLE else View.GONE

        titleView.text = topicInfo.name
        descView.text = topicInfo.topicInfo
        operateView.text = topicInfo.buttonInfo.buttonText
    }

    fun onCoverClick(info: TopicInfo, holder: TopicViewHolder, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        SearchTracker.logChallengeCard(info.id, info.name)

        ServiceLocator.build("hisense://feed/topic_works")
            .putString("topic_name", info.name)
            .putString("refer_id", "")
            .putString("from", "")
            .start(holder.itemView.context)
    }

    fun onOperateClick(info: TopicInfo, holder: TopicViewHolder, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        SearchTracker.logTopicJoin(info.id, info.name)
        // A non-empty linkUrl wins and is opened through the link route with
        // FLAG_ACTIVITY_NEW_TASK. Otherwise only buttonType 1 opens the topic by its id, and any
        // other type does nothing after the log call.
        if (!TextUtils.isEmpty(info.buttonInfo.linkUrl)) {
            ServiceLocator.build("hisense://app/link")
                .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("router_request_build_uri", info.buttonInfo.linkUrl)
                .start(holder.itemView.context)
        } else if (info.buttonInfo.buttonType == 1) {
            ServiceLocator.get(AppFeatureApi::class.java)
                .openTopic(holder.itemView.context, info.id.toString(), info.name, "")
        }
    }

    class RoundOutlineProvider : ViewOutlineProvider() {
        /**
         * The corner radius is 4 dp converted to pixels, and the rect is taken from the view's
         * width and height at the moment the outline is requested.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
        }

    }
}
