/*
 * A row view for emotion search results that inflates its layout into itself in every constructor;
 * bindInfo then shows either the search layout or the emotion's GIF, depending on the emotion id.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.sun.hisense.R

class EmotionSearchResultItemView : RelativeLayout {
    /**
     * These are looked up lazily on first use, which comes after initView has already inflated the
     * children they refer to.
     */
    private val imageShowEmojiView: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.emoji_view)!! }
    private val layoutSearchView: View by lazy { findViewById<View>(R.id.layout_search_view)!! }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun bindInfo(data: EmotionPackage.EmotionInfo) {
        // The id "-100000" shows the search layout instead of an image. The view being hidden is
        // made invisible rather than gone, so it keeps its space.
        if (data.emotionId == "-100000") {
            imageShowEmojiView.isInvisible = true
            layoutSearchView.isVisible = true
        } else {
            imageShowEmojiView.isVisible = true
            layoutSearchView.isInvisible = true
            imageShowEmojiView.bindUrl(data.getEmotionGifPath())
        }
    }

    private fun initView(context: Context) {
        // With attachToRoot set to true, the inflated children are added directly to this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.chat_item_emotion_search_result, this, true)
    }
}
