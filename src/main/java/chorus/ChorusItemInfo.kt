/*
 * Holds one item's rect, a changeable index and its group's width and height.
 */
package chorus

import android.graphics.Rect

data class ChorusItemInfo(
    val rect: Rect,
    var index: Int,
    val groupWidth: Int,
    val groupHeight: Int
)
