/*
 * Shows one selected media item as a cover thumbnail, a delete icon and, for videos, a duration
 * label, all inflated into this RelativeLayout. Assigning mediaData runs the observable delegate,
 * which reads the new value back and updates the child views by media type. Child views are looked
 * up lazily, so they resolve only after init has inflated the layout.
 */
package com.zalmevik.component.album.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import camera2.TimeFormatter
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.album.constants.ImageDisplayType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.kwai.sun.hisense.R
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedMediaItemView(context: Context) : RelativeLayout(context) {
    private val lazyImageCover = lazy { findViewById<KwaiImageView>(R.id.image_cover) }
    private val lazyTextVideoDuration = lazy { findViewById<TextView>(R.id.text_duration) }
    private val lazyImageDelete = lazy { findViewById<ImageView>(R.id.image_delete) }

    private val imageCover: KwaiImageView by lazyImageCover
    private val textVideoDuration: TextView by lazyTextVideoDuration
    val imageDelete: ImageView by lazyImageDelete

    // Refreshes the duration label and the cover every time new media is bound
    private val mediaDataDelegate: ObservableProperty<BaseGalleryMedia?> = observableProperty(null) {
        // For video, the duration label is shown and the cover loads from its URI. An exception
        // from setImageURI is caught, so the duration still shows.
        if (mediaData is GalleryVideoMedia) {
            textVideoDuration.visibility = View.VISIBLE
            (mediaData as GalleryVideoMedia).let { videoMedia: GalleryVideoMedia ->
                textVideoDuration.text = TimeFormatter.formatDuration(videoMedia.duration)
                try {
                    imageCover.setImageURI(videoMedia.coverUri, context)
                } catch (e: Exception) {
                }
            }
        }

        // For images, the duration label is hidden and the thumbnail file is bound at the Small
        // display size for both dimensions. Null or any other media type matches neither branch
        // and keeps the previous content.
        if (mediaData is GalleryImageMedia) {
            textVideoDuration.visibility = View.GONE
            imageCover.bindFile(
                File((mediaData as GalleryImageMedia).thumbnailPath),
                ImageDisplayType.Small.size, ImageDisplayType.Small.size
            )
        }
    }

    var mediaData: BaseGalleryMedia? by mediaDataDelegate

    init {
        View.inflate(context, R.layout.album_gallery_selected_media_item, this)
    }

    fun <T> observableProperty(initialValue: T, didSet: () -> Unit): ObservableProperty<T> =
        ObservableDelegate(initialValue, didSet)

    private open class ObservableDelegate<T>(initialValue: T, private val didSet: () -> Unit) :
        ObservableProperty<T>(initialValue) {
        // afterChange runs after every assignment, even of an equal value. It passes neither the
        // old nor the new value to didSet, which therefore reads the property itself.
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            didSet()
        }
    }
}
