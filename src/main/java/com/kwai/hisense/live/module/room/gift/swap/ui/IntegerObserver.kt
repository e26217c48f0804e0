/*
 * Implements an Observer over any nullable value, and its onChanged ignores whatever value it
 * receives.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import androidx.lifecycle.Observer

class IntegerObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
    }
}
