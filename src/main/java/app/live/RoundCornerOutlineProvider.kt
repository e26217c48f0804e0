/*
 * Clips a view to a path covering its full width and height with a rounded top-left, bottom-right
 * and bottom-left corner and a square top-right corner.
 */
package app.live

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy
class RoundCornerOutlineProvider(val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                outline,
                this,
                RoundCornerOutlineProvider::class.java,
                "1"
            )
        ) {
            return
        }
        // A negative radius is treated as 0, which squares every corner.
        val realRadius = radius.coerceAtLeast(0f)
        // addRoundRect reads x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the second pair is zero.
        val floatArr =
            floatArrayOf(realRadius, realRadius, 0f, 0f, realRadius, realRadius, realRadius, realRadius)

        val path = Path()
        val rect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        path.addRoundRect(rect, floatArr, Path.Direction.CW)
        outline.setConvexPath(path)
    }
}
