/*
 * Shows one lyric line in a RecyclerView row and marks whether that line is selected. The row's
 * image and text views are looked up once, on first use, through the companion finders, and are
 * then reused through the two getters. bindLyric fills in the text. updateSelectedState recolours
 * the text and sets the image's selected flag. Every method here first lets PatchProxy return a
 * value or handle the call itself.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.module.component.common.utils.ResourceUtils

class LyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Calls findViewById only on first access, so later binds of a recycled holder reuse the same
     * view; the item layout is expected to contain R.id.image_select.
     */
    @JvmField
    val selectImage: Lazy<ImageView> = lazy { findSelectImage(itemView) }
    /**
     * Works like selectImage, using R.id.text_lyric.
     */
    @JvmField
    val lyricText: Lazy<TextView> = lazy { findLyricText(itemView) }

    @SuppressLint("SetTextI18n")
    fun bindLyric(line: Lyrics.Line?, position: Int) {
        // The body runs only when isSupport is true and applyVoidTwoRefs returns false; a true
        // result from applyVoidTwoRefs means PatchProxy handled the call.
        if (PatchProxy.isSupport(LyricViewHolder::class.java) &&
            PatchProxy.applyVoidTwoRefs(line, position, this, LyricViewHolder::class.java, "3")) return
        // A null line returns without changing the view, so the text it already held stays;
        // position is used only in the PatchProxy call.
        line ?: return
        getLyricText().text = line.mText
    }

    /**
     * Both getters try PatchProxy first and fall back to the lazy field, which triggers the view
     * lookup on first call.
     */
    fun getSelectImage(): ImageView {
        val result = PatchProxy.apply(null, this, LyricViewHolder::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ImageView
        }
        return selectImage.value
    }

    fun getLyricText(): TextView {
        val result = PatchProxy.apply(null, this, LyricViewHolder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as TextView
        }
        return lyricText.value
    }

    fun updateSelectedState(selected: Boolean?) {
        if (PatchProxy.applyVoidOneRefs(selected, this, LyricViewHolder::class.java, "4")) return
        // null is treated the same as false: true gives the hs_main_theme colour, while false or
        // null gives white_30.
        if (selected == true) {
            getLyricText().setTextColor(ResourceUtils.getColor(R.color.hs_main_theme))
        } else {
            getLyricText().setTextColor(ResourceUtils.getColor(R.color.white_30))
        }
        // The image's selected flag follows the same rule as the text colour, so a null argument
        // leaves it unselected.
        getSelectImage().isSelected = selected == true
    }

    companion object {
        /**
         * Unlike the other methods, the finders use applyOneRefsWithListener and call onMethodExit
         * after the lookup, but only on the path where PatchProxy supplied nothing.
         */
        @JvmStatic
        fun findSelectImage(view: View): ImageView {
            val result = PatchProxy.applyOneRefsWithListener(view, null, LyricViewHolder::class.java, "5")
            if (result !== PatchProxyResult::class.java) {
                return result as ImageView
            }
            val image: ImageView = view.findViewById(R.id.image_select)
            PatchProxy.onMethodExit(LyricViewHolder::class.java, "5")
            return image
        }

        @JvmStatic
        fun findLyricText(view: View): TextView {
            val result = PatchProxy.applyOneRefsWithListener(view, null, LyricViewHolder::class.java, "6")
            if (result !== PatchProxyResult::class.java) {
                return result as TextView
            }
            val text: TextView = view.findViewById(R.id.text_lyric)
            PatchProxy.onMethodExit(LyricViewHolder::class.java, "6")
            return text
        }
    }
}
