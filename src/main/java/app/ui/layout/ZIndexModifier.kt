package app.ui.layout

import androidx.compose.runtime.Stable
import app.layout.sync.withKeyValue
import com.kwai.kcmp.compose.ui.ZIndexModifier

// 直接添加Modifier的zIndex扩展
@Stable
fun com.kwai.kcmp.compose.ui.Modifier.zIndex(zIndex: Float): com.kwai.kcmp.compose.ui.Modifier =
    withKeyValue(this, "zIndex", zIndex).then(
        ZIndexModifier(zIndex)
    )
