/*
 * Lists gift PK users in UserTicketViewHolder rows: a full bind calls bindUser, and a vote payload
 * calls only bindVotes. Every row click goes to one shared listener, without any position or item.
 */
package com.kwai.hisense.live.module.room.activity.giftpk.widget.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.ticket.UserTicketViewHolder

import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.activity.giftpk.operation.IxreNixGiftPkAdapter
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R

/**
 * Shares the diff rules and payload key of IxreNixGiftPkAdapter, so vote or singing changes rebind
 * only the votes.
 */
class KtvGiftPkUserAdapter : ListAdapter<UserTicketInfo, UserTicketViewHolder>(IxreNixGiftPkAdapter.DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: UserTicketViewHolder, position: Int) {
    val item = getItem(position)
    holder.bindUser(item)
  }

  /**
   * With no payloads, this falls back to a full bind. Only the first payload is checked.
   */
  override fun onBindViewHolder(holder: UserTicketViewHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      if (payloads[0] == IxreNixGiftPkAdapter.PAYLOAD_VOTE_COUNT_CHANGED) {
        val item = getItem(position)
        holder.bindVotes(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTicketViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_gift_pk_user, parent, false)
    // The click is registered at creation and clickListener is read only at click time, so a
    // listener set later still applies to rows already created.
    return UserTicketViewHolder(view).apply {
      itemView.clickWithTrigger {
        clickListener?.onClick()
      }
    }
  }

  private var clickListener: IOnClickListener? = null

  fun setOnClickListener(listener: IOnClickListener?) {
    clickListener = listener
  }

  fun submitListWithCallback(list: List<UserTicketInfo>?, callback: Runnable) {
    // A null list is ignored, and the callback does not run; otherwise submitList runs the
    // callback once the new list is committed.
    list?.let { submitList(list, callback) }
  }

  interface IOnClickListener {
    fun onClick()
  }
}
