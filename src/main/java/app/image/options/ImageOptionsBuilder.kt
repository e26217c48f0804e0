/*
 * Fluent builder for ImageOptions: setters return the builder itself, and build hands the builder
 * to the ImageOptions constructor, which reads the enabled flag from it.
 */
package app.image.options

import options.BaseOptions
import options.BaseOptionsBuilder

class ImageOptionsBuilder : BaseOptionsBuilder<ImageOptionsBuilder>() {
    /**
     * Stays false unless setEnabled is called.
     */
    private var enabled = false
    override fun build(): ImageOptions {
        return ImageOptions(this)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    override fun apply(options: BaseOptions): ImageOptionsBuilder {
        super.apply(options)
        return getThis() as ImageOptionsBuilder
    }

    fun setEnabled(enabled: Boolean): ImageOptionsBuilder {
        this.enabled = enabled
        return this
    }
}
