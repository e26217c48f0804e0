/*
 * Binds one song search result into a RecyclerView row: cover, title, singer, capability tags, a
 * status line and the karaoke controls. bind stores the draft's music in songInfo, then sets each
 * view from it; the click handler set up in init reads that same songInfo to open the prepare
 * sheet. The status line shows exactly one of three things: a chorus-room invite with avatars, a
 * styled recommendation reason, or a play count. Each method first offers its arguments to
 * PatchProxy and returns at once when the proxy reports that it handled the call.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui

import app.calsavo.CalsaVoName
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.choosesong.module.prepare.ui.ChooseSongSongPrepareFragment
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.barrage.extension.dpToPx
import feed.draft.FeedDraft
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import service.ServiceLocator

@SuppressLint("CheckResult")
class NewSearchSongViewHolder(val itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {
    val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    val titleText: TextView = itemView.findViewById(R.id.tv_title)
    val authorText: TextView = itemView.findViewById(R.id.tv_author)
    val operateText: TextView = itemView.findViewById(R.id.tv_operate)
    val realOperatorView: View = itemView.findViewById(R.id.view_real_operator)
    val addToPendingAnimation: KwaiLottieAnimationView = itemView.findViewById(R.id.image_add_to_pending)
    val operateAlternativeView: View = itemView.findViewById<View>(R.id.tv_operate_alternative)
    val supportAiSongText: TextView = itemView.findViewById(R.id.text_support_ai_song)
    val supportTuneText: TextView = itemView.findViewById(R.id.text_support_tune)
    val hardLevelText: TextView = itemView.findViewById(R.id.text_hard_level)
    val countText: TextView = itemView.findViewById(R.id.tv_count)
    val joinChorusLayout: View = itemView.findViewById(R.id.layout_join_chorus)
    val chorusAvatar3: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
    val chorusAvatar2: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
    val chorusAvatar1: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
    val joinChorusText: TextView = itemView.findViewById(R.id.text_join_chorus)

    /**
     * Stays -1 until bind records the adapter position.
     */
    var tabPosition = -1

    init {
        operateText.paint.isFakeBoldText = true
        // Taps are ignored until bind has stored a song, and also when the context is not a
        // FragmentActivity, because the prepare sheet needs its fragment manager.
        containerLayout.clickWithTrigger {
            val patchResult = PatchProxy.applyTwoRefsWithListener(this, it, null, NewSearchSongViewHolder::class.java, "9")
            // Any result other than the PatchProxyResult class sentinel means the proxy handled
            // the click, so the sheet is not opened.
            if (patchResult != PatchProxyResult::class.java) {
                return@clickWithTrigger
            }
            if (itemContentView.context is FragmentActivity && songInfo != null) {
                ChooseSongSongPrepareFragment
                    .show((itemContentView.context as FragmentActivity).supportFragmentManager, songInfo!!)
            }
            PatchProxy.onMethodExit(NewSearchSongViewHolder::class.java, "9")
        }
        coverImage.outlineProvider = CoverOutlineProvider()
        // Without clipToOutline the provider's rounded outline would not crop the cover image.
        coverImage.clipToOutline = true
        supportAiSongText.text = CalsaVoName.INSTANCE.chName
    }

    var tabName: String? = ""

    /**
     * Null until bind receives a draft whose music is non-null. The click handler depends on this
     * field.
     */
    var songInfo: SongCenterMusicInfo? = null
    /**
     * Read by updateKaraokeState, so it must be set before bind or updateKaraokeState runs for the
     * change to show.
     */
    var showPendingIcon = false

    @SuppressLint("SetTextI18n")
    fun bind(
        feedDraft: FeedDraft?,
        position: Int,
        tabName: String,
    ) {
        if (PatchProxy.isSupport(NewSearchSongViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(feedDraft, position, tabName, this, NewSearchSongViewHolder::class.java, "2")) {
            return
        }
        this.tabName = tabName
        tabPosition = position
        // tabName and tabPosition are updated before this early return, but songInfo is not. A
        // recycled holder given a draft without music therefore keeps the previous song and its
        // views.
        feedDraft ?: return
        val song = feedDraft.music ?: return
        songInfo = song
        coverImage.bindUrl(song.coverUrl, R.drawable.music_default)

        titleText.text = songInfo!!.name
        authorText.text = songInfo!!.singer

        if (songInfo!!.supportSoundBeautify) {
            supportAiSongText.visibility = View.VISIBLE
        } else {
            supportAiSongText.visibility = View.GONE
        }
        if (songInfo!!.canTune()) {
            supportTuneText.visibility = View.VISIBLE
        } else {
            supportTuneText.visibility = View.GONE
        }
        // A chorus room with room info takes priority over both the recommendation reason and the
        // play count. In that case countText is hidden.
        if (songInfo!!.singingChorusRoom?.roomInfo != null) {
            joinChorusLayout.visibility = View.VISIBLE
            countText.visibility = View.GONE
            bindChorusAvatars(songInfo?.singingChorusRoom?.avatars)
            joinChorusText.text = songInfo?.singingChorusRoom?.linkText
        } else {
            if (songInfo!!.musicRecoReason != null) {
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE
                // When the reason has no usable background color, 0 is passed on. applyReasonStyle
                // treats 0 as "no background" and also replaces the text color with its own grey.
                val bgColor = if (!songInfo!!.musicRecoReason.bgColor.isNullOrEmpty()) {
                     try {
                        Color.parseColor(songInfo!!.musicRecoReason.bgColor)
                    } catch (e: Exception) {
                        0x0
                    }
                } else {
                    0x0
                }
                // A missing or unparsable text color falls back to the plain grey.
                val reasonColor = if (!songInfo!!.musicRecoReason.reasonColor.isNullOrEmpty()) {
                    try {
                        Color.parseColor(songInfo!!.musicRecoReason.reasonColor)
                    } catch (e: Exception) {
                        Color.parseColor("#93A4BB")
                    }
                } else {
                    Color.parseColor("#93A4BB")
                }
                applyReasonStyle(countText, bgColor,reasonColor)
                countText.text = songInfo!!.musicRecoReason.reason
            } else {
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE
                // This branch resets every style that applyReasonStyle may have left on a recycled
                // view: background, color, size and padding.
                countText.setBackgroundResource(0x0);
                countText.setTextColor(Color.parseColor("#878B99"))
                countText.setTextSize(10f);
                countText.setPadding(0, 0, 0, 0)
                countText.text = itemView.context.getString(R.string.net_music_num, UiStringUtils.formatWanCount(songInfo!!.playCount.toLong()))
            }
        }

        // This check runs after the status-line branch, so for songs that are not karable the
        // count or reason text is overwritten with karaReason, or with the fixed text when
        // karaReason is empty.
        if (songInfo!!.karable) {
            operateText.visibility = View.VISIBLE
            operateAlternativeView.visibility = View.GONE
            realOperatorView.visibility = View.VISIBLE
        } else {
            operateText.visibility = View.GONE
            operateAlternativeView.visibility = View.GONE
            realOperatorView.visibility = View.GONE
            countText.text =
                if (TextUtils.isEmpty(songInfo!!.karaReason)) {
                    "森酱正努力丰富曲库中…"
                } else {
                    songInfo!!.karaReason
                }
        }
        // hardLevelText is hidden for every row, whatever the song data.
        hardLevelText.visibility = View.GONE
        updateKaraokeState(songInfo!!)
    }

    /**
     * Refreshes only the pending marker, so callers can update it after showPendingIcon or
     * wantKara changes without a full bind. Cancelling the animation first keeps a running
     * animation from moving the frame away from the one set here.
     */
    fun updateKaraokeState(song: SongCenterMusicInfo) {
        if (PatchProxy.applyVoidOneRefs(song, this, NewSearchSongViewHolder::class.java, "3")) {
            return
        }
        addToPendingAnimation.visibility = if (showPendingIcon) View.VISIBLE else View.GONE
        addToPendingAnimation.cancelAnimation()
        // Only wantKara == 1 shows the end frame (progress 1). Every other value shows the start
        // frame.
        if (song.wantKara == 1) {
            addToPendingAnimation.progress = 1f
        } else {
            addToPendingAnimation.progress = 0f
        }
    }

    class CoverOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (PatchProxy.applyVoidTwoRefs(view, outline, this, CoverOutlineProvider::class.java, "1")) return
            // Outlines the whole view as a rounded rect with a 4 dp corner radius. Because it
            // reads view.width and view.height at call time, it follows size changes.
            outline.setRoundRect(0, 0, view.width, view.height, 4f.dpToPx().toFloat())
        }
    }

    fun applyReasonStyle(
        view: TextView,
        backgroundColor: Int,
        textColor: Int
    ) {
        if (PatchProxy.isSupport(NewSearchSongViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(view,backgroundColor,textColor, this, NewSearchSongViewHolder::class.java, "6")) {
            return
        }
        // Zero means "no background". This also covers a color string that parses to fully
        // transparent black, such as "#00000000", which yields 0.
        if (backgroundColor != 0x0) {
            // Both gradient stops use the same color, so the result is a solid fill with 3 dp
            // rounded corners.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(backgroundColor, backgroundColor)
            )
            drawable.cornerRadius = 3.dpToPxRoundedInt().toFloat()
            view.background = drawable
            view.setTextColor(textColor)
            // TextView.textSize is in sp. The badge style uses 8 sp and the plain style below uses
            // 9 sp.
            view.textSize = 8f
            view.setPadding(4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0)
        } else {
            view.setBackgroundResource(0x0)
            view.setTextColor(Color.parseColor("#93A4BB"))
            view.textSize = 9f
            view.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Fills the three avatar slots in order from the first three URLs. Any further URLs are
     * ignored, and slots with no URL are hidden. For example, two URLs show avatar1 and avatar2
     * and hide avatar3.
     */
    fun bindChorusAvatars(urls: List<String>?) {
        if (PatchProxy.applyVoidOneRefs(urls, this, NewSearchSongViewHolder::class.java, "7")) {
            return
        }
        // A null or empty list hides all three slots.
        if (urls == null || urls.isEmpty()) {
            chorusAvatar1.visibility = View.GONE
            chorusAvatar2.visibility = View.GONE
            chorusAvatar3.visibility = View.GONE
            return
        }
        urls.let {
            if (it.isEmpty()) {
                return
            }
            it.getOrNull(0)?.let {
                loadChorusAvatar(chorusAvatar1, it)
            }
            if (it.size > 1) {
                loadChorusAvatar(chorusAvatar2, it[1])
            } else {
                chorusAvatar2.visibility = View.GONE
            }
            if (it.size > 2) {
                loadChorusAvatar(chorusAvatar3, it[2])
            } else {
                chorusAvatar3.visibility = View.GONE
            }
        }
    }

    fun loadChorusAvatar(view: KwaiImageView?, url: String?) {
        if (PatchProxy.applyVoidTwoRefs(view, url, this, NewSearchSongViewHolder::class.java, "8")) {
            return
        }
        if (view == null) return
        view.visibility = View.VISIBLE
        // The tag holds the raw URL of the image last bound. Rebinding the same URL skips the
        // formatting and reload, and avoids reloading an avatar on a recycled row that already
        // shows it.
        if (view.tag != url) {
            val helper = ServiceLocator.getService(
                AppFeatureApi::class.java
            )
            // Requests an image sized to 12 dp on both sides, converted to whole pixels.
            val size = 12.dpToPxRoundedInt()
            val formattedUrl = helper.formatImageUrl(url, size, size)
            view.bindUrl(formattedUrl)
            // The raw URL is stored rather than formattedUrl, so the comparison above matches what
            // callers pass in.
            view.tag = url
        }
    }
}
