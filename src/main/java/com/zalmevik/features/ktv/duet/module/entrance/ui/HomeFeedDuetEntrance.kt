/*
 * A home-feed card view for duet singing: bindFeed parses the JSON feed model into a DuetFeed,
 * styles the background, fills the header texts and inflates one DuetMusicOperatorViewHolder row
 * per shown song. A WantDuetChange event updates the parsed DuetFeed's song flags and want-sing
 * count, rebinds the matching visible row and passes the new count to the callback from
 * setResultCallback; the view receives these events through EventBus only while it is attached to
 * a window. Song ids marked by these events are kept in wantDuetIds, so a later bindFeed shows
 * them as wanted. The card, the order button and each row's want-sing area report a
 * CALL_RESPONSE_CARD analytics event and then open the duet match route.
 */
package com.zalmevik.features.ktv.duet.module.entrance.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.zalmevik.framework.common.model.UrlManifest
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import duet.viewbinding.DuetHomeFeedEntranceBinding
import display.ScreenUtils
import app.duet.WantDuetChange
import feed.player.FeedPlayerCallback
import duet.ui.holder.DuetMusicOperatorViewHolder
import com.google.gson.JsonObject
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util6.ClickThrottle
import app.util6.JsonUtils

/**
 * 首页卡片 双人合唱卡片入口
 */
class HomeFeedDuetEntrance(context: Context) : FrameLayout(context), FeedPlayerCallback {

    /**
     * Inflated and attached to this layout during construction, before the init block runs, so
     * initViews can already use it.
     */
    private val binding = DuetHomeFeedEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    private var feedModel: JsonObject? = null
    private var duetFeed: DuetFeed? = null
    private var feedInfo: BaseFeedInfo? = null
    private var changeCallback: ((add: Boolean, musicId: String, wantSingCount: Int) -> Unit)? =
        null
    /**
     * Music ids the user marked through WantDuetChange events; the set persists across bindFeed
     * calls and is applied over the feed data, while removal events only delete from it.
     */
    private var wantDuetIds = hashSetOf<String>()

    /**
     * Holds one holder per row in musicContainer, in the same order as the first entries of
     * DuetFeed.musics, so an index into musics also indexes this list for every shown song.
     */
    private val musicViewHolders: ArrayList<DuetMusicOperatorViewHolder>

    init {
        initViews()
        musicViewHolders = arrayListOf()
    }

    /**
     * Rebuilds the card on each call; the see-more view shows only when listSize is 2 or less.
     * When feedModel is null, only feedInfo, see-more and feedModel change, so duetFeed and the
     * rows from the previous bind stay as they were.
     */
    @SuppressLint("SetTextI18n")
    override fun bindFeed(
        feedModel: JsonObject?,
        maxShow: Int,
        listSize: Int,
        feedInfo: BaseFeedInfo?,
    ) {
        this.feedInfo = feedInfo
        binding.seeMore.isVisible = listSize <= 2
        this.feedModel = feedModel
        if (feedModel != null) {
            this.duetFeed = JsonUtils.fromJsonElement(feedModel, DuetFeed::class.java)
            // backgroundType 0 removes the overlay; any other type, or a model that parsed to
            // null, gets the black_70 color foreground.
            if (duetFeed != null && duetFeed!!.backgroundType == 0) {
                binding.cardBackground.setForeground(null)
            } else {
                binding.cardBackground.setForeground(
                    ColorDrawable(ContextCompat.getColor(context, R.color.black_70))
                )
            }
            binding.cardBackground.I(duetFeed?.backgroundImage)

            duetFeed?.let { df ->
                df.musics?.let { musics ->

                    // 设置动画背景
                    df.playingUserHeads?.let { heads ->
                        binding.gradientImageView.setManifests(
                            heads.map {
                                UrlManifest().apply { urls = arrayListOf(it) }
                            })
                        // With fewer than three heads the first missing index throws and is
                        // swallowed, so two heads set mockAvatar1 and mockAvatar2 and leave
                        // mockAvatar3 as it was.
                        try {
                            binding.mockAvatar1.I(heads[0])
                            binding.mockAvatar2.I(heads[1])
                            binding.mockAvatar3.I(heads[2])
                        } catch (e: Exception) {
                            // ignore
                        }
                    }

                    // A missing match count is shown as 0.
                    binding.guideTopTipText.text =
                        UiStringUtils.formatWanCount(duetFeed?.matchingDuetCnt ?: 0L) + "人对唱中"

                    binding.userSelfName.text = AccountHolder.getUserName()
                    binding.userWaitingList.text = "我的想唱 " + df.wantSingCnt

                    // 等待录制歌曲列表
                    musicViewHolders.clear()
                    // Old rows and holders are dropped together so that the list indexes line up
                    // with the new rows.
                    binding.musicContainer.removeAllViews()
                    // Shows at most maxShow songs: with 5 songs and maxShow 3, rows for indexes 0
                    // to 2 are built; a maxShow of 0 or less builds none.
                    for (i in 0 until musics.size.coerceAtMost(maxShow)) {
                        val song = musics[i]
                        val view = LayoutInflater.from(context)
                            .inflate(
                                R.layout.duet_item_match_music_info,
                                binding.musicContainer,
                                false
                            )
                        val holder = DuetMusicOperatorViewHolder(view)
                        // Local state from earlier events overrides the feed's flag, so a song the
                        // user marked stays marked after rebinding even if the feed says
                        // otherwise.
                        if (wantDuetIds.contains(song.id)) {
                            song.wantDuet = 1
                        }
                        holder.bind(song)
                        // Row taps go to onWantSingClick with this song, while the match icon
                        // opens the match page with no song and no analytics.
                        holder.operatorsLayout.setOnClickListener {
                            onWantSingClick(info = song, feedInfo = feedInfo)
                        }
                        holder.startMatchIcon.setOnClickListener {
                            openDuetMatch()
                        }
                        musicViewHolders.add(holder)
                        binding.musicContainer.addView(view)
                    }
                }
            }
        }
    }

