/*
 * A thumbnail cell for one selected media item. The init block inflates the item layout into this
 * RelativeLayout, and the lazy view lookups resolve against that layout on first access. Assigning
 * mediaData runs the observer built by didSetObserving. For a video, the observer shows the
 * formatted duration and binds the cover URI. For an image, it hides the duration and binds the
 * thumbnail file at the small display size. imageDelete is public so the owner can attach its own
 * handler.
 */
package com.kwai.hisense.album.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.album.constants.ImageDisplayType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryImageMedia
import com.kwai.hisense.album.model.GalleryVideoMedia
import com.kwai.sun.hisense.R
import timeformat.TimeFormatter
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedMediaItemView(context: Context) : RelativeLayout(context) {
    private val imageCover by lazy { findViewById<KwaiImageView>(R.id.image_cover) }
    private val textVideoDuration by lazy { findViewById<TextView>(R.id.text_duration) }
    val imageDelete by lazy { findViewById<ImageView>(R.id.image_delete) }

    init {
        View.inflate(context, R.layout.album_gallery_selected_media_item, this)

    }

    /**
     * The observer reads mediaData instead of taking the new value as a parameter. This works
     * because afterChange runs after the new value is stored. A value that matches neither cast
     * leaves both views unchanged.
     */
    private val mediaDataDelegate: ObservableProperty<BaseGalleryMedia?> = didSetObserving(null) {
        (mediaData as? GalleryVideoMedia)?.let { videoMedia ->
            textVideoDuration.visibility = View.VISIBLE
            textVideoDuration.text = TimeFormatter.format(videoMedia.duration)
            try {
                imageCover.bindUri(videoMedia.coverUri, context)
            } catch (e: Exception) {
                // a cover that cannot be bound is left as it is
            }
        }
        (mediaData as? GalleryImageMedia)?.let { imageMedia ->
            textVideoDuration.visibility = View.GONE
            imageCover.bindFile(File(imageMedia.thumbnailPath), ImageDisplayType.Small.size, ImageDisplayType.Small.size)
        }
    }

    /**
     * mediaDataDelegate must be declared above this line. The delegate expression is read during
     * construction in declaration order, so a later declaration would not yet be initialized here.
     */
    var mediaData: BaseGalleryMedia? by mediaDataDelegate

    /**
     * Creates a property delegate that runs [didSet] after every assignment.
     */
    fun <T> didSetObserving(initialValue: T, didSet: () -> Unit = {}): ObservableProperty<T> =
        object : ObservableProperty<T>(initialValue) {
            // afterChange runs even when the new value equals the old one, so assigning the same
            // media again rebinds the views.
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                didSet()
            }
        }
}
