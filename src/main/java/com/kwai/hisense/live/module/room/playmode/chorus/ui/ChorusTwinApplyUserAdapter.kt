/*
 * Recycler adapter for users applying to a twin chorus, backed by its own list that setData
 * replaces and removeUser trims. Each bind attaches a row click handler and an operator click
 * handler, and both report the user and position to the listener. Every list change triggers a
 * full rebind, so those positions stay current.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import ui.userlist.UserViewHolder

class ChorusTwinApplyUserAdapter : RecyclerView.Adapter<UserViewHolder>() {
  private val users: ArrayList<IxreNixUser> = ArrayList()
  private var listener: OnItemClickListener? = null

  override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
      val user = users[position];
      holder.bindUser(user)
      // Clicks are dropped while ClickThrottle reports a short interval since the last one, which
      // guards against repeated taps.
      holder.getOperatorView().setOnClickListener { view ->
          if (ClickThrottle.isShortInterval()) return@setOnClickListener;
          listener?.onOperatorClick(user, position)
      }
      holder.itemView.setOnClickListener { view ->
          if (ClickThrottle.isShortInterval()) return@setOnClickListener;
          listener?.onItemClick(user, position)
      }
  }

  override fun getItemCount(): Int {
      return users.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder = UserViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_chorus_twin_apply_user, parent, false)
  )

  fun removeUser(user: IxreNixUser) {
      // Matches on userId rather than object identity. Only the first match is removed, and when
      // nothing matches it returns without notifying.
      val index = users
          .firstOrNull {
              it.userId == user.userId
          }
          ?: return
      users.remove(index)
      notifyDataSetChanged()
  }

  fun setListener(listener: OnItemClickListener?) {
    this.listener = listener
  }

  fun setData(list: List<IxreNixUser>?) {
    // A null list simply leaves the adapter empty.
    this.users.clear()
    list?.let {
      this.users.addAll(it)
    }
    notifyDataSetChanged()
  }

  interface OnItemClickListener {
    fun onItemClick(user: IxreNixUser, position: Int)
    fun onOperatorClick(user: IxreNixUser, position: Int)
  }
}
