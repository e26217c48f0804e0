/*
 * Supplies the BindViewModel for a FragmentActivity through ViewModelProvider. It uses the given
 * factory when that factory is non-null and the default factory otherwise, so repeated calls
 * return the activity-scoped instance.
 */
package com.zalmevik.features.common.setting.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import account.bind.BindViewModel

class ViewModelSupplier(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) :
    Function0<BindViewModel> {
    override fun invoke(): BindViewModel {
        return if (factory == null) {
            ViewModelProvider(activity).get(BindViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(
                BindViewModel::class.java
            )
        }
    }
}
