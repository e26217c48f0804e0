/*
 * Binds one feed entry of a podcast detail list to its row: title, author, cover, head image,
 * recommendation reason and a play or pause icon. The playing state and the current-item highlight
 * come from FeedPlayingChecker at bind time, so the row changes only when it is bound again. Taps
 * on the row and on the play button go to clickListener with the bound position and info.
 */
package com.kwai.sun.hisense.ui.podcast.detail.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.util.util.DisplayUtils
import podcast.FeedPlayingChecker
import com.kwai.barrage.extension.clickWithTrigger

class PodcastDetailItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleText: TextView = itemView.findViewById(R.id.text_title)
    val reasonText: TextView = itemView.findViewById(R.id.text_reasons)

    val userNameText: TextView = itemView.findViewById(R.id.user_name)
    val userHeadImage: KwaiImageView = itemView.findViewById(R.id.user_head)

    val coverImage: KwaiImageView = itemView.findViewById(R.id.image_cover)

    val playButton: ImageView = itemView.findViewById(R.id.play_button)

    var clickListener: OnClickListener? = null

    /**
     * A null info leaves the row untouched, so its views keep whatever the previous binding set.
     */
    fun bindData(info: FeedInfo?, position: Int) {
        if (info == null) {
            return
        }

        titleText.text = info.musicName

        userNameText.text = info.authorInfo.nickname
        // The cover is requested at 64 dp square, converted to pixels for the resize.
        coverImage.bindResizeUrl(info.coverUrl, DisplayUtils.dpToPx(64f), DisplayUtils.dpToPx(64f))
        userHeadImage.bindUrl(info.authorInfo.headUrl)

        // An empty or null reason hides the line instead of leaving a blank gap.
        reasonText.visibility = if (TextUtils.isEmpty(info.recoReason)) View.GONE else View.VISIBLE
        reasonText.text = info.recoReason

        playButton.setImageResource(if (FeedPlayingChecker.isPlaying(info, 1)) R.drawable.ic_podcast_music_list_pause else R.drawable.ic_podcast_music_list_play)

        // Both branches set the colour and the boldness, because a recycled row would otherwise
        // keep the highlight from an earlier item.
        if (FeedPlayingChecker.isCurrent(info, 1)) {
            titleText.setTextColor(ResourceUtils.getColor(R.color.color_8965FF))
            titleText.paint.isFakeBoldText = true
        } else {
            titleText.setTextColor(ResourceUtils.getColor(R.color.text_main_color))
            titleText.paint.isFakeBoldText = false
        }

        // The listener is read when the tap happens, not at bind time, so it can be assigned after
        // bindData.
        itemView.clickWithTrigger {
            clickListener?.onClickItem(position, info)
        }

        playButton.clickWithTrigger {
            clickListener?.onClickPlay(position, info)
        }
    }

    interface OnClickListener {
        fun onClickItem(position: Int, info: FeedInfo?)

        fun onClickPlay(position: Int, info: FeedInfo?)
    }
}
