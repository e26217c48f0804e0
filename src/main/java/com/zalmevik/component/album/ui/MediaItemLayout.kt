/*
 * Renders one album grid cell for an image or video item, with a cover, check icon, video
 * duration, GIF badge, order number and selection overlays. Assigning mediaData binds the cover
 * and badges, then applies the item's own selected flag through updateSelectedState, which asks
 * onItemSelectOrderProvider for the number to show. Assigning isCanSelect chooses between the
 * check icon and the disabled foreground from the current mediaData, so it should be assigned
 * after mediaData for each binding. Each property handler runs again on every assignment, even
 * when the value is unchanged.
 */
package com.zalmevik.component.album.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.album.constants.GalleryImageType
import com.zalmevik.component.album.constants.ImageDisplayType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.kwai.sun.hisense.R
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MediaItemLayout(context: Context) : FrameLayout(context) {

    /**
     * Inflation runs before any lazy lookup below can run, so each findViewById finds its child in
     * this layout.
     */
    init {
        inflate(context, R.layout.album_layout_boxing_media_item, this)
    }

    val mImageCover by lazy { findViewById<KwaiImageView>(R.id.media_item) }
    val mImageCheck by lazy { findViewById<ImageView>(R.id.media_item_check) }
    val mTextVideoDuration by lazy { findViewById<TextView>(R.id.video_duration_txt) }
    val mTextGif by lazy { findViewById<TextView>(R.id.text_gif) }
    val textSelectOrder by lazy { findViewById<TextView>(R.id.text_select_order) }
    val mViewSelectedForeground by lazy { findViewById<View>(R.id.view_selected_foreground) }
    val mViewSelectedBackground by lazy { findViewById<View>(R.id.view_selected_background) }

    /**
     * Only a non-null listener is attached, so assigning null leaves the previous listener on the
     * check icon.
     */
    var onCheckClickListener: View.OnClickListener? by observableProperty<View.OnClickListener?>(null) {
        onCheckClickListener?.let {
            mImageCheck.setOnClickListener(it)
        }
    }

    var mediaData: BaseGalleryMedia? by observableProperty<BaseGalleryMedia?>(null) {
        mediaData?.run {
            when (this) {
                is GalleryImageMedia -> {
                    mTextVideoDuration.visibility = View.GONE
                    // The cover tag holds the last bound path, so assigning the same image again
                    // skips reloading; for example, a tag of a.jpg and a new thumbnailPath of
                    // a.jpg binds nothing.
                    if (mImageCover.tag == null || mImageCover.tag != thumbnailPath) {
                        mImageCover.tag = thumbnailPath

                        if (getImageType() == GalleryImageType.GIF) {
                            // A GIF over 20 * 1024 * 1024 = 20971520 bytes is not loaded from its
                            // file and binds resource id 0 instead.
                            if (size > 20 * 1024 * 1024) {
                                mImageCover.bindResId(0, ImageDisplayType.Small.size, ImageDisplayType.Small.size)
                            } else {
                                mImageCover.bindFile(File(thumbnailPath), ImageDisplayType.Small.size, ImageDisplayType.Small.size)
                            }
                        } else {
                            mImageCover.bindFile(File(thumbnailPath), ImageDisplayType.Small.size, ImageDisplayType.Small.size)
                        }
                    }
                    mTextGif.visibility = if (getImageType() == GalleryImageType.GIF) View.VISIBLE else View.GONE
                }
                is GalleryVideoMedia -> {
                    mTextGif.visibility = View.GONE
                    mTextVideoDuration.visibility = View.VISIBLE
                    mTextVideoDuration.text = durationText
                    // Clearing the tag means the next image assigned to this cell always rebinds
                    // its file.
                    mImageCover.tag = null

                    try {
                        mImageCover.bindUri(coverUri, ImageDisplayType.Small.size, ImageDisplayType.Small.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This runs after either branch, so the selection visuals follow the item's isSelected
            // flag.
            updateSelectedState(isSelected)
        }
    }

    var isCanSelect: Boolean by observableProperty(true) {
        // The checks run in order, and the first match hides the check icon. A selected item keeps
        // its check while selection is disabled, unless its type is unsupported.
        if (mediaData != null && !mediaData!!.isSelected && !isCanSelect) {
            mImageCheck.visibility = View.GONE
            mViewSelectedForeground.visibility = View.VISIBLE
            return@observableProperty
        }
        if (mediaData is GalleryImageMedia && !(mediaData as GalleryImageMedia).isSupportType()) {
            mImageCheck.visibility = View.GONE
            mViewSelectedForeground.visibility = View.VISIBLE
            return@observableProperty
        }
        if (mediaData is GalleryVideoMedia && !(mediaData as GalleryVideoMedia).isSupport) {
            mImageCheck.visibility = View.GONE
            mViewSelectedForeground.visibility = View.VISIBLE
            return@observableProperty
        }

        mImageCheck.visibility = View.VISIBLE
        mViewSelectedForeground.visibility = View.GONE
    }

    /**
     * Must be set before mediaData is assigned or updateSelectedState is called for an order
     * number to appear.
     */
    var onItemSelectOrderProvider: ((BaseGalleryMedia?) -> Int)? = null

    fun updateCheckVisibility(visible: Boolean) {
        mImageCheck.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateSelectedState(selected: Boolean) {
        if (selected) {
            mImageCheck.setImageResource(R.drawable.album_icon_item_selected)
            mViewSelectedBackground.visibility = View.VISIBLE

            // A missing provider or a negative result hides the order text; a result of 2 shows
            // "2".
            val index = onItemSelectOrderProvider?.invoke(mediaData) ?: -1
            if (index >= 0) {
                textSelectOrder.visibility = View.VISIBLE
                textSelectOrder.text = index.toString()
            } else {
                textSelectOrder.visibility = View.GONE
            }
        } else {
            mImageCheck.setImageResource(R.drawable.album_icon_item_unselected)
            mViewSelectedBackground.visibility = View.GONE
            textSelectOrder.visibility = View.GONE
        }
    }

    // Delegate that runs didSet after every assignment.
    fun <T> observableProperty(initialValue: T, didSet: () -> Unit): ObservableProperty<T> =
        object : ObservableProperty<T>(initialValue) {
            // afterChange runs after the new value is stored, so didSet sees the updated value
            // when it reads the property.
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                didSet()
            }
        }
}
