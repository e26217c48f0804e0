/*
 * On a failed quit request, hands the error to ErrorManager and then reports false to the
 * callback.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

import app.network3.ErrorManager

internal class QuitDrabeFenErrorCallback(private val callback: (isSuccess: Boolean) -> Unit ): (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        ErrorManager.handleError(p1)
        callback.invoke(false)
    }
}
