/*
 * Single submit() hook, which ICustomSubmitView receives through onSubmitCallback.
 */
package com.kwai.module.component.media.gallery.cbs

interface SubmitCallback {
    fun submit()
}
