/*
 * Exposes EditPanelFragment's mEditMediator as a bound mutable property reference: get and set
 * forward to the fragment's static accessors, using the bound panel as the receiver.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import com.kwai.sun.hisense.ui.new_editor.muxer.VideoEditMediator
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * The panel passed to the constructor becomes the receiver. If it is null, the cast in get or set
 * throws, and set also throws when the value is null.
 */
internal class EditMediatorProperty(panel: EditPanelFragment?) : MutablePropertyReference0(panel) {
    override fun get(): Any? {
        return EditPanelFragment.getEditMediator(receiver as EditPanelFragment)
    }

    override fun set(value: Any?) {
        EditPanelFragment.setEditMediator(receiver as EditPanelFragment, value as VideoEditMediator)
    }

    override val name: String
        get() = "mEditMediator"
    override val owner: KDeclarationContainer
        get() = EditPanelFragment::class
    override val signature: String
        get() = "getMEditMediator()Lcom/kwai/sun/hisense/ui/new_editor/muxer/VideoEditMediator;"
}
