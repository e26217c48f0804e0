/*
 * Adapts a search-suggestion list that shows song rows first and plain text suggestions after
 * them, on top of BaseSuggestAdapter's text list. updateData replaces both lists, sets the keyword
 * and refreshes the whole list. getItemViewType and onBindViewHolder both split positions at
 * musicData.size, so the two lists stay in step. MusicViewHolder fills a song row and wires its
 * clicks to start singing, open details or join a chorus room. Each public method first asks
 * PatchProxy; when it returns anything other than the PatchProxyResult class, that value is used
 * and the local body is skipped.
 */
package com.zalmevik.features.search.newsearch.ui

import app.bridge6.AppFeatureApi
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.zalmevik.framework.common.tools.hisense.util.FormatUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.music2.StannisUtil
import pixel.PixelUtils
import uiutil.DensityUtils
import duet.DuetSettings
import service.ServiceLocator
import app.analytics.KanasReporter
import launch.LaunchParams
import report.SongReporter
import service.ErrorReporter
import service.UserService2
import suggest.BaseSuggestAdapter
import app.util8.DimenUtils

class SuggestionNewAdapter(context: Context, onItemClick: OnRecyclerViewChildClickListener<String>) :
    BaseSuggestAdapter(context, onItemClick) {

    companion object {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder; any other
         * value falls back to the text layout.
         */
        const val TYPE_TEXT = 1
        const val TYPE_MUSIC = 2
    }

    /**
     * Song rows, always placed before the text suggestions; replaced as a whole by updateData.
     */
    var musicData: MutableList<SongCenterMusicInfo> = mutableListOf()

    override fun getItemCount(): Int {
        val proxy = PatchProxy.apply(null, this, SuggestionNewAdapter::class.java, "5")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }
        // Rows of both kinds, e.g. 2 songs and 3 texts give 5.
        return getData().size + musicData.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(SuggestionNewAdapter::class.java)) {
            val proxy = PatchProxy.applyOneRefs(position, this, SuggestionNewAdapter::class.java, "4")
            if (proxy != PatchProxyResult::class.java) {
                return (proxy as Number).toInt()
            }
        }
        // Songs take the first musicData.size positions, e.g. with 2 songs, positions 0 and 1 are
        // TYPE_MUSIC and 2 to 4 are TYPE_TEXT.
        return if (position < musicData.size) {
            TYPE_MUSIC
        } else {
            TYPE_TEXT
        }
    }

    override fun onBindViewHolder(holder: BaseSuggestAdapter.BaseViewHolder<*>, position: Int) {
        if (PatchProxy.isSupport(SuggestionNewAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(holder, position, this, SuggestionNewAdapter::class.java, "3")) {
            return
        }
        // Same split as getItemViewType; the casts rely on onCreateViewHolder having made the
        // matching holder for that type.
        if (position < musicData.size) {
            (holder as MusicViewHolder).bind(musicData[position], position, "search_sug")

            // Logs a show once per id until the next updateData clears reportedIds, so scrolling
            // back or rebinding does not log again; a repeated id later in the list is not logged
            // a second time.
            if (!reportedIds.contains(musicData[position].id)) {
                SongReporter.logShow(musicData[position], "search_sug")
                reportedIds.add(musicData[position].id)
            }
        } else {
            (holder as BaseSuggestAdapter.TextViewHolder).bindText(getData()[position - musicData.size])
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseSuggestAdapter.BaseViewHolder<*> {
        if (PatchProxy.isSupport(SuggestionNewAdapter::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(group, viewType, this, SuggestionNewAdapter::class.java, "2")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as BaseSuggestAdapter.BaseViewHolder<*>
            }
        }
        return when (viewType) {
            TYPE_TEXT -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.item_suggestion, group, false)

                BaseSuggestAdapter.TextViewHolder(view)
            }
            TYPE_MUSIC -> {
                // Song rows get 16dp left and right padding after inflation; setPadding also sets
                // top and bottom to 0, replacing whatever the layout declared.
                val view = LayoutInflater.from(getContext()).inflate(R.layout.search_item_reco_net_music_new, group, false)
                view.setPadding(PixelUtils.dpToPx(view.context, 16.0), 0, PixelUtils.dpToPx(view.context, 16.0), 0)
                MusicViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.item_suggestion, group, false)
                BaseSuggestAdapter.TextViewHolder(view)
            }
        }
    }


    /**
     * Ids already passed to SongReporter.logShow since the last updateData; a list, so each lookup
     * scans it.
     */
    val reportedIds = mutableListOf<String>() // 已上报的歌曲 id


    /**
     * Replaces all rows: list becomes the text suggestions, list1 the songs, and null for either
     * leaves that part empty.
     */
    fun updateData(list: List<String>?, list1: List<SongCenterMusicInfo>?, keyWord: String?) {
        if (PatchProxy.applyVoidThreeRefs(list, list1, keyWord, this, SuggestionNewAdapter::class.java, "1")) {
            return
        }

        // Cleared with the data so the new result set logs its shows again.
        reportedIds.clear()

        getData().clear()
        musicData.clear()

        list?.let {
            getData().addAll(it)
        }
        list1?.let {
            musicData.addAll(it)
        }

        setKeyword(keyWord)
        // When there are no text suggestions but a non-empty keyword, the keyword itself becomes
        // the one text row and show-keyword-only mode is set; songs, if any, still appear above
        // it.
        if (getData().isEmpty() && !TextUtils.isEmpty(keyWord)) {
            // 没有联想词时，直接展示关键词
            getData().add(keyWord!!)
            setShowKeywordOnly(true)
        } else {
            setShowKeywordOnly(false)
        }

        // A full refresh, since both lists may change length.
        notifyDataSetChanged()
    }

    /**
     * Binds one song row; its click handlers are set once in init and read musicInfo, position and
     * tabName at click time, so they act on the most recent bind.
     */
    class MusicViewHolder(itemContentView: View) : BaseSuggestAdapter.BaseViewHolder<SongCenterMusicInfo>(itemContentView) {

        private val contentView: View = itemContentView
        private val clContainer = itemView.findViewById<ConstraintLayout>(R.id.cl_container)
        private val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
        private val titleText: TextView = itemView.findViewById(R.id.tv_title)
        private val authorText: TextView = itemView.findViewById(R.id.tv_author)
        private val operateText: TextView = itemView.findViewById(R.id.tv_operate)
        private val realOperatorView: View = itemView.findViewById(R.id.view_real_operator)
        private val addToPendingAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.image_add_to_pending)
        private val operateAltView: View = itemView.findViewById(R.id.tv_operate_alternative)

        // 挂在item上的"特殊标识"/
        private val aiSongText: TextView = itemView.findViewById(R.id.text_support_ai_song)
        private val tuneText: TextView = itemView.findViewById(R.id.text_support_tune)
        private val hardLevelText: TextView = itemView.findViewById(R.id.text_hard_level)

        private val countText: TextView = itemView.findViewById(R.id.tv_count)

        // 排麦
        private val joinChorusLayout: View = itemView.findViewById(R.id.layout_join_chorus)
        private val chorusAvatar1: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
        private val chorusAvatar2: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
        private val chorusAvatar3: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
        private val joinChorusText: TextView = itemView.findViewById(R.id.text_join_chorus)

        private var musicInfo: SongCenterMusicInfo? = null

        private var position: Int = -1
        private var tabName: String = ""
        /**
         * Only controls whether the pending animation view is shown in updatePendingState; callers
         * set it before bind.
         */
        var isPending: Boolean = false

        init {
            operateText.paint.isFakeBoldText = true

            // The sing button does nothing for a restricted user; otherwise it logs the click,
            // starts singing the bound song and logs the search click.
            realOperatorView.onClick {
                if (ServiceLocator.get(UserService2::class.java).isRestricted()) return@onClick
                // With tabName "all" the reported position is one lower, e.g. row 3 is reported as
                // 2; other tabs report it unchanged.
                SongReporter.logClick(musicInfo, tabName, if (tabName == "all") position - 1 else position)

                val pageName = StannisUtil.getPageName()
                ServiceLocator.get(AppFeatureApi::class.java)
                    .startSing(contentView.context, musicInfo, 0, 0, pageName)
                SongReporter
                    .logSearchClick(musicInfo?.id, "search_sug", musicInfo?.llsid, null, musicInfo?.cid, pageName)
            }
            clContainer.onClick {
                // Tapping the row starts singing only for an unrestricted user and a karable song;
                // otherwise it opens the song's details, with empty strings standing in for a
                // missing id or llsid.
                if (!ServiceLocator.get(UserService2::class.java).isRestricted() && musicInfo?.karable == true) {
                    SongReporter.logClick(musicInfo, tabName, if (tabName == "all") position - 1 else position)
                    val pageName = StannisUtil.getPageName()
                    ServiceLocator.get(AppFeatureApi::class.java)
                        .startSing(contentView.context, musicInfo, 0, 0, pageName)
                } else {
                    ServiceLocator.get(ErrorReporter::class.java)
                        .openMusicDetail(contentView.context, musicInfo?.id ?: "", "", musicInfo?.llsid ?: "", 0)
                }
                // The search click is logged in both branches above.
                val pageName = StannisUtil.getPageName()
                SongReporter
                    .logSearchClick(musicInfo?.id, "search_sug", musicInfo?.llsid, null, musicInfo?.cid ?: null, pageName)
            }

            joinChorusLayout.onClick {
                // The room fields below come from singingChorusRoom.roomInfo inside isNotNull; the
                // user count is reported as a string before the room is entered with the bound
                // song attached.
                musicInfo?.singingChorusRoom?.isNotNull {
                    KanasReporter.reportOperationTaskWithParams("JOIN_ROOM_IN_SELECT_SONG", Bundle().apply {
                        putString("number", "${roomInfo.userCount}")
                    })
                    val launchParams = LaunchParams(
                        contentView.context,
                        roomInfo.roomId,
                        roomInfo.title,
                        roomInfo.roomType,
                        roomInfo.rtcToken,
                        roomInfo.creator,
                        roomInfo.sceneType,
                        0,
                        "",
                        "",
                        false,
                        roomInfo.llsid,
                        roomInfo.cid
                    )
                    launchParams.setMusicInfo(musicInfo)
                    ServiceLocator.get(DuetSettings::class.java).enterRoom(launchParams)
                }
            }

            // Clips the cover to the rounded rectangle from RoundOutlineProvider; clipToOutline is
            // what makes the outline cut the drawing.
            coverImage.outlineProvider = RoundOutlineProvider()
            coverImage.clipToOutline = true
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: SongCenterMusicInfo?, position: Int, tabName: String) {
            if (PatchProxy.isSupport(MusicViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(item, position, tabName, this, MusicViewHolder::class.java, "1")) {
                return
            }

            // tabName and position are stored before the null check, so with a null item the click
            // handlers use the new position but keep the previous song and its views.
            this.tabName = tabName
            this.position = position

            if (item == null) {
                return
            }

            musicInfo = item
            coverImage.bindWithPlaceholder(item.coverUrl, R.drawable.music_default)
            titleText.text = item.name
            authorText.text = item.singer

            if (item.supportSoundBeautify) {
                aiSongText.visibility = View.VISIBLE
            } else {
                aiSongText.visibility = View.GONE
            }

            if (item.canTune(true)) {
                tuneText.visibility = View.VISIBLE
            } else {
                tuneText.visibility = View.GONE
            }

            // A chorus room takes priority: it shows the join layout and avatars and hides
            // countText; otherwise countText shows either the recommendation reason or the play
            // count.
            if (item.singingChorusRoom?.roomInfo != null) {
                joinChorusLayout.visibility = View.VISIBLE
                countText.visibility = View.GONE

                bindChorusAvatars(item.singingChorusRoom?.avatars)
                joinChorusText.text = item.singingChorusRoom?.linkText
            } else {
                // 优先显示RecoReason
                if (item.musicRecoReason != null) {
                    joinChorusLayout.visibility = View.GONE
                    countText.visibility = View.VISIBLE

                    // An empty or unparsable color falls back to TRANSPARENT, e.g. "#12" makes
                    // Color.parseColor throw and yields TRANSPARENT; a transparent background then
                    // selects the plain style in setRecoReasonStyle.
                    val bgColor = if (item.musicRecoReason.bgColor.isNullOrEmpty()) Color.TRANSPARENT else {
                        try {
                            Color.parseColor(item.musicRecoReason.bgColor)
                        } catch (ignore: Exception) {
                            Color.TRANSPARENT
                        }
                    }
                    val reasonColor =
                        if (item.musicRecoReason.reasonColor.isNullOrEmpty()) Color.TRANSPARENT else {
                            try {
                                Color.parseColor(item.musicRecoReason.reasonColor)
                            } catch (ignore: Exception) {
                                Color.TRANSPARENT
                            }
                        }
                    setRecoReasonStyle(countText, bgColor, reasonColor)
                    countText.text = item.musicRecoReason.reason

                } else {
                    joinChorusLayout.visibility = View.GONE
                    countText.visibility = View.VISIBLE

                    // Resets background, padding, color and size because a recycled view may still
                    // carry the reason style.
                    countText.setBackgroundResource(0)
                    countText.setPadding(0, 0, 0, 0)
                    countText.setTextColor(Color.parseColor("#878B99"))
                    countText.textSize = 10f
                    countText.text = itemView.context.getString(
                        R.string.net_music_num,
                        FormatUtils.formatCount(item.playCount)
                    )
                }
            }

            // The sing button and its touch area show only for karable songs; for others the
            // alternative view shows instead.
            if (item.karable) {
                operateText.visibility = View.VISIBLE
                operateAltView.visibility = View.GONE

                realOperatorView.visibility = View.VISIBLE
            } else {
                operateText.visibility = View.GONE
                operateAltView.visibility = View.VISIBLE

                realOperatorView.visibility = View.GONE

                // Replaces whatever text the branches above put in countText with karaReason, or a
                // fixed fallback message when it is empty; after the chorus branch countText stays
                // hidden.
                countText.text = if (TextUtils.isEmpty(item.karaReason)) "森酱正努力丰富曲库中…" else item.karaReason
            }
            // The difficulty label is always hidden here.
            hardLevelText.visibility = View.GONE

            // 设置按钮的状态

            updatePendingState(item)
        }

        fun updatePendingState(info: SongCenterMusicInfo) {
            if (PatchProxy.applyVoidOneRefs(info, this, MusicViewHolder::class.java, "2")) {
                return
            }
            // The animation is cancelled and set to its last frame (progress 1) when wantKara is
            // 1, else to its first frame, so a recycled row shows a still state instead of
            // replaying.
            addToPendingAnim.visibility = if (isPending) View.VISIBLE else View.GONE
            addToPendingAnim.cancelAnimation()
            if (info.wantKara == 1) {
                addToPendingAnim.progress = 1F
            } else {
                addToPendingAnim.progress = 0F
            }
        }

        private fun setRecoReasonStyle(view: TextView, backgroundColor: Int, textColor: Int) {
            if (PatchProxy.isSupport(MusicViewHolder::class.java)
                && PatchProxy.applyVoidThreeRefs(view, backgroundColor, textColor, this, MusicViewHolder::class.java, "3")) {
                return
            }
            // Transparent means no reason style: no background, grey 9sp text and no padding; any
            // other color gets a solid 3dp-rounded background, the given text color, 8sp text and
            // 4dp side padding.
            if (backgroundColor == Color.TRANSPARENT) {
                view.setBackgroundResource(0)
                view.setTextColor(Color.parseColor("#93A4BB"))
                view.textSize = 9f
                view.setPadding(0, 0, 0, 0)
            } else {

                // Both gradient stops use the same color, so the fill is solid.
                val backgroundDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(backgroundColor, backgroundColor)
                )
                backgroundDrawable.cornerRadius = DimenUtils.dpToPx(3).toFloat()
                view.background = backgroundDrawable
                view.setTextColor(textColor)
                view.textSize = 8f
                view.setPadding(DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4), 0)
            }
        }

        // 通过 tag 避免重复加载同一头像
        private fun loadAvatar(view: KwaiImageView?, url: String?) {
            if (PatchProxy.applyVoidTwoRefs(view, url, this, MusicViewHolder::class.java, "5")) {
                return
            }
            if (view == null) return
            view.visibility = View.VISIBLE
            // The tag holds the URL last bound to this view, so rebinding the same URL skips the
            // preload at 12dp square and the reload; the view is made visible either way.
            if (view.tag != url) {
                ServiceLocator.get(ErrorReporter::class.java)
                    .preloadImage(url, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12))
                view.bindUrl(url)
                view.tag = url
            }
        }

        private fun bindChorusAvatars(urls: List<String>?) {
            if (PatchProxy.applyVoidOneRefs(urls, this, MusicViewHolder::class.java, "4")) {
                return
            }
            // Null or empty hides all three avatars; otherwise up to three URLs are shown and any
            // beyond the third are ignored.
            if (urls == null || urls.isEmpty()) {
                chorusAvatar3.visibility = View.GONE
                chorusAvatar2.visibility = View.GONE
                chorusAvatar1.visibility = View.GONE
                return
            } else {
                // The first URL goes to chorusAvatar3 (view id image_chorus_avatar1), then
                // chorusAvatar2, then chorusAvatar1; e.g. two URLs show the first two and hide
                // chorusAvatar1.
                loadAvatar(chorusAvatar3, urls[0])

                if (urls.size > 1) {
                    loadAvatar(chorusAvatar2, urls[1])
                } else {
                    chorusAvatar2.visibility = View.GONE
                }

                if (urls.size > 2) {
                    loadAvatar(chorusAvatar1, urls[2])
                } else {
                    chorusAvatar1.visibility = View.GONE
                }
            }
        }

        private class RoundOutlineProvider : ViewOutlineProvider() {

            override fun getOutline(view: View, outline: Outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundOutlineProvider::class.java, "1")) {
                    return
                }
                // Uses the view's current size, so the 4dp rounded outline follows the cover's
                // laid-out width and height.
                outline.setRoundRect(
                    0, 0,
                    view.width,
                    view.height,
                    DensityUtils.dpToPx(4F)
                )
            }
        }
    }
}
