/*
 * Config-supplied custom submit view, placed at BOTTOM unless getPosition returns TOOL_BAR; it
 * also hears selection changes.
 */
package com.kwai.module.component.media.gallery.cbs

import android.view.View
import android.widget.FrameLayout

interface ICustomSubmitView : OnSelectStateChangedListener {

    fun getPosition(): PositionType {
        return PositionType.BOTTOM
    }

    fun getCustomView(container: FrameLayout): View

    fun onSubmitCallback(callback: SubmitCallback)

    enum class PositionType {
        BOTTOM,
        TOOL_BAR
    }
}
