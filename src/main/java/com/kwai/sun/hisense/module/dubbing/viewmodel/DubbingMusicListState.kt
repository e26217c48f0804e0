/*
 * Holds one music-list load result keyed by cid and gender, with its cursor, refresh flag and a
 * response that may be null.
 */
package com.kwai.sun.hisense.module.dubbing.viewmodel

import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicListResponse

data class DubbingMusicListState(
    val cid: Int,
    val gender: Int,
    val cursor: String,
    val isRefresh: Boolean,
    val response: DubbingMusicListResponse?
)
