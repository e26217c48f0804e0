/*
 * Loads a React Native ImageSource into an optional view, returning an untyped, nullable result.
 */
package image.source

import android.view.View
import com.facebook.react.views.imagehelper.ImageSource

interface ImageSourceLoader {
    fun loadImage(view: View?, imageSource: ImageSource): Any?
}
