/*
 * Shows a search-suggestion list in which song cards come first and plain text suggestions follow,
 * on top of a base suggestion adapter that owns the suggestion strings and query state. Positions
 * below musicList.size are bound by SongViewHolder, and later positions are shifted back into the
 * base class's suggestion list. updateData replaces both sections and resets exposure tracking.
 * When no suggestions arrive, it may add the query itself as the only suggestion. SongViewHolder
 * draws one song row, and its click handlers reach the music panel, a web page or a chorus room
 * through services fetched from ServiceLocator.
 */
package com.zalmevik.features.search.newsearch.ui

import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import app.analytics.KanasReporter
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
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.music.MusicChorusInfo
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.velbeno.utility.DensityUtil

import app.editor.api.EditorNavigator
import app.ktv.IxreNixView
import display.ScreenUtils
import service.ServiceLocator
import ui.suggestion.SuggestionAdapter as BaseSuggestionAdapter
import app.task3.EarbackSettings
import app.search.banner.SearchTracker
import app.ui.util.dpToPxRoundedInt
import com.kwai.barrage.extension.isNotNull

/**
 * Rows are ordered songs first, then suggestions; getItemCount, getItemViewType and
 * onBindViewHolder all rely on that same split at musicList.size.
 */
class SuggestionAdapter(context: Context, onItemClick: OnRecyclerViewChildClickListener<String>) :
    BaseSuggestionAdapter(context, onItemClick) {

    /**
     * Song rows at positions 0 until size; updateData clears and refills this same list instance
     * instead of replacing it.
     */
    var musicList = mutableListOf<SongCenterMusicInfo>()
    /**
     * Ids of songs already reported as exposed since the last updateData, so a card is reported
     * once per data set however often it is rebound while scrolling; repeated ids in musicList are
     * also reported once.
     */
    private val exposedIds = mutableListOf<String>()

    override fun getItemCount(): Int {
        // Example: 3 songs and 5 suggestions give 8 rows.
        return getSuggestions().size + musicList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 songs, positions 0 to 2 are music rows and 3 onward are suggestion rows.
        return if (position < musicList.size) VIEW_TYPE_MUSIC else VIEW_TYPE_SUGGESTION
    }

    override fun onBindViewHolder(holder: BaseSuggestionAdapter.BaseHolder<*>, position: Int) {
        // The casts below hold only because onCreateViewHolder builds a SongViewHolder for
        // VIEW_TYPE_MUSIC, the type getItemViewType returns for these same positions.
        if (position < musicList.size) {
            (holder as SongViewHolder).bind(musicList[position], position, "search_sug")
            // Exposure is reported on first bind, not on every bind.
            if (!exposedIds.contains(musicList[position].id)) {
                SearchTracker.reportAccCard(musicList[position], "search_sug")
                exposedIds.add(musicList[position].id)
            }
        } else {
            (holder as BaseSuggestionAdapter.SuggestionHolder).bind(getSuggestions()[position - musicList.size])
        }
    }

    /**
     * Any unknown view type falls back to the plain suggestion layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSuggestionAdapter.BaseHolder<*> {
        return when (viewType) {
            VIEW_TYPE_MUSIC -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.search_item_reco_net_music_new, parent, false)
                // Sets 16dp horizontal padding on the inflated song row and zero vertical padding.
                view.setPadding(DensityUtil.dpToPx(view.context, 16.0), 0, DensityUtil.dpToPx(view.context, 16.0), 0)
                SongViewHolder(view)
            }
            VIEW_TYPE_SUGGESTION -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.item_suggestion, parent, false)
                SuggestionHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.item_suggestion, parent, false)
                SuggestionHolder(view)
            }
        }
    }

    /**
     * Null lists are treated as empty. Exposure history is cleared first so songs in the new data
     * are reported again.
     */
    fun updateData(suggestions: List<String>?, musicList: List<SongCenterMusicInfo>?, query: String?) {
        exposedIds.clear()
        getSuggestions().clear()
        this.musicList.clear()
        if (suggestions != null) getSuggestions().addAll(suggestions)
        if (musicList != null) this.musicList.addAll(musicList)

        // The query is stored before the fallback check below, so the base class sees it even when
        // a suggestion is added.
        setQuery(query)
        // When there are no suggestions but the query is non-empty, the query becomes the single
        // suggestion and the flag records that. For example, suggestions null with query "abc"
        // gives ["abc"] and a true flag, while an empty query adds nothing and sets false. The !!
        // holds because TextUtils.isEmpty is true for null.
        if (getSuggestions().isEmpty() && !TextUtils.isEmpty(query)) {
            getSuggestions().add(query!!)
            setQueryItemAdded(true)
        } else {
            setQueryItemAdded(false)
        }
        // A full refresh is used since both sections and their boundary may have changed.
        notifyDataSetChanged()
    }

    /**
     * Holds views for one song card. Click listeners are set once in init and read musicInfo,
     * position and tabName at click time, so they follow whatever song was bound last.
     */
    class SongViewHolder(private val itemContentView: View) :
        BaseSuggestionAdapter.BaseHolder<SongCenterMusicInfo>(itemContentView) {
        private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        private val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
        private val titleText: TextView = itemView.findViewById(R.id.tv_title)
        private val authorText: TextView = itemView.findViewById(R.id.tv_author)
        private val operateText: TextView = itemView.findViewById(R.id.tv_operate)
        /**
         * This view takes the sing click, while operateText only displays the label; bind shows or
         * hides both together with operateAlternativeView.
         */
        private val realOperatorView: View = itemView.findViewById(R.id.view_real_operator)
        private val addToPendingAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.image_add_to_pending)
        private val operateAlternativeView: View = itemView.findViewById(R.id.tv_operate_alternative)
        private val soundAiText: TextView = itemView.findViewById(R.id.text_support_ai_song)
        private val tuneText: TextView = itemView.findViewById(R.id.text_support_tune)
        private val scoreText: TextView = itemView.findViewById(R.id.text_support_score)
        private val hardLevelText: TextView = itemView.findViewById(R.id.text_hard_level)
        private val countText: TextView = itemView.findViewById(R.id.tv_count)

        // 唱歌房相关UI
        private val joinChorusLayout: View = itemView.findViewById(R.id.layout_join_chorus)
        private val chorusAvatar3: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
        private val chorusAvatar2: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
        private val chorusAvatar1: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
        private val joinChorusText: TextView = itemView.findViewById(R.id.text_join_chorus)

        /**
         * Read only by bindKaraProgress, so a change takes effect on the next bind or
         * bindKaraProgress call.
         */
        var showKaraIcon: Boolean = false
        /**
         * Stays null until the first non-null bind and keeps the previous song when bind is later
         * called with null data.
         */
        private var musicInfo: SongCenterMusicInfo? = null
        /**
         * -1 until bind runs; used only for click logging.
         */
        private var position = -1
        private var tabName = ""

        init {
            operateText.paint.isFakeBoldText = true
            realOperatorView.clickWithTrigger {
                onSongClick(this, it)
            }
            containerLayout.clickWithTrigger {
                onCoverClick(this, it)
            }
            joinChorusLayout.clickWithTrigger {
                onChorusClick(this, it)
            }

            // Rounds the cover corners through CoverOutlineProvider; clipToOutline is needed for
            // the outline to clip the image.
            coverImage.outlineProvider = CoverOutlineProvider()
            coverImage.clipToOutline = true
            soundAiText.text = CalsaVoName.chName
        }

        /**
         * Logs the card click, opens the music panel for the bound song, then logs the sing
         * action. For the "all" tab the logged index is one less than the adapter position; this
         * adapter always binds with "search_sug", so the position is logged unchanged.
         */
        private fun onSongClick(holder: SongViewHolder, view: View) {
            val songInfo = holder.musicInfo
            SearchTracker.logAccCard(songInfo, holder.tabName, if (holder.tabName == "all") holder.position - 1 else holder.position)

            // The same generated task id goes to the panel and to the sing log, which links the
            // two records.
            val klogId = EarbackSettings.generateTaskId()
            ServiceLocator.get(EditorNavigator::class.java).showMusicPanel(
                holder.itemContentView.context,
                holder.musicInfo,
                0L,
                0L,
                klogId,
                holder.musicInfo?.cid
            )
            SearchTracker.logSingButton(songInfo?.id, "search_sug", songInfo?.llsid, null, songInfo?.cid, klogId)
        }

        /**
         * Opens the music panel only when the current profile is not the user's own and the song
         * is karable; otherwise it opens a web page keyed by the song id, with empty strings for
         * missing values. The sing log is written in both branches.
         */
        private fun onCoverClick(holder: SongViewHolder, view: View) {
            val songInfo = holder.musicInfo
            val klogId = EarbackSettings.generateTaskId()
            if (ServiceLocator.get(UserProfileProvider::class.java).isSelf.not() && songInfo != null && songInfo.karable) {
                SearchTracker.logAccCard(songInfo, holder.tabName, if (holder.tabName == "all") holder.position - 1 else holder.position)

                ServiceLocator.get(EditorNavigator::class.java).showMusicPanel(
                    holder.itemContentView.context,
                    holder.musicInfo,
                    0L,
                    0L,
                    klogId,
                    holder.musicInfo?.cid
                )
            } else {
                ServiceLocator.get(AppFeatureApi::class.java).openWebPage(
                    holder.itemContentView.context,
                    songInfo?.id ?: "",
                    "",
                    songInfo?.llsid ?: "",
                    0
                )
            }
            SearchTracker.logSingButton(songInfo?.id, "search_sug", songInfo?.llsid, null, songInfo?.cid, klogId)
        }

        /**
         * Does nothing when no song is bound or it has no chorus room; isNotNull runs the block
         * with the room as receiver.
         */
        private fun onChorusClick(holder: SongViewHolder, view: View) {
            val songInfo = holder.musicInfo
            songInfo?.singingChorusRoom?.isNotNull { joinChorusRoom(holder, this) }
        }

        /**
         * Reports the room's user count as a string, builds launch params from the room info plus
         * fixed defaults, attaches the bound song and passes them to the IxreNixView service.
         */
        private fun joinChorusRoom(holder: SongViewHolder, musicChorusInfo: MusicChorusInfo) {
            val params = Bundle()
            params.putString("number", musicChorusInfo.roomInfo.userCount.toString())
            KanasReporter.reportOperationTaskWithParams("JOIN_ROOM_IN_SELECT_SONG", params)
            val launchParams = IxreNixLaunchParams(
                holder.itemContentView.context,
                musicChorusInfo.roomInfo.roomId,
                musicChorusInfo.roomInfo.title,
                musicChorusInfo.roomInfo.roomType,
                musicChorusInfo.roomInfo.rtcToken,
                musicChorusInfo.roomInfo.creator,
                musicChorusInfo.roomInfo.sceneType,
                0,
                "",
                "",
                false,
                musicChorusInfo.roomInfo.llsid,
                musicChorusInfo.roomInfo.cid
            )
            launchParams.musicInfo = holder.musicInfo
            ServiceLocator.get(IxreNixView::class.java).updateModel(launchParams)
        }

        /**
         * The view's tag remembers the last URL bound, so a recycled avatar showing the same URL
         * is not reloaded; it is still made visible either way.
         */
        private fun loadAvatar(avatarView: KwaiImageView?, url: String) {
            avatarView ?: return
            avatarView.visibility = View.VISIBLE
            if (avatarView.tag != url) {
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(url, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
                avatarView.bindUrl(url)
                avatarView.tag = url
            }
        }

        /**
         * Shows at most three avatars in order and hides unused slots; extra entries are ignored.
         * Example: two URLs fill avatars 1 and 2 and hide avatar 3.
         */
        private fun bindAvatars(avatars: List<String>?) {
            if (avatars.isNullOrEmpty()) {
                chorusAvatar3.visibility = View.GONE
                chorusAvatar2.visibility = View.GONE
                chorusAvatar1.visibility = View.GONE
                return
            }
            loadAvatar(chorusAvatar1, avatars[0])
            if (avatars.size > 1) {
                loadAvatar(chorusAvatar2, avatars[1])
            } else {
                chorusAvatar2.visibility = View.GONE
            }
            if (avatars.size > 2) {
                loadAvatar(chorusAvatar3, avatars[2])
            } else {
                chorusAvatar3.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: SongCenterMusicInfo?, position: Int, tabName: String) {
            // tabName and position are stored before the null check, so a null bind updates the
            // logged index but leaves the previous song's views and musicInfo as they were.
            this.tabName = tabName
            this.position = position
            data ?: return
            musicInfo = data

            coverImage.bindUrl(data.coverUrl, R.drawable.music_default)
            titleText.text = data.name
            authorText.text = data.singer

            if (data.supportSoundBeautify) {
                soundAiText.visibility = View.VISIBLE
            } else {
                soundAiText.visibility = View.GONE
            }

            // When tuning is enabled, the checker decides both the tune and score tags. Otherwise
            // only the tune tag follows data.canTune, and scoreText keeps whatever visibility it
            // already had.
            if (MidiTuneChecker.isTuneEnabled()) {
                tuneText.visibility = if (MidiTuneChecker.canTune(data)) View.VISIBLE else View.GONE
                scoreText.visibility = if (MidiTuneChecker.isScoreTunable(data)) View.VISIBLE else View.GONE
            } else {
                if (data.canTune()) {
                    tuneText.visibility = View.VISIBLE
                } else {
                    tuneText.visibility = View.GONE
                }
            }

            // 唱歌房信息展示
            val singingChorusRoom = data.singingChorusRoom
            // Exactly one of three cases shows: a chorus room with room info shows the join
            // layout, otherwise a recommendation reason styles countText, otherwise countText
            // shows the play count.
            if (singingChorusRoom?.roomInfo != null) {
                joinChorusLayout.visibility = View.VISIBLE
                countText.visibility = View.GONE
                // musicInfo was set to data above, so these reads see the same room as
                // singingChorusRoom.
                bindAvatars(this@SongViewHolder.musicInfo?.singingChorusRoom?.avatars)
                joinChorusText.text = this@SongViewHolder.musicInfo?.singingChorusRoom?.linkText
            } else if (data.musicRecoReason != null) {
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE
                val bgColorStr = data.musicRecoReason?.bgColor
                // Empty or unparsable color strings become TRANSPARENT, since Color.parseColor
                // throws on input it cannot read; a transparent background selects the plain style
                // in applyRecoStyle.
                val bgColor = if (bgColorStr.isNullOrEmpty()) Color.TRANSPARENT else try { Color.parseColor(bgColorStr) } catch (e: Exception) { Color.TRANSPARENT }
                val reasonColorStr = data.musicRecoReason?.reasonColor
                val reasonColor = if (reasonColorStr.isNullOrEmpty()) Color.TRANSPARENT else try { Color.parseColor(reasonColorStr) } catch (e: Exception) { Color.TRANSPARENT }
                applyRecoStyle(countText, bgColor, reasonColor)
                countText.text = data.musicRecoReason?.reason
            } else {
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE
                // Background, text color and size are reset here because a recycled holder may
                // still carry the styled reason look.
                countText.setBackgroundResource(0)
                countText.setTextColor(Color.parseColor("#878B99"))
                countText.textSize = 10f
                // The play count is formatted by UiStringUtils.formatWanCount before being put
                // into the count string resource.
                countText.text = itemView.context.getString(R.string.net_music_num, UiStringUtils.formatWanCount(data.playCount.toLong()))
            }

            // Karable songs show the sing controls. Otherwise the alternative view shows, and
            // countText is overwritten with karaReason or a fixed fallback text, replacing the
            // count or reason set above.
            if (data.karable) {
                operateText.visibility = View.VISIBLE
                operateAlternativeView.visibility = View.GONE
                realOperatorView.visibility = View.VISIBLE
            } else {
                operateText.visibility = View.GONE
                operateAlternativeView.visibility = View.VISIBLE
                realOperatorView.visibility = View.GONE
                countText.text = if (TextUtils.isEmpty(data.karaReason)) "森酱正努力丰富曲库中…" else data.karaReason
            }

            // The difficulty tag is always hidden in this list.
            hardLevelText.visibility = View.GONE

            bindKaraProgress(data)
        }

        /**
         * Shows the pending icon only when showKaraIcon is set. It resets the animation and then
         * jumps to the last frame when wantKara is 1, or the first frame otherwise, so the state
         * appears without playing.
         */
        fun bindKaraProgress(data: SongCenterMusicInfo) {
            addToPendingAnim.visibility = if (showKaraIcon) View.VISIBLE else View.GONE
            addToPendingAnim.resetAnimation()
            if (data.wantKara == 1) {
                addToPendingAnim.progress = 1f
            } else {
                addToPendingAnim.progress = 0f
            }
        }

        /**
         * A transparent background gives plain text at 9sp with no padding. Any other color gives
         * a filled background with 3dp corners, the reason color at 8sp and 4dp side padding.
         */
        private fun applyRecoStyle(view: TextView, bgColor: Int, textColor: Int) {
            if (bgColor == Color.TRANSPARENT) {
                view.setBackgroundResource(0)
                view.setTextColor(Color.parseColor("#93A4BB"))
                view.textSize = 9f
                view.setPadding(0, 0, 0, 0)
            } else {
                // Passing the same color twice makes the gradient a solid fill.
                val shape = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(bgColor, bgColor)
                )
                shape.cornerRadius = 3.dpToPxRoundedInt().toFloat()
                view.background = shape
                view.setTextColor(textColor)
                view.textSize = 8f
                view.setPadding(4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0)
            }
        }

        class CoverOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rounded rectangle spans the whole view with a 4dp corner radius.
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4F).toFloat())
            }
        }
    }

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_SUGGESTION = 1
        const val VIEW_TYPE_MUSIC = 2
    }
}
