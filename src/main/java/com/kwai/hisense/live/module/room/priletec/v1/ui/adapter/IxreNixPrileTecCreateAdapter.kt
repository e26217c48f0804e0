/*
 * Shows a mixed list of rows for choosing a PK opponent: a clickable banner, section headers, user
 * rows with an invite or booking button, and an end-of-list notice. Each item's itemType picks its
 * row kind, from getItemViewType through onCreateViewHolder, and onBindViewHolder fills only the
 * header and user rows. setData hands whole lists to ListAdapter, which diffs them with the
 * companion callback. markSubscribed and markUnsubscribed change items in place and refresh rows
 * by position. Clicks go back through ItemListener, which each holder receives when it is created.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

/**
 * 用户列表 Adapter
 */
class IxreNixPrileTecCreateAdapter(
    val context: Context,
    var itemListener: ItemListener?
) : ListAdapter<PrileTecCreateInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One shared DiffUtil callback for every adapter instance, passed to the ListAdapter
         * constructor.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<PrileTecCreateInfo>() {
            override fun areContentsTheSame(
                oldItem: PrileTecCreateInfo,
                newItem: PrileTecCreateInfo
            ): Boolean {
                // Contents are compared on every field the rows display; markSubscribed and
                // markUnsubscribed also refresh rows themselves with notifyItemChanged.
                return oldItem.userId == newItem.userId &&
                    oldItem.headUrl == newItem.headUrl &&
                    oldItem.gender == newItem.gender &&
                    oldItem.nickName == newItem.nickName &&
                    oldItem.mvp == newItem.mvp &&
                    oldItem.onlineUserCnt == newItem.onlineUserCnt &&
                    oldItem.hotScore == newItem.hotScore &&
                    oldItem.pking == newItem.pking &&
                    oldItem.subscribed == newItem.subscribed &&
                    oldItem.onlineCount == newItem.onlineCount
            }

            override fun areItemsTheSame(
                oldItem: PrileTecCreateInfo,
                newItem: PrileTecCreateInfo
            ): Boolean {
                // itemType is part of identity, so a type 2 header and a type 3 user row with the
                // same userId are still two separate items.
                return oldItem.itemType == newItem.itemType && oldItem.userId == newItem.userId
            }
        }
    }


    interface ItemListener {
        /**
         * 选中 item
         */
        fun onItemSelect(userInfo: PrileTecCreateInfo, selected: Boolean)

        /**
         * 随机匹配PK
         */
        fun randomMatch()
    }

    override fun getItemViewType(position: Int): Int {
        // The raw itemType is the view type, so onCreateViewHolder's numbers must match the values
        // the model sets.
        return getItem(position).itemType
    }

    fun markSubscribed(userId: String) {
        // Every row whose userId matches is updated, so a user who appears twice has both rows
        // changed.
        for ((position, item) in currentList.withIndex()) {
            if (item.userId == userId) {
                item.subscribed = true
                notifyItemChanged(position)
            }
        }
    }

    fun markUnsubscribed(userId: String) {
        for ((position, item) in currentList.withIndex()) {
            if (item.userId == userId) {
                item.subscribed = false
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Banner and empty rows are fully set up when created and need no binding; placeholder
        // rows match no branch and are left blank.
        when (viewHolder) {
            is BannerViewHolder -> {
            }
            is HeaderViewHolder -> {
                viewHolder.bind(getItem(position))
            }
            is EmptyViewHolder -> {
            }
            is UserViewHolder -> {
                viewHolder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // The listener is passed by value here, so assigning a new itemListener later does
                // not reach holders that already exist.
                BannerViewHolder.create(context, itemListener)
            }
            // Types 2 and 4 share one header holder; HeaderViewHolder.bind decides the text by
            // itemType.
            2,
            4 -> {
                HeaderViewHolder.create(context)
            }
            // Types 3 and 5 share the same user row layout.
            3,
            5 -> {
                UserViewHolder.create(context, parent, itemListener)
            }
            6 -> {
                EmptyViewHolder.create(context)
            }
            // unknown item types get an empty view
            else -> PlaceholderViewHolder()
        }
    }

    /**
     * Inner so that it can reach the adapter's context; the bare View takes up no space, so an
     * unknown type shows nothing.
     */
    inner class PlaceholderViewHolder :
        RecyclerView.ViewHolder(View(context))

    class BannerViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        companion object {
            fun create(context: Context, itemListener: ItemListener?): BannerViewHolder {
                val view = ImageView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = ScreenUtils.dpToPx(12f)
                        marginEnd = ScreenUtils.dpToPx(12f)
                    }
                    setImageResource(R.drawable.ktv_image_random_cross_pk_banner)
                    // With a WRAP_CONTENT height, this makes the banner's height follow the
                    // image's aspect ratio across the full width.
                    adjustViewBounds = true
                    setOnClickListener {
                        itemListener?.randomMatch()
                    }
                }
                return BannerViewHolder(view)
            }
        }
    }

    class UserViewHolder(containerView: View, val listener: ItemListener?) :
        RecyclerView.ViewHolder(containerView) {
        /**
         * Set by bind; the invite click reads it, so a click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var info: PrileTecCreateInfo

        private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)

        private val genderIcon: ImageView = itemView.findViewById(R.id.image_gender)

        private val pkStatusText: TextView = itemView.findViewById(R.id.text_pk_status)

        private val nameText: TextView = itemView.findViewById(R.id.text_user_name)

        private val vipIcon: ImageView = itemView.findViewById(R.id.image_user_vip)

        private val userInfoText: TextView = itemView.findViewById(R.id.text_live_pk_user_info)

        private val inviteButton: TextView = itemView.findViewById(R.id.text_live_pk_invite)

        init {

            // The listener is set once per holder, and because it reads info, a recycled holder
            // reports the item it is bound to now.
            inviteButton.setOnClickListener {
                // This always passes false as the selected flag.
                listener?.onItemSelect(info, false)
            }
        }

        companion object {
            fun create(
                context: Context,
                parent: ViewGroup,
                listener: ItemListener?
            ): UserViewHolder {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.ktv_item_live_pk_create_user_list,
                    parent,
                    false
                )
                return UserViewHolder(itemView, listener)
            }
        }


        @SuppressLint("SetTextI18n")
        fun bind(item: PrileTecCreateInfo) {
            info = item
            val imageUrl: String? =
                ServiceLocator.get(AppFeatureApi::class.java)
                    .formatImageUrl(item.headUrl, headImage.width, headImage.height)
            headImage.loadImage(imageUrl)
            // The icon is reset on each bind, so a recycled row does not keep the previous user's
            // gender.
            when (item.gender) {
                1 -> {
                    genderIcon.setImageResource(R.drawable.icon_male)
                }
                2 -> {
                    genderIcon.setImageResource(R.drawable.icon_female)
                }
                else -> {
                    // Resource 0 clears the image for any gender value other than 1 or 2.
                    genderIcon.setImageResource(0)
                }
            }
            nameText.text = item.nickName
            // Only an mvp of exactly 1 shows the icon; any other value hides it and removes its
            // space.
            vipIcon.visibility = if (item.mvp == 1) View.VISIBLE else View.GONE
            userInfoText.text =
                "${item.onlineUserCnt}人  |  热力值 ${UiStringUtils.formatWanCount(item.hotScore.toLong())}"
            // This yields three button states: pking and subscribed gives a dimmed "已预约", pking
            // and not subscribed gives "预约", and not pking gives "邀请PK".
            if (item.pking) {
                pkStatusText.visibility = View.VISIBLE
                if (item.subscribed) {
                    inviteButton.text = "已预约"
                    // Alpha is set again in every branch because views are recycled, and a dimmed
                    // button would otherwise carry over to another row.
                    inviteButton.alpha = 0.4f
                } else {
                    inviteButton.text = "预约"
                    inviteButton.alpha = 1f
                }
            } else {
                pkStatusText.visibility = View.GONE
                inviteButton.text = "邀请PK"
                inviteButton.alpha = 1f
            }
        }
    }


    class EmptyViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        companion object {
            fun create(context: Context): EmptyViewHolder {
                val emptyText = TextView(context).apply {
                    text = "没有更多推荐用户了"
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
                    layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dpToPx(44f)
                        )
                }
                return EmptyViewHolder(emptyText)
            }
        }

    }

    class HeaderViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        companion object {
            fun create(context: Context): HeaderViewHolder {
                val view = TextView(context)
                // The holder's view is the TextView itself, which bind depends on when it casts
                // itemView.
                view.layoutParams =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(40f)
                    ).apply {
                        marginStart = ScreenUtils.dpToPx(16f)
                        topMargin = ScreenUtils.dpToPx(8f)
                    }
                view.gravity = Gravity.CENTER_VERTICAL
                view.includeFontPadding = false
                view.setTextColor(ContextCompat.getColor(context, R.color.text_main_color))
                view.textSize = 14f
                return HeaderViewHolder(view)
            }
        }

        fun bind(item: PrileTecCreateInfo) {
            // Only type 2 shows the online count; type 4, or any other type routed here, shows the
            // fixed recommendation title.
            if (item.itemType == 2) {
                val sb = SpannableStringBuilder("在线好友 ")
                val onlineCountStr = SpannableString("${item.onlineCount}")
                // Only the number is coloured. For example, onlineCount 3 gives "在线好友 3 人" with
                // just "3" in purple, and because the span is exclusive at both ends, the appended
                // " 人" stays uncoloured.
                onlineCountStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#8965FF")),
                    0,
                    onlineCountStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.append(onlineCountStr).append(" 人")
                (itemView as? TextView)?.text = sb
            } else {
                (itemView as? TextView)?.text = "为你推荐"
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PrileTecCreateInfo>?) {
        "submit list: ${data?.size}"
        // ListAdapter diffs the new list against the current one off the main thread and then
        // applies the changes, and a null list clears every row.
        submitList(data)
    }
}
