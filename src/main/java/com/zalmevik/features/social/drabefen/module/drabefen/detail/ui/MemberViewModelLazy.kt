/*
 * Returns the DrabeFenJoinViewModel scoped to the given activity each time it is invoked, so all
 * callers with that activity share one instance.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import calrozo.DrabeFenJoinViewModel

class MemberViewModelLazy(
    @JvmField val factory: ViewModelProvider.Factory?,
    @JvmField val activity: FragmentActivity
) : Function0<ViewModel> {
    override operator fun invoke(): ViewModel {
        val result = PatchProxy.apply(
            null,
            this,
            MemberViewModelLazy::class.java,
            "1"
        )
        // A result from PatchProxy other than the PatchProxyResult class object replaces the
        // normal lookup and is returned as is.
        if (result != PatchProxyResult::class.java) {
            return result as ViewModel
        }
        // Without a factory, the activity's default factory creates the model.
        return if (factory == null) {
            ViewModelProvider(activity).get(DrabeFenJoinViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(DrabeFenJoinViewModel::class.java)
        }
    }
}
