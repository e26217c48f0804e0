/*
 * Shows emotion items in a RecyclerView and reports taps on them through a single listener. Each
 * row loads the item's GIF path, or its preview path when the GIF path is empty, into an image
 * view. setData replaces the whole list and rebinds every row. The listener is read when a row is
 * clicked, so it can be set before or after the data.
 */
package com.kwai.hisense.features.social.im.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.barrage.extension.onClickDebounce
import com.kwai.sun.hisense.R

/**
 * Say hi页面 专用加载表情包 的适配器
 */
class SayHiEmotionAdapter : RecyclerView.Adapter<SayHiEmotionAdapter.EmotionViewHolder>() {

    private var emotions: List<EmotionPackage.EmotionInfo> = emptyList()
    
    /**
     * Read only at click time, so a listener set later also applies to rows that are already
     * bound.
     */
    private var emotionClickListener: ((EmotionPackage.EmotionInfo) -> Unit)? = null

    fun setOnEmotionClickListener(listener: (EmotionPackage.EmotionInfo) -> Unit) {
        emotionClickListener = listener
    }

    fun setData(list: List<EmotionPackage.EmotionInfo>) {
        // The list reference is kept as is, and getItemCount and onBindViewHolder read it later.
        emotions = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_say_hi_emotion, parent, false)
        return EmotionViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
        // The position comes from getItemCount, so it stays within the current list.
        holder.bindEmotion(emotions[position])
    }

    override fun getItemCount(): Int = emotions.size

    inner class EmotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val emotionImage: KwaiImageView = itemView.findViewById(R.id.image_emotion)

        fun bindEmotion(emotion: EmotionPackage.EmotionInfo) {
            // Fall back to the preview image when there is no GIF
            val imagePath = emotion.emotionGifPath.ifEmpty { emotion.emotionPreviewPath }
            // With an empty GIF path and a null preview path, no load is started for this row.
            imagePath?.let {
                emotionImage.loadImage(it)
            }
            
            // The click handler is set again on every bind and captures this emotion, so a
            // recycled row reports the item it shows now.
            itemView.onClickDebounce {
                emotionClickListener?.invoke(emotion)
            }
        }
    }
}
