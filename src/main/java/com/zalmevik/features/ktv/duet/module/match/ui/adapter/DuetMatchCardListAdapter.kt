/*
 * Shows a stack of duet match cards, each sized to nearly the full height of the list, as either a
 * singer card (view type 0) or a song list card (any other type). The adapter keeps its own
 * mutable card list, which setData, clearData and replaceFrom change before notifying the
 * RecyclerView. onCreateViewHolder gives each holder its view model and fixes the item height, and
 * bind later reads that height to work out how many 80dp song rows fit. Each card fills a nested
 * DuetMatchSongAdapter, and a song button click sends a view-model request and then reports a
 * KanasReporter event with the card's dot type and music id.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.adapter

import app.analytics.KanasReporter
import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetMatchCardInfo
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetMatchCardType
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetMusicSlide
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetUserSlide
import com.zalmevik.features.ktv.duet.module.match.viewmodel.DuetMatchViewModel
import com.zalmevik.features.ktv.duet.module.matchstate.viewmodel.DuetMatchStateViewModel
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import ui.UiUtils

/**
 * Both view models may be null, and the holders call them with safe calls, so a null one makes its
 * song buttons send no request.
 */
class DuetMatchCardListAdapter(private val viewModel: DuetMatchViewModel?, private val stateViewModel: DuetMatchStateViewModel?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * cardList returns this same instance, not a copy, so callers see live contents, and any
     * change they make skips the adapter's notifications.
     */
    private val cards = mutableListOf<DuetMatchCardInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(cards: List<DuetMatchCardInfo>?) {
        // A null or empty argument leaves the adapter empty, and either way the whole list is
        // redrawn by the full refresh below.
        this.cards.clear()
        if (!cards.isNullOrEmpty()) {
            this.cards.addAll(cards)
        }
        notifyDataSetChanged()
    }

    fun clearData() {
        cards.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces everything from index to the end with the given cards. An empty list or an index
     * outside the current range does nothing, so this cannot append at index == size. Example:
     * with 5 cards, index 2 and 4 new cards, positions 2..4 are removed (3 items) and 4 are
     * inserted at 2, leaving 6.
     */
    fun replaceFrom(cards: List<DuetMatchCardInfo>?, index: Int) {
        if (cards.isNullOrEmpty() || index < 0 || index >= this.cards.size) {
            return
        }
        val removedCount = this.cards.size - index
        // Clearing the subList view removes the tail from the backing list in place, and it must
        // happen before the count is passed to the removal notification.
        this.cards.subList(index, this.cards.size).clear()
        notifyItemRangeRemoved(index, removedCount)
        this.cards.addAll(index, cards)
        notifyItemRangeInserted(index, cards.size)
    }

    fun cardList(): List<DuetMatchCardInfo> {
        return cards
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * The card's type is used directly as the view type, and onCreateViewHolder maps 0 to the
     * singer layout and every other value to the song list layout.
     */
    override fun getItemViewType(position: Int): Int {
        return cards[position].type
    }

    /**
     * With no payloads, super routes to the two-argument overload for a full bind. With payloads
     * nothing happens, so partial updates leave the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val viewHolder: CardViewHolder =
            when (viewType) {
                0 -> {
                    view =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.duet_item_match_card_singer, parent, false)
                    SingerViewHolder(view).apply { this.stateViewModel = this@DuetMatchCardListAdapter.stateViewModel }
                }
                1 -> {
                    view =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.duet_item_match_card_song_list, parent, false)
                    MusicListViewHolder(view).apply { this.viewModel = this@DuetMatchCardListAdapter.viewModel }
                }
                else -> {
                    view =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.duet_item_match_card_song_list, parent, false)
                    MusicListViewHolder(view).apply { this.viewModel = this@DuetMatchCardListAdapter.viewModel }
                }
            }
        // The rounded outline together with clipToOutline clips the card's children to 16dp
        // corners.
        view.outlineProvider = CardOutlineProvider()
        view.clipToOutline = true
        val layoutParams = view.layoutParams
        // Bind reads this height to work out song capacity, so it must be set here first. If the
        // parent has no height yet, the capacity comes out 0 or below and no songs are shown.
        layoutParams.height = (parent.height * 0.97).toInt()
        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder type other than these two is left unbound.
        when (holder) {
            is SingerViewHolder -> {
                holder.bind(cards[position])
            }
            is MusicListViewHolder -> {
                holder.bind(cards[position])
            }
        }
    }

    class MusicListViewHolder(itemView: View) : CardViewHolder(itemView) {
        companion object {
            const val TAG = "MusicListViewHolder"
        }

        /**
         * Each bind gives this nested list a new layout manager and adapter, so nothing from a
         * recycled card's songs carries over.
         */
        private val songList: RecyclerView = itemView.findViewById(R.id.rv_duet_match_card_song_list)
        private var slideMusic: DuetMusicSlide? = null
        var viewModel: DuetMatchViewModel? = null

        override fun bind(info: DuetMatchCardInfo) {
            super.bind(info)
            slideMusic = info.slideMusic
            val lpHeight = itemView.layoutParams.height
            val offset = DensityUtils.dpToPx(62.0f)
            // Counts the 80dp rows that fit below a 62dp header and rounds up when the leftover is
            // more than half a row. At density 1 with a 500dp card: 438/80 = 5, remainder 38 ≤ 40,
            // so 5 rows; with a 510dp card: 448 gives 5, remainder 48, so 6 rows.
            val capacity = (lpHeight - offset) / DensityUtils.dpToPx(80.0f) + if ((lpHeight - offset) % DensityUtils.dpToPx(80.0f) > DensityUtils.dpToPx(40.0f)) 1 else 0
            val musics = slideMusic?.musics?.size ?: 0
            val showCount = musics.coerceAtMost(capacity)
            if (showCount <= 0) {
                // Dropping the adapter stops a recycled holder from still showing the previous
                // card's songs.
                songList.adapter = null
                return
            }
            songList.layoutManager = LinearLayoutManager(itemView.context)
            val songAdapter =
                DuetMatchSongAdapter(itemView.context).apply {
                    // wantDuet is set to 1 and the row refreshed only when the request reports
                    // success. The analytics report below is sent right after the request is
                    // issued, whatever its outcome.
                    setAddWantSongListener { musicInfo, position ->
                        viewModel?.addWantSingMusic(musicInfo, 0, false) { success ->
                            if (success) {
                                musicInfo.wantDuet = 1
                                notifyItemChanged(position)
                            }
                        }
                        val bundle =
                            Bundle().apply {
                                putInt("type", DuetMatchCardInfo.getDotType(info))
                                putInt("click_area", 5)
                                putString("music_id", musicInfo.id)
                            }
                        KanasReporter.reportOperationTaskWithParams("WANT_SONG_BUTTON", bundle)
                    }
                }
            songList.adapter = songAdapter
            // showCount never exceeds the list size, so the subList bounds are valid; it is a view
            // over slideMusic's list.
            val musicList = slideMusic?.musics?.subList(0, showCount)
            songAdapter.setData(musicList, info.type)
        }
    }

    class SingerViewHolder(itemView: View) : CardViewHolder(itemView) {
        companion object {
            const val TAG = "SingerViewHolder"
        }

        private val avatar: KwaiImageView = itemView.findViewById(R.id.iv_duet_match_card_user_avatar)
        private val songList: RecyclerView = itemView.findViewById(R.id.rv_duet_match_card_sing_song_list)
        private val singleSongLayout: ViewGroup = itemView.findViewById(R.id.rv_duet_match_card_song_single_layout)
        private var nickname: TextView = itemView.findViewById(R.id.tv_duet_match_card_user_nickname)
        private var genderIcon: ImageView = itemView.findViewById(R.id.iv_duet_match_card_user_gender)
        private var songListText: TextView = itemView.findViewById(R.id.tv_duet_match_card_user_song_list)
        private var singleSongName: TextView = itemView.findViewById(R.id.tv_duet_match_card_single_song_name)
        private var singleSongSinger: TextView = itemView.findViewById(R.id.tv_duet_match_card_single_song_singer)
        private var singleSongLyric: TextView = itemView.findViewById(R.id.tv_duet_match_card_single_song_lyric)
        private var singleSongMatchBtn: TextView = itemView.findViewById(R.id.tv_duet_match_card_single_song_match_btn)
        private var labelContainer: LinearLayout = itemView.findViewById(R.id.ll_duet_match_card_user_desc)
        private var userSlide: DuetUserSlide? = null
        /**
         * Width already taken in the label row during this bind. It starts from the gender icon's
         * space and grows as each label fits.
         */
        private var usedLabelWidth = 0
        /**
         * Layout listener registered while the label row had no width, kept so a later bind can
         * remove it before it adds the previous user's labels.
         */
        private var pendingLabelListener: ViewTreeObserver.OnGlobalLayoutListener? = null
        var stateViewModel: DuetMatchStateViewModel? = null

        override fun bind(info: DuetMatchCardInfo) {
            super.bind(info)
            userSlide = info.slideUser
            // Must run before the new user's data is applied, or a listener left over from an
            // earlier bind could add stale labels on the next layout.
            pendingLabelListener?.let { l -> labelContainer.viewTreeObserver.removeOnGlobalLayoutListener(l) }
            pendingLabelListener = null
            userSlide?.let {
                avatar.bindUrl(it.headUrl, UiUtils.dpToPx(12.0f))
                nickname.text = it.nickName
                // Values 1 and 2 pick the two gender icons; any other value hides the icon, which
                // also frees its 24dp in the label row.
                when (it.gender) {
                    1 -> {
                        genderIcon.visibility = View.VISIBLE
                        genderIcon.setImageResource(R.drawable.duet_icon_match_cart_male)
                    }
                    2 -> {
                        genderIcon.visibility = View.VISIBLE
                        genderIcon.setImageResource(R.drawable.duet_icon_match_card_female)
                    }
                    else -> {
                        genderIcon.visibility = View.GONE
                    }
                }
                // Remove previously added labels, keeping the first child
                val childCount = labelContainer.childCount
                if (childCount >= 1) {
                    labelContainer.removeViews(1, childCount - 1)
                }
                // Include width of gender icon if visible, then add labels
                usedLabelWidth = if (genderIcon.visibility == View.VISIBLE) UiUtils.dpToPx(24.0f) else 0
                // Add user labels to labelContainer with width tracking; wait for layout if it has no width yet
                if (labelContainer.width == 0) {
                    labelContainer.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // One-shot: the listener removes itself so labels are added once,
                                // on the first layout that gives the row a width.
                                labelContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                pendingLabelListener = null
                                it.labels?.filter { label -> !label.isNullOrEmpty() }?.forEach { label ->
                                    addLabel(labelContainer, label)
                                }
                            }
                        }.also { l -> pendingLabelListener = l },
                    )
                } else {
                    it.labels?.filter { label -> !label.isNullOrEmpty() }?.forEach { label ->
                        addLabel(labelContainer, label)
                    }
                }
                // Null or empty names are dropped before joining. If none remain, the text view
                // below is made INVISIBLE rather than GONE, so it keeps its space.
                val text = it.loveMusicNames?.filter { !it.isNullOrEmpty() }?.joinToString("、")
                if (text.isNullOrEmpty()) {
                    this.songListText.visibility = View.INVISIBLE
                } else {
                    this.songListText.visibility = View.VISIBLE
                    this.songListText.text = UiUtils.getString(R.string.duet_match_card_love_musics, text)
                }
            }
            // Exactly one song switches to the single-song layout and skips the capacity math;
            // zero or several songs use the list path.
            val musicCount = userSlide?.musics?.size ?: 0
            if (musicCount == 1) {
                val musicInfo = userSlide?.musics?.get(0)
                bindSingleSong(musicInfo)
                return
            }
            val lpHeight = itemView.layoutParams.height
            // The header here is 227dp, so fewer rows fit than on a song list card. At density 1 a
            // 600dp card leaves 373dp: 373/80 = 4, remainder 53 > 40, so 5 rows.
            val offset = DensityUtils.dpToPx(227.0f)
            val capacity = (lpHeight - offset) / DensityUtils.dpToPx(80.0f) + if ((lpHeight - offset) % DensityUtils.dpToPx(80.0f) > DensityUtils.dpToPx(40.0f)) 1 else 0
            val musics = userSlide?.musics?.size ?: 0
            val showCount = musics.coerceAtMost(capacity)
            if (showCount <= 0) {
                // With no rows, the single layout is hidden and the list emptied, but the list's
                // own visibility is left unchanged.
                singleSongLayout.visibility = View.GONE
                songList.adapter = null
            } else {
                val musicList = userSlide?.musics?.subList(0, showCount)
                showSongList(musicList, info.type)
            }
        }

        /**
         * Switches the card into list mode. A song button click asks the state view model to pick
         * a duet with this user and song, clears its room info value, and reports the click.
         */
        fun showSongList(musicList: List<DuetMusicInfo>?, @DuetMatchCardType type: Int) {
            singleSongLayout.visibility = View.GONE
            songList.visibility = View.VISIBLE
            songList.layoutManager = LinearLayoutManager(itemView.context)
            DuetMatchSongAdapter(itemView.context).apply {
                songList.adapter = this
                setData(musicList, type)
                setAddWantSongListener { musicInfo, _ ->
                    userSlide?.let { userSlide ->
                        stateViewModel?.pickDuet(userSlide.userId, musicInfo.id.toLong())
                        stateViewModel?.roomInfoLiveData?.value = null
                        val bundle =
                            Bundle().apply {
                                // cardInfo was stored by the base bind, so it belongs to the card
                                // currently bound to this holder.
                                putInt("type", DuetMatchCardInfo.getDotType(cardInfo))
                                putString("music_id", musicInfo.id)
                            }
                        KanasReporter.reportOperationTaskWithParams("SONG_WITHTA_BUTTON", bundle)
                    }
                }
            }
        }

        /**
         * A null musicInfo leaves the three texts empty, and a click then sends music id 0.
         */
        fun bindSingleSong(musicInfo: DuetMusicInfo?) {
            singleSongLayout.visibility = View.VISIBLE
            songList.visibility = View.GONE
            singleSongName.text = musicInfo?.name
            singleSongSinger.text = musicInfo?.singer
            singleSongLyric.text = musicInfo?.hotLyric
            // The listener is replaced on each bind, so it always uses this bind's musicInfo and
            // the holder's current userSlide.
            singleSongMatchBtn.setOnClickListener {
                userSlide?.let { userSlide ->
                    stateViewModel?.pickDuet(userSlide.userId, musicInfo?.id?.toLong() ?: 0)
                    stateViewModel?.roomInfoLiveData?.value = null
                    val bundle =
                        Bundle().apply {
                            putInt("type", DuetMatchCardInfo.getDotType(cardInfo))
                            putString("music_id", musicInfo?.id)
                        }
                    KanasReporter.reportOperationTaskWithParams("SONG_WITHTA_BUTTON", bundle)
                }
            }
        }

        /**
         * Adds one label only if its measured width plus 4dp spacing fits in the room left. A
         * label that doesn't fit is skipped, yet smaller later labels can still fit. Example:
         * 300dp row, 24dp used, labels measuring 120, 160 and 80dp: 124 fits (148 used), 164
         * exceeds the 152 left and is dropped, 84 fits (232 used).
         */
        fun addLabel(
            labelContainer: ViewGroup,
            label: String,
        ) {
            val inflater = LayoutInflater.from(labelContainer.context)
            val labelTextView = inflater.inflate(R.layout.duet_item_match_card_user_label, labelContainer, false) as TextView
            labelTextView.text = label

            // Check if there's enough space to add the label
            // Calculate available width considering current used width and label text length
            val availableWidth = labelContainer.width - usedLabelWidth
            // The width is measured unconstrained so the label's full text width is known, and the
            // height is fixed at 20dp.
            labelTextView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(20.0f), View.MeasureSpec.EXACTLY),
            )
            val labelWidth = labelTextView.measuredWidth + UiUtils.dpToPx(4.0f)
            if (availableWidth >= labelWidth) {
                // If there's enough space, add the label
                labelContainer.addView(labelTextView)
                usedLabelWidth += labelWidth
            }
        }
    }

    /**
     * Common base for both card holders: it records the bound card for click reports and resets
     * per-card view state.
     */
    abstract class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val foreground: View = itemView.findViewById(R.id.v_duet_match_card_foreground)
        var cardInfo: DuetMatchCardInfo? = null

        open fun bind(info: DuetMatchCardInfo) {
            cardInfo = info
            // A running Animator stored in the item's tag is cancelled, so a reused view does not
            // keep animating from its previous card.
            if (itemView.tag is Animator && ((itemView.tag) as Animator).isRunning) {
                ((itemView.tag) as Animator).cancel()
            }
            // Hide foreground for the first item
            if (adapterPosition == 0) {
                foreground.visibility = View.INVISIBLE
            } else {
                foreground.visibility = View.VISIBLE
            }
        }
    }

    class CardOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline covers the view's current bounds with a 16dp radius, so it follows any
            // size change.
            outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dpToPx(16.0f))
        }
    }
}
