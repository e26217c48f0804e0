/*
 * Hands out the KtvDuetPrepareViewModel held by the fragment's host activity. All fragments of
 * that activity therefore share one instance, created on the first request.
 */
package com.kwai.hisense.features.record.module.voiceacting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel

/**
 * 从所在 Activity 获取 KtvDuetPrepareViewModel，传入 factory 时用它创建
 **/
class FirstActivityViewModelProvider(val factory: ViewModelProvider.Factory?, val fragment: Fragment) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, FirstActivityViewModelProvider::class.java, "1")
        // Any result from PatchProxy.apply other than the PatchProxyResult class object replaces
        // the lookup and is returned as the view model.
        if (result != PatchProxyResult::class.java) {
            return result as ViewModel
        } else {
            return if (factory == null) {
                // requireActivity() throws when the fragment is not attached, so invoke must run
                // after attachment. With no factory, the activity's default one creates the model.
                ViewModelProvider(fragment.requireActivity()).get(KtvDuetPrepareViewModel::class.java)
            } else ViewModelProvider(fragment.requireActivity(), factory).get(KtvDuetPrepareViewModel::class.java);
        }

    }
}
