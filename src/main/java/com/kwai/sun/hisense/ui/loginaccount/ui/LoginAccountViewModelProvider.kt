/*
 * Supplies the activity-scoped HistoryLoginViewModel as a no-argument function, so it can be
 * passed straight to Kotlin's lazy delegate.
 */
package com.kwai.sun.hisense.ui.loginaccount.ui

import app.login.account.HistoryLoginViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginAccountViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A null factory falls back to the activity's default ViewModel factory.
        return if (factory == null) {
            ViewModelProvider(activity).get(HistoryLoginViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(HistoryLoginViewModel::class.java)
        }
    }
}
