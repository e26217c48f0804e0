/*
 * Fetches the comment config, keeps its hot-emoji strings in memory and hands them to a listener.
 * loadHotEmojis runs FeedDataClient.rxService.commentConfig on the IO scheduler and delivers on
 * the main thread. The subscription goes into the caller's CompositeDisposable, so disposing it
 * cancels the request. Once the list is non-empty, later calls answer at once from memory with
 * isFromCache true. A shared instance is created lazily through getInstance.
 */
package com.zalmevik.features.feed.main.comment.helper

import com.zalmevik.features.feed.main.comment.data.EmojiListResponse
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CommentEmojiHelper {

    private val hotEmojis = ArrayList<String>()

    fun loadHotEmojis(listener: OnDataLoadListener, dispose: CompositeDisposable) {
        if (PatchProxy.applyVoidTwoRefs(listener, dispose,
                this, CommentEmojiHelper::class.java, "1")) return

        // Emptiness is the only cache check: a call made while a request is still running starts
        // another one, and a response with null hotEmojis leaves the list empty and the listener
        // uncalled.
        if (hotEmojis.isEmpty()) dispose.add(
            FeedDataClient.rxService
            .commentConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: EmojiListResponse ->
                val result = PatchProxy.applyThreeRefsWithListener(
                    this@CommentEmojiHelper, listener, response,
                    null, CommentEmojiHelper::class.java, "2"
                )
                if (result === PatchProxyResult::class.java) {
                    // Clearing first keeps overlapping responses from appending duplicates; the
                    // listener receives this live list itself.
                    hotEmojis.clear()
                    response.hotEmojis?.let {
                        hotEmojis.addAll(it)
                        listener.onDataLoad(hotEmojis, false)
                    }
                    PatchProxy.onMethodExit(CommentEmojiHelper::class.java, "2")
                }
            }, {
                // 加载失败时忽略
            })
        ) else listener.onDataLoad(hotEmojis, true)
    }

    interface OnDataLoadListener {

        fun onDataLoad(list: List<String>, isFromCache: Boolean)

    }

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls share one instance.
         */
        private val lazyInstance: Lazy<CommentEmojiHelper> = lazy { createInstance() }


        fun getInstance(): CommentEmojiHelper {
            val result = PatchProxy.apply(
                null,
                this,
                CommentEmojiHelper.Companion::class.java,
                "1"
            )
            if (result !== PatchProxyResult::class.java) {
                return result as CommentEmojiHelper
            }
            return lazyInstance.value
        }

        private fun createInstance(): CommentEmojiHelper {
            val result = PatchProxy.applyWithListener(
                null,
                null, CommentEmojiHelper::class.java, "5"
            )
            if (result !== PatchProxyResult::class.java) {
                return result as CommentEmojiHelper
            }
            val helper = CommentEmojiHelper()
            PatchProxy.onMethodExit(CommentEmojiHelper::class.java, "5")
            return helper
        }
    }
}
