/*
 * A render context that builds a new BasicRenderBridge on every getBridge call and treats image
 * adapter binding and code processing as no-ops.
 */
package app.jalderel

import com.kwai.kcmp.core.render.android.adapter.ImageRequest
import com.kwai.kcmp.core.render.android.context.BasicRenderBridge

open class DefaultRenderContext(renderId: Int) : RenderBridgeBase(renderId) {

    override fun getBridge(): JalderelRenderBridge {
        return BasicRenderBridge()
    }

    override fun bindAdapter(options: ImageRequest, tag: String?) {}

    override fun process(contextCode: String) {}
}
