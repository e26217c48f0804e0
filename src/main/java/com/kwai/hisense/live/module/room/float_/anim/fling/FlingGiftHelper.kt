/*
 * Keeps a weak reference to whichever ViewLookup most recently reached onStart, so getProvider
 * returns it until that owner stops. A provider that is not a LifecycleOwner is never observed and
 * never stored.
 */
package com.kwai.hisense.live.module.room.float_.anim.fling

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.lookup.ViewLookup
import java.lang.ref.WeakReference

object FlingGiftHelper {

    // Provider whose lifecycle is currently started; held weakly so it can be collected.
    private var providerRef: WeakReference<ViewLookup>? = null

    fun getProvider() = providerRef?.get()

    fun setupPositionProvider(provider: ViewLookup) {
        (provider as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (owner is ViewLookup) {
                    providerRef = WeakReference(owner)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                // Clear only when the stopping owner is the stored one, so a provider that stops
                // does not erase another that started after it.
                if (providerRef?.get() == owner) {
                    providerRef = null
                }
            }
        })
    }
}
