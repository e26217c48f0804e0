/*
 * Handles a failed join request. An ApiError with code 803 and a non-empty message is shown in a
 * dialog with one dismiss button. Any other error goes to ErrorManager, and in both cases the
 * caller is told the join failed.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

import android.content.Context
import android.content.DialogInterface
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import app.network3.ErrorManager

internal class ApplyJoinErrorCallback(
    private val context: Context,
    private val applyCallback: (isSuccess: Boolean) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

        // Error 803 carries a message meant to be shown to the user
        if (throwable is ApiError && throwable.errorCode == 803 && !throwable.message.isNullOrEmpty()) {
            AlertDialog.Builder(context).setMessage(throwable.message).setNegativeButton("好的") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .create().show()
        } else {
            ErrorManager.handleError(throwable)
        }
        // Runs after either branch, so every error reaches the caller as false.
        applyCallback.invoke(false)
    }
}
