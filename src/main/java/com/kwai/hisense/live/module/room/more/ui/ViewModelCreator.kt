/*
 * Supplies the FeedbackViewModel for the feedback dialog's lazy property, preferring an instance
 * found on IxreNixManager's player and otherwise getting one scoped to the given fragment.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.viewmodel2.FeedbackViewModel

internal class ViewModelCreator(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Reuses the room player's instance when there is one
        return IxreNixManager.getInstance().player?.findViewModel(
            FeedbackViewModel::class.java
        ) ?: if (factory == null) {
            // Fragment-scoped, so later calls in the same fragment return the same instance.
            ViewModelProvider(fragment).get(FeedbackViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(FeedbackViewModel::class.java)
        }
    }
}
