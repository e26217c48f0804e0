/*
 * ViewHolder for one podcast row. bind fills the title, author name and avatar, cover and
 * recommendation line from a FeedInfo, then styles the play icon and the title from
 * FeedPlayingChecker results for that feed. Taps on the play button and on the whole row go to an
 * OnClickListener together with the row position, its parent position and the parent feed. The
 * listener must be assigned before taps arrive; while it is null, taps do nothing.
 */
package com.kwai.sun.hisense.ui.podcast.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.zalmevik.components.feed.common.model.FeedInfo
import podcast.FeedPlayingChecker
import com.kwai.sun.hisense.util.util.DisplayUtils

import com.kwai.barrage.extension.clickWithTrigger

class PodcastChildItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    private val reasonView: TextView = itemView.findViewById(R.id.text_reasons)
    private val userNameView: TextView = itemView.findViewById(R.id.user_name)
    private val userHeadView: KwaiImageView = itemView.findViewById(R.id.user_head)
    private val coverView: KwaiImageView = itemView.findViewById(R.id.image_cover)
    private val playButtonView: ImageView = itemView.findViewById(R.id.play_button)
    var listener: OnClickListener? = null

    fun bind(feedInfo: FeedInfo?, position: Int, parentPosition: Int, parentFeedItem: FeedInfo?) {
        // With a null feed, the views keep whatever an earlier bind left in them.
        if (feedInfo == null) {
            return
        }
        titleView.setText(feedInfo.musicName)
        userNameView.setText(feedInfo.authorInfo.nickname)
        // The last loaded cover URL is stored as a view tag. A recycled holder that rebinds the
        // same feed skips reloading the 64dp image, while a different URL starts a new load and
        // replaces the tag.
        val imgUrl = coverView.getTag(R.id.player_list_image_tag) as? String
        if (!TextUtils.equals(imgUrl, feedInfo.coverUrl)) {
            coverView.bindResizeUrl(feedInfo.coverUrl, DisplayUtils.dpToPx(64f), DisplayUtils.dpToPx(64f))
            coverView.setTag(R.id.player_list_image_tag, feedInfo.coverUrl)
        }
        userHeadView.bindUrl(feedInfo.authorInfo.headUrl)
        // An empty or null reason hides the line rather than leaving a blank gap.
        reasonView.setVisibility(if (TextUtils.isEmpty(feedInfo.recoReason)) View.GONE else View.VISIBLE)
        reasonView.setText(feedInfo.recoReason)
        if (!FeedPlayingChecker.isPlaying(feedInfo, 1)) {
            playButtonView.setImageResource(R.drawable.ic_podcast_music_list_play)
        } else {
            playButtonView.setImageResource(R.drawable.ic_podcast_music_list_pause)
        }
        if (!FeedPlayingChecker.isCurrent(feedInfo, 1)) {
            titleView.setTextColor(ResourceUtils.getColor(R.color.text_main_color))
            titleView.paint.isFakeBoldText = false
        } else {
            titleView.setTextColor(ResourceUtils.getColor(R.color.color_8965FF))
            titleView.paint.isFakeBoldText = true
        }
        // Handlers are set again on every bind, so they capture this bind's positions and feed
        // rather than those of the item the holder showed before.
        playButtonView.clickWithTrigger {
            listener?.onClickPlay(parentPosition, position, feedInfo, parentFeedItem)
        }
        itemView.clickWithTrigger {
            listener?.onClickItem(parentPosition, position, feedInfo, parentFeedItem)
        }
    }

    interface OnClickListener {
        fun onClickItem(parentPosition: Int, position: Int, feedInfo: FeedInfo?, parentFeedItem: FeedInfo?)
        fun onClickUserInfo(parentPosition: Int, position: Int, feedInfo: FeedInfo?)
        fun onClickPlay(parentPosition: Int, position: Int, feedInfo: FeedInfo?, parentFeedItem: FeedInfo?)
    }
}
