/*
 * Factory whose create ignores the requested class and returns a new
 * WhaleVoiceCommentRecordViewModel on every call, cast to T.
 */
package com.zalmevik.feed.main.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel.WhaleVoiceCommentRecordViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WhaleVoiceCommentRecordViewModel() as T
    }
}
