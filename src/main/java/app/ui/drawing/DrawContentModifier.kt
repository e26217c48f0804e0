/*
 * A draw modifier that adds no drawing of its own and only draws the wrapped content.
 */
package app.ui.drawing

import app.drawscope.ContentDrawScope

object DrawContentModifier : DrawModifier {
    override fun ContentDrawScope.draw() {
        drawContent()
    }
}
