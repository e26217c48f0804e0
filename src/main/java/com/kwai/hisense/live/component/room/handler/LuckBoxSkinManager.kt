/*
 * Keeps an in-memory map from skuId to lucky-box skin info, and room callbacks and lookups share
 * it. Each room update first restores the saved version and map from preferences when no version
 * is held yet. If effects are shown, it prefetches every skin's top banner and background image.
 * When the room reports a different, non-empty version, it fetches the box list on an io thread.
 * On success the map and version are replaced and persisted, while an error only clears the
 * loading flag. getSkinInfo returns null until some map exists.
 */
package com.kwai.hisense.live.component.room.handler

import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.service.response.NextBoxListModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.util6.JsonUtils
import app.live.service.RoomEventListener
import app.room.api2.ServiceRegistry
import app.prefs2.c_2
import typetoken.JsonTypeToken

object LuckBoxSkinManager : RoomEventListener {

    private val disposables = CompositeDisposable()

    // skuId -> skinInfo
    @Volatile
    private var skinInfoCache: Map<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>? = null
    @Volatile
    private var cachedVersion: String = ""
    @Volatile
    private var loading = false

    // 从 SP 读取缓存时使用的类型
    private class LuckBoxSkinMapType : JsonTypeToken<Map<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>>()

    override fun onRoomInfo(roomInfo: RoomInfo, showEffect: Boolean) {
        val newVersion = roomInfo.luckBoxVersion

        // 缓存版本为空时从 SP 读出缓存数据
        if (cachedVersion.isEmpty()) {
            // If the saved version is itself empty, this restore runs again on every call until a
            // fetch succeeds.
            cachedVersion = c_2.a.a().i("NEXT_BOX_SKIN_CACHE_VERSION", "")
            val cachedJson = c_2.a.a().i("NEXT_BOX_SKIN_INFO", "")
            // Missing or malformed JSON leaves the cache null instead of throwing, so lookups
            // return null and no images are prefetched.
            skinInfoCache =
                runCatching { JsonUtils.getGson().fromJson<Map<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>>(cachedJson, LuckBoxSkinMapType().type) }.getOrNull()
        }

        // 预下载箱子顶部和背景图
        if (showEffect) {
            skinInfoCache?.forEach { (_, skinInfo) ->
                ImageLoader.prefetchImage(
                    ImageRequest.fromUri(skinInfo?.topBanner),
                    null
                )
                ImageLoader.prefetchImage(
                    ImageRequest.fromUri(skinInfo?.bgImage),
                    null
                )
            }
        }
        /**
         * For example, a cached "3" with a room version "3" returns here without a request, and a
         * null or empty room version never triggers one.
         */
        if (newVersion.isNullOrEmpty() || cachedVersion == newVersion) return
        /**
         * Only one fetch may be in flight, so repeated room updates during loading are dropped
         * until the flag is cleared by success or error.
         */
        if (loading) return

        loading = true
        disposables.add(
            ServiceRegistry.getApi()
                .getNextBoxList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { model -> onBoxListLoaded(newVersion, model) },
                    { onBoxListError(it) }
                )
        )
    }

    override fun onStart(roomId: String) {}

    override fun onStop() {}

    /**
     * Runs on the io scheduler, so the volatile fields are how the new map and version reach other
     * threads.
     */
    private fun onBoxListLoaded(version: String, model: NextBoxListModel) {
        loading = false
        cachedVersion = version
        // Null boxes give an empty map, but the version is still stored, so nothing is refetched
        // until the room version changes. Duplicate skuIds keep the last box.
        val map = model.boxes?.associateBy({ it.skuId }, { it.skinInfo }) ?: emptyMap()
        skinInfoCache = map
        // 持久化到 SP
        c_2.a.a().o("NEXT_BOX_SKIN_CACHE_VERSION", version)
        c_2.a.a().o("NEXT_BOX_SKIN_INFO", JsonUtils.toJson(map))
    }

    private fun onBoxListError(throwable: Throwable) {
        loading = false
    }

    fun getSkinInfo(skuId: String): NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo? {
        return skinInfoCache?.get(skuId)
    }
}
