/*
 * A recycler list adapter that shows the rows for inviting users: section titles, user rows with
 * an invite button or a live countdown, and an empty-state row, chosen by each item's itemType.
 * setData hands a new list to ListAdapter's differ. updateInviteStatus, clearInviteStatus and
 * countDown change the items already in currentList and then refresh the matching rows by hand.
 * This is needed because the diff callback compares only type and userId, so it never sees status
 * changes. countDown subtracts one second per call, so the caller sets the tick rate.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexCreateInfo
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInviteStatus
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class KtvRalraVexInviteUserAdapter(
    var context: Context,
    private var itemListener: ItemListener?
) : ListAdapter<RalraVexCreateInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Receives invite-button taps from user rows; the shown code always passes selected as false.
     */
    interface ItemListener {
        fun onItemSelect(info: RalraVexCreateInfo, selected: Boolean)
    }

    /**
     * The item's itemType is used directly as the view type, so onCreateViewHolder's numbers must
     * match the values the model uses.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    /**
     * The payload overload is not overridden, so a COUNT_DOWN_PAYLOAD notify also arrives here
     * through RecyclerView's default and rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {

            }
            is RecommendTitleViewHolder -> {
                holder.bind(getItem(position))
            }
            is UserViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    /**
     * Types 1 and 3 share the title holder and 2 and 4 share the user holder. Any unknown type
     * gets an empty placeholder view instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> RecommendTitleViewHolder.create(context)
            3 -> RecommendTitleViewHolder.create(context)
            2 -> UserViewHolder.create(context, parent, itemListener)
            4 -> UserViewHolder.create(context, parent, itemListener)
            5 -> EmptyViewHolder.create(context)
            else -> PlaceholderViewHolder()
        }
    }

    /**
     * submitList diffs in the background against the previous list; passing null clears all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RalraVexCreateInfo>?) {
        submitList(list)
    }

    /**
     * Updates every row whose userId matches, so a user shown in more than one section is updated
     * in each. A new status object is built with only inviteId and waitRemainMs copied, so later
     * countDown ticks never change the caller's object.
     */
    fun updateInviteStatus(status: RalraVexInviteStatus) {
        currentList.forEachIndexed { index, createInfo ->
            if (createInfo.userId == status.userId) {
                val newInfo = RalraVexInviteStatus()
                newInfo.inviteId = status.inviteId
                newInfo.waitRemainMs = status.waitRemainMs
                createInfo.ralraVexInviteStatus = newInfo
                createInfo.subscribed = true
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Finds rows by inviteId, not userId. Rows with no status never match, because null is never
     * equal to the non-null inviteId.
     */
    fun clearInviteStatus(inviteId: String) {
        currentList.forEachIndexed { index, createInfo ->
            if (createInfo.ralraVexInviteStatus?.inviteId == inviteId) {
                createInfo.ralraVexInviteStatus = null
                createInfo.subscribed = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Each call takes 1000 ms off every running invite and clamps at zero. For example, 2500
     * becomes 1500, then 500, then 0 (from -500). Rows already at zero get no further notify. The
     * status is not cleared, so bind then shows the invite button again.
     */
    fun countDown() {
        currentList.forEachIndexed { index, createInfo ->
            createInfo.ralraVexInviteStatus?.run {
                if (waitRemainMs > 0L) {
                    waitRemainMs -= 1000
                    if (waitRemainMs < 0) waitRemainMs = 0
                    notifyItemChanged(index, COUNT_DOWN_PAYLOAD)
                }
            }
        }
    }

    /**
     * Declared inner because it builds its bare View from the adapter's context.
     */
    inner class PlaceholderViewHolder : RecyclerView.ViewHolder(View(context))

    class EmptyViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        companion object {
            /**
             * Built in code as a 44dp full-width centred hint text, with no layout file.
             */
            fun create(context: Context): EmptyViewHolder {
                val textView = TextView(context).apply {
                    setText(R.string.ktv_room_battle_adapter_empty_desc)
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.hs_bottom_text_hint
                        )
                    )
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(44f)
                    )
                }
                return EmptyViewHolder(textView)
            }
        }
    }

    class RecommendTitleViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        companion object {
            /**
             * A 40dp-high single TextView with a start margin and top margin; bind casts itemView
             * back to TextView.
             */
            fun create(context: Context): RecommendTitleViewHolder {
                val titleView = TextView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(40f)
                    ).apply {
                        marginStart = ScreenUtils.dpToPx(16f)
                        topMargin = ScreenUtils.dpToPx(8f)
                    }
                    gravity = Gravity.CENTER_VERTICAL
                    includeFontPadding = false
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_main_color
                        )
                    )
                    textSize = 14f
                }
                return RecommendTitleViewHolder(titleView)
            }
        }

        /**
         * Type 1 shows a fixed prefix followed by onlineCount coloured with color_8965FF. Every
         * other type routed here (type 3) shows the recommendation title string.
         */
        fun bind(info: RalraVexCreateInfo) {
            if (info.itemType == 1) {
                val builder = SpannableStringBuilder("在线好友 ")
                val online = SpannableString(info.onlineCount.toString()).apply {
                    setSpan(
                        ForegroundColorSpan(CommonUtil.getColor(R.color.color_8965FF)),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                builder.append(online).append(" 人")
                itemView.let { it as? TextView }?.text = builder
            } else {
                itemView.let { it as? TextView }?.setText(R.string.ktv_room_battle_adapter_reco_title)
            }
        }
    }

    /**
     * Field lookups run once per inflated view, so they are not repeated on rebinds.
     */
    class UserViewHolder(containerView: View, private var itemListener: ItemListener?) :
        RecyclerView.ViewHolder(containerView) {
        private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
        private val genderIcon: ImageView = itemView.findViewById(R.id.image_gender)
        private val nameText: TextView = itemView.findViewById(R.id.text_user_name)
        private val vipIcon: ImageView = itemView.findViewById(R.id.image_user_vip)
        private val infoText: TextView = itemView.findViewById(R.id.text_hall_battle_user_info)
        private val inviteButton: TextView = itemView.findViewById(R.id.text_hall_battle_invite)
        private val statusTitle: TextView = itemView.findViewById(R.id.text_invite_status_title)
        private val countDownText: TextView =
            itemView.findViewById(R.id.text_invite_status_count_down)

        init {
            // Reads info when the tap happens, not when the listener is set, so a recycled holder
            // reports whatever item it was last bound to.
            inviteButton.setOnClickListener {
                itemListener?.onItemSelect(info, false)
            }
        }

        /**
         * Set at the start of bind; both the click handler and showCountDown rely on it already
         * being set.
         */
        lateinit var info: RalraVexCreateInfo

        companion object {
            fun create(
                context: Context,
                group: ViewGroup,
                itemListener: ItemListener?
            ): UserViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.ktv_item_room_hall_battle_user_list, group, false)
                return UserViewHolder(view, itemListener)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(info: RalraVexCreateInfo) {
            this.info = info
            // The current view size is passed to the URL formatter so the image request matches
            // the ImageView's size.
            val url =
                ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
                    info.headUrl,
                    headImage.width,
                    headImage.height
                )
            ImageLoader.load(headImage, url)
            // Gender 1 and 2 pick an icon; any other value sets resource 0, which clears an icon
            // left over from a recycled row.
            when (info.gender) {
                1 -> {
                    genderIcon.setImageResource(R.drawable.icon_male)
                }
                2 -> {
                    genderIcon.setImageResource(R.drawable.icon_female)
                }
                else -> genderIcon.setImageResource(0)
            }
            nameText.text = info.nickName
            // Only mvp == 1 shows the icon; GONE, not INVISIBLE, also frees the space.
            vipIcon.visibility = if (info.mvp == 1) View.VISIBLE else View.GONE
            infoText.text = String.format(
                CommonUtil.getString(R.string.ktv_room_battle_adapter_item_desc),
                info.onlineUserCnt,
                UiStringUtils.formatWanCount(info.hotScore.toLong())
            )
            // A row is in the inviting state only when a status exists and its waitRemainMs is
            // above zero. A null status or a spent countdown both fall back to the invite button.
            if (info.ralraVexInviteStatus != null) {
                // The elvis operator binds more tightly than the comparison, so this reads as
                // (waitRemainMs or 0) > 0.
                if (info.ralraVexInviteStatus?.waitRemainMs ?: 0 > 0) {
                    inviteButton.visibility = View.GONE
                    statusTitle.visibility = View.VISIBLE
                    countDownText.visibility = View.VISIBLE
                    statusTitle.let { it.setText(R.string.ktv_room_battle_status_inviting) }
                    statusTitle.setTextColor(CommonUtil.getColor(R.color.color_8965FF))
                    showCountDown()
                } else {
                    showInviteButton()
                }
            } else {
                showInviteButton()
            }
        }

        fun showInviteButton() {
            inviteButton.visibility = View.VISIBLE
            statusTitle.visibility = View.GONE
            countDownText.visibility = View.GONE
        }

        @SuppressLint("SetTextI18n")
        fun showCountDown() {
            countDownText.text =
                String.format(
                    CommonUtil.getString(R.string.ktv_room_battle_status_waiting_reply),
                    (info.ralraVexInviteStatus?.waitRemainMs ?: 0) / 1000
                )
        }
    }

    companion object {
        /**
         * Row-change payload used by countDown; the payload only marks the change, and the row is
         * still fully rebound.
         */
        const val COUNT_DOWN_PAYLOAD = "COUNT_DOWN_PAYLOAD"

        /**
         * Matches rows by type and userId, so the same user under two types counts as separate
         * rows.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RalraVexCreateInfo>() {
            override fun areItemsTheSame(
                oldItem: RalraVexCreateInfo,
                newItem: RalraVexCreateInfo
            ): Boolean {
                return oldItem.itemType == newItem.itemType &&
                        oldItem.userId == newItem.userId
            }

            // Only userId is compared, so status or text changes made in place are invisible to
            // the differ. The mutator methods call notifyItemChanged themselves for that reason.
            override fun areContentsTheSame(
                oldItem: RalraVexCreateInfo,
                newItem: RalraVexCreateInfo
            ): Boolean {
                return oldItem.userId == newItem.userId
            }
        }
    }
}
