package app.compose.transition

import androidx.compose.runtime.Immutable
import app.graphics.TransformOrigin
import ox0.b0_2

/**
 * 缩放动画
 *
 * @param scale 缩放比例
 * @param transformOrigin 缩放变换的中心点
 * @param animationSpec 动画 Spec
 */
@Immutable
data class Scale internal constructor(
    val scale: Float,
    val transformOrigin: TransformOrigin,
    val animationSpec: b0_2<Float>
)
