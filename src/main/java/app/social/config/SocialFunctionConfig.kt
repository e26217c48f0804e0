/*
 * Keeps the list of top function entries for the message page in a LiveData, showing a per-user
 * cached copy first and then replacing it with a network result. requestConfig drives the flow: it
 * clears the list when told not to show or when the account changed, publishes any cached list,
 * then starts one network refresh. That refresh's callbacks run on the main thread and either
 * cache and publish the response or clear both. The cache and the tip versions live in app
 * preferences under key prefixes, with the cache key suffixed by the current user id.
 */
package app.social.config

import androidx.lifecycle.MutableLiveData
import app.account.AccountHolder
import app.chat.tracking.ImApiClient
import app.logging2.Logger2
import app.prefs2.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.hisense.features.social.im.model.ImPageTopFunctionVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * 消息页顶部功能区配置
 * 结构：逻辑判断 → 网络请求 → 缓存更新 → 界面刷新
 */
object SocialFunctionConfig {

    private const val CACHE_KEY_PREFIX = "KEY_SOCIAL_FUNCTION_CONFIG_"
    private const val TIP_VERSION_KEY_PREFIX = "LOCAL_TIP_VERSION_"

    /**
     * Holds the in-flight refresh so a new request can dispose the previous one, and only the
     * latest response reaches the LiveData.
     */
    private var refreshSubscription: Disposable? = null
    /**
     * The user id seen on the last request that passed the showWelcomeDialog check, used to detect
     * an account switch.
     */
    private var lastUserId: String? = null

    val functionLiveData = MutableLiveData<List<ImPageTopFunctionVO>>()

    private val gson = Gson()

    /**
     * 请求配置：有缓存时先展示缓存，再请求网络刷新；无数据则隐藏
     *
     * @param showWelcomeDialog 为 false 时不展示并清空数据
     */
    fun requestConfig(showWelcomeDialog: Boolean?) {
        val currentUserId = AccountHolder.getUserId()

        if (showWelcomeDialog == false) {
            Logger2.ImLogger.verboseWithThrowable("SocialFunctionConfig", "can't show")
            functionLiveData.value = emptyList()
            return
        }

        // 用户切换时清空 LiveData
        if (lastUserId != null && lastUserId != currentUserId) {
            Logger2.ImLogger.verboseWithThrowable(
                "SocialFunctionConfig",
                "User switched from $lastUserId to $currentUserId, clear LiveData"
            )
            functionLiveData.value = emptyList()
        }
        lastUserId = currentUserId

        Logger2.ImLogger.verboseWithThrowable("SocialFunctionConfig", "Request config for user: $currentUserId")

        // 1. 尝试从缓存读取，有则先展示
        val cachedList = readFromCache()
        // An empty cached list is not published, so the previous value stays until the network
        // answers.
        if (!cachedList.isNullOrEmpty()) {
            Logger2.ImLogger.verboseWithThrowable(
                "SocialFunctionConfig",
                "Cache hit: ${cachedList.size} items, show immediately"
            )
            functionLiveData.value = cachedList
        }

        // 2. 始终请求网络刷新
        refreshSubscription?.dispose()
        // Fetches on an io thread and delivers on the main thread, since both callbacks set the
        // LiveData value.
        refreshSubscription = ImApiClient.getInstance().api
            .getTopFunctions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onNetworkConfigLoaded(response)
            }, { error ->
                onNetworkError(error, cachedList)
            })
    }

    /**
     * 网络请求成功
     */
    private fun onNetworkConfigLoaded(response: List<ImPageTopFunctionVO>?) {
        // A null or empty response means nothing to show: the cache is cleared too, so the next
        // request starts with no cached list.
        if (!response.isNullOrEmpty()) {
            Logger2.ImLogger.verboseWithThrowable(
                "SocialFunctionConfig",
                "Network loaded: ${response.size} items, refresh UI"
            )

            // 更新缓存
            updateCache(response)

            // 更新界面
            functionLiveData.value = response
        } else {
            Logger2.ImLogger.verboseWithThrowable(
                "SocialFunctionConfig",
                "Network empty, clear cache and hide header"
            )

            // 清空缓存
            clearCache()

            // 隐藏区域
            functionLiveData.value = emptyList()
        }
    }

    /**
     * 网络请求失败
     */
    private fun onNetworkError(error: Throwable, cachedList: List<ImPageTopFunctionVO>?) {
        Logger2.ImLogger.error("SocialFunctionConfig", "Network error: ${error.message}")

        // On failure the LiveData keeps whatever it held after requestConfig, either the cached
        // list or the earlier value.
        if (cachedList.isNullOrEmpty()) {
            Logger2.ImLogger.verboseWithThrowable(
                "SocialFunctionConfig",
                "Network error and no cache, hide header"
            )
            // 无缓存，保持隐藏状态
        }
    }

    // ============ 本地缓存管理 ============

    private fun getCacheKey(): String {
        val userId = AccountHolder.getUserId()
        // Keys the cache per account, e.g. user 42 gives KEY_SOCIAL_FUNCTION_CONFIG_42.
        return CACHE_KEY_PREFIX + userId
    }

    private fun readFromCache(): List<ImPageTopFunctionVO>? {
        return try {
            val cacheKey = getCacheKey()
            val content = AppPreferences.get().getString(cacheKey, "")

            // A missing key or a value written by clearCache reads as null, meaning no cache.
            if (content.isNullOrEmpty()) {
                return null
            }

            val type: Type = object : TypeToken<List<ImPageTopFunctionVO>>() {}.type
            // A parse failure is caught below and also yields null.
            gson.fromJson(content, type)
        } catch (e: Exception) {
            Logger2.ImLogger.error("SocialFunctionConfig", "readFromCache error: ${e.message}")
            null
        }
    }

    private fun updateCache(list: List<ImPageTopFunctionVO>) {
        try {
            val cacheKey = getCacheKey()
            val json = gson.toJson(list)
            AppPreferences.get().putString(cacheKey, json)
        } catch (e: Exception) {
            Logger2.ImLogger.error("SocialFunctionConfig", "updateCache error: ${e.message}")
        }
    }

    private fun clearCache() {
        val cacheKey = getCacheKey()
        AppPreferences.get().putString(cacheKey, "")
    }

    // ============ Tip 本地版本管理 ============

    /**
     * 获取指定 type 在本地保存的 tip 版本
     *
     * @param type 类型
     * @return 本地存储的 version，未存储过返回 0
     */
    fun getTipVersion(type: Int): Int {
        // The key is the prefix plus the type, e.g. type 3 reads LOCAL_TIP_VERSION_3; 0 is
        // returned when nothing was saved.
        return AppPreferences.get().getInt(TIP_VERSION_KEY_PREFIX + type, 0)
    }

    /**
     * 保存指定 type 的 tip 版本到本地
     *
     * @param type    类型
     * @param version 要保存的版本号
     */
    fun saveTipVersion(type: Int, version: Int) {
        AppPreferences.get().putInt(TIP_VERSION_KEY_PREFIX + type, version)
    }
}
