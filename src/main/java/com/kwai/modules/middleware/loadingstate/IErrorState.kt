package com.kwai.modules.middleware.loadingstate

import android.view.View

/**
 * Error-state view. Clicks are reported through OnErrorClickListener. Defaults make shown views
 * clickable.
 */
interface IErrorState : StateView {

    interface OnErrorClickListener {
        fun onErrorViewClicked(view: View): Unit
    }

    fun setStateEnable(enable: Boolean): Unit

    fun setOnErrorListener(onErrorClickListener: OnErrorClickListener?): Unit

    fun setErrorViewShown(shown: Boolean, clickable: Boolean = true): Unit
}
