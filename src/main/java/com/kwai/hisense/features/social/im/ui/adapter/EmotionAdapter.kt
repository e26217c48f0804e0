/*
 * Shows a grid of emotion images and reports which emotion was tapped. setData swaps in a new list
 * and redraws every row. Each bind loads the GIF path, or the preview path when the GIF path is
 * empty. The tap is then routed to the lambda set through setEmotionClickListener.
 */
package com.kwai.hisense.features.social.im.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import image.loadImage

class EmotionAdapter : RecyclerView.Adapter<EmotionAdapter.EmotionViewHolder>() {
    private var emotions = emptyList<EmotionPackage.EmotionInfo>()
    /**
     * Stays null until a listener is set, so taps before that do nothing.
     */
    private var emotionClickListener: ((EmotionPackage.EmotionInfo) -> Unit)? = null

    fun setEmotionClickListener(listener: (EmotionPackage.EmotionInfo) -> Unit) {
        this.emotionClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_say_hi_emotion, parent, false)
        return EmotionViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
        holder.bindEmotion(emotions[position])
    }

    override fun getItemCount(): Int {
        return emotions.size
    }

    inner class EmotionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val emotionImage: KwaiImageView =
            itemView.findViewById(R.id.image_emotion)

        fun bindEmotion(emotion: EmotionPackage.EmotionInfo) {
            var emotionImgUrl = emotion.getEmotionGifPath()
            // With a GIF path of length zero, the preview path is used instead.
            if (emotionImgUrl.length == 0) {
                emotionImgUrl = emotion.getEmotionPreviewPath()
            }
            // When the chosen path is null, no image load is started for this bind.
            emotionImgUrl?.let {
                emotionImage.loadImage(it)
            }
            // The listener is read when the tap happens, so one set after binding still gets the
            // tap.
            itemView.clickWithTrigger {
                emotionClickListener?.invoke(emotion)
            }
        }
    }

    /**
     * The adapter keeps the caller's list object rather than a copy. notifyDataSetChanged then
     * rebinds every visible row against it.
     */
    fun setData(list: List<EmotionPackage.EmotionInfo>) {
        emotions = list
        notifyDataSetChanged()
    }
}
