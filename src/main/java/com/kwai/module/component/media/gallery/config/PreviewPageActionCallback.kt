/*
 * Lets a preview page ask for back navigation and read or replace the selection, in addition to
 * what SubmitCallback declares.
 */
package com.kwai.module.component.media.gallery.config

import com.kwai.module.component.media.gallery.cbs.SubmitCallback
import com.kwai.module.component.media.model.QMedia

interface PreviewPageActionCallback : SubmitCallback{

    fun requestBackPressed()
    fun updateSelectList(selected: ArrayList<QMedia>, media: QMedia)
    fun getSelectList(): ArrayList<QMedia>
}
