/*
 * Records a failed click-list load, with its tab and whether it was a refresh.
 */
package com.kwai.sun.hisense.module.dubbing.viewmodel

data class DubbingClickListErrorState(
    val tab: String,
    val isRefresh: Boolean,
    val error: Throwable
)
