package com.kwai.module.component.media.gallery.config

import android.app.Activity
import android.view.ViewGroup

/**
 * Receives the activity and root container from onPhotoPickLaunched, and is looked up by its
 * qualified class name.
 */
interface OnGalleryOpenListener {

    /**
     * 显示图册
     *
     * @param activity
     */
    fun onGalleryOpenSuccess(activity: Activity, rootContainer: ViewGroup)
}
