/*
 * Builds RobotListViewModel for a fragment as a Function0, so it can back Kotlin's lazy. A given
 * factory is used; a null one falls back to the default provider.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import im.robot.viewmodel.RobotListViewModel

class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        return factory?.let {
            ViewModelProvider(fragment, factory).get(RobotListViewModel::class.java)
        } ?: ViewModelProvider(fragment).get(RobotListViewModel::class.java)
    }
}
