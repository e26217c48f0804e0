/*
 * Shows the list for starting a PK as a RecyclerView list with several row kinds, chosen by each
 * item's itemType: a random-match banner, section titles, user rows, an end-of-list tip and a
 * blank fallback. The caller passes a full list to setData, and ListAdapter diffs it against the
 * current one using diffCallback. getItemViewType hands itemType straight to onCreateViewHolder,
 * which picks a holder class; onBindViewHolder then fills only the holders whose content depends
 * on the item. Taps on the banner and on a user's invite button go back through the ItemListener
 * given at construction.
 */
package com.kwai.hisense.live.module.room.priletec.ui.adapter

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
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import display.ScreenUtils
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.priletec.model.PrileTecCreateInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator
import media.ErrorHandler
import utils.KeyboardUtils2

class IxreNixPrileTecCreateAdapter(
    val context: Context,
    private var listener: ItemListener?
) : ListAdapter<PrileTecCreateInfo, ViewHolder>(diffCallback) {
    companion object {
        /**
         * Rows are matched by userId alone, so two entries with the same userId count as the same
         * row and are updated in place rather than removed and re-inserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PrileTecCreateInfo>() {
            override fun areItemsTheSame(oldItem: PrileTecCreateInfo, newItem: PrileTecCreateInfo): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: PrileTecCreateInfo, newItem: PrileTecCreateInfo): Boolean {
                // Every field shown by a row is compared, so a change to any of them rebinds it.
                return oldItem.itemType == newItem.itemType && oldItem.userId == newItem.userId &&
                    oldItem.nickName == newItem.nickName && oldItem.onlineCount == newItem.onlineCount &&
                    oldItem.onlineUserCnt == newItem.onlineUserCnt && oldItem.hotScore == newItem.hotScore &&
                    oldItem.headUrl == newItem.headUrl && oldItem.gender == newItem.gender &&
                    oldItem.mvp == newItem.mvp
            }

        }
    }

    /**
     * Callbacks for the host; onItemSelect receives the tapped row's model, and randomMatch fires
     * from the banner.
     */
    interface ItemListener {
        fun onItemSelect(info: PrileTecCreateInfo, isSelected: Boolean)
        fun randomMatch()
    }

    /**
     * Fallback for unknown item types: a bare View with no content, so the row shows nothing.
     */
    inner class EmptyHolder : ViewHolder(View(context))

    private class RandomMatchHolder(containerView: View) : ViewHolder(containerView) {

        companion object {
            /**
             * The listener is captured when the holder is created, so replacing it later does not
             * reach banners that already exist.
             */
            fun create(context: Context, listener: ItemListener?): RandomMatchHolder {
                val image = ImageView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        this.marginStart = ScreenUtils.dpToPx(12f)
                        this.marginEnd = ScreenUtils.dpToPx(12f)
                    }

                    setImageResource(R.drawable.ktv_image_random_cross_pk_banner)

                    // With WRAP_CONTENT height, adjustViewBounds lets the banner's height follow
                    // the drawable's aspect ratio across the full width less the 12dp margins.
                    adjustViewBounds = true

                    setOnClickListener {
                        listener?.randomMatch()
                    }
                }
                return RandomMatchHolder(image)
            }
        }
    }

    private class OnlineCountHolder(containerView: View) : ViewHolder(containerView) {
        fun bind(item: PrileTecCreateInfo) {
            // Type 2 shows the online-friend count with the number alone colored; every other type
            // routed here (4 in onCreateViewHolder) shows a fixed recommendation title.
            when (item.itemType) {
                2 -> {
                    val text = SpannableStringBuilder().apply {
                        append("在线好友 ")
                        val value = SpannableString(item.onlineCount.toString()).apply {
                            // The span covers the whole number string, e.g. onlineCount 12 gives
                            // "12" with length 2, so indices 0..2 are colored and the surrounding
                            // words are not.
                            setSpan(ForegroundColorSpan(Color.parseColor("#8965FF")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        append(value)
                        append(" 人")
                    }

                    (itemView as? TextView)?.text = text
                }
                else -> {
                    (itemView as? TextView)?.text = "为你推荐"
                }
            }
        }

        companion object {
            fun create(context: Context): OnlineCountHolder {
                val view = TextView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(40f)).apply {
                        marginStart = ScreenUtils.dpToPx(16f)
                        topMargin = ScreenUtils.dpToPx(8f)
                    }
                    setIncludeFontPadding(false)
                    gravity = Gravity.CENTER_VERTICAL
                    setTextColor(ContextCompat.getColor(context, R.color.text_main_color))
                    textSize = 14f
                }
                return OnlineCountHolder(view)
            }
        }
    }

    private class EmptyTipHolder(containerView: View) : ViewHolder(containerView) {

        companion object {
            fun create(context: Context): EmptyTipHolder {
                val view = TextView(context).apply {
                    // The text is fixed here at creation, so this holder needs no binding.
                    text = "没有更多推荐用户了"
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(44f))
                }
                return EmptyTipHolder(view)
            }
        }
    }

    private class UserHolder(containerView: View, var listener: ItemListener?) : ViewHolder(containerView) {

        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
        private val genderIcon: ImageView = itemView.findViewById(R.id.image_gender)
        private val nameText: TextView = itemView.findViewById(R.id.text_user_name)
        private val vipIcon: ImageView = itemView.findViewById(R.id.image_user_vip)
        private val infoText: TextView = itemView.findViewById(R.id.text_live_pk_user_info)
        private val inviteButton: TextView = itemView.findViewById(R.id.text_live_pk_invite)

        /**
         * Set by bind; the click handler reads it, so a recycled holder always reports the model
         * it was bound to most recently.
         */
        lateinit var info: PrileTecCreateInfo

        init {
            inviteButton.setOnClickListener {
                // Always passes false for isSelected.
                listener?.onItemSelect(info, false)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: PrileTecCreateInfo) {
            info = model
            // The head URL is resized to headImage's current width and height before loading.
            ServiceLocator.getService(ErrorHandler::class.java).resizeImageUrl(model.headUrl, headImage.width, headImage.height).run {
                headImage.bindUrl(this)
            }
            when (model.gender) {
                1 -> {
                    genderIcon.setImageResource(R.drawable.icon_male)
                }
                2 -> {
                    genderIcon.setImageResource(R.drawable.icon_female)
                }
                else -> {
                    // Resource 0 clears the icon, so a recycled row does not keep the previous
                    // user's gender icon.
                    genderIcon.setImageResource(0)
                }
            }
            nameText.text = model.nickName
            // Only mvp == 1 shows the VIP icon; GONE also removes its space from the layout.
            vipIcon.visibility = if (model.mvp == 1) View.VISIBLE else View.GONE
            // The hot score is formatted with KeyboardUtils2.format; the online count is shown as
            // a plain number.
            infoText.text = "在线用户 ${info.onlineUserCnt}    热力值 ${KeyboardUtils2.format(info.hotScore)}"
        }

        companion object {
            fun create(context: Context, parent: ViewGroup, listener: ItemListener?): UserHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.ktv_item_live_pk_create_user_list, parent, false)
                return UserHolder(view, listener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own itemType is the view type, so onCreateViewHolder's cases must match the
        // values the data uses.
        return getItem(position).itemType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Banner and tip holders get their content at creation, so their branches have nothing to
        // bind.
        when (holder) {
            is UserHolder -> {
                holder.bind(getItem(position))
            }
            is OnlineCountHolder -> {
                holder.bind(getItem(position))
            }
            is RandomMatchHolder -> {
            }
            is EmptyTipHolder -> {
            }
        }
    }

    // 1: random match banner, 2/4: section titles, 3/5: users, 6: end-of-list tip
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                RandomMatchHolder.create(context, listener)
            }
            2, 4 -> {
                OnlineCountHolder.create(context)
            }
            3, 5 -> {
                // Only user rows are inflated from XML; the other row kinds are built in code.
                UserHolder.create(context, parent, listener)
            }
            6 -> {
                EmptyTipHolder.create(context)
            }
            else -> {
                EmptyHolder()
            }
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PrileTecCreateInfo>?) {
        // submitList diffs in the background and applies changes when that finishes; passing null
        // clears the list.
        submitList(list)
    }
}
