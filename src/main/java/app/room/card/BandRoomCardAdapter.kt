/*
 * Shows room cards in a RecyclerView, one card per BandInRoomFeedItem, each drawn by
 * BandRoomCardViewHolder into the item_room_status_grid_card layout. The adapter keeps its own
 * list, and setItems replaces that list in full. onBindViewHolder hands one item to bindItem,
 * attaches a click handler and signals when the last position is bound. bindItem resets and fills
 * every view of a recycled holder from the item's roomFeed. It passes the feed description to
 * bindFeedDesc, and the avatar row to bindAvatarUrls or bindUserAvatars depending on whether any
 * active user has followStatus 1 or 3. A FeatureFlags check switches colors and styling, once in
 * the holder's init and again on each description bind.
 */
package app.room.card

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.image.load
import com.kwai.barrage.extension.isNotNull
import com.kwai.module.component.common.utils.ResourceUtils
import display.ScreenUtils
import com.kwai.sun.hisense.util.util.ListUtils
import service.ServiceLocator

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenDesc
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedItem
import com.kwai.sun.hisense.R

/**
 * Holds items in its own ArrayList, so later changes to the list passed to setItems do not reach
 * the adapter until setItems is called again.
 */
class BandRoomCardAdapter : RecyclerView.Adapter<BandRoomCardAdapter.BandRoomCardViewHolder>() {
    /**
     * Called with the tapped item. It stays null until setOnItemClickListener is called, and taps
     * are ignored while it is null.
     */
    private var onItemClickListener: ((BandInRoomFeedItem) -> Unit)? = null
    /**
     * Runs each time the final position is bound. Rebinding or scrolling back to the last card
     * makes it run again.
     */
    private var onLastBindListener: (() -> Unit)? = null
    private val items = arrayListOf<BandInRoomFeedItem>()

    /**
     * Looks up every child view once, at construction. Because holders are recycled, bindItem must
     * set the visibility and content of each view on every bind rather than assume a fresh layout.
     */
    class BandRoomCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val labelContainer: View = itemView.findViewById(R.id.linear_room_label)
        private val imageRoomLabelTips: KwaiImageView = itemView.findViewById(R.id.image_room_label_tips)
        private val imageBg: KwaiImageView = itemView.findViewById(R.id.image_bg)
        private val listenerAvatar1: KwaiImageView = itemView.findViewById(R.id.image_listener_1)
        private val listenerAvatar2: KwaiImageView = itemView.findViewById(R.id.image_listener_2)
        private val listenerAvatar3: KwaiImageView = itemView.findViewById(R.id.image_listener_3)

