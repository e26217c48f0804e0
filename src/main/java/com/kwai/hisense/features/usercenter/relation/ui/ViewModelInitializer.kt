/*
 * Creates the InviteRelationViewModel for a fragment when the bind dialog's lazy delegate is first
 * read, using the given factory or the default one.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.userrelation.InviteRelationViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Being a function type, an instance can be passed straight to lazy().
 */
class ViewModelInitializer(
    val factory: ViewModelProvider.Factory?,
    val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, ViewModelInitializer::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ViewModel
        }

        // Both branches scope the view model to the fragment, so repeated calls return the same
        // instance.
        if (factory == null) {
            return ViewModelProvider(fragment)
                .get(InviteRelationViewModel::class.java)
        } else {
            return ViewModelProvider(
                fragment,
                factory
            ).get(InviteRelationViewModel::class.java)
        }
    }

}
