/*
 * Holds a composable lambda that draws a rounded, padded, clickable box of styled text for each of
 * three fixed strings.
 */
package com.kwai.kmp.kcmp

import androidx.compose.runtime.Composable
import app.graphics.Color
import app.ui.clip.clip
import app.ui.dimension.dp
import app.ui.dimension.sp
import app.ui.drawing.background
import app.ui.unit.CornerShapes
import com.kwai.kcmp.compose.foundation.clickable
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.ui.Modifier
import kcmp.text.Text

object KcmpHelloDemoKt {
  /**
   * As a lambda value, it can be passed around and invoked wherever a composable is expected.
   */
  public val helloLambda: @Composable () -> Unit = @Composable {
    val texts = listOf("你也爱逛歌房?", "以后可以一起听歌", "你这个MBTI, 一")
    // The boxes are emitted in list order with no container, so the calling layout arranges them.
    texts.forEach { text ->
      Box(
        modifier = Modifier
          .clip(CornerShapes.rounded(20.dp))
          .background(Color(0xFFE0E7FF))
          .clickable(onClick = {})
          .padding(horizontal = 16.dp, vertical = 8.dp),
      ) {
        Text(
          text = text,
          color = Color(0xFF333333),
          fontSize = 14.sp,
        )
      }
    }
  }
}
