/*
 * Passes the join result unchanged to applyCallback; used after the user confirms leaving their
 * current school.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

internal class ApplyJoinDialogConfirmCallback(private val applyCallback: (isSuccess: Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        applyCallback.invoke(p1)
    }
}
