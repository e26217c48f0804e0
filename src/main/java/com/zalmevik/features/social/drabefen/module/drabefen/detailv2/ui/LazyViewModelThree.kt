package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrozo.DrabeFenJoinViewModel

class LazyViewModelThree(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Function0<ViewModel> {
  /**
   * Returns the activity-scoped DrabeFenJoinViewModel; when the factory is null, the default
   * provider factory is used.
   */
  override fun invoke(): ViewModel {
    return if (factory == null) {
      ViewModelProvider(activity).get(DrabeFenJoinViewModel::class.java)
    } else {
      ViewModelProvider(activity, factory).get(DrabeFenJoinViewModel::class.java)
    }
  }
}
