/*
 * Keeps a single splash ad model as Gson JSON in preferences under one key. For a logged-in user,
 * fetchSplashAd reads the cached ad and sends its adId to getScreenAd on the io scheduler. On the
 * main thread, it then either stores the response or removes the cache if the request fails.
 */
package com.kwai.sun.hisense.ui.launcher

import android.annotation.SuppressLint
import app.bridge6.UserProfileProvider
import app.misc.GsonProvider
import app.process2.PreferenceHelper
import app.service.api.NetworkClient
import app.util8.AppContextHolder
import com.kwai.sun.hisense.ui.launcher.model.SplashAdModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

object SplashAdCache {
    private const val CACHE_KEY = "CACHED_AD_KEY"

    private fun clearCachedAd() {
        PreferenceHelper.remove(AppContextHolder.getContext(), CACHE_KEY)
    }


    @SuppressLint("CheckResult")
    fun fetchSplashAd() {
        if (ServiceLocator.get(UserProfileProvider::class.java).isLoggedIn) {
            val cachedAd = loadCachedAd()
            // The adId is null when nothing is cached or the cache cannot be parsed.
            NetworkClient.getInstance().apiService.getScreenAd(cachedAd?.adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: SplashAdModel? ->
                    saveCachedAd(model!!)
                },
                    { t: Throwable? ->
                        clearCachedAd()
                    })
        }
    }

    private fun loadCachedAd(): SplashAdModel? {
        // A logged-out user never sees a cached ad, even if one is stored.
        if (!ServiceLocator.get(UserProfileProvider::class.java).isLoggedIn) {
            return null
        }

        var cachedAd: SplashAdModel? = null
        // An empty string, a failed read or invalid JSON all end with a null result, so a corrupt
        // cache is treated like an empty one.
        try {
            val cache = PreferenceHelper.getString(
                AppContextHolder.getContext(),
                CACHE_KEY,
                ""
            )!!
            if (cache.isNotEmpty()) {
                cachedAd = GsonProvider.getGson().fromJson(cache, SplashAdModel::class.java)
            }
        } catch (ignore: Exception) {
        }

        return cachedAd
    }
    /**
     * Each save overwrites the previous entry, and if serialising or writing fails, the old value
     * stays.
     */
    fun saveCachedAd(splashAdModel: SplashAdModel) {
        try {
            PreferenceHelper.putString(
                AppContextHolder.getContext(), CACHE_KEY,
                GsonProvider.getGson().toJson(splashAdModel)
            )
        } catch (ignore: Exception) {
        }
    }
}
