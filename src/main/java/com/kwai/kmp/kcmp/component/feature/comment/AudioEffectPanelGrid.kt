/*
 * Adds twelve items to a lazy grid scope, each drawn by the shared lambda4 item content.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.robust.PatchProxy
import compose.lazygrid.LazyGridScope

internal object AudioEffectPanelGrid : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // When PatchProxy takes the call, no items are added.
        if (PatchProxy.applyVoidOneRefs(scope, this, AudioEffectPanelGrid::class.java, "1")) {
            return
        }
        scope.items(
            count = 12,
            itemContent = `ComposableSingletons$KCMPSwiperDemoKt`.lambda4,
        )
    }
}
