/*
 * Shows string items as AI chat message rows and passes the row's string to a listener when its
 * edit image is tapped. The layout is picked from messageType only when a holder is created, so
 * setMessageType must be called before the list first lays out. Holders that already exist keep
 * the layout they were built with.
 */
package com.kwai.hisense.features.social.im.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.sun.hisense.R

class AIChatMessageProduceAdapter : BaseRecyclerAdapter<String, aichat.AIChatMessageViewHolder>() {

    // 2 selects the produce-message layout, any other value the say-hi layout
    private var messageType = 1

    var listener: OnEditImageClickListener? = null

    interface OnEditImageClickListener {
        fun onClick(url: String)
    }

    override fun onBindViewHolder(holder: aichat.AIChatMessageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = dataList[position]
        // The click handler captures this position's item, so a recycled holder reports the item
        // it is showing now.
        holder.editImage.setOnClickListener {
            listener?.onClick(item!!)
        }
        holder.bindContent(item!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): aichat.AIChatMessageViewHolder {
        // viewType is ignored, so every holder this adapter creates uses one layout.
        val itemView = LayoutInflater.from(parent.context).inflate(
            if (messageType == 2)
                R.layout.chat_item_ai_produce_message
            else
                R.layout.chat_item_ai_say_hi_message,
            parent, false
        )
        return aichat.AIChatMessageViewHolder(itemView)
    }

    fun setEditImageClickListener(listener: OnEditImageClickListener?) {
        this.listener = listener
    }

    fun setMessageType(messageType: Int) {
        this.messageType = messageType
    }

}
