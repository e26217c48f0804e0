/*
 * Records a failed music-list load for a cid and gender, noting whether it was a refresh.
 */
package com.kwai.sun.hisense.module.dubbing.viewmodel

data class DubbingMusicErrorState(
    val cid: Int,
    val gender: Int,
    val isRefresh: Boolean,
    val error: Throwable
)
