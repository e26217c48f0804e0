/*
 * Shows room managers as RecyclerView rows built from the ktv_item_room_manager_list layout and
 * filled by IxreNixUserViewHolder. The owning screen appends users with addItems and drops one
 * with removeUser after a removal succeeds. A tap on a row's operation view goes to
 * onItemClickListener with that row's user and position.
 */
package com.kwai.hisense.live.module.room.managerlist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import app.ktv.view.IxreNixUserViewHolder

class RoomManagerListAdapter : RecyclerView.Adapter<IxreNixUserViewHolder>() {
  interface OnItemClickListener {
    fun onItemRemoveBtnClick(user: IxreNixUser, position: Int)
  }

  val items = ArrayList<IxreNixUser>()
  var onItemClickListener: OnItemClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IxreNixUserViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.ktv_item_room_manager_list, parent, false)
    return IxreNixUserViewHolder(view)
  }

  override fun onBindViewHolder(holder: IxreNixUserViewHolder, position: Int) {
    val ixreNixUser = items[position]
    holder.bindUser(ixreNixUser, position)
    // The position is captured when the row is bound, and the bounds check skips a tap whose index
    // is now past the end of items.
    holder.operationView.clickWithTrigger {
      if (position < items.size) {
        onItemClickListener?.onItemRemoveBtnClick(items[position], position)
      }
    }
  }

  fun removeUser(user: IxreNixUser) {
    val index = items.indexOf(user)
    if (index != -1) {
      items.removeAt(index)
      // Notifies a full change rather than a single removal, so every row rebinds and the
      // positions captured by the click handlers match the list again.
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  fun addItems(items: List<IxreNixUser>?) {
    val start = this.items.size
    var addCount = 0
    if (!items.isNullOrEmpty()) {
      this.items.addAll(items)
      addCount = items.size
    }
    // Null or empty input adds nothing and sends no notification; otherwise, e.g. 4 existing and 3
    // new users, rows 4 to 6 are announced as inserted.
    if (addCount > 0) {
      notifyItemRangeInserted(start, addCount)
    }
  }
}
