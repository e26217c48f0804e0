/*
 * Loads stroke styles, stacked-text animation configs, frame templates and font style lists for
 * subtitle editing through RxJava requests on the shared API service, and reports each outcome to
 * a ResultCallback on the main thread. For stroke, animation and font data, a JSON copy saved
 * earlier through CacheStore goes to the callback first. The network request then runs, and a
 * usable response overwrites that copy and calls onSuccess again, so a caller can get two
 * successes. Failures report -1 for a null or empty response and -2 for a request error. Frame
 * templates are not cached; handling their response clears one animation background key from the
 * default shared preferences.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.annotation.SuppressLint
import android.preference.PreferenceManager
import hey.api2.RetrofitManager
import app.util8.AppContextHolder
import app.editor.transform.ResultCallback
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleUtils
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyleResp
import com.kwai.sun.hisense.ui.new_editor.model.FontStyleResp
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import app.process2.PreferenceHelper
import tasks.BackgroundTasks
import app.util6.CollectionUtils2
import app.util6.JsonUtils

/**
 * 字幕样式数据仓库
 */
object SubtitleStyleRepository {
    /**
     * Keys under which CacheStore keeps JSON copies of the stroke, animation and font responses.
     */
    const val strokeDataKey = "STROKE_DATA_KEY"
    const val animDataKey = "ANIM_DATA_KEY"
    const val fontFamilyKey = "FONT_FAMILY_KEY"
    /**
     * Holds the latest animation request; loadAnimStyles disposes the previous one before starting
     * another, so only the newest callback receives a network result.
     */
    var animDisposable: Disposable? = null