    /**
     * Returns the music card's begin value, or 0 when the feed or its music card is absent.
     */
    override fun getOffsetPlayTime(): Long = duetFeed?.musicCard?.begin ?: 0L

    /**
     * The stored callback is invoked at the end of each WantDuetChange event handled while a feed
     * is parsed.
     */
    override fun setResultCallback(callback: (add: Boolean, musicId: String, wantSingCount: Int) -> Unit) {
        this.changeCallback = callback
    }

    fun initViews() {
        binding.duetBonusSuccess.setUseOptimizeDraw(true)
        binding.userSelf.I(AccountHolder.getToken())
        binding.root.clickWithTrigger { onCardClick(it) }
        // Index 0 is the start drawable and 2 the end drawable of compoundDrawablesRelative; the
        // start icon gets 14dp square bounds and the end icon gets 12dp.
        binding.userWaitingList.setDrawableSize(0, ScreenUtils.dpToPx(14f), ScreenUtils.dpToPx(14f))
        binding.userWaitingList.setDrawableSize(2, ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(12f))
        binding.startMatch.clickWithTrigger { onOrderButtonClick(it) }
    }

    private fun openDuetMatch() {
        // Returns without navigating when ClickThrottle reports a short interval since the last
        // click.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        ServiceLocator.build("karaoke://duet/match")
            .navigate(context)
    }

    /**
     * Setting bounds alone does not make the TextView lay its drawables out again, so the same
     * four drawables are reassigned. setCompoundDrawablesRelative keeps each drawable's own
     * bounds, so the new size sticks. An index outside 0 to 3 changes nothing.
     */
    fun TextView.setDrawableSize(index: Int, width: Int, height: Int) {
        for ((i, drawable) in this.compoundDrawablesRelative.withIndex()) {
            if (i == index && drawable != null) {
                drawable.setBounds(0, 0, width, height)
            }
        }
        setCompoundDrawablesRelative(
            this.compoundDrawablesRelative[0],
            this.compoundDrawablesRelative[1],
            this.compoundDrawablesRelative[2],
            this.compoundDrawablesRelative[3]
        )
    }

    override fun onAttach() {
        binding.gradientImageView.onHide()
    }

