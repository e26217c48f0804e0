/*
 * Keeps one splash ad model cached as JSON in shared preferences under CACHE_KEY, and only for a
 * logged-in user. fetchAdResource reads the current cache and sends its adId, or null, to
 * getSplashAd. A successful response overwrites the cache, and any error clears it. getCachedAd
 * turns the stored JSON back into a model.
 */
package com.kwai.sun.hisense.ui.launcher

import android.annotation.SuppressLint
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.launcher.model.SplashAdModel
import app.util7.SharedPrefs
import app.util8.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import api.ApiClient
import service.ServiceLocator
import json.JsonUtils
import app.bridge6.UserProfileProvider

object SplashAdManager {

    @SuppressLint("CheckResult")
    fun fetchAdResource() {
        if (PatchProxy.applyVoid(null, this, SplashAdManager::class.java, "1")) {
            return
        }
        val userService = ServiceLocator.getService(UserProfileProvider::class.java)
        // When no user is logged in, nothing is fetched and any existing cache entry is left as it
        // is.
        if (!userService.isLoggedIn()) {
            return
        }
        val cachedAd = getCachedAd()
        // Success and failure both act on the cache, so after a failed fetch no ad is stored at
        // all. The callbacks run on the main thread.
        ApiClient.getInstance().api.getSplashAd(cachedAd?.adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { model -> saveAdToCache(model) },
                        Consumer { clearCachedAd() })
    }

    fun getCachedAd(): SplashAdModel? {
        val patchResult = PatchProxy.apply(null, this, SplashAdManager::class.java, "3")
        // Any result other than the PatchProxyResult class object is returned in place of the
        // normal lookup.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as SplashAdModel?
        }
        val userService = ServiceLocator.getService(UserProfileProvider::class.java)
        if (!userService.isLoggedIn()) {
            // A logged-out user gets null even when a cached entry still exists.
            return null
        }
        try {
            val jsonStr = SharedPrefs.getString(
                    AppContextHolder.getContext(),
                    CACHE_KEY,
                    ""
            )
            // A missing key yields the empty default and so null. Malformed JSON throws, is
            // caught, and also ends in null.
            if (jsonStr.isNotEmpty()) {
                return JsonUtils.getInstance().fromJson(jsonStr, SplashAdModel::class.java)
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun saveAdToCache(model: SplashAdModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, SplashAdManager::class.java, "2")) {
            return
        }
        // A serialization or write failure is swallowed, leaving the previous value in place.
        try {
            SharedPrefs.putString(
                    AppContextHolder.getContext(),
                    CACHE_KEY,
                    JsonUtils.getInstance().toJson(model)
            )
        } catch (e: Exception) {
        }
    }

    fun clearCachedAd() {
        if (PatchProxy.applyVoid(null, this, SplashAdManager::class.java, "4")) {
            return
        }
        SharedPrefs.remove(AppContextHolder.getContext(), CACHE_KEY)
    }

    const val CACHE_KEY = "CACHED_AD_KEY"
}
