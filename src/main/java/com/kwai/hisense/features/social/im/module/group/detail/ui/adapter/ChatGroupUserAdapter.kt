/*
 * Backs a RecyclerView of group members, one row per entry. replaceData swaps in the whole list
 * and redraws every row. Binding passes each entry to the view holder, and a tap on a row opens
 * that user's center page through the router, passing the entry's id.
 */
package com.kwai.hisense.features.social.im.module.group.detail.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.hisense.features.social.im.module.group.detail.model.ChatGroupUserInfo
import com.kwai.sun.hisense.R

import router.Router

import app.imgroup.ChatGroupUserViewHolder

class ChatGroupUserAdapter : RecyclerView.Adapter<ChatGroupUserViewHolder>() {
    private val dataList: ArrayList<ChatGroupUserInfo> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatGroupUserViewHolder =
        ChatGroupUserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.im_iteam_chat_group_user, parent, false)
        )

    override fun onBindViewHolder(holder: ChatGroupUserViewHolder, position: Int) {
        holder.bind(dataList[position])
        // The tap handler reads dataList[position] when the tap happens, not at bind time, so it
        // uses whatever entry the list holds at that index then.
        holder.itemView.click {
            Router.instance.build("hisense://user/user_center")
                .param("userId", dataList[position].id)
                .navigate(it.context)
        }
    }

    fun replaceData(data: List<ChatGroupUserInfo>?) {
        dataList.clear()
        // A null or empty input leaves the list empty, so the adapter then shows no rows.
        if (!data.isNullOrEmpty()) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size
}