        private val followUserAvatar3: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_3)
        private val followUserAvatar2: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_2)
        private val followUserAvatar1: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_1)
        private val roomUserAvatar2: KwaiImageView = itemView.findViewById(R.id.iv_room_user_2)
        private val roomUserAvatar1: KwaiImageView = itemView.findViewById(R.id.iv_room_user_1)
        private val roomUserAvatar3: KwaiImageView = itemView.findViewById(R.id.iv_room_user_3)
        private val followUsersContainer: FrameLayout = itemView.findViewById(R.id.fl_follow_users)

        private val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        private val tvMusicName: TextView = itemView.findViewById(R.id.tv_music_name)

        private val imageRoomHotTips: KwaiImageView = itemView.findViewById(R.id.image_room_hot_tips)
        private val imageRoomRedPacketTips: KwaiImageView = itemView.findViewById(R.id.image_room_red_packet_tips)
        private val tvRoomTitle: TextView = itemView.findViewById(R.id.tv_room_title)

        private val tvDetailInfo: TextView = itemView.findViewById(R.id.tv_detail_info)
        private val textBottomRight: TextView = itemView.findViewById(R.id.text_bottom_right)
        private val textCount: TextView = itemView.findViewById(R.id.text_count)
        private val listenerContainer: FrameLayout = itemView.findViewById(R.id.fl_listener)
        private val imageMusicPlaying: KwaiLottieAnimationView = itemView.findViewById(R.id.image_music_playing)
        private val viewShadow: View = itemView.findViewById(R.id.view_shadow)
        private val tvCaptainTag: View = itemView.findViewById(R.id.tv_captain_tag)

        // Width cap for tvDetailInfo: the screen's short side minus 138dp, halved. For example,
        // with a 1080-pixel short side and dpToPx(138f) returning 414, the cap is (1080 - 414) / 2
        // = 333 pixels. It is computed once per holder and reapplied in bindItem.
        private val maxTextWidth = (
                ScreenUtils.getScreenShortSide() -
                        ScreenUtils.dpToPx(138f)
                ) / 2

        // Pixel sizes passed to getAvatarUrl and K. The small size is used for listener and
        // room-user avatars, the larger size for followed-user avatars.
        private val smallAvatarSize = ScreenUtils.dpToPx(18f)
        private val avatarSize = ScreenUtils.dpToPx(32f)
        // Runs once per holder, so the flag is read when the holder is created, not on each bind.
        // When the flag is set, it gives the label a rounded background with a 20dp radius,
        // recolors three texts, swaps the Lottie asset and dims the animation and background image
        // to 60% opacity. When the flag is off, the layout's own styling stays.
        init {
            if (ServiceLocator.get(FeatureFlags::class.java).isSupported()) {
                labelContainer.background = GradientDrawable().apply {
                    setColor(Color.parseColor("#66000000"))
                    cornerRadius = ScreenUtils.dpToPx(20f).toFloat()
                }
                tvMusicName.setTextColor(ResourceUtils.getColor(R.color.white_60))
                tvRoomTitle.setTextColor(ResourceUtils.getColor(R.color.white))
                textCount.setTextColor(ResourceUtils.getColor(R.color.white_60))
                imageMusicPlaying.setAnimation("lottie/ktv_room_singing/data.json")
                imageMusicPlaying.alpha = 0.6f
                imageBg.alpha = 0.6f
            }
        }

        // Supplies a 16dp rounded rectangle that matches the view's current size. Together with
        // clipToOutline, it clips the card and its children, including imageBg, to rounded
        // corners.
        private class RoundRectOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(16f).toFloat())
            }
        }

        // Returns without touching any view when roomFeed is null, so the holder then keeps
        // whatever the previous item bound into it.
        fun bindItem(item: BandInRoomFeedItem) {
            val roomFeed = item.roomFeed ?: return
            itemView.outlineProvider = RoundRectOutlineProvider()
            itemView.clipToOutline = true
            // TextUtils.isEmpty treats null and "" the same. INVISIBLE, unlike GONE, keeps the
            // label's space so the rest of the layout does not shift.
            if (TextUtils.isEmpty(roomFeed.roomTag)) {
                tvLabel.visibility = View.INVISIBLE
            } else {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = roomFeed.roomTag
            }
            // Uses hs_text_main when cardDisplayInfo or its textColor is null or empty. Otherwise
            // it parses the server-provided color string.
            if (roomFeed.cardDisplayInfo?.textColor.isNullOrEmpty()) {
                tvLabel.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
            } else {
                tvLabel.setTextColor(Color.parseColor(roomFeed.cardDisplayInfo?.textColor))
            }

            if (TextUtils.isEmpty(roomFeed.room?.title)) {
                tvRoomTitle.visibility = View.INVISIBLE
            } else {
                tvRoomTitle.visibility = View.VISIBLE
                tvRoomTitle.text = roomFeed.room?.title
            }

            tvDetailInfo.maxWidth = maxTextWidth

            // Clears the description area when there is no feedDesc. Without this, a recycled
            // holder would still show the previous card's texts.
            if (roomFeed.feedDesc == null) {
                tvDetailInfo.visibility = View.GONE
                textBottomRight.visibility = View.GONE
                textCount.text = ""
            }
            // The block gets the non-null feedDesc as its receiver, which is passed on to
            // bindFeedDesc together with this holder.
            roomFeed.feedDesc.isNotNull {
                bindFeedDesc(this@BandRoomCardViewHolder, this)
            }
            // Pairs the music name with the playing animation. The animation is stopped, not only
            // hidden, when there is no karaMusic, and started again when there is.
            if (TextUtils.isEmpty(roomFeed.karaMusic)) {
                tvMusicName.visibility = View.INVISIBLE
                imageMusicPlaying.visibility = View.INVISIBLE
                imageMusicPlaying.cancelAnimation()
            } else {
                tvMusicName.visibility = View.VISIBLE
                imageMusicPlaying.visibility = View.VISIBLE
                imageMusicPlaying.playAnimation()
                tvMusicName.text = roomFeed.karaMusic
            }
            imageMusicPlaying.setUseOptimizeDraw(true)
            val displayInfo = roomFeed.cardDisplayInfo
            // With cardDisplayInfo present, the card background becomes a top-left to bottom-right
            // gradient between the two parsed colors. If either color string fails to parse, the
            // exception is caught and the background is removed, so one bad value cannot crash the
            // bind.
            if (displayInfo != null) {
                try {
                    itemView.background = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(
                            Color.parseColor(displayInfo.backgroundColorBegin),
                            Color.parseColor(displayInfo.backgroundColorEnd)
                        )
                    )
                }catch (e:Exception){ itemView.background = null }
                imageRoomLabelTips.I(displayInfo.topLeftIcon)
                imageBg.I(displayInfo.backgroundIcon)

                // Picks the first topRightMarks entry with markType 1 for the red-packet icon and
                // the first with markType 0 for the hot icon. Any other entries are ignored, and
                // an icon missing from the marks is hidden.
                val redpacketTip = displayInfo.topRightMarks?.firstOrNull { it.markType == 1 }
                if (redpacketTip != null) {
                    imageRoomRedPacketTips.visibility = View.VISIBLE
                    imageRoomRedPacketTips.load(redpacketTip.iconUrl)
                } else {
                    imageRoomRedPacketTips.visibility = View.GONE
                }
                val hotTip = displayInfo.topRightMarks?.firstOrNull { it.markType == 0 }
                if (hotTip != null) {
                    imageRoomHotTips.visibility = View.VISIBLE
                    imageRoomHotTips.load(hotTip.iconUrl)
                } else {
                    imageRoomHotTips.visibility = View.GONE
                }

            } else {
                imageRoomRedPacketTips.visibility = View.GONE
                imageRoomHotTips.visibility = View.GONE
            }
            tvCaptainTag.visibility = if (item.showCaptainTag) View.VISIBLE else View.GONE
            // Chooses the avatar row. With no followed active users, the listener row is shown and
            // the title may use two lines. Otherwise the followed-users row is shown and the title
            // is limited to one line.
            val followingCount = countFollowingUsers(roomFeed.room?.activeUsers)
            if (followingCount == 0) {
                // Builds the URL list by adding every active user's avatar first. Then it adds
                // room users' avatars that are not yet in the list, but only while fewer than
                // three URLs are collected. For example, active avatars [a] and users [a, b, c, d]
                // give [a, b, c]. bindAvatarUrls shows at most the first three.
                val avatarUrls = mutableListOf<String>()
                followUsersContainer.visibility = View.GONE
                tvRoomTitle.maxLines = 2

                roomFeed.room?.activeUsers?.forEach { user ->
                    avatarUrls.add(user.avatar)
                }
                roomFeed.room?.users?.forEach { user ->
                    if (avatarUrls.size < 3) {
                        if (!avatarUrls.contains(user.avatar)) {
                            avatarUrls.add(user.avatar)
                        }
                    }
                }
                bindAvatarUrls(avatarUrls)
            } else {
                tvRoomTitle.maxLines = 1
                listenerContainer.visibility = View.GONE
                followUsersContainer.visibility = View.VISIBLE
                // followingCount > 0 means activeUsers is non-null here. The sort key is false for
                // followStatus 1 or 3, and false sorts before true, so followed users come first.
                // Because sortedBy is stable, each group keeps its original order.
                bindUserAvatars(roomFeed.room?.activeUsers!!.sortedBy { !(it.followStatus == 1 || it.followStatus == 3) }, followingCount)
            }
        }

        // Returns 0 for a null or empty list. Only followStatus values 1 and 3 are counted.
        private fun countFollowingUsers(users: List<IxreNixUser>?): Int {
            var count = 0
            users?.forEach {
                if (it.followStatus == 1 || it.followStatus == 3) count++
            }
            return count
        }

        // Falls back to the raw URL when formatImageUrl returns null.
        private fun getAvatarUrl(url: String, w: Int, h: Int): String {
            return ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(url, w, h) ?: url
        }

        /**
         * @param roomUsers 房间内用户
         * @param followCount 关注的人数
         */
        private fun bindUserAvatars(roomUsers: List<IxreNixUser>, followCount: Int) {
            // Hides all six avatar views first, so any slot not set below stays hidden after
            // recycling.
            roomUserAvatar2.visibility = View.GONE
            roomUserAvatar1.visibility = View.GONE
            roomUserAvatar3.visibility = View.GONE
            followUserAvatar3.visibility = View.GONE
            followUserAvatar2.visibility = View.GONE
            followUserAvatar1.visibility = View.GONE
            // followCount is capped at 3. roomUsers is sorted with followed users first, so the
            // first followCount entries are followed users and later indexes may be others. With
            // one follow and five room users, index 0 fills followUserAvatar3, and indexes 1 and 2
            // fill roomUserAvatar2 and roomUserAvatar1.
            when (minOf(followCount, 3)) {
                1 -> {
                    followUserAvatar3.visibility = View.VISIBLE
                    followUserAvatar3.I(getAvatarUrl(roomUsers[0].avatar, avatarSize, avatarSize))
                    // Fills up to two small room-user slots after the single followed avatar. The
                    // number of slots comes from roomUsers.size capped at 3, so a list of one adds
                    // nothing.
                    when (minOf(roomUsers.size, 3)) {
                        2 -> {
                            roomUserAvatar2.visibility = View.VISIBLE
                            roomUserAvatar2.I(getAvatarUrl(roomUsers[1].avatar, smallAvatarSize, smallAvatarSize))
                        }
                        3 -> {
                            roomUserAvatar2.visibility = View.VISIBLE
                            roomUserAvatar1.visibility = View.VISIBLE
                            roomUserAvatar2.I(getAvatarUrl(roomUsers[1].avatar, smallAvatarSize, smallAvatarSize))
                            roomUserAvatar1.I(getAvatarUrl(roomUsers[2].avatar, smallAvatarSize, smallAvatarSize))
                        }
                    }
                }
                2 -> {
                    followUserAvatar3.visibility = View.VISIBLE
                    followUserAvatar2.visibility = View.VISIBLE
                    followUserAvatar3.I(getAvatarUrl(roomUsers[0].avatar, avatarSize, avatarSize))
                    followUserAvatar2.I(getAvatarUrl(roomUsers[1].avatar, avatarSize, avatarSize))
                    // Two followed avatars leave room for one small avatar. roomUserAvatar3 gets
                    // index 2 only when there are at least three users.
                    when (minOf(roomUsers.size, 3)) {
                        3 -> {
                            roomUserAvatar3.visibility = View.VISIBLE
                            roomUserAvatar3.I(getAvatarUrl(roomUsers[2].avatar, smallAvatarSize, smallAvatarSize))
                        }
                    }
                }
                // Three or more follows fill all three large slots, and no small room-user avatars
                // are shown.
                3 -> {
                    followUserAvatar3.visibility = View.VISIBLE
                    followUserAvatar2.visibility = View.VISIBLE
                    followUserAvatar1.visibility = View.VISIBLE
                    followUserAvatar3.I(getAvatarUrl(roomUsers[0].avatar, avatarSize, avatarSize))
                    followUserAvatar2.I(getAvatarUrl(roomUsers[1].avatar, avatarSize, avatarSize))
                    followUserAvatar1.I(getAvatarUrl(roomUsers[2].avatar, avatarSize, avatarSize))
                }
            }
        }

        // Hides all three listener slots and shows the container only when the list has URLs. Then
        // it fills slots in order for one, two, or three or more URLs, so any URLs past the third
        // are not shown.
        private fun bindAvatarUrls(avatarUrls: List<String>?) {
            listenerAvatar1.visibility = View.GONE
            listenerAvatar2.visibility = View.GONE
            listenerAvatar3.visibility = View.GONE
            listenerContainer.visibility = if (!ListUtils.isEmpty(avatarUrls)) View.VISIBLE else View.GONE
            if (avatarUrls.isNullOrEmpty()) return
            when (avatarUrls.size) {
                1 -> {
                    listenerAvatar1.visibility = View.VISIBLE
                    listenerAvatar1.K(getAvatarUrl(avatarUrls[0],smallAvatarSize, smallAvatarSize), smallAvatarSize, smallAvatarSize)
                }
                2 -> {
                    listenerAvatar1.visibility = View.VISIBLE
                    listenerAvatar2.visibility = View.VISIBLE
                    listenerAvatar1.K(getAvatarUrl(avatarUrls[0],smallAvatarSize, smallAvatarSize), smallAvatarSize, smallAvatarSize)
                    listenerAvatar2.K(getAvatarUrl(avatarUrls[1],smallAvatarSize, smallAvatarSize), smallAvatarSize, smallAvatarSize)
                }
                else -> {
                    listenerAvatar1.visibility = View.VISIBLE
                    listenerAvatar2.visibility = View.VISIBLE
                    listenerAvatar3.visibility = View.VISIBLE
                    listenerAvatar1.K(getAvatarUrl(avatarUrls[0],smallAvatarSize, smallAvatarSize), smallAvatarSize, smallAvatarSize)
                    listenerAvatar2.K(getAvatarUrl(avatarUrls[1],smallAvatarSize, smallAvatarSize), smallAvatarSize, smallAvatarSize)
                    listenerAvatar3.K(getAvatarUrl(avatarUrls[2],smallAvatarSize, smallAvatarSize), smallAvatarSize, smallAvatarSize)
                }
            }
        }

        companion object {
            /**
             * Chooses the layout from type and text count together: type 1 or 2 need two texts,
             * type 3 needs one and type 4 needs three. Any other combination hides the detail and
             * bottom-right texts but does not change textCount. Types 1 and 4 use the highlight
             * color, and type 1 alone uses a bold typeface.
             */
            private fun bindFeedDesc(holder: BandRoomCardViewHolder, feedDesc: JalvoFenDesc) {
                val texts = feedDesc.texts
                // Type 1 puts a bold first text in tvDetailInfo and the second in textCount. The
                // highlight color depends on the flag, read fresh on each bind.
                if (feedDesc.type == 1 && texts.size == 2) {
                    holder.tvDetailInfo.visibility = View.VISIBLE
                    holder.tvDetailInfo.typeface = android.graphics.Typeface.DEFAULT_BOLD
                    holder.tvDetailInfo.text = texts[0]
                    holder.textCount.text = texts[1]
                    if (ServiceLocator.get(FeatureFlags::class.java).isSupported()) {
                        holder.tvDetailInfo.setTextColor(ResourceUtils.getColor(R.color.color_FFE42C))
                    } else {
                        holder.tvDetailInfo.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.hs_main_theme
                            )
                        )
                    }
                    holder.textBottomRight.visibility = View.GONE
                } else if (feedDesc.type == 2 && texts.size == 2) {
                    holder.tvDetailInfo.visibility = View.VISIBLE
                    holder.tvDetailInfo.typeface = android.graphics.Typeface.DEFAULT
                    holder.tvDetailInfo.text = texts[0]
                    holder.textCount.text = texts[1]
                    if (ServiceLocator.get(FeatureFlags::class.java).isSupported()) {
                        holder.tvDetailInfo.setTextColor(ResourceUtils.getColor(R.color.white_60))
                    } else {
                        holder.tvDetailInfo.setTextColor(Color.parseColor("#B01F2A36"))
                    }
                    holder.textBottomRight.visibility = View.GONE
                } else if (feedDesc.type == 3 && texts.size == 1) {
                    holder.tvDetailInfo.visibility = View.GONE
                    holder.textCount.text = texts[0]
                    holder.textBottomRight.visibility = View.GONE
                } else if (feedDesc.type == 4 && texts.size == 3) {
                    holder.tvDetailInfo.visibility = View.VISIBLE
                    holder.textBottomRight.visibility = View.VISIBLE
                    holder.tvDetailInfo.typeface = android.graphics.Typeface.DEFAULT
                    holder.tvDetailInfo.text = texts[0]
                    holder.textCount.text = texts[1]
                    holder.textBottomRight.text = texts[2]
                    if (ServiceLocator.get(FeatureFlags::class.java).isSupported()) {
                        holder.tvDetailInfo.setTextColor(ResourceUtils.getColor(R.color.color_FFE42C))
                        holder.textBottomRight.setTextColor(ResourceUtils.getColor(R.color.white_60))
                    } else {
                        holder.tvDetailInfo.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.hs_main_theme
                            )
                        )
                        holder.textBottomRight.setTextColor(Color.parseColor("#B01F2A36"))
                    }
                } else {
                    holder.textBottomRight.visibility = View.GONE
                    holder.tvDetailInfo.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Looks up the item by the index captured at bind time and reads it from the adapter's
         * list when the click happens. Nothing happens if no click listener is set.
         */
        private fun dispatchItemClick(adapter:BandRoomCardAdapter,i:Int, view: View) {
            adapter.onItemClickListener?.invoke(adapter.items[i])
        }
    }

    /**
     * Binds content first, then replaces the click handler with one tied to this position. It
     * fires the last-bind callback when position is the final index, so an empty list never
     * triggers it.
     */
    override fun onBindViewHolder(holder: BandRoomCardViewHolder, position: Int) {
        holder.bindItem(items[position])

        holder.itemView.clickWithTrigger {
            dispatchItemClick(this@BandRoomCardAdapter,position,it)
        }
        if (position == items.size - 1) {
            onLastBindListener?.invoke()
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BandRoomCardViewHolder {
        return BandRoomCardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_room_status_grid_card, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClickListener(l: ((BandInRoomFeedItem) -> Unit)?) {
        onItemClickListener = l
    }

    fun setOnLastBindListener(l: (() -> Unit)?) {
        onLastBindListener = l
    }

    /**
     * Clears and refills the list from the given one, then redraws everything, since
     * notifyDataSetChanged reports no finer-grained changes.
     */
    fun setItems(list: List<BandInRoomFeedItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
