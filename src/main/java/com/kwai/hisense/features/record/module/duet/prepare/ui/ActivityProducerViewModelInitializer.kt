/*
 * Produces the activity-scoped KtvDuetPrepareViewModel, the same instance that
 * KtvDuetParentFragment reads through its own activity-scoped provider.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

internal class ActivityProducerViewModelInitializer(
  private val factory: ViewModelProvider.Factory?, private val activity: FragmentActivity) : () -> ViewModel {
  override fun invoke(): ViewModel {
    // A non-null factory only matters if this call is the one that creates the instance.
    return factory?.let {
      ViewModelProvider(activity, it).get(KtvDuetPrepareViewModel::class.java)
    } ?: ViewModelProvider(activity).get(KtvDuetPrepareViewModel::class.java)
  }
}
