/*
 * Gives a fragment the activity-scoped AudioWithAsrViewModel when invoked, or null once the
 * fragment is detached, has no context, or its activity is finishing or destroyed.
 */
package com.kwai.hisense.features.social.im.sendvoice.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import im.audio.AudioWithAsrViewModel

class ImViewModelSupplier(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory? = null
) : () -> AudioWithAsrViewModel? {
  override fun invoke(): AudioWithAsrViewModel? {
    val activity = fragment.activity
    // These checks run before any ViewModelProvider is built, so no model is created or fetched
    // for a dying activity.
    return if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
      null
    } else {
      if (factory == null) {
        ViewModelProvider(activity).get(AudioWithAsrViewModel::class.java)
      } else {
        ViewModelProvider(activity, factory).get(AudioWithAsrViewModel::class.java)
      }
    }
  }
}
