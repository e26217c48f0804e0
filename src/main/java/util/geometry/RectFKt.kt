/*
 * Lets an (x, y) pair be tested with `in` against a RectF, using its contains(x, y).
 */
package util.geometry

import android.graphics.RectF

operator fun RectF.contains(value: Pair<Float, Float>) = contains(value.first, value.second)
