package com.kwai.modules.middleware.loadingstate

import android.view.View

/**
 * Empty-state view. Clicks are reported through OnEmptyClickListener, and styling comes from
 * StateConfig.
 */
interface IEmptyState : StateView {

    interface OnEmptyClickListener {
        fun onEmptyViewClicked(view: View): Unit
    }

    fun setStateEnable(enable: Boolean): Unit

    fun setEmptyViewShown(shown: Boolean, clickable: Boolean = true): Unit

    fun setOnEmptyListener(onEmptyClickListener: OnEmptyClickListener?): Unit

    fun applyConfig(config: StateConfig): Unit
}
