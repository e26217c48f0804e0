/*
 * Holds image options: the base options taken from the builder plus its enabled flag, read once at
 * construction.
 */
package app.image.options

import options.BaseOptions

class ImageOptions(builder: ImageOptionsBuilder) : BaseOptions(builder) {

    var enabled = builder.isEnabled()

    companion object {
        @JvmStatic
        fun builder(): ImageOptionsBuilder {
            return ImageOptionsBuilder()
        }
    }
}
