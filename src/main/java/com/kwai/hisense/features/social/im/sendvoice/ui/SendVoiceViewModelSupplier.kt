/*
 * Works like the IM supplier but yields the activity-scoped VoiceProduceRecordViewModel, or null
 * when the fragment or its activity is no longer usable.
 */
package com.kwai.hisense.features.social.im.sendvoice.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import im.audio.VoiceProduceRecordViewModel

class SendVoiceViewModelSupplier(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory? = null
) : () -> VoiceProduceRecordViewModel? {
  override fun invoke(): VoiceProduceRecordViewModel? {
    val activity = fragment.activity
    return if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
      null
    } else {
      // Without a factory the provider's default factory builds the model; any model already
      // stored for the activity is returned either way.
      if (factory == null) {
        ViewModelProvider(activity).get(VoiceProduceRecordViewModel::class.java)
      } else {
        ViewModelProvider(activity, factory).get(VoiceProduceRecordViewModel::class.java)
      }
    }
  }
}
