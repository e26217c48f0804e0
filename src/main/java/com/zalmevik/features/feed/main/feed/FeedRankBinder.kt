/*
 * Builds the rank labels and the optional singing-score tag under a feed item, and handles taps on
 * them. bindRankList clears the given LinearLayout and inflates one row per rank entry, styled by
 * bindRankLabel. It then appends a score tag when a user profile config allows it. A tap on a rank
 * row goes to onRankItemClick, which logs an analytics event and routes to the rank's link. A tap
 * on the score tag goes to onSongLevelClick, which shows a toast and reports an event. Each method
 * returns at once when its PatchProxy check reports that the call was handled.
 */
package com.zalmevik.features.feed.main.feed

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.util6.ClickThrottle

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

import service.ServiceLocator

import androidx.core.widget.ImageViewCompat

object FeedRankBinder {
    /**
     * Handles a tap on the rank row at index. The list and index are the ones captured by
     * bindRankList when it built the row, so index falls within ranks.
     */
    @JvmStatic
    fun onRankItemClick(ranks: List<FeedInfo.RankInfo>, index: Int, feedInfo: FeedInfo, activity: Activity, view: View) {
        if (PatchProxy.isSupport2(FeedRankBinder::class.java, "3")
                && PatchProxy.applyVoid(arrayOf(ranks, index, feedInfo, activity, view), null, FeedRankBinder::class.java, "3")) {
            return
        }
        // Ignore rapid repeated clicks
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(FeedRankBinder::class.java, "3")
            return
        }

