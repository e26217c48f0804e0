/*
 * Lazily yields the activity-scoped DuetWorkListViewModel, so callers in one activity share one
 * instance while its ViewModelStore lives.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.music.download.DuetWorkListViewModel

internal class ActivityDuetListViewModelInitializer(
  private val factory: ViewModelProvider.Factory?, private val activity: FragmentActivity) : () -> ViewModel {
  override fun invoke(): ViewModel {
    // A null factory falls back to the default one; an instance that already exists is returned
    // without calling either.
    return factory?.let {
      ViewModelProvider(activity, it).get(DuetWorkListViewModel::class.java)
    } ?: ViewModelProvider(activity).get(DuetWorkListViewModel::class.java)
  }
}
