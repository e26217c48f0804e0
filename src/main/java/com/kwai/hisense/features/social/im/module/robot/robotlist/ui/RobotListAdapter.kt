/*
 * Shows a list of RobotUser items in a RecyclerView, each row inflated from chat_item_robot_user
 * and filled by ItemViewHolder.bind. setData replaces the whole backing list and redraws every
 * row, so callers always hand over a full list rather than single changes. A row tap first passes
 * a click throttle and then goes to the one registered OnItemClickListener, carrying the bound
 * user and its position. bind sets the same view properties in both of its branches, because a
 * recycled holder can move between the create entry and an ordinary bot row.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUser
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.image.options.loadImage
import service.ServiceLocator
import app.bridge6.UserProfileProvider

/**
 * 机器人列表适配器
 */
class RobotListAdapter : RecyclerView.Adapter<RobotListAdapter.ItemViewHolder>() {

    /**
     * Holds only one listener: a later setOnItemClickListener call replaces it, and passing null
     * stops taps from being forwarded.
     */
    private var onItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onClick(user: RobotUser, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Owned by the adapter and filled only through setData. addAll copies the caller's elements
     * into this list, so later changes to the caller's list object do not show up until setData is
     * called again.
     */
    private val users = ArrayList<RobotUser>()

    private val enableAiBotIntimate = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableAiBotIntimate", false)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user)
        // A new listener is set on every bind, so the user and position it captures come from the
        // latest bind of this holder.
        holder.itemView.setOnClickListener {
            // Taps that ClickThrottle.isShortInterval() flags are dropped before they reach the
            // listener.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            onItemClickListener?.onClick(user, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_item_robot_user, parent, false))
    }

    override fun getItemCount(): Int = users.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textUserName: TextView = itemView.findViewById(R.id.text_user_name)
        private val imageUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)
        private val imageAiFriend: ImageView = itemView.findViewById(R.id.image_ai_friend)
        /**
         * Read once from the inflated layout, so that ordinary rows can restore this width after a
         * create-entry bind has set it to 100dp.
         */
        private val defaultNameMaxWidth: Int = textUserName.maxWidth
        @SuppressLint("SetTextI18n")
        fun bind(user: RobotUser) {
            // itemType 1 marks the create-entry row. Rounding, placeholder, max width, text colour
            // and badge visibility are all set here and again in the else branch, so a recycled
            // holder keeps nothing from its previous row.
            if (user.itemType == 1) { // 创建更多
                // The create icon is drawn without rounding, over a transparent placeholder,
                // instead of in the circular avatar style.
                imageUserHead.hierarchy.setRoundingParams(null)
                imageUserHead.hierarchy.setPlaceholderImage(ColorDrawable(Color.TRANSPARENT))
                imageUserHead.bindResId(R.drawable.im_icon_aibot_create_one, 0, 0)
                textUserName.text = user.botName
                textUserName.maxWidth = 100.dpToPxRoundedInt()
                textUserName.setTextColor(ContextCompat.getColor(itemView.context, R.color.hs_main_theme))
                imageAiFriend.visibility = View.GONE
            } else {
                // default
                if (user.newArrival) {
                    // newArrival is checked before userType, so a new-arrival bot whose userType
                    // is 10 still shows the new badge.
                    imageAiFriend.visibility = View.VISIBLE
                    imageAiFriend.setImageResource(R.drawable.chat_ic_ai_friend_pgc_new)
                } else when (user.userType) {
                    // userType 10 gets its own badge; any other value, including null, hides the
                    // badge.
                    10 -> {
                        imageAiFriend.visibility = View.VISIBLE
                        imageAiFriend.setImageResource(R.drawable.chat_ic_ai_friend_user_create)
                    }

                    else -> {
                        imageAiFriend.visibility = View.GONE
                    }
                }

                // Circle rounding is set again here because an earlier create-entry bind may have
                // cleared it on this holder.
                imageUserHead.hierarchy.setRoundingParams(RoundingParams.asCircle())
                imageUserHead.loadImage(user.botHead, 48.dpToPxRoundedInt(), 48.dpToPxRoundedInt())
                textUserName.text = user.botName
                textUserName.maxWidth = defaultNameMaxWidth
                textUserName.setTextColor(ContextCompat.getColor(itemView.context, R.color.hs_text_main))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RobotUser>?) {
        // Clearing first means a null list leaves the adapter empty instead of keeping the old
        // rows.
        users.clear()
        if (list != null) {
            users.addAll(list)
        }
        // Every visible row is rebound, which fits a whole-list replacement.
        notifyDataSetChanged()
    }
}
