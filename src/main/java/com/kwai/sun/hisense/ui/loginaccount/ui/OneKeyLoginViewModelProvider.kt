/*
 * Supplies the activity-scoped OneKeyLoginViewModel as a no-argument function for Kotlin's lazy
 * delegate, using the given factory when one is passed.
 */
package com.kwai.sun.hisense.ui.loginaccount.ui

import app.login.account.OneKeyLoginViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OneKeyLoginViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Without a factory, the activity's default one is used.
        return if (factory == null) {
            ViewModelProvider(activity).get(OneKeyLoginViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(OneKeyLoginViewModel::class.java)
        }
    }
}
