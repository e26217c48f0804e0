/*
 * Contract for a thumbnail pipeline: producers subscribe to its stream of requests and publish
 * responses back, with an in-memory LruCache of bitmaps keyed by Int.
 */
package com.kwai.editor.video_edit.thumbnail

import android.graphics.Bitmap
import androidx.collection.LruCache
import io.reactivex.Flowable

/**
 * 缩率图工作流
 */
interface ThumbnailFlow {
    /**
     * 添加一个缩略图结果
     */
    fun publish(response: ThumbnailResponse)

    /**
     * 设置图片cache
     */
    fun setBitmapCache(cache: LruCache<Int, Bitmap>)

    /**
     * 获取图片的请求流
     */
    val requests: Flowable<ThumbnailRequest>

    fun subscribe(producer: ThumbnailProducer)
}
