/*
 * Sets up a page that fixes left-to-right layout and renders an empty composable as its content
 * during initialization.
 */
package com.kwai.kmp.kcmp.feature.social.im

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.ui.unit.LayoutDirection
import com.kwai.robust.PatchProxy
import content.ContentSetter
import page.BasePage

class PlaceHolderPage : BasePage() {
    override fun willInit() {
        // Skips the rest of initialization when PatchProxy.applyVoid returns true.
        if (PatchProxy.applyVoid(null, this, PlaceHolderPage::class.java, "1")) {
            return
        }
        super.willInit()
        setLayoutDirection(LayoutDirection.Ltr)
        ContentSetter.setContent(this) {
            IceBreakerAssistant()
        }
    }

    @Composable
    fun IceBreakerAssistant() {
    }

}
