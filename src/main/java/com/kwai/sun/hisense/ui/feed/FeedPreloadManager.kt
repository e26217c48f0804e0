package com.kwai.sun.hisense.ui.feed

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.components.feed.common.model.FeedInfo

/**
 * Feeds queued to be fetched ahead of play. startPreload fetches the queued feeds' covers into
 * the image disk cache (what shows first when the feed comes up) and empties the queue.
 */
class FeedPreloadManager private constructor() {

    private val pending = ArrayList<FeedInfo>()

    fun addPreloadList(feeds: List<FeedInfo>) {
        feeds.forEach { if (it !in pending) pending.add(it) }
    }

    fun startPreload() {
        if (!Fresco.hasBeenInitialized()) return
        pending.forEach { feed ->
            feed.coverUrl?.let { Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(it)), null) }
        }
        pending.clear()
    }

    companion object {
        private val holder by lazy { FeedPreloadManager() }

        @JvmStatic
        fun getInstance() = holder
    }
}
