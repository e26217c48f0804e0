/*
 * Builds the activity-scoped VoiceCallDataPack on demand for a lazy delegate. It uses the given
 * ViewModelProvider.Factory when there is one, and the provider's default otherwise.
 */
package com.zalmevik.features.social.voicecall.module.call.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.voicecall.VoiceCallDataPack

class ViewModelInitializer (
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return (factory?.let { ViewModelProvider(activity, it) } ?: ViewModelProvider(activity))[VoiceCallDataPack::class.java]
    }
}
