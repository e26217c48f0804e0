/*
 * Passes the join result unchanged to applyCallback; used when the user has no current school.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

internal class ApplyJoinDialogCallback(private val applyCallback: (isSuccess: Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        applyCallback.invoke(p1)
    }
}
