/*
 * Draws one wallpaper grid cell: a cover image loaded from a URL and a duration label formatted as
 * minutes and seconds. It also holds a select icon and a mask view that WallpaperInfoAdapter
 * shows, hides and tints. The layout is inflated in init, and each child view is found lazily on
 * first use, after that inflation.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.sun.hisense.R
import app.font2.FontManager
import image.loadUrl

class WallpaperInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val coverImage by lazy { findViewById<KwaiImageView>(R.id.cover_iv) }

    val maskView by lazy { findViewById<View>(R.id.mask_v) }

    val selectImageView by lazy { findViewById<ImageView>(R.id.select_cb) }

    val selectTextView by lazy { findViewById<TextView>(R.id.select_tv) }

    val durationTextView by lazy { findViewById<TextView>(R.id.duration_tv) }

    init {
        initView(context)
    }

    /**
     * Only the URL and the duration come from the item here. The adapter sets the selection icon
     * and the mask after this call.
     */
    fun bind(detail: GalleryImageInfo, listener: WallpaperInfoAdapter.OnSelectedListener?) {
        coverImage.loadUrl(detail.url)
        durationTextView.text = DateUtils.formatMinutesSeconds(detail.durationMs)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ws_item_wallpaper_info, this, true)
        // Reading durationTextView here triggers its lazy lookup, which works because the inflate
        // above has already attached the children.
        durationTextView.typeface = FontManager.getOswaldMediumFor(context)
    }

}
