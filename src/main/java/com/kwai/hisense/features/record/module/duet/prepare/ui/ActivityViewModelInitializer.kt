/*
 * Returns the MusicResourceViewModel stored for the activity, reused across invokes while the
 * activity's ViewModelStore lives.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.music.download.MusicResourceViewModel

internal class ActivityViewModelInitializer(
  private val factory: ViewModelProvider.Factory?, private val activity: FragmentActivity) : () -> ViewModel {
  override fun invoke(): ViewModel {
    // The given factory is consulted only when no instance is stored yet; null means the default
    // factory is used.
    return factory?.let {
      ViewModelProvider(activity, it).get(MusicResourceViewModel::class.java)
    } ?: ViewModelProvider(activity).get(MusicResourceViewModel::class.java)
  }
}
