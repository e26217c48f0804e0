/*
 * Holds a linear gradient's endpoints and ordered color stops, and renders them as
 * "linear-gradient" followed by a JSON object of the four coordinates and the joined stops.
 */
package app.ui.view

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import model.Color
import model.ColorStop

class LinearGradient2(val x0: Float, val y0: Float, val x1: Float, val y1: Float) {
    val colorStops = ArrayList<ColorStop>()

    fun addColorStop(offset: Float, color: Color) {
        colorStops.add(ColorStop(color, offset))
    }

    override fun toString(): String {
        var stops = ""
        colorStops.forEach {
            stops += "$it,"
        }
        // Drops the trailing comma, so stops a and b become "a,b"; with no stops the field stays
        // empty.
        if (stops.isNotEmpty()) {
            stops = stops.substring(0, stops.length - 1)
        }
        val params = JsonObject().apply {
            put("x0", x0)
            put("y0", y0)
            put("x1", x1)
            put("y1", y1)
            put("colorStops", stops)
        }
        return "linear-gradient$params"
    }
}
