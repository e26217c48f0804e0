/*
 * Supplies a fragment's view model as a lazy initializer: it asks ViewModelProvider, with the
 * given factory when there is one, for MusicRankViewModel and casts the result to VM.
 */
package com.zalmevik.features.feed.main.topic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.audit.MusicRankViewModel

class ViewModelInitializer<out VM: ViewModel>(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<VM> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): VM {
        return if(factory == null) {
            return ViewModelProvider(fragment).get(MusicRankViewModel::class.java) as VM
        } else {
            return ViewModelProvider(fragment, factory).get(MusicRankViewModel::class.java) as VM
        }
    }
}
