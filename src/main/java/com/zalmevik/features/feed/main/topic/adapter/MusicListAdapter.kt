/*
 * Shows a list of music items in a RecyclerView, where each row shows a cover, title, singer, a
 * count or reason line, tag icons and an action button. The adapter keeps one mutable list:
 * refreshData fills it and triggers a full redraw, bind copies one item into a holder, and the
 * holder's click listeners read back the item it last bound. Both the row and the action button
 * open the item's activity deep link through ServiceLocator when that link is present. A row click
 * also reports the click first. Almost every method first asks PatchProxy whether it handled the
 * call and returns early when it did.
 */
package com.zalmevik.features.feed.main.topic.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.hisense.util.CountFormatUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import cv.ColorResourceUtil
import uiutil.DensityUtils
import service.ServiceLocator
import app.util6.ClickThrottle
import uk.AudioConfigService
import vn.RecordReporter

class MusicListAdapter(
    val context: Context,
) : RecyclerView.Adapter<MusicListAdapter.ItemHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<MusicInfo> {

    /**
     * Backing store for every position. getDataList hands out this same instance, so changes made
     * through it change what the adapter shows without any notify call.
     */
    private var musicList: MutableList<MusicInfo> = mutableListOf()

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        if (PatchProxy.isSupport(MusicListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder,
                position, this, MusicListAdapter::class.java, "3")) {
            return
        }
        // position comes from RecyclerView and must be within 0 until getItemCount(), or the list
        // access throws.
        holder.bind(musicList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        if (PatchProxy.isSupport(MusicListAdapter::class.java)) {
            val applyTwoRefs = PatchProxy.applyTwoRefs(parent, viewType, this,
                MusicListAdapter::class.java, "2")
            if (applyTwoRefs != PatchProxyResult::class.java) {
                return applyTwoRefs as ItemHolder
            }
        }
        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView while RecyclerView itself attaches the view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_reco_net_music, parent, false)
        return ItemHolder(view)
    }

    /**
     * When isRefresh is true the new items are appended to the current list; otherwise the list is
     * replaced. A null list triggers notifyDataSetChanged only when it clears the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<MusicInfo>?, isRefresh: Boolean) {
        if (PatchProxy.isSupport(MusicListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(list,
                isRefresh, this, MusicListAdapter::class.java, "5")) {
            return
        }
        // Example: with 5 items held, a call with 3 items and isRefresh false clears the list,
        // adds the 3 and notifies once, leaving 3. A call with null and isRefresh true changes
        // nothing and sends no notify.
        if (!isRefresh) {
            musicList.clear()
            if (list == null) notifyDataSetChanged()
        }
        list?.let {
            musicList.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live list rather than a copy, so the scroll listener sees the current items.
     */
    override fun getDataList(): MutableList<MusicInfo> {
        return musicList
    }

    override fun getItemCount(): Int {
        // Unlike the other methods, this one calls PatchProxy.apply without a prior isSupport
        // check. Any result other than the PatchProxyResult class is taken as the count.
        val applyResult = PatchProxy.apply(null, this, MusicListAdapter::class.java, "4")
        if (applyResult != PatchProxyResult::class.java) {
            return (applyResult as Number).toInt()
        }
        return musicList.size
    }

    inner class ItemHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * Each view lookup is lazy, so findViewById runs once, on first access, and the result is
         * cached for this holder.
         */
        private val coverIv by lazy {
            containerView.findViewById<KwaiImageView>(R.id.iv_cover)
        }
        private val tvCount by lazy {
            containerView.findViewById<TextView>(R.id.tv_count)
        }
        private val tvTitle by lazy {
            containerView.findViewById<TextView>(R.id.tv_title)
        }
        private val tvAuthor by lazy {
            containerView.findViewById<TextView>(R.id.tv_author)
        }
        private val tvOperate by lazy {
            containerView.findViewById<TextView>(R.id.tv_operate)
        }
        private val viewRealOperator by lazy {
            containerView.findViewById<View>(R.id.view_real_operator)
        }
        val ivSupportAiSong by lazy {
            containerView.findViewById<ImageView>(R.id.image_support_ai_song)
        }

        /**
         * Clips the cover to a rectangle the size of the view, with 4 dp rounded corners.
         */
        private inner class RoundOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (PatchProxy.applyVoidTwoRefs(view,
                        outline, this, RoundOutlineProvider::class.java, "1")) {
                    return
                }
                outline.setRoundRect(0,
                    0, view.width, view.height, DensityUtils.dpToPx(4f))
            }
        }

        /**
         * Set only by bind and read by both click handlers. A click before the first bind would
         * throw UninitializedPropertyAccessException.
         */
        private lateinit var music : MusicInfo

        /**
         * Listeners and clipping are set up once per holder, not on every bind. Reading
         * viewRealOperator and coverIv here triggers their lazy lookups right away.
         */
        init {
            viewRealOperator.setOnClickListener {
                openDeepLinkFromOperate(this, this@MusicListAdapter,it)
            }
            itemView.setOnClickListener {
                onItemClick(this, this@MusicListAdapter, it)
            }
            coverIv.outlineProvider = RoundOutlineProvider()
            coverIv.clipToOutline = true
        }

        private fun openDeepLinkFromOperate(
            holder: ItemHolder, adapter: MusicListAdapter, view: View,
        ) {
            // A true result means the call was handled and nothing more runs. Every later exit
            // path calls onMethodExit with the same key "9" to close this entry.
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    holder, adapter, view, null, ItemHolder::class.java, "9")) {
                return
            }
            // When ClickThrottle reports a fast click, the click is dropped without navigating.
            if (ClickThrottle.isFastClick()) {
                PatchProxy.onMethodExit(ItemHolder::class.java, "9")
                return
            }
            // Navigates only when activityInfo and deepLink are both non-null and the link is
            // non-empty. The link is passed as the router_request_build_uri parameter of a fixed
            // link route, together with from set to native.
            holder.music.apply {
                activityInfo?.apply {
                    deepLink?.let {
                        if (!TextUtils.isEmpty(it)) {
                            ServiceLocator.build("hisense://app/link")
                                    .withString("from", "native")
                                    .withString("router_request_build_uri", it)
                                    .navigate(adapter.context)
                        }

                    }
                }
            }
            PatchProxy.onMethodExit(ItemHolder::class.java, "9")
        }

        private fun onItemClick(
            holder: ItemHolder, adapter: MusicListAdapter, view: View,
        ) {
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    holder, adapter, view, null, ItemHolder::class.java, "10")) {
                return
            }
            if (ClickThrottle.isFastClick()) {
                PatchProxy.onMethodExit(ItemHolder::class.java, "10")
                return
            }
            // The click is reported with the source topic_challenge before, and regardless of
            // whether, a deep link exists.
            holder.music.let {
                RecordReporter.reportMusicClick(
                    it,
                    "topic_challenge"
                )
            }

            // Uses the same deep link rule as the action button, so tapping the row and tapping
            // the button both open the same target.
            holder.music.apply {
                activityInfo?.apply {
                    deepLink?.let {
                        if (!TextUtils.isEmpty(it)) {
                            ServiceLocator.build("hisense://app/link")
                                    .withString("from", "native")
                                    .withString("router_request_build_uri", it)
                                    .navigate(adapter.context)
                        }
                    }
                }
            }
            PatchProxy.onMethodExit(ItemHolder::class.java, "10")
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: MusicInfo) {
            if (PatchProxy.applyVoidOneRefs(model,
                    this, ItemHolder::class.java, "8")) {
                return
            }
            // Stored so the click listeners, which were set once in init, act on the item that is
            // currently bound.
            music = model

            coverIv.loadUrl(music.coverUrl, R.drawable.music_default)
            tvTitle.text = music.name
            tvAuthor.text = music.singer
            // Line chosen in order: recoReason if non-empty, else overtLyric if non-empty, else
            // the play count formatted by CountFormatUtil inside the net_music_num string.
            if (!TextUtils.isEmpty(music.recoReason)) {
                tvCount.text = music.recoReason
            } else {
                tvCount.text = if (TextUtils.isEmpty(music.overtLyric)) {
                    context.getString(R.string.net_music_num, CountFormatUtil.formatCount(music.playCount))
                } else {
                    music.overtLyric
                }
            }
            // Holders are reused, so every branch sets both the author drawable and
            // ivSupportAiSong's visibility, and no row keeps the previous item's tags.
            if (music.supportSoundBeautify) {
                ColorResourceUtil.setTextDrawable(
                    tvAuthor,
                    R.drawable.ic_music_ai_song_tag

                )
                // With sound beautify supported, the author gets the AI song tag. The side icon
                // shows tag_tune if canTune accepts the tune config from AudioConfigService,
                // otherwise the AI song tag.
                if (music.canTune(ServiceLocator.getService(AudioConfigService::class.java).getTuneConfig())) {
                    ivSupportAiSong.visibility = View.VISIBLE
                    ivSupportAiSong.setImageResource(
                        R.drawable.tag_tune
                    )
                } else {
                    ivSupportAiSong.visibility = View.VISIBLE
                    ivSupportAiSong.setImageResource(R.drawable.ic_music_ai_song_tag)
                }
            } else {
                // Without sound beautify the side icon is hidden. The tune tag moves onto the
                // author text when canTune passes, and 0 is passed as the drawable resource
                // otherwise.
                ivSupportAiSong.visibility = View.GONE
                if (music.canTune(ServiceLocator.getService(AudioConfigService::class.java).getTuneConfig())) {
                    ColorResourceUtil.setTextDrawable(
                        tvAuthor,
                        R.drawable.tag_tune
                    )
                } else {
                    ColorResourceUtil.setTextDrawable(
                        tvAuthor,
                        0
                    )
                }
            }
            // Uses the activity's button text, and falls back to a fixed default label when
            // activityInfo or its buttonText is null.
            tvOperate.text = music.activityInfo?.buttonText ?: "演唱"
        }
    }

}
