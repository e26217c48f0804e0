/*
 * Hands out the activity's KtvBgmViewModel each time it is invoked, creating it on the first call.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.music.download.KtvBgmViewModel

internal class ActivityTaskViewModelInitializer(
  private val factory: ViewModelProvider.Factory?, private val activity: FragmentActivity) : () -> ViewModel {
  override fun invoke(): ViewModel {
    // A null factory means default ViewModelProvider creation; otherwise the supplied factory
    // builds it.
    return factory?.let {
      ViewModelProvider(activity, it).get(KtvBgmViewModel::class.java)
    } ?: ViewModelProvider(activity).get(KtvBgmViewModel::class.java)
  }
}