        // A rank with a null or empty link does nothing: no event is logged and no navigation
        // happens.
        if (!TextUtils.isEmpty(ranks[index].link)) {
            // Music ranks report song_portfolio_rank and include rankType. Every other rank
            // reports on_list_tag with only the label text.
            if (ranks[index].isMusicRank) {
                FeedLogHelper.reportActivityEntryClickWithRank("song_portfolio_rank",
                        feedInfo,
                        ranks[index].rankInfo,
                        ranks[index].rankType)
            } else {
                FeedLogHelper.reportActivityEntryClick("on_list_tag",
                        feedInfo,
                        ranks[index].rankInfo)
            }
            // The link goes to the generic link route under router_request_build_uri, so the link
            // string alone decides where the user lands.
            ServiceLocator.build("hisense://app/link")
                    .putString("router_request_build_uri", ranks[index].link)
                    .navigate(activity)
        }
        PatchProxy.onMethodExit(FeedRankBinder::class.java, "3")
    }

    /**
     * Handles a tap on the score tag. It shows a toast quoting feedInfo.ktvSongLevel and reports
     * SING_LEVEL_ICON with the same level under sing_level.
     */
    @JvmStatic
    fun onSongLevelClick(feedInfo: FeedInfo, view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(feedInfo, view, null, FeedRankBinder::class.java, "4")) {
            return
        }
        ToastUtil.showToast("本作品为乐音K歌唱功评分${feedInfo.ktvSongLevel}作品")

        val bundle = Bundle()
        bundle.putString("sing_level", feedInfo.ktvSongLevel)
        KanasReporter.reportOperationTaskWithParams("SING_LEVEL_ICON", bundle)
        PatchProxy.onMethodExit(FeedRankBinder::class.java, "4")
    }

    /**
     * Styles one inflated rank row from its rankType. Types 0 to 5 each choose a background
     * drawable, an icon and a text colour, and that colour also tints the arrow. Types 3 and 4
     * share background and colour but use different icons.
     */
    private fun bindRankLabel(rankInfo: FeedInfo.RankInfo?, rootView: View) {
        if (PatchProxy.applyVoidTwoRefs(rankInfo, rootView, this, FeedRankBinder::class.java, "2")) {
            return
        }
        val rankLabelIcon: ImageView = rootView.findViewById(R.id.image_rank_label_tips)
        val rankLabelContent: TextView = rootView.findViewById(R.id.text_rank_label_tips)
        val rankLabelArrow: ImageView = rootView.findViewById(R.id.image_rank_label_tips_arrow)

        // These defaults survive a null rankInfo or an unknown rankType. A bgResId still at 0 is
        // the sign that no style was picked.
        var rankText = ""
        var rankTextColor = "#8965FF"
        var bgResId = 0
        var iconId = 0
        rankInfo?.let {
            rankText = it.rankInfo
            when (it.rankType) {
                0 -> {
                    bgResId = R.drawable.bg_corner_2994ff
                    iconId = R.drawable.icon_music_rank_new_entry
                    rankTextColor = "#2994FF"
                }
                1 -> {
                    bgResId = R.drawable.bg_corner_ff9d00
                    iconId = R.drawable.icon_music_rank_total_entry
                    rankTextColor = "#FF9D00"
                }
                2 -> {
                    bgResId = R.drawable.bg_corner_18e59c
                    iconId = R.drawable.icon_music_rank_gift_entry
                    rankTextColor = "#00D291"
                }
                3 -> {
                    bgResId = R.drawable.bg_corner_794700
                    iconId = R.drawable.icon_music_rank_total_listen_entry
                    rankTextColor = "#794700"
                }
                4 -> {
                    bgResId = R.drawable.bg_corner_794700
                    iconId = R.drawable.icon_music_rank_gift_entry
                    rankTextColor = "#794700"
                }
                5 -> {
                    bgResId = R.drawable.bg_corner_1affe42c
                    iconId = R.drawable.icon_music_rank_score_entry
                    rankTextColor = "#995400"
                }
            }
        }

        // The row is changed only when a known type set bgResId; otherwise it keeps the layout's
        // own look. Example: rankType 7 matches no branch, so the label text is not set either.
        if (bgResId != 0) {
            rootView.setBackgroundResource(bgResId)
            rankLabelIcon.setImageResource(iconId)
            rankLabelContent.text = rankText
            rankLabelContent.setTextColor(Color.parseColor(rankTextColor))
            ImageViewCompat.setImageTintList(rankLabelArrow, ColorStateList.valueOf(Color.parseColor(rankTextColor)))
        }
    }

    fun bindRankList(activity: Activity, feed: FeedInfo, linearLayout: LinearLayout) {
        if (PatchProxy.applyVoidThreeRefs(activity, feed, linearLayout, this, FeedRankBinder::class.java, "1")) {
            return
        }

        val inflater = LayoutInflater.from(activity)
        // Clearing first means binding the same container again replaces its rows instead of
        // stacking them after the old ones.
        linearLayout.removeAllViews()

        val rankInfoList = feed.rankInfoList
        if (!rankInfoList.isNullOrEmpty()) {
            val count = rankInfoList.size
            for (i in 0 until count) {
                // Inflated with attachToRoot false so the container's layout params apply, while
                // addView below keeps the rows in list order.
                val rankItem = inflater.inflate(R.layout.layout_feed_detail_bottom_rank_info_item, linearLayout, false)
                bindRankLabel(rankInfoList[i], rankItem)
                linearLayout.addView(rankItem)
                // The lambda captures this loop's i and this list, so a tap always reports the
                // rank that was bound to that row.
                rankItem.setOnClickListener { v -> onRankItemClick(rankInfoList, i, feed, activity, v) }
            }
        }

        val userPrivacyProvider = ServiceLocator.getService(UserProfileProvider::class.java)
        val openHonorSetting = userPrivacyProvider.getConfig("enableShowHonor", false)
        val scoreText = feed?.ktvSongLevel
        // The score tag needs the enableShowHonor config to be true (it defaults to false) and a
        // non-empty ktvSongLevel. It always comes after every rank row.
        if (openHonorSetting && scoreText != null && scoreText.length > 0){
            val scoreItem = inflater.inflate(R.layout.view_layout_song_score_tag, linearLayout, false)
            (scoreItem.findViewById<TextView>(R.id.text_song_score)).setText("唱功${feed?.ktvSongLevel}")
            scoreItem.setOnClickListener { v -> onSongLevelClick(feed, v) }
            linearLayout.addView(scoreItem)
        }
    }
}
