/*
 * Shows search results as one list: music rows come first, followed by text suggestion rows, both
 * held by this adapter and replaced together by updateData. Adapter positions below the music
 * count map to music rows, and the rest are offset into the suggestion list, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must all use the same boundary. MusicViewHolder fills a
 * song row with a cover, badges and an info line. Tapping the row or its operate button opens
 * ChooseSongSongPrepareFragment with the song that holder last bound.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.caltetix.android.sticker.base.BaseAdapter
import baseadapter.BaseAdapter.BaseViewHolder
import com.kwai.hisense.features.social.im.emotion.ui.adapter.TextViewHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.choosesong.module.prepare.ui.ChooseSongSongPrepareFragment
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.setDebouncedClick
import com.zalmevik.framework.common.tools.hisense.util.FormatUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import app.util8.DimenUtils
import imageservice.ImageService
import com.kwai.sun.hisense.util.util.ScreenUtils
import service.ServiceLocator

/**
 * The String type parameter and mData hold the suggestion rows; the music rows live in the
 * separate musicData list and are never stored in mData.
 */
class ChooseSongSuggestionNewAdapter(context: Context, onItemClick: OnRecyclerViewChildClickListener<String>) :
    BaseAdapter<String>(context, onItemClick) {

    /**
     * Holds the ids of bound music rows, each id added once, and is emptied on every updateData
     * call.
     */
    private val reportedIds = mutableListOf<String>()
    /**
     * Music rows, shown before the suggestions; getItemCount adds this size to the suggestion
     * count.
     */
    private var musicData = mutableListOf<SongCenterMusicInfo>()

    companion object {
        private const val VIEW_TYPE_SUGGESTION = 1
        private const val VIEW_TYPE_MUSIC = 2
    }

    /**
     * Clears everything before adding, so a null list simply leaves that section empty. Example:
     * no suggestions, two songs, query "abc": mData becomes ["abc"], setEmptyState(true) is
     * called, the count is 3, and positions 0 and 1 are songs and position 2 is the query row. The
     * query fallback depends only on the suggestions, so it applies even when songs are present.
     */
    fun updateData(suggestions: List<String>?, musicData: List<SongCenterMusicInfo>?, query: String?) {
        reportedIds.clear()
        mData.clear()
        this.musicData.clear()
        suggestions?.let { mData.addAll(it) }
        musicData?.let { this.musicData.addAll(it) }
        updateHeader(query)
        if (mData.isEmpty() && !TextUtils.isEmpty(query)) {
            // The isEmpty check above rules out a null query, so the !! cannot throw here.
            mData.add(query!!)
            setEmptyState(true)
        } else {
            setEmptyState(false)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size + musicData.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with three songs, positions 0 to 2 are music and position 3 onward are
        // suggestions.
        return if (position < musicData.size) VIEW_TYPE_MUSIC else VIEW_TYPE_SUGGESTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        if (viewType == VIEW_TYPE_MUSIC) {
            // The music layout gets 16dp of horizontal padding in code, converted with the parent
            // context's density.
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.choose_song_search_item_reco_net_music_new,
                parent, false
            )
            // 16dp horizontal padding for music items
            view.setPadding(ScreenUtils.dp2px(view.context, 16.0), 0, ScreenUtils.dp2px(view.context, 16.0), 0)
            return MusicViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.choose_song_item_suggestion, parent, false)
            return TextViewHolder(view) // Reuse TextViewHolder from base
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The casts below are only sound because this test matches getItemViewType exactly.
        // Example: with three songs, position 4 binds mData[1].
        if (position < musicData.size) {
            val musicHolder = holder as MusicViewHolder
            musicHolder.bind(musicData[position], position, "search_sug") // Use search_sug tab name
            // The id is recorded only the first time its row is bound, so scrolling back does not
            // duplicate it.
            if (!reportedIds.contains(musicData[position].id)) {
                reportedIds.add(musicData[position].id)
            }
        } else {
            val textHolder = holder as TextViewHolder
            val suggestionPos = position - musicData.size
            textHolder.bind(mData[suggestionPos])
        }
    }

    class MusicViewHolder(itemContentView: View) : BaseViewHolder<SongCenterMusicInfo>(itemContentView) {
        private val contentView: View = itemContentView
        private val container: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        private val coverView: KwaiImageView = itemView.findViewById(R.id.iv_cover)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val descView: TextView = itemView.findViewById(R.id.tv_author)
        private val tvOperate: TextView = itemView.findViewById(R.id.tv_operate)
        private val viewRealOperator: View = itemView.findViewById(R.id.view_real_operator)
        private val imageAddToPending: KwaiLottieAnimationView = itemView.findViewById(R.id.image_add_to_pending)
        private val viewOperateAlternative: View = itemView.findViewById(R.id.tv_operate_alternative)
        private val tvSupportAiSong: TextView = itemView.findViewById(R.id.text_support_ai_song)
        private val tvSupportTune: TextView = itemView.findViewById(R.id.text_support_tune)
        private val tvRank: TextView = itemView.findViewById(R.id.text_hard_level)
        private val tvCount: TextView = itemView.findViewById(R.id.tv_count)

        private val layoutJoinChorus: View = itemView.findViewById(R.id.layout_join_chorus)
        private val imageChorusAvatar3: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
        private val imageChorusAvatar2: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
        private val imageChorusAvatar1: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
        private val textJoinChorus: TextView = itemView.findViewById(R.id.text_join_chorus)

        /**
         * Set by bind and read later by the click handlers, so a recycled holder always acts on
         * its latest song.
         */
        private var musicData: SongCenterMusicInfo? = null
        private var isPending = false
        private var tabType = ""
        private var pos = -1

        /**
         * The handlers are attached once per holder rather than on each bind. They do nothing when
         * the context is not a FragmentActivity or when no song has been bound yet.
         */
        init {
            tvOperate.paint.isFakeBoldText = true
            viewRealOperator.setDebouncedClick {
                val activity = contentView.context as? FragmentActivity
                if (activity != null && musicData != null) {
                    ChooseSongSongPrepareFragment.show(activity.supportFragmentManager, musicData!!)
                }
            }
            container.setDebouncedClick {
                val activity = contentView.context as? FragmentActivity
                if (activity != null && musicData != null) {
                    ChooseSongSongPrepareFragment.show(activity.supportFragmentManager, musicData!!)
                }
            }
            // Clips the cover to the 4dp rounded outline from RoundOutlineProvider.
            coverView.outlineProvider = RoundOutlineProvider()
            coverView.clipToOutline = true
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: SongCenterMusicInfo?, p: Int, tabName: String) {
            tabType = tabName
            pos = p
            if (data == null) return
            musicData = data

            coverView.bindUrl(data.coverUrl, R.drawable.music_default)
            titleView.text = data.name
            descView.text = data.singer

            if (data.supportSoundBeautify)
                tvSupportAiSong.visibility = View.VISIBLE
            else
                tvSupportAiSong.visibility = View.GONE

            if (data.canTune(true)) {
                tvSupportTune.visibility = View.VISIBLE
            } else {
                tvSupportTune.visibility = View.GONE
            }

            // join chorus entry
            if (data.singingChorusRoom?.roomInfo != null) {
                // A chorus room takes priority over a recommendation reason, which takes priority
                // over the play-count line. Each branch sets both layoutJoinChorus and tvCount, so
                // a recycled row does not keep another branch's visibility.
                layoutJoinChorus.visibility = View.VISIBLE
                tvCount.visibility = View.GONE

                val avatars = data.singingChorusRoom?.avatars
                bindChorusAvatars(avatars)

                textJoinChorus.text = data.singingChorusRoom?.linkText
            } else if (data.musicRecoReason != null) {
                layoutJoinChorus.visibility = View.GONE
                tvCount.visibility = View.VISIBLE

                // parseColor throws on a malformed string, and that case maps to 0, the same as a
                // missing colour. A valid "#00000000" also parses to 0, so it too gets the plain
                // style. A missing or malformed text colour falls back to the plain grey.
                val bgColor = if (!data.musicRecoReason.bgColor.isNullOrEmpty()) {
                    try { android.graphics.Color.parseColor(data.musicRecoReason.bgColor) } catch (e: Exception) { 0 }
                } else {
                    0
                }
                val textColor = if (!data.musicRecoReason.reasonColor.isNullOrEmpty()) {
                    try { android.graphics.Color.parseColor(data.musicRecoReason.reasonColor) } catch (e: Exception) { android.graphics.Color.parseColor("#93A4BB") }
                } else {
                    android.graphics.Color.parseColor("#93A4BB")
                }
                // tvCount's background, colour, size and padding all change here, which is why the
                // play-count branch resets each of them.
                applyRecoReasonStyle(tvCount, bgColor, textColor)
                tvCount.text = data.musicRecoReason.reason
            } else {
                layoutJoinChorus.visibility = View.GONE
                tvCount.visibility = View.VISIBLE

                // Undoes any reason styling left on this recycled view. The text size is in sp, as
                // with every setTextSize(float) call here.
                tvCount.setBackgroundResource(0)
                tvCount.setTextColor(android.graphics.Color.parseColor("#878B99"))
                tvCount.setTextSize(10f)
                tvCount.setPadding(0, 0, 0, 0)
                tvCount.text = itemView.context.getString(R.string.net_music_num, FormatUtils.formatCount(data.playCount))
            }

            // For songs that cannot be sung, tvCount's text is replaced by the reason. In the
            // chorus branch tvCount is GONE, so that text stays hidden.
            if (data.karable) {
                tvOperate.visibility = View.VISIBLE
                viewOperateAlternative.visibility = View.GONE
                viewRealOperator.visibility = View.VISIBLE
            } else {
                tvOperate.visibility = View.GONE
                viewOperateAlternative.visibility = View.VISIBLE
                viewRealOperator.visibility = View.GONE
                var content = data.karaReason
                if (TextUtils.isEmpty(content)) {
                    // Fixed fallback message used when the song carries no reason.
                    content = "森酱正努力丰富曲库中…"
                }
                tvCount.text = content
            }

            // The rank label is hidden for every row.
            tvRank.visibility = View.GONE

            updatePendingState(data)
        }

        /**
         * Visibility depends only on isPending. The animation is cancelled and then jumped to its
         * end frame when wantKara is 1, or to its start frame otherwise, so a rebound row shows a
         * still state instead of replaying.
         */
        private fun updatePendingState(data: SongCenterMusicInfo) {
            imageAddToPending.visibility = if (isPending) View.VISIBLE else View.GONE
            imageAddToPending.cancelAnimation()
            if (data.wantKara == 1) {
                imageAddToPending.setProgress(1f)
            } else {
                imageAddToPending.setProgress(0f)
            }
        }

        /**
         * A bgColor of 0 picks the plain style, which ignores textColor and uses the fixed grey.
         * Otherwise a gradient with two equal colours gives a solid fill with 3dp corners and 4dp
         * of side padding.
         */
        private fun applyRecoReasonStyle(view: TextView, bgColor: Int, textColor: Int) {
            if (bgColor == 0) {
                view.setBackgroundResource(0)
                view.setTextColor(android.graphics.Color.parseColor("#93A4BB"))
                view.setTextSize(9f)
                view.setPadding(0, 0, 0, 0)
            } else {
                val drawable = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(bgColor, bgColor)
                )
                drawable.cornerRadius = DimenUtils.dpToPx(3).toFloat()
                view.background = drawable
                view.setTextColor(textColor)
                view.setTextSize(8f)
                view.setPadding(DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4), 0)
            }
        }

        /**
         * The view's tag remembers the last URL bound, so rebinding the same avatar skips the
         * 12x12dp ImageService request and bindImageUrl. The view is made visible even when the
         * URL is unchanged.
         */
        private fun loadAvatar(view: KwaiImageView?, url: String) {
            if (view == null) return
            view.visibility = View.VISIBLE
            if (view.tag != url) {
                ServiceLocator.get(ImageService::class.java).loadImage(url, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12))
                view.bindImageUrl(url)
                view.tag = url
            }
        }

        /**
         * Fills up to three avatars in order and ignores any beyond that. Example: a two-item list
         * shows avatar1 and avatar2 and hides avatar3; a null or empty list hides all three.
         */
        private fun bindChorusAvatars(list: List<String>?) {
            if (list == null || list.isEmpty()) {
                imageChorusAvatar1.visibility = View.GONE
                imageChorusAvatar2.visibility = View.GONE
                imageChorusAvatar3.visibility = View.GONE
                return
            }

            loadAvatar(imageChorusAvatar1, list[0])
            if (list.size > 1) {
                loadAvatar(imageChorusAvatar2, list[1])
            } else {
                imageChorusAvatar2.visibility = View.GONE
            }
            if (list.size > 2) {
                loadAvatar(imageChorusAvatar3, list[2])
            } else {
                imageChorusAvatar3.visibility = View.GONE
            }
        }

        /**
         * The outline is computed from the view's size each time it is requested, so the 4dp
         * rounding follows resizes.
         */
        class RoundOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dp2px(4f).toFloat())
            }
        }
    }
}
