/*
 * Returns the DuetWorkListViewModel held by the given activity each time it is invoked, creating
 * it on the first request.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.music.download.DuetWorkListViewModel

internal class ActivityDuetListViewModelProvider(
  private val factory: ViewModelProvider.Factory?, private val activity: FragmentActivity) : () -> ViewModel {
  override fun invoke(): ViewModel {
    // With a factory, creation goes through it; with null, the default provider creates the
    // instance instead.
    return factory?.let {
      ViewModelProvider(activity, it).get(DuetWorkListViewModel::class.java)
    } ?: ViewModelProvider(activity).get(DuetWorkListViewModel::class.java)
  }
}
