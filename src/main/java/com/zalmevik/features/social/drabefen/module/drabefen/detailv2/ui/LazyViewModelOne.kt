package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrozo.DrabeFenDetailViewModel

class LazyViewModelOne(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Function0<ViewModel> {
  /**
   * Returns the activity-scoped DrabeFenDetailViewModel; a null factory falls back to the
   * provider's default factory.
   */
  override fun invoke(): ViewModel {
    return if (factory == null) {
      ViewModelProvider(activity).get(DrabeFenDetailViewModel::class.java)
    } else {
      ViewModelProvider(activity, factory).get(DrabeFenDetailViewModel::class.java)
    }
  }
}
