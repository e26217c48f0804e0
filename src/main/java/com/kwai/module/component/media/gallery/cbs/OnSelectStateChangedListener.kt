/*
 * Callback taking a media list and an int current; ICustomSubmitView extends it.
 */
package com.kwai.module.component.media.gallery.cbs

import com.kwai.module.component.media.model.QMedia

interface OnSelectStateChangedListener {
    fun onSelectChanged(media: List<QMedia>, current: Int)
}
