/*
 * Resolves the activity-scoped InviteViewModel as a zero-argument function; later calls with the
 * same activity return the stored instance.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.memberlist.InviteViewModel

class LazyViewModelTwo(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Function0<ViewModel> {
  /**
   * A null factory leaves creation to the provider's default factory for the activity.
   */
  override fun invoke(): ViewModel {
    return if (factory == null) {
      ViewModelProvider(activity).get(InviteViewModel::class.java)
    } else {
      ViewModelProvider(activity, factory).get(InviteViewModel::class.java)
    }
  }
}
