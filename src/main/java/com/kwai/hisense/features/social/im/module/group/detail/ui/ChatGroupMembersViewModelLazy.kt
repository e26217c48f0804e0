/*
 * Callable given to Kotlin's lazy. Each call checks that the fragment is attached and its activity
 * is alive before asking ViewModelProvider for the view model, so fragments of one activity share
 * one instance.
 */
package com.kwai.hisense.features.social.im.module.group.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import groupchat.viewmodel.GroupSettingsViewModel

/** Resolves the activity-scoped view model, or null once the fragment or its activity is gone. */
class ChatGroupMembersViewModelLazy(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : Function0<GroupSettingsViewModel?> {

  override fun invoke(): GroupSettingsViewModel? {
    val activity = fragment.activity
    if (!fragment.isDetached && fragment.context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
      // Without a factory, the provider's default factory creates the view model.
      return if (factory == null) {
        ViewModelProvider(activity).get(GroupSettingsViewModel::class.java)
      } else {
        ViewModelProvider(activity, factory).get(GroupSettingsViewModel::class.java)
      }
    }

    return null
  }
}
