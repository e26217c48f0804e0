/*
 * Resolves an activity-scoped DrabeFenMemberViewModel as a zero-argument function, so callers can
 * put off creating it. Calls with the same activity return the instance already stored in its
 * ViewModelStore.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.drabefen.viewmodel.DrabeFenMemberViewModel

class LazyViewModelFour(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Function0<ViewModel> {
  /**
   * Returns the activity-scoped DrabeFenMemberViewModel; a null factory means the provider's
   * default factory builds it.
   */
  override fun invoke(): ViewModel {
    return if (factory == null) {
      ViewModelProvider(activity).get(DrabeFenMemberViewModel::class.java)
    } else {
      // The factory is used only when no instance is stored yet.
      ViewModelProvider(activity, factory).get(DrabeFenMemberViewModel::class.java)
    }
  }
}
