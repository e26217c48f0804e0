/*
 * Lets `x to y in rect` test a point given as a pair of Floats.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

import android.graphics.RectF

operator fun RectF.contains(value: Pair<Float, Float>): Boolean = contains(value.first, value.second)
