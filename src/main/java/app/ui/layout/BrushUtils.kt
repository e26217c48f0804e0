/*
 * Maps a Brush onto a view's background attributes after folding the alpha into it. Linear
 * gradients and solid colours are applied, and the Boolean result reports whether either type
 * matched.
 */
package app.ui.layout

import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import app.graphics.Brush
import app.graphics.ColorConverter
import app.graphics.SolidColor

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

object BrushUtils {

    @JvmStatic
    fun applyBrush(@NotNull self: DeclarativeBaseView<*, *>, @Nullable value: Brush?, @NotNull alpha: Float): Boolean {
        if (PatchProxy.isSupport(BrushUtils::class.java)) {
            // A result other than the PatchProxyResult class marker replaces the body's answer and
            // must be a Boolean.
            val result = PatchProxy.applyThreeRefs(self, value, alpha, null, BrushUtils::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        val attr = self.viewAttr

        if (value is app.graphics.LinearGradient) {
            val gradient = value.withAlpha(alpha) as app.graphics.LinearGradient
            val direction = gradient.direction
            val colorArray = gradient.colorStops.toTypedArray()
            attr.backgroundLinearGradient(direction, *colorArray)
            return true
        }

        if (value is SolidColor) {
            attr.backgroundColor(ColorConverter.toColor(value.value.copy(alpha)))
            return true
        }
        // Null and any other brush type leave the background unchanged.
        return false
    }
}
