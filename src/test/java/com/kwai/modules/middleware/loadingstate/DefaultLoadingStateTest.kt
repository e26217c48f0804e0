package com.kwai.modules.middleware.loadingstate

import android.view.View
import android.widget.ProgressBar
import org.robolectric.RuntimeEnvironment
import com.kwai.modules.middleware.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loading state: shown with its spinner, sized by the style, ignored while disabled. */
@RunWith(RobolectricTestRunner::class)
class DefaultLoadingStateTest {

    @Test
    fun showsSpinnerSizedByStyleAndIgnoresCallsWhileDisabled() {
        val state = DefaultLoadingState(RuntimeEnvironment.getApplication())
        state.setLoading(true)
        assertEquals(View.VISIBLE, state.getView().visibility)
        val spinner = state.findViewById<ProgressBar>(R.id.loading_progress)
        val density = state.resources.displayMetrics.density
        state.setLoadingStyle(1)
        assertEquals((42 * density + 0.5f).toInt(), spinner.layoutParams.width)

        state.setLoading(false)
        assertEquals(View.GONE, state.visibility)
        state.setStateEnable(false)
        state.setLoading(true)
        assertEquals(View.GONE, state.visibility)
    }
}
