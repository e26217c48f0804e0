package com.kwai.module.component.media.gallery.config

import android.app.Activity

/**
 * DefaultPhotoPickConfig forwards capture paths here; without a listener, the interface default
 * runs.
 */
interface OnCaptureCompleteListener {

    fun onCaptureSuccess(activity: Activity, path: String?)
}
