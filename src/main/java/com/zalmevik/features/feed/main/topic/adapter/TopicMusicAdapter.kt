/*
 * Renders music cards for a topic page and hands the same list to a scroll listener for automatic
 * logging through getDataList. setMusicList either replaces or appends entries. Each view holder
 * finds its views, wires its click handlers and rounds the cover once, in init. bind then fills
 * the title, singer, a subtitle line, feature labels and button text for the current MusicInfo.
 * Both click handlers read the holder's most recently bound music, so bind must run before a click
 * can be handled.
 */
package com.zalmevik.features.feed.main.topic.adapter

import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.pellelio.ClickEventReporter
import service.ServiceLocator

class TopicMusicAdapter(var context: Context) :
        RecyclerView.Adapter<TopicMusicAdapter.MusicViewHolder>(),
        AutoLogLinearLayoutOnScrollListener.DataListProvider<MusicInfo> {

    var musicList = mutableListOf<MusicInfo>()

    /**
     * Returns the adapter's own list instance, so the logger sees every later change to musicList.
     */
    override fun getDataList(): List<MusicInfo> = musicList

    override fun getItemCount() = musicList.size

    /**
     * With append true the entries go at the end, so 10 existing plus 5 new gives 15 rows. With
     * append false the old entries are dropped first.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMusicList(list: List<MusicInfo>?, append: Boolean) {
        if (!append) {
            musicList.clear()
        }
        list?.let {
            musicList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_reco_net_music_new, parent, false)
        return MusicViewHolder(view)
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        holder.bind(musicList[position])
    }

    /**
     * Being an inner class, the holder uses the adapter's context for string lookups and
     * navigation.
     */
    inner class MusicViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * These lookups run on first access. init touches realOperator and cover, so those two are
         * found when the holder is built.
         */
        val cover by lazy { findCoverView() }
        val count by lazy { findCountView() }
        val title by lazy { findTitleView() }
        val author by lazy { findAuthorView() }
        val operate by lazy { findOperateView() }
        val realOperator by lazy { findRealOperatorView() }
        private val aiSongLabel: TextView = itemView.findViewById(R.id.text_support_ai_song)
        private val tuneLabel: TextView = itemView.findViewById(R.id.text_support_tune)
        private val scoreLabel: TextView = itemView.findViewById(R.id.text_support_score)

        /**
         * Assigned only in bind. A click handled before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var music: MusicInfo

        private fun findCoverView() = containerView.findViewById<KwaiImageView>(R.id.iv_cover)
        private fun findCountView() = containerView.findViewById<TextView>(R.id.tv_count)
        private fun findTitleView() = containerView.findViewById<TextView>(R.id.tv_title)
        private fun findAuthorView() = containerView.findViewById<TextView>(R.id.tv_author)
        private fun findOperateView() = containerView.findViewById<TextView>(R.id.tv_operate)
        private fun findRealOperatorView() = containerView.findViewById<View>(R.id.view_real_operator)

        init {
            // A tap on the operate area only follows the activity deep link and reports nothing.
            // Without a non-empty link, the tap does nothing after the throttle check.
            realOperator.setOnClickListener {
                // Ignore repeated clicks in a short interval
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                val linkUrl = music.activityInfo?.deepLink
                if (!linkUrl.isNullOrEmpty()) {
                    ServiceLocator.build("hisense://app/link")
                            .withString("from", "native")
                            .withString("router_request_build_uri", linkUrl)
                            .navigate(context)
                }
            }

            itemView.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                // The card tap is reported with the "topic_challenge" source before the link
                // check, so it is logged even when there is no link to open.
                ClickEventReporter.reportAccCard(music, "topic_challenge")
                val linkUrl = music.activityInfo?.deepLink
                if (!linkUrl.isNullOrEmpty()) {
                    ServiceLocator.build("hisense://app/link")
                            .withString("from", "native")
                            .withString("router_request_build_uri", linkUrl)
                            .navigate(context)
                }
            }

            cover.apply {
                // The outline reads the view's current size each time it is asked, so the 4 dp
                // rounded corners follow any resize of the cover.
                this.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
                    }
                }
                this.clipToOutline = true
            }

            aiSongLabel.text = CalsaVoName.chName
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: MusicInfo) {
            music = model
            cover.J(music.coverUrl, R.drawable.music_default)
            title.text = music.name
            author.text = music.singer

            // Subtitle priority: recoReason if present, else overtLyric, else the formatted play
            // count. For example, empty reason and lyric with playCount 12000 show the play count
            // string built from formatWanCount(12000).
            if (!TextUtils.isEmpty(music.recoReason)) {
                count.text = music.recoReason
            } else {
                count.text = if (TextUtils.isEmpty(music.overtLyric)) {
                    context.getString(R.string.net_music_num, UiStringUtils.formatWanCount(music.playCount.toLong()))
                } else {
                    music.overtLyric
                }
            }

            if (music.supportSoundBeautify) {
                aiSongLabel.visibility = View.VISIBLE
            } else {
                aiSongLabel.visibility = View.GONE
            }

            // With tuning enabled, MidiTuneChecker decides both the tune and score labels.
            // Otherwise only tuneLabel is decided, from music.canTune(), and scoreLabel is not
            // touched.
            if (MidiTuneChecker.isTuneEnabled()) {
                tuneLabel.visibility = if (MidiTuneChecker.canTune(music))
                    View.VISIBLE
                else
                    View.GONE

                scoreLabel.visibility = if (MidiTuneChecker.isScoreTunable(music))
                    View.VISIBLE
                else
                    View.GONE
            } else {
                if (music.canTune()) {
                    tuneLabel.visibility = View.VISIBLE
                } else {
                    tuneLabel.visibility = View.GONE
                }
            }

            // Uses the activity's button text, falling back to a fixed literal when activityInfo
            // or its buttonText is null.
            operate.text = music.activityInfo?.buttonText ?: "演唱"
        }
    }
}
