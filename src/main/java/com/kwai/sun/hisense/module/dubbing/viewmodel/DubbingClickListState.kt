/*
 * Holds one click-list load result for a tab, with its cursor, refresh flag and a response that
 * may be null.
 */
package com.kwai.sun.hisense.module.dubbing.viewmodel

import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicClickListResponse

data class DubbingClickListState(
    val tab: String,
    val cursor: String,
    val isRefresh: Boolean,
    val response: DubbingMusicClickListResponse?
)
