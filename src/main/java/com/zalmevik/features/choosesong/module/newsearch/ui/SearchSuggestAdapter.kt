/*
 * Drives a search-suggestion list that shows matching songs first and plain text suggestions after
 * them, on top of SuggestionAdapter's own suggestion list. setData replaces both lists, and
 * getItemViewType, getItemCount and onBindViewHolder all split positions at songs.size: lower
 * positions are songs, and higher ones index getSuggestions() after subtracting songs.size.
 * SongItemViewHolder draws one song row (cover, title, singer, badges, a chorus strip or a reason
 * or play-count label, and the sing entry) and opens ChooseSongSongPrepareFragment on tap. Each
 * method first passes its arguments to PatchProxy and returns early with its result when that call
 * reports one.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui

import app.calsavo.CalsaVoName
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.choosesong.module.prepare.ui.ChooseSongSongPrepareFragment
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import ui.suggestion.SuggestionAdapter

class SearchSuggestAdapter(context: Context, onItemClick: OnRecyclerViewChildClickListener<String>)
    : SuggestionAdapter(context, onItemClick) {

    /**
     * Song rows always occupy the leading positions, so the size of this list is the boundary
     * every position check compares against.
     */
    private var songs = mutableListOf<SongCenterMusicInfo>()

    /**
     * Ids of songs bound at least once since the last setData, with no duplicates; it is public so
     * callers can read it, and setData empties it.
     */
    val reportedIds: MutableList<String> = mutableListOf()

    companion object {
        private const val VIEW_TYPE_SUGGESTION = 1
        private const val VIEW_TYPE_SONG = 2
    }

    /**
     * Example: with 2 songs and 3 suggestions, positions 0 and 1 are VIEW_TYPE_SONG and positions
     * 2 to 4 are VIEW_TYPE_SUGGESTION.
     */
    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(SearchSuggestAdapter::class.java)) {
            val returnValue = PatchProxy.applyOneRefs(position, this, SearchSuggestAdapter::class.java, "4")
            if (returnValue != PatchProxyResult::class.java) {
                return (returnValue as Number).toInt()
            }
        }
        return if (position < songs.size) VIEW_TYPE_SONG else VIEW_TYPE_SUGGESTION
    }

    override fun getItemCount(): Int {
        // A returned value other than the PatchProxyResult class replaces the computed count.
        val returnValue = PatchProxy.apply(null, this, SearchSuggestAdapter::class.java, "5")
        if (returnValue != PatchProxyResult::class.java) {
            return (returnValue as Number).toInt()
        }
        // Songs plus suggestions, matching the split in getItemViewType; a query item added by
        // setData is counted here because it sits in getSuggestions().
        return getSuggestions().size + songs.size
    }


    /**
     * Holds the views of one song row; bind fills them from a SongCenterMusicInfo, and
     * updateKaraokeState can be called again on its own to refresh only the pending animation.
     */
    class SongItemViewHolder(itemContentView: View) : BaseHolder<SongCenterMusicInfo>(itemContentView) {
        /**
         * Set by bind and read by both click handlers, so a tap always opens the song bound most
         * recently.
         */
        var musicInfo: SongCenterMusicInfo? = null

        val contentView : View = itemContentView

        val containerLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_container)
        private val coverImage: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.iv_cover)
        private val titleText: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        private val authorText: TextView = itemView.findViewById<TextView>(R.id.tv_author)
        private val operateText: TextView = itemView.findViewById<TextView>(R.id.tv_operate)
        private val operateView: View = itemView.findViewById<View>(R.id.view_real_operator)
        private val addToPendingAnim: KwaiLottieAnimationView = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_add_to_pending)
        private val operateAlternativeView: View = itemView.findViewById<View>(R.id.tv_operate_alternative)

        private val supportAiSongText: TextView = itemView.findViewById<TextView>(R.id.text_support_ai_song)
        private val supportTuneText: TextView = itemView.findViewById<TextView>(R.id.text_support_tune)
        private val hardLevelText: TextView = itemView.findViewById<TextView>(R.id.text_hard_level)
        private val countText: TextView = itemView.findViewById<TextView>(R.id.tv_count)
        
        // 接唱相关UI
        private val joinChorusLayout: View = itemView.findViewById<View>(R.id.layout_join_chorus)
        private val chorusAvatar3: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar3)
        private val chorusAvatar2: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar2)
        private val chorusAvatar1: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar1)
        private val joinChorusText: TextView = itemView.findViewById<TextView>(R.id.text_join_chorus)

        /**
         * Stored by bind even when data is null.
         */
        private var position: Int = -1

        private var tabName : String? = ""

        /**
         * Read by updateKaraokeState to decide whether the pending animation is shown; it is set
         * from outside the holder.
         */
        var pendingSelected = false

        /**
         * Runs once per holder, so listeners and the cover clipping survive recycling and need not
         * be set again in bind.
         */
        init {
            operateText.paint.isFakeBoldText = true
            // The button and the whole row open the same prepare fragment; nothing happens unless
            // the context is a FragmentActivity and a song has been bound.
            operateView.clickWithTrigger {
                if(contentView.context is FragmentActivity && musicInfo != null)
                    ChooseSongSongPrepareFragment.show((contentView.context as FragmentActivity).supportFragmentManager,musicInfo!!)
            }
            containerLayout.clickWithTrigger {
                if(contentView.context is FragmentActivity && musicInfo != null)
                    ChooseSongSongPrepareFragment.show((contentView.context as FragmentActivity).supportFragmentManager,musicInfo!!)
            }
            // The outline gives the cover 4dp rounded corners; setClipToOutline below is what
            // makes the image actually clip to it.
            coverImage.setOutlineProvider(object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (PatchProxy.applyVoidTwoRefs(view, outline, this, javaClass, "1")) {
                        return
                    }
                    outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
                }
            })
            coverImage.setClipToOutline(true)
            // The label text is set once here, while bind only toggles its visibility.
            supportAiSongText.text = CalsaVoName.chName
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: SongCenterMusicInfo?, position: Int,tabName: String) {
            if (PatchProxy.isSupport(
                    SongItemViewHolder::class.java
                ) && PatchProxy.applyVoidThreeRefs(data, position,tabName, this, SongItemViewHolder::class.java, "1")
            ) {
                return
            }
            // tabName and position are stored before the null check; a null song then leaves every
            // view showing the previous song's content.
            this.tabName = tabName
            this.position = position
            if (data == null) {
                return
            }
            this.musicInfo = data

            coverImage.bindUrl(data.coverUrl, R.drawable.music_default)

            titleText.text = data.name

            authorText.text = data.singer

            // Each badge is set to VISIBLE or GONE on every bind so a recycled row never keeps a
            // badge from an earlier song.
            if (data.supportSoundBeautify) {
                supportAiSongText.visibility = View.VISIBLE
            } else {
                supportAiSongText.visibility = View.GONE
            }
            if (data.canTune()) {
                supportTuneText.visibility = View.VISIBLE
            } else {
                supportTuneText.visibility = View.GONE
            }


            // 处理接唱信息显示
            val chorusInfo = data.singingChorusRoom
            // Chorus info wins over the recommendation reason: when a room exists the chorus strip
            // is shown and countText is hidden.
            if (chorusInfo?.roomInfo != null) {
                // 有接唱信息，显示接唱UI，隐藏推荐理由
                joinChorusLayout.visibility = View.VISIBLE
                countText.visibility = View.GONE
                
                // 显示头像
                bindChorusAvatars(chorusInfo?.avatars)
                
                // 显示接唱文案
                joinChorusText.text = chorusInfo?.linkText
            } else {
                // 没有接唱信息，显示推荐理由
                val recoReason = data.musicRecoReason
                // With a reason, colors come from the server strings; with none, the row falls
                // back to a formatted play count in a fixed gray style.
                if (recoReason != null) {
                    joinChorusLayout.visibility = View.GONE
                    countText.visibility = View.VISIBLE
                    
                    // 解析背景色和文字颜色，背景色解析失败时为0，文字颜色解析失败时为默认色
                    val bgColor = if (!recoReason.bgColor.isNullOrEmpty()) {
                        try {
                            Color.parseColor(recoReason.bgColor)
                        } catch (e: Exception) {
                            0
                        }
                    } else {
                        0
                    }
                    
                    // Unlike the background, a bad or empty text color falls back to a fixed gray
                    // rather than 0.
                    val textColor = if (!recoReason.reasonColor.isNullOrEmpty()) {
                        try {
                            Color.parseColor(recoReason.reasonColor)
                        } catch (e: Exception) {
                            Color.parseColor("#93A4BB")
                        }
                    } else {
                        Color.parseColor("#93A4BB")
                    }
                    
                    // 设置背景色和文字颜色
                    setRecoReasonStyle(countText, bgColor, textColor)
                    countText.text = recoReason.reason
                } else {
                    joinChorusLayout.visibility = View.GONE
                    countText.visibility = View.VISIBLE
                    
                    // 清除之前的背景色设置，恢复默认样式
                    countText.setBackgroundResource(0)
                    countText.setTextColor(Color.parseColor("#878B99"))
                    countText.textSize = 10f
                    countText.setPadding(0, 0, 0, 0)
                    
                    // playCount is widened to Long and passed through formatWanCount before it is
                    // inserted into the net_music_num string.
                    countText.text = itemView.context.getString(
                        R.string.net_music_num,
                        UiStringUtils.formatWanCount(data.playCount.toLong())
                    )
                }
            }

            // 可唱时显示点歌入口
            if (data.karable) {
                // Sing entry and alternative view are mutually exclusive; only karable songs get
                // the tappable operate view.
                operateText.visibility = View.VISIBLE
                operateAlternativeView.visibility = View.GONE
                operateView.visibility  = View.VISIBLE
            } else {
                operateText.visibility = View.GONE
                // For a non-karable song this runs after the branches above, so countText's text
                // is replaced by karaReason or the fixed fallback string, even when the chorus
                // branch has hidden countText.
                operateAlternativeView.visibility = View.VISIBLE
                operateView.visibility = View.GONE
                //如果不可唱
                countText.text = if (TextUtils.isEmpty(data.karaReason))
                    "\u68ee\u9171\u6b63\u52aa\u529b\u4e30\u5bcc\u66f2\u5e93\u4e2d\u2026"
                else data.karaReason
            }
            // The difficulty label is hidden for every song in this list.
            hardLevelText.visibility = View.GONE
            
            // Run last so the pending animation matches the freshly bound song.
            updateKaraokeState(data)
        }

        /**
         * Resetting before setting progress makes the animation jump to its end frame when
         * wantKara is 1, or its start frame for any other value, instead of playing.
         */
        fun updateKaraokeState(musicInfo: SongCenterMusicInfo){
            if (PatchProxy.applyVoidOneRefs(musicInfo, this, SongItemViewHolder::class.java, "2")) {
                return
            }
            addToPendingAnim.visibility = if(pendingSelected) View.VISIBLE else View.GONE
            addToPendingAnim.resetAnimation()
            if(musicInfo.wantKara == 1){
                addToPendingAnim.progress = 1.0f
            } else {
                addToPendingAnim.progress = 0.0f
            }
        }

        /**
         * A zero bgColor gives the plain 9sp style with a fixed gray, and the textColor argument
         * is not used; any other color gives a 3dp-rounded solid pill, 8sp text in textColor and
         * 4dp side padding.
         */
        private fun setRecoReasonStyle(textView: TextView, bgColor: Int, textColor: Int) {
            if (PatchProxy.isSupport(SongItemViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(
                    textView,
                    bgColor,
                    textColor,
                    this,
                    SongItemViewHolder::class.java,
                    "3"
                )
            ) {
                return
            }
            if (bgColor == 0) {
                textView.setBackgroundResource(0)
                textView.setTextColor(Color.parseColor("#93A4BB"))
                textView.textSize = 9f
                textView.setPadding(0,0,0,0)
            } else {
                // Both gradient stops use the same color, so the drawable renders as a solid fill.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(bgColor,bgColor)
                )
                gradientDrawable.cornerRadius = 3.dpToPxRoundedInt().toFloat()
                textView.background = gradientDrawable
                textView.setTextColor(textColor)
                textView.textSize = 8f
                textView.setPadding(4.dpToPxRoundedInt(),0,4.dpToPxRoundedInt(),0)
            }
        }

        /**
         * The view is made visible before the tag check, so a view hidden by an earlier bind
         * reappears even when its URL is unchanged.
         */
        private fun loadAvatar(avatarView: KwaiImageView?, avatarUrl: String) {
            if (PatchProxy.applyVoidTwoRefs(avatarView, avatarUrl, this, SongItemViewHolder::class.java, "5")) {
                return
            }
            if (avatarView == null) return
            
            avatarView.setVisibility(View.VISIBLE)
            // The raw URL is kept as the tag, so rebinding the same avatar on a recycled view
            // skips a second image load.
            if (avatarView.getTag() != avatarUrl) {
                // The URL is formatted for a 12dp by 12dp image before loading.
                val formattedUrl = ServiceLocator.get(AppFeatureApi::class.java)
                    .formatImageUrl(avatarUrl, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
                avatarView.bindUrl(formattedUrl)
                avatarView.setTag(avatarUrl)
            }
        }

        /**
         * Fills up to three avatar slots in order and hides each slot that has no URL; avatars
         * beyond the third are ignored.
         */
        private fun bindChorusAvatars(avatars: List<String>?) {
            if (PatchProxy.applyVoidOneRefs(avatars, this, SongItemViewHolder::class.java, "4")) {
                return
            }
            // Null and empty lists are handled alike, so all three slots are hidden.
            if (avatars == null || avatars.isEmpty()) {
                // 没有头像，隐藏所有头像view
                chorusAvatar1.setVisibility(View.GONE)
                chorusAvatar2.setVisibility(View.GONE)
                chorusAvatar3.setVisibility(View.GONE)
                return
            }
            
            // 设置第一个头像
            loadAvatar(chorusAvatar1, avatars?.get(0)!!)

            // 设置第二个头像
            if (avatars.size > 1) {
                // Example: with 2 URLs, slots 1 and 2 load and slot 3 is hidden.
                loadAvatar(chorusAvatar2, avatars[1])
            } else {
                chorusAvatar2.setVisibility(View.GONE)
            }

            // 设置第三个头像
            if (avatars!!.size > 2) {
                loadAvatar(chorusAvatar3, avatars[2])
            } else {
                chorusAvatar3.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Positions below songs.size bind song rows with the fixed tab name "search_sug"; the rest
     * bind suggestions at position minus songs.size, so with 2 songs position 3 shows suggestion
     * index 1.
     */
    override fun onBindViewHolder(holder: SuggestionAdapter.BaseHolder<*>, position: Int) {
        if (PatchProxy.isSupport(SearchSuggestAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                SearchSuggestAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        if (position < songs.size) {
            (holder as SongItemViewHolder).bind(songs[position], position,"search_sug")
            // A song's id is added the first time its row binds, so scrolling back over it adds
            // nothing.
            if(!reportedIds.contains(songs[position].id)){
                reportedIds.add(songs[position].id)
            }
        } else {
            (holder as SuggestionAdapter.SuggestionHolder).bind(getSuggestions()[position - songs.size])
        }
    }

    /**
     * Unknown view types fall back to the suggestion layout, so the returned holder is never null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionAdapter.BaseHolder<*> {
        if (PatchProxy.isSupport(SearchSuggestAdapter::class.java)) {
            val returnValue = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                SearchSuggestAdapter::class.java,
                "2"
            )
            if (returnValue != PatchProxyResult::class.java) {
                return returnValue as BaseHolder<*>
            }
        }

        var viewHolder: BaseHolder<*>? = null
        when (viewType) {
            VIEW_TYPE_SONG -> {
                val itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.choose_song_search_item_reco_net_music_new, parent, false)
              
                // Song rows get 16dp horizontal padding in code on top of their layout.
                itemView.setPadding(DensityUtils.dpToPx(itemView.context,16.0f),0,DensityUtils.dpToPx(itemView.context,16.0f),0)
                viewHolder = SongItemViewHolder(itemView)
            }
            VIEW_TYPE_SUGGESTION -> {
                val itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.choose_song_item_suggestion, parent, false)
                viewHolder = SuggestionHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.choose_song_item_suggestion, parent, false)
                viewHolder = SuggestionHolder(itemView)
            }
        }
        return viewHolder
    }

    /**
     * Replaces all content at once: null lists count as empty, the reported ids restart, and the
     * whole list is redrawn.
     */
    fun setData(
        suggestionList: List<String>?,
        songList: List<SongCenterMusicInfo>?,
        query: String?
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                suggestionList,
                songList,
                query,
                this,
                SearchSuggestAdapter::class.java,
                "1"
            )
        ) {
            return
        }
        // Cleared alongside the data because positions and ids from the previous result no longer
        // apply.
        reportedIds.clear()
        getSuggestions().clear()
        songs.clear()

        suggestionList?.let {
            getSuggestions().addAll(it)
        }
        songList?.let {
            songs.addAll(it)
        }

        // The query is stored before the check below, which decides whether the query becomes an
        // item.
        setQuery(query)
        // Example: no suggestions, 2 songs and query "abc" give 3 rows, two songs and then "abc"
        // as a suggestion, with the query-item flag true; any real suggestion or an empty query
        // leaves the flag false.
        if (getSuggestions().isEmpty() && !TextUtils.isEmpty(query)) {
            getSuggestions().add(query!!)
            setQueryItemAdded(true)
        } else {
            setQueryItemAdded(false)
        }
        // A full refresh is needed because both lists and the songs.size boundary may have
        // changed.
        notifyDataSetChanged()
    }
}
