/*
 * Binds one gallery media item to an inflated item view. Assigning mediaData loads a cover,
 * toggles the GIF badge or the video duration, and applies the selection highlight through
 * updateSelected. Each observable property runs its block after every assignment, even when the
 * value is unchanged. isCanSelect reads its own value and the current mediaData, and setting
 * mediaData does not re-run it, so it must be assigned after mediaData.
 */
package com.kwai.hisense.album.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.album.constants.GalleryImageType
import com.kwai.hisense.album.constants.ImageDisplayType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryImageMedia
import com.kwai.hisense.album.model.GalleryVideoMedia
import com.kwai.sun.hisense.R
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MediaItemLayout(context: Context) : FrameLayout(context) {

    /**
     * Resolved on first access, which comes after init has inflated the layout into this view.
     */
    private val mImageCover: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.media_item) }

    private val mImageCheck: ImageView by lazy { findViewById<ImageView>(R.id.media_item_check) }

    private val mTextGif: TextView by lazy { findViewById<TextView>(R.id.text_gif) }

    private val mTextVideoDuration: TextView by lazy { findViewById<TextView>(R.id.video_duration_txt) }

    private val mViewSelectedBackground: View by lazy { findViewById<View>(R.id.view_selected_background) }

    private val mViewSelectedForeground: View by lazy { findViewById<View>(R.id.view_selected_foreground) }

    init {
        inflate(context, R.layout.album_layout_boxing_media_item, this)
    }

    /**
     * Assigning null skips the block, so the previous cover, badges and selection state stay
     * shown.
     */
    var mediaData: BaseGalleryMedia? by didSetObserving(null) {
        mediaData?.let { item ->
            when (item) {
                is GalleryImageMedia -> {
                    mTextVideoDuration.visibility = View.GONE
                    // Reload the cover only when the thumbnail differs from the one already bound
                    if (mImageCover.tag == null || mImageCover.tag != item.thumbnailPath) {
                        mImageCover.tag = item.thumbnailPath
                        if (item.imageType == GalleryImageType.GIF) {
                            // GIFs over 20 MiB (20,971,520 bytes) go through t with 0 instead of
                            // their file; smaller GIFs and other images load the thumbnail file at
                            // the small display size.
                            if (item.size > 20 * 1024 * 1024) {
                                mImageCover.t(
                                    0, ImageDisplayType.Small.size, ImageDisplayType.Small.size
                                )
                            } else {
                                mImageCover.n(
                                    File(item.thumbnailPath),
                                    ImageDisplayType.Small.size, ImageDisplayType.Small.size
                                )
                            }
                        } else {
                            mImageCover.n(
                                File(item.thumbnailPath),
                                ImageDisplayType.Small.size, ImageDisplayType.Small.size
                            )
                        }
                    }
                    mTextGif.visibility =
                        if (item.imageType == GalleryImageType.GIF) View.VISIBLE else View.GONE
                }
                is GalleryVideoMedia -> {
                    mTextGif.visibility = View.GONE
                    mTextVideoDuration.visibility = View.VISIBLE
                    mTextVideoDuration.text = item.durationText
                    // Clearing the tag makes the next image bind reload its cover, because the tag
                    // check above then sees null.
                    mImageCover.tag = null
                    // Video cover failures are printed and swallowed, so the duration still shows
                    // and selection is still applied.
                    try {
                        mImageCover.z(
                            item.coverUri, ImageDisplayType.Small.size,
                            ImageDisplayType.Small.size
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            updateSelected(item.isSelected)
        }
    }

    /**
     * Unselecting clears the icon with resource 0 rather than hiding it, so visibility stays under
     * isCanSelect and setCheckVisible.
     */
    fun updateSelected(selected: Boolean) {
        if (selected) {
            mImageCheck.setImageResource(R.drawable.album_icon_item_selected)
            mViewSelectedBackground.visibility = View.VISIBLE
        } else {
            mImageCheck.setImageResource(0)
            mViewSelectedBackground.visibility = View.GONE
        }
    }

    /**
     *  是否可以选择
     */
    var isCanSelect: Boolean by didSetObserving(true) {
        // Null media or a selected item passes even when isCanSelect is false; an unselected image
        // with isCanSelect false falls through to hide the check and show the foreground.
        if (mediaData?.isSelected != false || isCanSelect) {
            // Each safe cast gives null for the other media type, so only the matching flag is
            // tested, and a null flag also passes.
            if ((mediaData as? GalleryImageMedia)?.isSupportType != false && (mediaData as? GalleryVideoMedia)?.isSupport != false) {
                mImageCheck.visibility = View.VISIBLE
                mViewSelectedForeground.visibility = View.GONE
                return@didSetObserving
            }
        }
        mImageCheck.visibility = View.GONE
        mViewSelectedForeground.visibility = View.VISIBLE
    }

    var onCheckClickListener: OnClickListener? by didSetObserving(null) {
        // Assigning null leaves any earlier listener attached.
        onCheckClickListener?.let { mImageCheck.setOnClickListener(it) }
    }

    fun setCheckVisible(isVisible: Boolean) {
        mImageCheck.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * afterChange runs once the new value is stored, so the block can read the property it
     * observes.
     */
    fun <T> didSetObserving(initialValue: T, didSet: () -> Unit = {}): ObservableProperty<T> =
        object : ObservableProperty<T>(initialValue) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) = didSet()
        }

}
