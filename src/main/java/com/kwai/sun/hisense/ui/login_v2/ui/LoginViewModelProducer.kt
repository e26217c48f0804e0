/*
 * Returns the activity-scoped AppInitState, built through the given factory when one is supplied
 * and through the default ViewModelProvider otherwise.
 */
package com.kwai.sun.hisense.ui.login_v2.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login2.AppInitState

/** 创建 AppInitState，传入 factory 时使用该 factory */
class LoginViewModelProducer(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return if (factory == null) {
            ViewModelProvider(activity).get(AppInitState::class.java)
        } else {
            ViewModelProvider(activity, factory).get(AppInitState::class.java)
        }
    }
}
