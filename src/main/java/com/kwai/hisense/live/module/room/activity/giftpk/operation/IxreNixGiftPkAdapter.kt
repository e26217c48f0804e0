/*
 * Shows users with their vote counts, a singing marker and a send-gift button, diffing list
 * updates by user id. When only votes or singing change, the diff yields a payload, and only those
 * two views are redrawn while avatar and name stay as they are. setData takes the first list
 * whole; after that it only refreshes users already shown. A tap on a row's button is passed to
 * itemListener with that row's latest info.
 */
package com.kwai.hisense.live.module.room.activity.giftpk.operation

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R

import app.bridge6.AppFeatureApi
import display.ScreenUtils
import service.ServiceLocator

import java.util.ArrayList

class IxreNixGiftPkAdapter(
  var context: Context,
  var itemListener: ItemListener?
) : ListAdapter<UserTicketInfo, IxreNixGiftPkAdapter.UserViewHolder>(DIFF_CALLBACK) {
  companion object {
    const val PAYLOAD_VOTE_COUNT_CHANGED = "VOTE_COUNT_CHANGED"
    /**
     * Two entries count as the same row when their user ids match; their contents also compare
     * votes and singing, so a change in either one marks the row as changed.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserTicketInfo>() {
      override fun areItemsTheSame(oldItem: UserTicketInfo, newItem: UserTicketInfo): Boolean {
        return TextUtils.equals(oldItem.userInfo?.userId, newItem.userInfo?.userId)
      }

      override fun areContentsTheSame(oldItem: UserTicketInfo, newItem: UserTicketInfo): Boolean {
        return TextUtils.equals(oldItem.userInfo?.userId, newItem.userInfo?.userId)
            && oldItem.votes == newItem.votes
            && oldItem.singing == newItem.singing
      }

      // This is called only for rows with the same id whose contents differ, so in practice the
      // payload is returned whenever votes or singing changed.
      override fun getChangePayload(oldItem: UserTicketInfo, newItem: UserTicketInfo): Any? {
        return if (oldItem.votes != newItem.votes
            || oldItem.singing != newItem.singing) {
          PAYLOAD_VOTE_COUNT_CHANGED
        } else {
          null
        }
      }
    }
  }

  override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  /**
   * With no payloads, the super call falls back to the two-argument bind for a full rebind. Only
   * the first payload is checked, and any other value does nothing.
   */
  override fun onBindViewHolder(holder: UserViewHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      if (payloads[0] == PAYLOAD_VOTE_COUNT_CHANGED) {
        val item = getItem(position)
        holder.updateVotes(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
    val view =
      LayoutInflater.from(context).inflate(R.layout.ktv_item_room_vote_select_list, parent, false)
    return UserViewHolder(view)
  }

  fun setData(list: List<UserTicketInfo>) {
    // Example: if [A, B] is shown and [B, C, A] arrives, the list submitted is [A, B] with fresh
    // data; C is not added.
    if (itemCount == 0) {
      submitList(list)
    } else {
      // Refresh the shown users in their current order; users not already shown are left out
      val map = list.associateBy { it.userInfo?.userId }
      val newList = ArrayList<UserTicketInfo>()
      for (item in currentList) {
        val newItem = map[item.userInfo.userId]
        if (newItem != null) {
          newList.add(newItem)
        }
      }
      submitList(newList)
    }
  }


  /**
   * Rows are recycled, so info always holds the entry last bound or updated for this row. A click
   * before any bind would read it uninitialised.
   */
  inner class UserViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    lateinit var info: UserTicketInfo
    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_vote_user_avatar)
    private val singerRoleText: TextView = itemView.findViewById(R.id.text_vote_user_singer_role)
    private val nameText: TextView = itemView.findViewById(R.id.text_vote_user_name)
    private val ticketText: TextView = itemView.findViewById(R.id.text_vote_user_ticket)
    private val operateView: ImageView = itemView.findViewById(R.id.image_vote_user_operate)

    /**
     * The click handler and icons are set once per holder rather than on every bind.
     */
    init {
      operateView.setOnClickListener {
        notifySelect()
      }
      operateView.setImageResource(R.drawable.ktv_icon_room_vote_operation_send_gift)
      ticketText.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.icon_music_rank_feed_gift, 0, 0, 0
      )
      ticketText.compoundDrawablePadding = ScreenUtils.dpToPx(2f)
    }

    @SuppressLint("SetTextI18n")
    fun bind(info: UserTicketInfo) {
      this.info = info
      // The URL is sized to the avatar view's current width and height.
      val avatarUrl = ServiceLocator.get(AppFeatureApi::class.java)
          .formatImageUrl(info.userInfo.avatar, avatarView.width, avatarView.height)
      avatarView.bindUrl(avatarUrl)
      nameText.text = info.userInfo.nickName
      // Ending a full bind here keeps the singing marker and votes drawn the same way as in
      // payload-only updates.
      updateVotes(info)
    }

    fun notifySelect() {
      // The select flag is always false from this adapter.
      itemListener?.onItemSelect(info, false)
    }

    fun updateVotes(info: UserTicketInfo) {
      // Storing the new info here makes later clicks report the latest votes even without a full
      // rebind.
      this.info = info
      singerRoleText.visibility = if (info.singing) View.VISIBLE else View.GONE
      ticketText.text = UiStringUtils.formatWanCount(info.votes)
    }
  }

  interface ItemListener {
    fun onItemSelect(info: UserTicketInfo, select: Boolean)
  }
}
