/*
 * Stores the caller's container, then passes it, the page name and the page data to the inherited
 * w0 call, with an empty string and two nulls as the remaining arguments.
 */
package app.kr.adapter

import android.view.ViewGroup
import com.kwai.kcmp.core.render.android.expand.c1_2
import com.kwai.kcmp.core.render.android.expand.d1_2

/**
 * 继承 c1_2，把页面渲染到调用方传入的容器中。
 */
class ContainerPageRenderer(
    delegate: d1_2,
) : c1_2(delegate) {

    private var container: ViewGroup? = null
    fun renderPage(container: ViewGroup, pageName: String, pageData: Map<String, Any>) {
        // Each call replaces the previously stored container.
        this.container = container
        super.w0(container, "", pageName, pageData, null, null)
    }
}