    // 加载描边样式
    fun loadStrokeStyles(callback: ResultCallback<FontStyleResp?>) {
        // 请求前先加载本地FontStyleResp
        try {
            // A cached response is delivered synchronously on the calling thread before the
            // request starts; a missing or unparsable entry yields null and is skipped.
            val styles =
                CacheStore.getObject(strokeDataKey, FontStyleResp::class.java)
            if (styles != null) {
                callback.onSuccess(styles)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onCacheError()
        }
        // Fetched on the IO scheduler and observed on the main thread; the returned Disposable is
        // not kept.
        RetrofitManager.getInstance().apiService.getFontSignature()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> cacheStrokeStyles(callback, response) },
                { throwable -> handleStrokeStyleError(callback, throwable) }
            )
    }

    // 加载叠字动画参数配置
    fun loadAnimStyles(callback: ResultCallback<SubtitleFontAnimResponse?>): Disposable? {
        try {
            val animResp =
                CacheStore.getObject(animDataKey, SubtitleFontAnimResponse::class.java)
            // A cached animation response whose configs list is empty is not delivered.
            if (animResp != null && !CollectionUtils2.isListEmpty(animResp.configs)) {
                callback.onSuccess(animResp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onCacheError()
        }
        // Disposing the old subscription drops its pending result, so the earlier caller gets
        // neither success nor failure from the network.
        if (animDisposable != null) {
            animDisposable!!.dispose()
        }
        animDisposable = RetrofitManager.getInstance().apiService.getSubtitleFontAnim()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> cacheAnimResponse(callback, response) },
                { throwable -> handleAnimError(callback, throwable) }
            )
        // Returned so the caller can cancel the request; it is the same object the next call will
        // dispose.
        return animDisposable
    }

    // 拉取叠字样式
    @SuppressLint("CheckResult")
    fun loadFrameTemplate(callback: ResultCallback<List<FrameTemplate>?>) {
        RetrofitManager.getInstance().apiService.getBgiTemplates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { frameTemplates -> handleFrameTemplates(callback, frameTemplates) },
                { error -> handleFrameTemplatesError(callback, error) }
            )
    }

    // 加载字体样式
    fun loadFontFamilies(callback: ResultCallback<List<LyricStyle>?>) {
        try {
            // The font list is cached as a raw JSON array, so it is read as a string and parsed
            // off the main thread by markStylesAndDeliver.
            val styles = CacheStore.getString(fontFamilyKey)
            if (!TextUtils.isEmpty(styles)) {
                BackgroundTasks.execute(Runnable {
                    markStylesAndDeliver(
                        styles,
                        callback
                    )
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onCacheError()
        }
        // map sits after subscribeOn and before observeOn, so the download checks in extractStyles
        // run on the IO thread.
        RetrofitManager.getInstance().apiService.getLyricStyle("")
            .subscribeOn(Schedulers.io()).map { result -> extractStyles(result) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { styles -> cacheFontFamilies(callback, styles) },
                { throwable -> handleFontFamilyError(callback, throwable) }
            )
    }

    private fun handleStrokeStyleError(
        callback: ResultCallback<FontStyleResp?>, throwable: Throwable
    ) {
        // -2 marks a request error, as distinct from -1 for an unusable response.
        callback.onFailed(-2)
        ErrorManager.handleError(throwable)
        "getFontStyle error " + throwable.message
    }

    private fun cacheStrokeStyles(
        callback: ResultCallback<FontStyleResp?>,
        response: FontStyleResp?
    ) {
        // A null response or an empty styles list reports -1 and leaves the existing cache
        // untouched.
        if (response == null || CollectionUtils2.isListEmpty(response.styles)) {
            callback.onFailed(-1)
        } else {
            try {
                CacheStore.putObject(strokeDataKey, response)
            } catch (e: Exception) {
                e.printStackTrace()
                onCacheError()
            }
            // Success is reported even when writing the cache failed.
            callback.onSuccess(response)
        }
    }

    /**
     * 1 拉取字体样式列表错误
     */
    private fun handleFontFamilyError(
        callback: ResultCallback<List<LyricStyle>?>, throwable: Throwable
    ) {
        callback.onFailed(-2)
        ErrorManager.handleError(throwable)
        "getFontStyle error " + throwable.message
    }

    /**
     * 1.1 拉取字体样式列表成功
     */
    private fun cacheFontFamilies(
        callback: ResultCallback<List<LyricStyle>?>, styles: List<LyricStyle>?
    ) {
        // An empty list is still cached and delivered as success; only null gives -1.
        if (styles != null) {
            try {
                CacheStore.putObject(fontFamilyKey, styles)
            } catch (e: Exception) {
                e.printStackTrace()
                onCacheError()
            }
            callback.onSuccess(styles)
        } else {
            callback.onFailed(-1)
        }
    }

    /**
     * Sets each style's type in place to 3 when LyricsStyleUtils reports it downloaded and to 2
     * otherwise; for example, three styles with only the first downloaded end up as types 3, 2, 2.
     */
    private fun extractStyles(result: LyricStyleResp): List<LyricStyle> {
        val styles = result.styles
        if (styles != null) {
            for (style in styles) {
                if (LyricsStyleUtils.isDownloaded(style)) {
                    style.setType(3)
                } else {
                    style.setType(2)
                }
            }
        }
        return result.styles
    }

    /**
     * Runs as a background task: parses the cached JSON array, applies the same type marking as
     * extractStyles, then posts delivery to the main thread, where the network result is also
     * delivered.
     */
    private fun markStylesAndDeliver(
        styles: String, callback: ResultCallback<List<LyricStyle>?>
    ) {
        val lyricsStyle =
            JsonUtils.fromJsonList(JsonUtils.getGson(), styles, LyricStyle::class.java)
        lyricsStyle?.let {
            for (it in lyricsStyle) {
                if (LyricsStyleUtils.isDownloaded(it)) {
                    it.setType(3)
                } else {
                    it.setType(2)
                }
            }
        }
        AndroidSchedulers.mainThread().scheduleDirect { deliverStyles(lyricsStyle, callback) }
    }

    private fun deliverStyles(
        styles: List<LyricStyle>?,
        callback: ResultCallback<List<LyricStyle>?>
    ) {
        // A null parse result produces no callback at all, so the caller only hears from the
        // network request.
        if (styles != null) {
            callback.onSuccess(styles)
        }
    }

    /**
     * 2.1 拉取帧样式成功
     */
    private fun handleFrameTemplates(
        callback: ResultCallback<List<FrameTemplate>?>, frameTemplates: List<FrameTemplate>?
    ) {
        // A null or empty template list reports -1.
        if (!CollectionUtils2.isListEmpty(frameTemplates)) {
            callback.onSuccess(frameTemplates)
        } else {
            callback.onFailed(-1)
        }
        // 清除动画背景图配置
        try {
            // Runs after success and after -1, but not after a request error; any exception from
            // clearing is discarded.
            clearAnimBackgroundCache()
        } catch (e: Exception) {
        }
    }

    private fun handleFrameTemplatesError(
        callback: ResultCallback<List<FrameTemplate>?>, error: Throwable
    ) {
        callback.onFailed(-2)
        ErrorManager.handleError(error)
    }

    /**
     * Reached only for a request that was not disposed first.
     */
    private fun handleAnimError(
        callback: ResultCallback<SubtitleFontAnimResponse?>, throwable: Throwable
    ) {
        callback.onFailed(-2)
        ErrorManager.handleError(throwable)
    }

    private fun cacheAnimResponse(
        callback: ResultCallback<SubtitleFontAnimResponse?>,
        response: SubtitleFontAnimResponse?
    ) {
        // As with stroke styles, null or empty configs give -1 and keep the old cache.
        if (response == null || CollectionUtils2.isListEmpty(response.configs)) {
            callback.onFailed(-1)
        } else {
            try {
                CacheStore.putObject(animDataKey, response)
            } catch (e: Exception) {
                e.printStackTrace()
                onCacheError()
            }
            callback.onSuccess(response)
        }
    }

    /**
     * Stores values as JSON strings through PreferenceHelper in the application context;
     * serialization and parse errors are caught here, so getObject returns null for them.
     */
    object CacheStore {
        fun <T> putObject(key: String, value: T) {
            // A null value leaves any earlier entry in place rather than clearing it.
            if (value == null) {
                return
            }
            try {
                val s = JsonUtils.getGson().toJson(value)
                putString(key, s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun putString(key: String, value: String) {
            // Empty keys or values are not written, so an existing entry under that key stays.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                PreferenceHelper.putString(
                    AppContextHolder.getAppContext(),
                    key, value
                )
            }
        }

        fun getString(key: String): String {
            // An empty key returns the empty string, which getObject treats as no entry.
            if (TextUtils.isEmpty(key)) {
                return ""
            }
            return PreferenceHelper.getString(
                AppContextHolder.getAppContext(),
                key, ""
            )
        }

        fun <T> getObject(key: String, classOfT: Class<T>): T? {
            val json = getString(key)
            try {
                if (!TextUtils.isEmpty(json)) {
                    return JsonUtils.getGson().fromJson(json, classOfT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    // 清除背景图缓存
    fun clearAnimBackgroundCache() {
        // Uses the default shared preferences directly rather than PreferenceHelper, and removes
        // only the entry whose key equals ANIM_BG_PIC_KEY.
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
        val editor = defaultSharedPreferences.edit()
        val all = defaultSharedPreferences.all
        for (key in all.keys) {
            if (key == "ANIM_BG_PIC_KEY") {
                editor.remove(key)
            }
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply()
    }

    // 缓存读写异常时调用，当前不做处理
    fun onCacheError() {
    }
}
