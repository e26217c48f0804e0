/*
 * Returns a new VoiceCommentRecordViewModel for every request, whatever modelClass is; the
 * unchecked cast holds only when that type is asked for.
 */
package com.zalmevik.features.feed.main.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.barrage6.VoiceCommentRecordViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoiceCommentRecordViewModel() as T
    }
}
