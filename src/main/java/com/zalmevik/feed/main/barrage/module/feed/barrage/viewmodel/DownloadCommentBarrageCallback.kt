/*
 * Provides a stateless singleton taking a Boolean outcome and ignoring it.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel

// No-op result callback.
internal object DownloadCommentBarrageCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
