/*
 * Supplies the lazy initializer for VoiceBarrageViewModel as a function object. When the fragment
 * and its activity are usable, it scopes the model to the fragment, through the given factory or
 * the default provider when the factory is null.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.barrage6.VoiceBarrageViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class ViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) :
    (() -> VoiceBarrageViewModel?) {
    override fun invoke(): VoiceBarrageViewModel? {
        val patch = PatchProxy.apply(null, this, ViewModelInitializer::class.java, "1")
        if (patch != PatchProxyResult::class.java) {
            return patch as VoiceBarrageViewModel?
        }
        val activity = fragment.activity
        // Any of these cases returns null instead of creating a view model.
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return (factory?.let {
            ViewModelProvider(
                fragment,
                it
            )
        } ?: ViewModelProvider(fragment)).get(
            VoiceBarrageViewModel::class.java
        )
    }
}
