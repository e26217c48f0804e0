/*
 * Reports the outcome of an action on one music id; error defaults to null.
 */
package com.kwai.sun.hisense.module.dubbing.viewmodel

data class DubbingMusicActionState(
    val actionType: DubbingMusicActionType,
    val musicId: String,
    val success: Boolean,
    val error: Throwable? = null
)
