/*
 * Stores each dialog handle it receives into the dialogRef state through bridgeSetSwiperHandle;
 * DialogDismissAction reads a state of this kind to dismiss the dialog.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.robust.PatchProxy
import dialog.DialogRef
import state.MutableState

internal class DialogRefSetter(
    private val dialogRef: MutableState<DialogRef?>,
) : (DialogRef) -> Unit {
    override fun invoke(ref: DialogRef) {
        if (PatchProxy.applyVoidOneRefs(ref, this, DialogRefSetter::class.java, "1")) {
            return
        }
        KCMPSwiperDemo.bridgeSetSwiperHandle(dialogRef, ref)
    }
}
