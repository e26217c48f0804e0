package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.robust.PatchProxy
import dialog.DialogRef
import state.MutableState

internal class DialogDismissAction(
    private val dialogRef: MutableState<DialogRef?>,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, DialogDismissAction::class.java, "1")) {
            return
        }
        // A null handle skips dismiss, but visibility below is still cleared.
        KCMPSwiperDemo.bridgeGetSwiperHandle(dialogRef)?.dismiss()
        // Clears visibility, so a repeat call keeps the panel hidden.
        KCMPSwiperDemo.bridgeSetPanelVisible(visible, false)
    }
}
