/*
 * Callers get neither a drawable nor a callback from load, so they should not wait on one.
 * Readiness comes from DrawableLoader.Defaults.isDefaultReady.
 */
package app.kr.adapter

import media.player.DrawableLoader
import android.graphics.drawable.Drawable
import com.kwai.kcmp.core.render.android.adapter.ImageRequest

object ImageLoader : DrawableLoader {
    
    override fun load(imageLoadOption: ImageRequest, callback: (Drawable?) -> Unit) {
        // 不加载图片，也不调用回调
    }

    override fun isReady(): Boolean {
        return DrawableLoader.Defaults.isDefaultReady(this)
    }
}
