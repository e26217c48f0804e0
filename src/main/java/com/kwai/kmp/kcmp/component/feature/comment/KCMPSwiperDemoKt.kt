/*
 * Defines pieces of demo UI as composable lambdas held in mutable @JvmField vars of one object, so
 * callers read them as plain fields and can also reassign them. The pieces are an empty
 * placeholder box, an image for an animated-visibility block, a fixed-height column with text, a
 * styled grid cell labelled by its index, and a bold title. The lambdas share no state, and each
 * one runs in whatever receiver scope the caller provides.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import app.compose.transition.AnimatedVisibilityScope
import app.graphics.Color
import app.graphics.colorOf
import app.ui.drawing.background
import app.ui.drawing.border
import app.ui.layout.Alignment
import app.ui.unit.RoundedCornerShape
import app.unit.dp
import app.unit.spFromInt
import com.kwai.kcmp.compose.foundation.kcmp.image.Image
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.layout.width
import com.kwai.kcmp.compose.ui.Modifier
import compose.lazygrid.LazyGridItemScope
import font.FontWeight
import kcmp.text.Text
import res.ImageResource

/**
 * Shared composable lambdas used by the Swiper demo screen.
 */
object `ComposableSingletons$KCMPSwiperDemoKt` {

    // Empty box placeholder
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {}
    }

    // Demo image shown inside an animated visibility block
    @JvmField
    var lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(ImageResource.of("demo_image.png"), Modifier.padding(top = dp(40)).width(dp(100)).height(dp(100)))
    }

    /**
     * Fills the available width at a fixed 200 dp height and pins its single text label to the
     * top-start corner.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = {
        Column(
                Modifier.fillMaxWidth().height(dp(200)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) { Text("123") }
    }

    // Item cell of the lazy list, labelled with its 1-based position
    @JvmField
    var lambda4: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
            Box(
                    modifier = Modifier.width(dp(80)).height(dp(50))
                            .background(colorOf(0xFFBBDEFB), RoundedCornerShape(dp(6)))
                            .border(dp(1), colorOf(0xFF90CAF9), RoundedCornerShape(dp(6)))
                            .padding(dp(8)),
                    contentAlignment = Alignment.Center
            ) {
                // The grid passes a zero-based index, so index 0 shows the number 1. Background
                // and border share one 6 dp corner shape, so the border follows the fill. Padding
                // comes after them, so it shrinks only the content area and leaves about 64 by 34
                // dp for the text.
                Text(text = "项目 ${index + 1}", color = colorOf(0xFF1976D2), fontSize = spFromInt(12), fontWeight = FontWeight.Medium)
            }
        }

    /**
     * A bare text with no wrapper, so where it sits is set entirely by the caller's parent layout.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = { Text(text = "视频模版", color = Color.Black, fontSize = spFromInt(24), fontWeight = FontWeight.Bold) }
}
