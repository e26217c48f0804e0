/*
 * A BaseRenderView that also carries the scale the ScaleUtils helpers divide coordinates by.
 */
package app.ui.layout

import app.ui.view.BaseRenderView
import com.kwai.kcmp.core.base.PageViewLogger

class ScaledRenderView(
    renderView: PageViewLogger,
    pagerId: String,
    pageIndex: Int,
    val scale: Float
) : BaseRenderView(
    renderView,
    pagerId,
    pageIndex
)
