/*
 * Supplies a fragment's ReportViewModel as a function, so it can back a by-lazy delegate. With a
 * null factory the default ViewModelProvider creation is used; otherwise the given factory builds
 * the model.
 */
package com.kwai.hisense.features.social.im.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.chat.ReportViewModel

class ViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : Function0<ReportViewModel> {

    override fun invoke(): ReportViewModel {
        return if (factory == null) {
            ViewModelProvider(fragment).get(ReportViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(ReportViewModel::class.java)
        }
    }
}
