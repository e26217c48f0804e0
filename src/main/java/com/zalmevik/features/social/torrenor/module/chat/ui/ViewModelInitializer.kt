/*
 * A lazy initializer for TorreNorSessionViewModel. With a factory it uses
 * ViewModelProvider(activity, factory), otherwise the default provider. Both are scoped to the
 * activity, so the same instance survives configuration changes.
 */
package com.zalmevik.features.social.torrenor.module.chat.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import torrenor.session2.TorreNorSessionViewModel

class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory? = null,
    private val activity: FragmentActivity
) : Function0<TorreNorSessionViewModel> {
    override fun invoke(): TorreNorSessionViewModel {
        return factory
            ?.let { ViewModelProvider(activity, it) }?.get(TorreNorSessionViewModel::class.java)
            ?: ViewModelProvider(activity).get(TorreNorSessionViewModel::class.java)
    }
}
