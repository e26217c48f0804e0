/*
 * Loads editor resources from a remote API with RxJava: background templates, subtitle animations,
 * stroke styles and font families. Requests run on the IO scheduler and results arrive on the main
 * thread. For animations, strokes and fonts, a cached JSON copy kept in preferences through
 * CacheStore is delivered first, then the network result overwrites the cache and is delivered
 * again, so a callback can fire twice. An empty response reports onFailed(-1) and a request error
 * reports onFailed(-2). The animation subscription is shared state, and each new call cancels the
 * previous one.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.annotation.SuppressLint
import android.preference.PreferenceManager
import hey.api2.RetrofitManager
import app.util8.AppContextHolder
import app.util2.BackgroundExecutor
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
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import app.process2.PreferenceHelper
import app.network3.ErrorManager
import app.util6.JsonUtils
import com.kwai.sun.hisense.util.util.ListUtils

object EditDataManager {
    /**
     * Preference keys under which CacheStore keeps the JSON of the animation, stroke and font
     * family responses.
     */
    const val animDataKey = "ANIM_DATA_KEY"
    const val strokeDataKey = "STROKE_DATA_KEY"
    const val fontFamilyKey = "FONT_FAMILY_KEY"

    /**
     * Serializes values to JSON with the shared Gson and stores them as preference strings. Reads
     * parse them back and return null when the key is empty, nothing is stored, or parsing throws.
     */
    object CacheStore {
        fun <T> put(key: String, value: T?) {
            // A null value is skipped, so an existing cached entry is kept rather than cleared.
            if (value == null) return
            try {
                val temp = JsonUtils.getGson().toJson(value)
                putString(key, temp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun putString(key: String, value: String) {
            // An empty key or empty JSON string is never written.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return
            PreferenceHelper.putString(AppContextHolder.getAppContext(), key, value)
        }

        fun <T> get(key: String, classOfT: Class<T>): T? {
            val temp = getString(key)
            try {
                // getString returns "" for a missing entry, and this check turns that into a null
                // result without calling Gson.
                if (!TextUtils.isEmpty(temp)) {
                    return JsonUtils.getGson().fromJson(temp, classOfT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun getString(key: String): String {
            return if (TextUtils.isEmpty(key)) {
                ""
            } else PreferenceHelper.getString(AppContextHolder.getAppContext(), key, "")
        }
    }

    @SuppressLint("CheckResult")
    fun getEditorBgPicList(callback: ResultCallback<List<FrameTemplate?>?>) {
        // Background templates are not cached. A non-empty list goes to onSuccess, while an empty
        // or null list gives onFailed(-1).
        RetrofitManager.getInstance()
            .apiService
            .bgiTemplates
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { list ->
                if (!ListUtils.isEmpty(list)) {
                    callback.onSuccess(list)
                } else {
                    callback.onFailed(-1)
                }
                // After every successful response, the background-picture preference entry is
                // removed. Exceptions from this cleanup are swallowed, so they cannot reach the
                // error consumer after the callback has already been told success.
                try {
                    clearBgPicPrefs()
                } catch (ignore: java.lang.Exception) {
                }
            }, Consumer { throwable ->
                callback.onFailed(-2)
                ErrorManager.handleError(throwable)
            })
    }

    /**
     * Holds the current animation subscription and is shared across all calls to getAnimListData.
     */
    private var animDisposable: Disposable? = null
    fun resetCache() {
    }


    /**
     * anim list
     */
    fun getAnimListData(callback: ResultCallback<SubtitleFontAnimResponse?>): Disposable? {
        try {
            // The cached response is delivered synchronously, before the request starts, and only
            // if it has configs.
            val data = CacheStore.get(animDataKey, SubtitleFontAnimResponse::class.java)
            if (data != null && !ListUtils.isEmpty(data.configs)) {
                callback.onSuccess(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resetCache()
        }
        // Disposing the earlier subscription means only the latest caller receives the network
        // result. An earlier caller may end up with just the cached data.
        if (animDisposable != null) {
            animDisposable!!.dispose()
        }
        animDisposable = RetrofitManager.getInstance().apiService.subtitleFontAnim
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { data ->
                    if (data != null && !ListUtils.isEmpty(data.configs)) {
                        try {
                            // The cache is written before delivery, so the next call starts from
                            // this response.
                            CacheStore.put(animDataKey, data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            resetCache()
                        }
                        callback.onSuccess(data)
                    } else {
                        callback.onFailed(-1)
                    }
                }
            ) { throwable ->
                callback.onFailed(-2)
                ErrorManager.handleError(throwable)
            }
        // Returned so the caller can cancel the request; it is the same object held in
        // animDisposable.
        return animDisposable
    }

    private fun clearBgPicPrefs() {
        // Walks every key in the default shared preferences and removes only the one equal to
        // "ANIM_BG_PIC_KEY". The removal is committed asynchronously by apply.
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            AppContextHolder.getAppContext()
        )
        val edit = prefs.edit()
        val each: Iterator<String?> = prefs.all.keys.iterator()
        while (each.hasNext()) {
            val key = each.next()
            if (key != "ANIM_BG_PIC_KEY") {
                continue
            }
            edit.remove(key)
        }
        edit.apply()
    }

    fun getStrokeStyle(callback: ResultCallback<FontStyleResp?>) {
        try {
            val content = CacheStore.get(strokeDataKey, FontStyleResp::class.java)
            // The cached value is delivered whenever it parses, without checking styles. The
            // network result, by contrast, needs non-empty styles to be cached or delivered.
            if (content != null) {
                callback.onSuccess(content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resetCache()
        }
        // No disposable is kept or returned, so this request runs until it completes or fails.
        RetrofitManager.getInstance().apiService.fontSignature
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { content ->
                if (content != null && !ListUtils.isEmpty(content.styles)) {
                    try {
                        CacheStore.put(strokeDataKey, content)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resetCache()
                    }
                    callback.onSuccess(content)
                } else {
                    callback.onFailed(-1)
                }
            }, Consumer { throwable ->
                callback.onFailed(-2)
                ErrorManager.handleError(throwable)
                StringBuilder().append("getFontStyle error ")
                    .append(throwable.message)
            })
    }

    fun getFontFamily(callback: ResultCallback<List<LyricStyle>?>) {
        try {
            val content = CacheStore.getString(fontFamilyKey)
            if (!TextUtils.isEmpty(content)) {
                // parse the cached list off the main thread, then deliver it on the main thread
                BackgroundExecutor.getExecutor().execute(Runnable {
                    val styles = JsonUtils.fromJsonList(
                        JsonUtils.getGson(),
                        content, LyricStyle::class.java
                    )
                    if (styles != null) {
                        for (style in styles) {
                            // Type 3 marks styles that are already downloaded and type 2 marks the
                            // rest. The type is recomputed on each read, so the delivered value
                            // reflects the current download state rather than whatever was stored
                            // in the cache.
                            if (LyricsStyleUtils.isDownloaded(style)) style.type =
                                3 else style.type =
                                2
                        }
                    }
                    mainHandler.post(Runnable {
                        // If parsing yields null, nothing is delivered for the cache and only the
                        // network path can answer.
                        if (styles != null) {
                            callback.onSuccess(styles)
                        }
                    })
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resetCache()
        }
        RetrofitManager.getInstance().apiService.getLyricStyle("")
            .subscribeOn(Schedulers.io())
            .map(Function<LyricStyleResp, List<LyricStyle>?> { lyricStyleResp ->
                if (lyricStyleResp.styles != null) {
                    // The same type marking runs inside map on the IO thread, before observeOn
                    // switches delivery to the main thread.
                    for (style in lyricStyleResp.styles) {
                        if (LyricsStyleUtils.isDownloaded(style)) style.type =
                            3 else style.type =
                            2
                    }
                }
                lyricStyleResp.styles
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<LyricStyle>?> { styles ->
                if (styles != null) {
                    try {
                        CacheStore.put(fontFamilyKey, styles)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resetCache()
                    }
                    callback.onSuccess(styles)
                } else {
                    callback.onFailed(-1)
                }
            }, Consumer { throwable ->
                callback.onFailed(-2)
                ErrorManager.handleError(throwable)
                StringBuilder().append("getFontStyle error ")
                    .append(throwable.message)
            })
    }
}
