/*
 * Feeds a RecyclerView of full-height match cards from a list of DuetMatchCardInfo, choosing a
 * singer layout for type 0 and a song-list layout for every other type. Each card is rounded,
 * clipped and sized to 97% of the parent's height when it is created. Binding starts in
 * BaseViewHolder, which stores the card and resets the foreground, before the concrete holder
 * fills in its content. The song rows inside a card come from a nested DuetMatchCardAdapter,
 * limited to the number of 80dp rows that fit in the card. Row clicks go to DuetSongListViewModel
 * or DuetMatchStateViewModel and are then reported through KanasReporter.
 */
package duet.match.card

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
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.math.min
import app.process2.ResourcesHelper
import app.duet.songlist.DuetSongListViewModel
import duet.match.viewmodel.DuetMatchStateViewModel

class MatchCardAdapter(
    private val musicCallback: DuetSongListViewModel?,
    private val viewModel: DuetMatchStateViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position; getItemViewType and both holders read it by adapter
     * position.
     */
    private val cards = mutableListOf<DuetMatchCardInfo>()

    /**
     * Replaces the whole list, so a null or empty input leaves the adapter empty and refreshes
     * every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<DuetMatchCardInfo>?) {
        cards.clear()
        if (!data.isNullOrEmpty()) {
            cards.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the tail of the list starting at startIndex. For example, with 5 cards, startIndex
     * 3 and 2 new cards, indexes 3 and 4 are dropped and the new cards take their place, so the
     * size stays 5. The index must point at an existing card, and a null or empty input changes
     * nothing.
     */
    fun insertCards(cards: List<DuetMatchCardInfo>?, startIndex: Int) {
        if (cards.isNullOrEmpty() || startIndex < 0 || startIndex >= this.cards.size) {
            return
        }
        this.cards.subList(startIndex, this.cards.size).clear()
        this.cards.addAll(startIndex, cards)
        // Only the inserted range is announced to RecyclerView; the cleared tail is not reported
        // separately.
        this.notifyItemRangeInserted(startIndex, cards.size)
    }

    fun clearCards() {
        cards.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy, so a caller that edits it changes the adapter's
     * data without any notify call.
     */
    fun getCards(): MutableList<DuetMatchCardInfo> {
        return cards
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * The card's own type is the view type, so any value other than 0 or 1 still gets the
     * song-list holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return cards[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        "CreateHolder type:$viewType"
        val view: View
        val holder = when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.duet_item_match_card_singer, parent, false)
                val vh = SingerViewHolder(view)
                vh.setViewModel(viewModel)
                vh
            }

            1 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.duet_item_match_card_song_list, parent, false)
                val vh = MusicListViewHolder(view)
                vh.setCallback(musicCallback)
                vh
            }

            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.duet_item_match_card_song_list, parent, false)
                val vh = MusicListViewHolder(view)
                vh.setCallback(musicCallback)
                vh
            }
        }
        // The outline takes the view's current size each time it is queried, so the corners stay
        // rounded when the card is resized; clipToOutline makes the children follow the same
        // shape.
        view.outlineProvider = RoundRectOutlineProvider()
        view.clipToOutline = true
        // The height is fixed here from the parent's height at creation time, and both holders
        // derive their song-row counts from this value.
        view.layoutParams.height = (parent.height * 0.97).toInt()
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MusicListViewHolder -> holder.bind(cards[position])
            is SingerViewHolder -> holder.bind(cards[position])
        }
    }

    /**
     * An empty payload list goes to super, which falls through to the two-argument bind. A
     * non-empty payload list rebinds nothing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
    }

    /**
     * Shared base for both card holders. It looks up the foreground view once per holder and keeps
     * the last bound card for click reporting.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        protected val foreground: View =
            itemView.findViewById(R.id.v_duet_match_card_foreground)
        var matchCardInfo: DuetMatchCardInfo? = null
            private set

        open fun bind(duetMatchCardInfo: DuetMatchCardInfo) {
            matchCardInfo = duetMatchCardInfo
            // A foreground animator may be parked in itemView.tag. If it is still running when the
            // view is recycled, it is cancelled so it cannot keep animating a card that now shows
            // other data.
            val foregroundAnim = itemView.tag
            if (foregroundAnim is Animator) {
                if (foregroundAnim.isRunning) {
                    foregroundAnim.cancel()
                }
            }
            // Only the card at adapter position 0 shows without the foreground overlay; every
            // later card keeps it visible.
            foreground.visibility = if (adapterPosition == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    class MusicListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        companion object {
            private const val TAG = "MusicListViewHolder"
        }

        private val songList: RecyclerView =
            itemView.findViewById(R.id.rv_duet_match_card_song_list)
        private var musicSlide: DuetMusicSlide? = null
        private var callback: DuetSongListViewModel? = null

        fun setCallback(callback: DuetSongListViewModel?) {
            this.callback = callback
        }

        override fun bind(duetMatchCardInfo: DuetMatchCardInfo) {
            super.bind(duetMatchCardInfo)
            "bind slide music size: ${duetMatchCardInfo.slideMusic?.musics?.size}"
            // Rows reserve 62dp for the card's chrome. For example, at density 1 a 600px card
            // leaves 538px, 538 / 80 = 6 rows, and the 58px remainder is over 40, so 7 rows are
            // shown.
            musicSlide = duetMatchCardInfo.slideMusic

            // Rows of 80dp that fit, plus one more when over half a row remains
            val maxHeight = itemView.layoutParams.height - ScreenUtils.dpToPx(62f)
            val maxDisplaySongs =
                maxHeight / ScreenUtils.dpToPx(80f) + if (maxHeight % ScreenUtils.dpToPx(80f) > ScreenUtils.dpToPx(
                        40f
                    )
                ) 1 else 0
            val displaySongs = min(musicSlide?.musics?.size ?: 0, maxDisplaySongs)
            // With no songs, or no room for even one row, the nested list is detached and nothing
            // else is set up.
            if (displaySongs <= 0) {
                songList.adapter = null
                return
            }
            songList.layoutManager = LinearLayoutManager(itemView.context)
            // Each bind builds a fresh nested adapter, so click listeners from an earlier card are
            // not carried over.
            val adapter = DuetMatchCardAdapter(itemView.context)
            // The song is added with 0 and false. Only a successful callback marks it as wanted
            // and redraws that one row, while the report below is sent on every click whatever the
            // outcome.
            adapter.setOnItemClickListener { musicInfo, position ->
                callback?.addMusic(
                    musicInfo,
                    0,
                    false
                ) { success ->
                    if (success) {
                        musicInfo.wantDuet = 1
                        adapter.notifyItemChanged(position)
                    }
                }
                val kanasParam = Bundle()
                // Report type comes from the whole card, and click_area 5 tags clicks that come
                // from this song list.
                kanasParam.putInt("type", DuetMatchCardInfo.Companion().getReportType(duetMatchCardInfo))
                kanasParam.putInt("click_area", 5)
                kanasParam.putString("music_id", musicInfo.id)
                KanasReporter.reportOperationTaskWithParams("WANT_SONG_BUTTON", kanasParam)

            }
            songList.adapter = adapter
            // subList is a view onto the slide's music list, capped at displaySongs, which is
            // never larger than its size.
            adapter.setData(
                musicSlide?.musics?.subList(0, displaySongs),
                duetMatchCardInfo.type
            )
        }
    }

    class SingerViewHolder(itemView: View) : BaseViewHolder(itemView) {
        companion object {
            private const val TAG = "SingerViewHolder"
        }

        private val avatarView: KwaiImageView =
            itemView.findViewById(R.id.iv_duet_match_card_user_avatar)
        private val singerSongList: RecyclerView =
            itemView.findViewById(R.id.rv_duet_match_card_sing_song_list)
        private val singleSongLayout: ViewGroup =
            itemView.findViewById(R.id.rv_duet_match_card_song_single_layout)
        private val nicknameView: TextView =
            itemView.findViewById(R.id.tv_duet_match_card_user_nickname)
        private val genderView: ImageView =
            itemView.findViewById(R.id.iv_duet_match_card_user_gender)
        private val userSongListText: TextView =
            itemView.findViewById(R.id.tv_duet_match_card_user_song_list)
        private val singleSongName: TextView =
            itemView.findViewById(R.id.tv_duet_match_card_single_song_name)
        private val singleSongSinger: TextView =
            itemView.findViewById(R.id.tv_duet_match_card_single_song_singer)
        private val singleSongLyric: TextView =
            itemView.findViewById(R.id.tv_duet_match_card_single_song_lyric)
        private val singleSongMatchButton: TextView =
            itemView.findViewById(R.id.tv_duet_match_card_single_song_match_btn)
        private val userDescLayout: LinearLayout =
            itemView.findViewById(R.id.ll_duet_match_card_user_desc)

        /**
         * State here belongs to the current bind. usedLabelWidth tracks how much of the
         * description row the gender icon and labels already use, and pendingLabelListener is a
         * deferred label pass that has not run yet.
         */
        private var userSlide: DuetUserSlide? = null
        private var viewModel: DuetMatchStateViewModel? = null
        private var usedLabelWidth = 0
        private var pendingLabelListener: ViewTreeObserver.OnGlobalLayoutListener? = null
        fun setViewModel(viewModel: DuetMatchStateViewModel?) {
            this.viewModel = viewModel
        }

        override fun bind(duetMatchCardInfo: DuetMatchCardInfo) {
            super.bind(duetMatchCardInfo)
            "bind: user nickname: ${duetMatchCardInfo.slideUser?.nickName}, slide user labels size: ${duetMatchCardInfo.slideUser?.labels?.filter { !it.isNullOrEmpty() }?.size}, user love music list size: ${duetMatchCardInfo.slideUser?.loveMusicNames?.filter { !it.isNullOrEmpty() }?.size}"
            userSlide = duetMatchCardInfo.slideUser
            // A layout listener left over from an earlier bind of this recycled view is removed
            // first, so it cannot later add the previous user's labels to this card.
            pendingLabelListener?.let { userDescLayout.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            pendingLabelListener = null
            userSlide?.let { userSlide ->
                avatarView.bindRoundedUrl(userSlide.headUrl, ScreenUtils.dpToPx(12f))
                nicknameView.text = userSlide.nickName
                when (userSlide.gender) {
                    1 -> {
                        genderView.visibility = View.VISIBLE
                        genderView.setImageResource(R.drawable.duet_icon_match_cart_male)
                    }
                    2 -> {
                        genderView.visibility = View.VISIBLE
                        genderView.setImageResource(R.drawable.duet_icon_match_card_female)
                    }
                    else -> {
                        genderView.visibility = View.GONE
                    }
                }
                // Keep the first child, drop the labels added before
                val countToRemove = userDescLayout.childCount - 1
                // The first child of the description row stays in place. With no children the
                // count is -1 and nothing is removed.
                if (countToRemove >= 0) {
                    userDescLayout.removeViews(
                        1,
                        countToRemove
                    )
                }
                // The gender icon, when shown, takes 24dp of the row before any label is placed.
                usedLabelWidth =
                    if (genderView.visibility == View.VISIBLE) ScreenUtils.dpToPx(24f) else 0

                // A width of 0 means the row has not been laid out yet, and addLabel needs a real
                // width. Labels are therefore added once, after the next global layout, and the
                // listener removes itself.
                if (userDescLayout.width == 0) {
                    userDescLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            userDescLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            pendingLabelListener = null
                            userSlide.labels?.filter { !it.isNullOrEmpty() }?.forEach {
                                addLabel(userDescLayout, it)
                            }
                        }
                    }.also { pendingLabelListener = it })
                } else {
                    userSlide.labels?.filter { !it.isNullOrEmpty() }?.forEach {
                        addLabel(userDescLayout, it)
                    }
                }
                // Blank names are dropped before joining. When none remain, the text is made
                // INVISIBLE rather than GONE, so it still holds its space.
                val loveMusics =
                    userSlide.loveMusicNames?.filter { !it.isNullOrEmpty() }?.joinToString("、")
                if (loveMusics.isNullOrEmpty()) {
                    userSongListText.visibility = View.INVISIBLE
                } else {
                    userSongListText.visibility = View.VISIBLE
                    userSongListText.text = ResourcesHelper.getFormattedString(
                        R.string.duet_match_card_love_musics,
                        loveMusics
                    )
                }
            }

            // A null user or a null song list counts as zero songs and takes the list branch.
            // There displaySongs is 0, which hides the single-song layout and detaches the list
            // adapter.
            when (userSlide?.musics?.size ?: 0) {
                // 专注一首歌
                1 -> bindSingleSong(userSlide?.musics?.get(0))
                else -> {
                    // Rows of 80dp that fit, plus one more when over half a row remains
                    val maxHeight = itemView.layoutParams.height - ScreenUtils.dpToPx(227f)
                    val maxDisplaySongs =
                        maxHeight / ScreenUtils.dpToPx(80f) + if (maxHeight % ScreenUtils.dpToPx(80f) > ScreenUtils.dpToPx(
                                40f
                            )
                        ) 1 else 0
                    val displaySongs = min(userSlide?.musics?.size ?: 0, maxDisplaySongs)
                    if (displaySongs <= 0) {
                        singleSongLayout.visibility = View.GONE
                        singerSongList.adapter = null
                    } else {
                        bindSongList(
                            userSlide?.musics?.subList(0, displaySongs),
                            duetMatchCardInfo.type
                        )
                    }
                }
            }
        }

        /**
         * Adds a label only if its measured width plus a 4dp gap fits in what is left of the row.
         * For example, in a 300px row with the gender icon at 24px, 276px remain. A 60px label
         * then takes 64px, and used width becomes 88px. A label that does not fit is skipped, yet
         * a shorter label after it can still be added.
         */
        fun addLabel(labelsLayout: ViewGroup, labelText: String) {
            val labelView = LayoutInflater.from(labelsLayout.context)
                .inflate(R.layout.duet_item_match_card_user_label, labelsLayout, false) as TextView
            labelView.text = labelText
            val remainSpace = labelsLayout.width - usedLabelWidth
            // Width is unspecified so the label reports its natural text width, while its height
            // is fixed at exactly 20dp.
            labelView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                    ScreenUtils.dpToPx(20f),
                    View.MeasureSpec.EXACTLY
                )
            )
            val labelWidth = labelView.measuredWidth + ScreenUtils.dpToPx(4f)
            if (remainSpace >= labelWidth) {
                labelsLayout.addView(labelView)
                // Keeping a running total lets each following label be checked against the space
                // that is actually left.
                usedLabelWidth += labelWidth
            } else {
                "Not enough space to add label: $labelText"
            }
        }

        /**
         * Shows the detailed single-song layout in place of the list. A null song clears the three
         * texts.
         */
        fun bindSingleSong(musicInfo: DuetMusicInfo?) {
            singleSongLayout.visibility = View.VISIBLE
            singerSongList.visibility = View.GONE
            singleSongName.text = musicInfo?.name
            singleSongSinger.text = musicInfo?.singer
            singleSongLyric.text = musicInfo?.hotLyric
            singleSongMatchButton.setOnClickListener {
                userSlide?.let {
                    // A missing song id is sent as 0. After the pick request, the room info value
                    // is reset to null.
                    viewModel?.pickDuet(it.userId, musicInfo?.id?.toLong() ?: 0)
                    viewModel?.roomInfoLiveData?.value = null
                    val kanasParam = Bundle()
                    // The report uses the card saved by BaseViewHolder.bind, so it matches the
                    // card that was bound most recently.
                    kanasParam.putInt("type", DuetMatchCardInfo.Companion().getReportType(matchCardInfo))
                    kanasParam.putString("music_id", musicInfo?.id)
                    KanasReporter.reportOperationTaskWithParams("SONG_WITHTA_BUTTON", kanasParam)
                }
            }
        }

        /**
         * Swaps the single-song layout for the list and gives it a new nested adapter, set up with
         * the card type.
         */
        fun bindSongList(songs: List<DuetMusicInfo>?, @DuetMatchCardType type: Int) {
            singleSongLayout.visibility = View.GONE
            singerSongList.visibility = View.VISIBLE
            singerSongList.layoutManager = LinearLayoutManager(itemView.context)
            val adapter = DuetMatchCardAdapter(itemView.context)
            singerSongList.adapter = adapter
            adapter.setData(songs, type)
            // Each row click picks a duet with the slide user and the tapped song, resets the room
            // info and reports it the same way the single-song button does.
            adapter.setOnItemClickListener { musicInfo, _ ->
                userSlide?.let {
                    viewModel?.pickDuet(it.userId, musicInfo.id.toLong())
                    viewModel?.roomInfoLiveData?.value = null
                    val kanasParam = Bundle()
                    kanasParam.putInt("type", DuetMatchCardInfo.Companion().getReportType(matchCardInfo))
                    kanasParam.putString("music_id", musicInfo.id)
                    KanasReporter.reportOperationTaskWithParams("SONG_WITHTA_BUTTON", kanasParam)
                }
            }
        }
    }

    /**
     * Rounds all four corners with a 16dp radius over the view's full bounds.
     */
    class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0, 0,
                view.width, view.height,
                ScreenUtils.dpToPx(16f).toFloat()
            )
        }
    }
}