    override fun onDetach() {
        binding.gradientImageView.onShow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception. Paired with onDetachedFromWindow, it means events arrive only while the view
        // is in a window.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread so it can update views, and does nothing before a feed has been
     * parsed. For an add whose id matches the song at index 1, it sets wantDuet to 1, raises
     * wantSingCnt by one and rebinds musicViewHolders[1]; songs past the shown rows change only in
     * the model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onWantDuetChange(event: WantDuetChange) {
        duetFeed?.let { df ->
            if (event.add) {
                wantDuetIds.add(event.musicId)
                df.musics?.forEachIndexed { index, info ->
                    if (info.id == event.musicId) {
                        info.wantDuet = 1
                        df.wantSingCnt++
                        if (index < musicViewHolders.size) {
                            musicViewHolders[index].bind(info)
                        }
                    }
                }
            } else {
                wantDuetIds.remove(event.musicId)
                df.musics?.forEachIndexed { index, info ->
                    if (info.id == event.musicId) {
                        info.wantDuet = 0
                        // A count at 0 or below is set to 0 instead of going negative.
                        if (df.wantSingCnt > 0) {
                            df.wantSingCnt--
                        } else {
                            df.wantSingCnt = 0
                        }
                        if (index < musicViewHolders.size) {
                            musicViewHolders[index].bind(info)
                        }
                    }
                }
            }
            // The label and the callback update even when no song in the list matches the event
            // id.
            binding.userWaitingList.text = "我的想唱 " + df.wantSingCnt
            changeCallback?.invoke(event.add, event.musicId, df.wantSingCnt)
        }
    }

    private fun onCardClick(view: ConstraintLayout) {

        // Builds the analytics bundle; item_id, llsid and cid are added only when non-null and
        // non-empty, and song_num falls back to 0.
        val bundle = Bundle()
        bundle.putString("click_area", "card")
        bundle.putString("card_type", "order")
        bundle.putInt("song_num", duetFeed?.wantSingCnt ?: 0)
        if (feedInfo?.itemId.isNullOrEmpty().not()) {
            bundle.putString("item_id", feedInfo?.itemId)
        }
        if (feedInfo?.llsid.isNullOrEmpty().not()) {
            bundle.putString("llsid", feedInfo?.llsid)
        }
        if (feedInfo?.cid.isNullOrEmpty().not()) {
            bundle.putString("cid", feedInfo?.cid)
        }
        KanasReporter.reportOperationTaskWithParams(
            "CALL_RESPONSE_CARD",
            bundle
        )

        // Navigation runs after reporting and passes no extra route parameters.
        ServiceLocator.build("karaoke://duet/match").navigate(context)
    }

    /**
     * Reports the same fields as onCardClick, but with click_area set to orderbutton.
     */
    private fun onOrderButtonClick(view: ImageView) {
        val bundle = Bundle()
        bundle.putString("click_area", "orderbutton")
        bundle.putString("card_type", "order")
        bundle.putInt("song_num", duetFeed?.wantSingCnt ?: 0)
        if (feedInfo?.itemId.isNullOrEmpty().not()) {
            bundle.putString("item_id", feedInfo?.itemId)
        }
        if (feedInfo?.llsid.isNullOrEmpty().not()) {
            bundle.putString("llsid", feedInfo?.llsid)
        }
        if (feedInfo?.cid.isNullOrEmpty().not()) {
            bundle.putString("cid", feedInfo?.cid)
        }
        KanasReporter.reportOperationTaskWithParams(
            "CALL_RESPONSE_CARD",
            bundle
        )
        // Parsed as (count ?: 0) > 0: with a count of 2 the match page opens with is_auto_match
        // true, and with 0 or no feed it opens with no extra parameter.
        if (duetFeed?.wantSingCnt ?: 0 > 0) {
            ServiceLocator.build("karaoke://duet/match")
                .withBoolean("is_auto_match", true)
                .navigate(context)
        } else {
            ServiceLocator.build("karaoke://duet/match").navigate(context)
        }
    }

    /**
     * feedInfo is the value the row's listener captured in bindFeed when the row was built.
     */
    private fun onWantSingClick(info: DuetMusicInfo, feedInfo: BaseFeedInfo?) {

        if (ClickThrottle.isShortInterval()) {
            return
        }
        val bundle = Bundle()
        bundle.putString("click_area", "want_sing")
        bundle.putString("card_type", "order")
        bundle.putInt("song_num", duetFeed?.wantSingCnt ?: 0)
        if (feedInfo?.itemId.isNullOrEmpty().not()) {
            bundle.putString("item_id", feedInfo?.itemId)
        }
        if (feedInfo?.llsid.isNullOrEmpty().not()) {
            bundle.putString("llsid", feedInfo?.llsid)
        }
        if (feedInfo?.cid.isNullOrEmpty().not()) {
            bundle.putString("cid", feedInfo?.cid)
        }
        KanasReporter.reportOperationTaskWithParams(
            "CALL_RESPONSE_CARD",
            bundle
        )
        // Opens the match page with the tapped song's id passed as music_id.
        ServiceLocator.build("karaoke://duet/match").withString("music_id", info.id).navigate(context)
    }
}
