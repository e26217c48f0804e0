/*
 * Supplies an ad view; config receives the activity, getAdView returns the view.
 */
package com.kwai.module.component.media.gallery.cbs

import android.app.Activity
import android.view.View

interface AdViewProvider {
    fun config(activity: Activity)
    fun getAdView(): View
}
