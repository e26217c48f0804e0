/*
 * Shows a RecyclerView list of PrileTecCreateInfo rows in which each item's itemType picks the
 * row: text headers, user rows with invite buttons, an end-of-list hint, or a blank fallback. Data
 * comes in through setData, which hands the list to ListAdapter's differ. After that, invite state
 * is changed in place on the current items by updateInviteStatus, clearInvite and tickCountDown,
 * and each of them then calls notifyItemChanged for the rows it touched. Countdown ticks carry a
 * payload, so the payload-aware onBindViewHolder rewrites only the countdown text, while other
 * changes rebind the whole row. Button taps in a user row reach ItemListener together with the
 * item that row last bound.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo.MultiPkInviteStatus
import com.kwai.sun.hisense.R
import display.ScreenUtils
import image.loadImage
import service.ServiceLocator

class KtvPrileTecV2CreateAdapter(var context: Context, private var listener: ItemListener?) : ListAdapter<PrileTecCreateInfo,
        RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * tickCountDown sends this marker, and the payload overload of onBindViewHolder checks for
         * it to redraw only the countdown text.
         */
        const val countDownPayload = "COUNT_DOWN_PAYLOAD"

        /**
         * Items are matched by userId. Contents count as the same whenever itemType and userId
         * match, so the differ never rebinds a row because other fields such as invite status
         * changed; the adapter's own notify calls cover those.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PrileTecCreateInfo>() {
            override fun areItemsTheSame(
                oldItem: PrileTecCreateInfo,
                newItem: PrileTecCreateInfo
            ): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: PrileTecCreateInfo,
                newItem: PrileTecCreateInfo
            ): Boolean {
                return oldItem.itemType == newItem.itemType &&
                        oldItem.userId == newItem.userId
            }

        }

    }

    /**
     * The item's own itemType is the view type, and onCreateViewHolder maps it to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    /**
     * Every row with a matching userId gets a new MultiPkInviteStatus copied from the argument, so
     * later ticks change the adapter's object and not the caller's. The loop does not stop at the
     * first match, so duplicate userIds are all updated. Each update is a full rebind, which
     * switches the row from buttons to the countdown.
     */
    fun updateInviteStatus(status: MultiPkInviteStatus) {
        for ((index, item) in currentList.withIndex()) {
            if (item.userId != status.userId) {
                continue
            }

            val inviteStatus = MultiPkInviteStatus()
            inviteStatus.inviteId = status.inviteId
            inviteStatus.waitRemainMs = status.waitRemainMs
            inviteStatus.teammate = status.teammate
            item.multiPkInviteStatus = inviteStatus
            notifyItemChanged(index)
        }
    }

    /**
     * Removes the invite status from every row that holds this inviteId, and those rows rebind
     * back to the invite buttons. Rows with no status give a null inviteId, which never equals the
     * non-null argument.
     */
    fun clearInvite(inviteId: String) {
        for ((index, item) in currentList.withIndex()) {
            if (item.multiPkInviteStatus?.inviteId == inviteId) {
                item.multiPkInviteStatus = null
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Each call takes one second off every running countdown. Rows with no status, or already at
     * zero, are skipped and get no notify.
     */
    fun tickCountDown() {
        for ((index, item) in currentList.withIndex()) {
            val inviteStatus = item.multiPkInviteStatus ?: continue
            if (inviteStatus.waitRemainMs <= 0) {
                continue
            }
            inviteStatus.waitRemainMs -= 1000;
            // Clamps so a countdown never goes negative, for example 2500 → 1500 → 500 → 0 rather
            // than -500.
            if (inviteStatus.waitRemainMs < 0) {
                inviteStatus.waitRemainMs = 0;
            }
            notifyItemChanged(index, countDownPayload)
        }
    }

    /**
     * Header and user rows bind their item; the end hint and fallback holders have nothing to
     * bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is EmptyViewHolder) {
        } else if (holder is UserViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Types 2 and 4 build header text rows, 3 and 5 build user rows, and 6 builds the end hint.
     * Any other type gets the blank fallback, so an unknown itemType still gets a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> HeaderViewHolder.create(
                context
            )
            3 -> UserViewHolder.create(context, parent, listener)
            6 -> EmptyViewHolder.create(
                context
            )
            5 -> UserViewHolder.create(context, parent, listener)
            2 -> HeaderViewHolder.create(
                context
            )
            else -> DefaultViewHolder()
        }
    }

    /**
     * The list goes straight to submitList. A null list clears the adapter, and differences are
     * worked out with DIFF_CALLBACK.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PrileTecCreateInfo>?) {
        this.submitList(list);
    }

    /**
     * Called from the user row buttons with that row's bound item.
     */
    interface ItemListener {

        /**
         * The user row's PK button always passes false for isTeammate.
         */
        fun onInvitePk(info: PrileTecCreateInfo, isTeammate: Boolean)
        fun onInviteTeam(info: PrileTecCreateInfo)
    }


    /**
     * Holder backed by a bare View, used for view types that onCreateViewHolder does not map.
     */
    inner class DefaultViewHolder : RecyclerView.ViewHolder(View(context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        /**
         * Only the first payload is checked. An empty payload list, or any other marker, leads to
         * a full bind.
         */
        if (payloads.isNotEmpty() && payloads[0] == countDownPayload) {
            if (holder is UserViewHolder) {
                holder.updateCountDown();
            }
        } else {
            onBindViewHolder(holder, position);
        }

    }

    /**
     * Header row made in code as a single TextView 40dp tall, with start and top margins, so it
     * needs no layout file.
     */
    class HeaderViewHolder(containerView: View) : RecyclerView.ViewHolder
        (containerView) {
        companion object HeaderViewHolderFactory {
            fun create(context: Context): HeaderViewHolder {
                val item = TextView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(
                        40f)).apply {
                        marginStart = ScreenUtils.dpToPx(16f)
                        topMargin = ScreenUtils.dpToPx(8f)
                    }
                    gravity = Gravity.CENTER_VERTICAL
                    setIncludeFontPadding(false)
                    setTextColor(ContextCompat.getColor(context, R.color.text_main_color))
                    textSize = 14f
                }
                return HeaderViewHolder(item)
            }
        }

        fun bind(info: PrileTecCreateInfo) {
            // Type 2 shows a label, then onlineCount in colour, then a suffix. Any other header
            // type shows a fixed label instead.
            if (info.itemType == 2) {
                val spannable = SpannableStringBuilder("在线好友 ");
                val ss1 = SpannableString(info.onlineCount.toString())
                // The span covers the whole count string, so a count of 12 colours both digits and
                // leaves the surrounding text in the default colour.
                ss1.setSpan(
                    ForegroundColorSpan(Color.parseColor("#8965FF")),
                    0,
                    ss1.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.append(ss1).append(" 人")
                (itemView as? TextView)?.text = spannable
            } else {
                (itemView as? TextView)?.text = "为你推荐"
            }
        }
    }


    /**
     * Row inflated from the user list layout. The click handlers are set once in init and read
     * info when tapped, so after recycling they act on whatever item was bound last.
     */
    class UserViewHolder(containerView: View, var listener: ItemListener?) : RecyclerView
    .ViewHolder(containerView) {
        companion object UserViewHolderFactory {
            fun create(context: Context, group: ViewGroup, listener: ItemListener?): UserViewHolder {
                val inflate: View = LayoutInflater.from(context).inflate(R.layout.ktv_item_live_pk_create_user_list,
                    group, false)
                return UserViewHolder(inflate, listener)
            }

        }

        // Set at the start of every bind, so the click handlers always pass the row's current
        // item.
        lateinit var info: PrileTecCreateInfo

        private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
        private val genderView: ImageView = itemView.findViewById(R.id.image_gender)
        private val pkStatusView: TextView = itemView.findViewById(R.id.text_pk_status)
        private val nameView: TextView = itemView.findViewById(R.id.text_user_name)
        private val vipView: ImageView = itemView.findViewById(R.id.image_user_vip)
        private val userInfoView: TextView = itemView.findViewById(R.id.text_live_pk_user_info)
        private val invitePkView: TextView = itemView.findViewById(R.id.text_live_pk_invite)
        private val inviteTeamView: TextView = itemView.findViewById(R.id.text_live_invite_team)
        private val inviteStatusTitleView: TextView = itemView.findViewById(R.id.text_invite_status_title)
        private val inviteCountDownView: TextView = itemView.findViewById(R.id.text_invite_status_count_down)

        init {
            invitePkView.clickWithTrigger {
                listener?.onInvitePk(info, false);
            }
            inviteTeamView.clickWithTrigger {
                listener?.onInviteTeam(info)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: PrileTecCreateInfo) {
            info = model
            // Asks AppFeatureApi for the head URL formatted to the avatar view's current width and
            // height before loading it.
            val url = ServiceLocator.get(
                AppFeatureApi::class.java)
                .formatImageUrl(model.headUrl, avatarView.width, avatarView.height)
            avatarView.loadImage(url)

            // Genders 1 and 2 pick their icons. Any other value sets resource 0, which clears an
            // icon left over from a recycled row.
            when (model.gender) {
                1 -> genderView.setImageResource(R.drawable.icon_male)
                2 -> genderView.setImageResource(R.drawable.icon_female)
                else -> genderView.setImageResource(0)
            }

            nameView.text = model.nickName
            vipView.isVisible = model.mvp == 1
            // Shows online count, then hotScore formatted by formatWanCount.
            userInfoView.text = "${model.onlineUserCnt}人  |  热力值 ${
                UiStringUtils.formatWanCount(
                    model.hotScore.toLong()
                )
            }"
            pkStatusView.isVisible = model.pking
            // 多人 pk 邀请状态
            val inviteStatus = info.multiPkInviteStatus
            // There are two outcomes. With no status, or no time left, the row shows the invite
            // buttons. With time left, it hides the buttons and shows a title, coloured by the
            // teammate flag, plus the countdown text.
            if (inviteStatus != null) {
                if (inviteStatus.waitRemainMs <= 0) {
                    showInviteButtons()
                } else {
                    invitePkView.isVisible = false
                    inviteTeamView.isVisible = false
                    inviteStatusTitleView.visibility = View.VISIBLE;
                    inviteCountDownView.visibility = View.VISIBLE;
                    if(inviteStatus.teammate) {
                        inviteStatusTitleView.setText("邀请组队中");
                        inviteStatusTitleView.setTextColor(Color.parseColor("#FD5F98"))
                    }else {
                        inviteStatusTitleView.setText("邀请PK中");
                        inviteStatusTitleView.setTextColor(Color.parseColor("#8965FF"))

                    }
                    updateCountDown();
                }
            } else {
                showInviteButtons();
            }
        }

        // Brings back the default button state. Holders are recycled and may still show the invite
        // state of an earlier row, so bind calls this for every row that is not counting down.
        fun showInviteButtons() {
            invitePkView.isVisible = true
            inviteTeamView.isVisible = true
            inviteStatusTitleView.visibility = View.GONE;
            inviteCountDownView.visibility = View.GONE;
        }

        @SuppressLint("SetTextI18n")
        fun updateCountDown() {
            // Shows whole seconds by integer division, so 2500 ms shows 2 and 999 ms shows 0. A
            // missing status also shows 0.
            inviteCountDownView.text = "等待对方应答(" + (info.multiPkInviteStatus?.waitRemainMs ?: 0) / 1000 + ")";
        }
    }

    /**
     * End-of-list hint row: a 44dp centred TextView whose fixed text is set at creation, so
     * onBindViewHolder leaves it alone.
     */
    class EmptyViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {


        companion object EmptyViewHolderFactory {

            fun create(context: Context): EmptyViewHolder {
                val item = TextView(context).apply {
                    text = "没有更多推荐用户了"
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(
                        44f))

                }
                return EmptyViewHolder(item)
            }
        }

    }


}
