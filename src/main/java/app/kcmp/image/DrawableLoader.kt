/*
 * Binds an image request and tag through the RenderBridgeBase, then asks ComponentRegistry's
 * drawable loader to load it. If no loader is registered, the callback is never called.
 */
package app.kcmp.image

import android.graphics.drawable.Drawable

import app.jalderel.RenderBridgeBase

import com.kwai.kcmp.core.render.android.adapter.ImageRequest

import media.player.ComponentRegistry

class DrawableLoader(private val executeMode: RenderBridgeBase, private val tag: String?) {
    fun loadDrawable(options: ImageRequest, callback: (Drawable) -> Unit) {
        execute(options)

        ComponentRegistry.drawableLoader?.load(options, callback)
    }

    fun execute(options: ImageRequest) {
        executeMode.bindAdapter(options, tag)
    }
}
