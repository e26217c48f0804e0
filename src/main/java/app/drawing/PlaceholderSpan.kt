/*
 * Placeholder span that reads its width and height from the span JSON, taking missing values as 0,
 * and converts them to integer sizes through the render context's densityInt helper.
 */
package app.drawing

import extensions.densityInt
import org.json.JSONObject
import app.jalderel.render.JalderelRenderContext

class PlaceholderSpan(spanValue: JSONObject, private val renderContext: JalderelRenderContext?) :
    SpanBase(spanValue) {
    val placeholderWidth = renderContext.densityInt(
        spanValue.optDouble(
            PLACEHOLDER_WIDTH,
            0.0
        ).toFloat()
    )
    val placeholderHeight = renderContext.densityInt(
        spanValue.optDouble(
            PLACEHOLDER_HEIGHT,
            0.0
        ).toFloat()
    )

    companion object {
        private const val PLACEHOLDER_WIDTH = "placeholderWidth"
        private const val PLACEHOLDER_HEIGHT = "placeholderHeight"
    }
}
