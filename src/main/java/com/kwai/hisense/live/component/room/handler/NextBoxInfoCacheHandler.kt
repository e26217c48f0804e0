/*
 * Caches lucky-box skin info by skuId, both in memory and in shared preferences, and refreshes it
 * when a room reports a new box version. On each room-info callback it restores the version and
 * the map from preferences if memory has no version yet. On the initial callback it then
 * prefetches the skin images, and it fetches the box list on an IO thread when the reported
 * version differs and no fetch is running. A successful fetch replaces the map, the version and
 * both stored entries, and getLuckBoxSkinInfo reads whichever map is current.
 */
package com.kwai.hisense.live.component.room.handler

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.util6.JsonUtils
import com.google.gson.reflect.TypeToken as GenericType
import app.live.service.RoomEventListener

object NextBoxInfoCacheHandler : RoomEventListener {
    /**
     * Set before subscribing and cleared in both callbacks, so a failed fetch lets the next
     * room-info callback try again.
     */
    @Volatile
    private var updating = false
    private val disposables = CompositeDisposable()
    /**
     * An empty value means memory has not been seeded yet; it takes a reported version only after
     * a successful fetch.
     */
    @Volatile
    var luckBoxVersion = ""

    /**
     * Replaced as a whole rather than mutated, so readers see either the old map or the new one;
     * null while nothing usable is cached.
     */
    @Volatile
    private var luckBoxSkinInfoMap: Map<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>? =
        null

    override fun onRoomInfo(roomInfo: RoomInfo, isInit: Boolean) {
        val version = roomInfo.luckBoxVersion
        // Nothing in memory yet: restore the last cached version and skin map
        if (luckBoxVersion.isEmpty()) {
            luckBoxVersion = WhaleSharePreference.instance
                .getString("NEXT_BOX_SKIN_CACHE_VERSION", "")
            val cache =
                WhaleSharePreference.instance.getString("NEXT_BOX_SKIN_INFO", "")
            luckBoxSkinInfoMap =
                try {
                    JsonUtils.getGson().fromJson<Map<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>>(
                        cache,
                        SkinInfoMapToken().type
                    )
                } catch (e: Throwable) {
                    null
                }
        }
        // Preload the skin images of every known box
        if (isInit) {
            luckBoxSkinInfoMap?.forEach {
                Fresco.getImagePipeline().prefetchToDiskCache(
                    ImageRequest.fromUri(it.value?.topBanner),
                    null
                )
                Fresco.getImagePipeline().prefetchToDiskCache(
                    ImageRequest.fromUri(it.value?.bgImage),
                    null
                )
            }
        }
        if (!version.isNullOrEmpty()) {
            // For example, with cached version 3 and room version 4 a fetch starts, while a second
            // callback arriving during that fetch is skipped.
            if (luckBoxVersion != version && !updating) {
                updating = true
                disposables.add(
                    IxreNixDataClient.rxService.getLuckBoxList()
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe({ model ->
                            updating = false
                            // The version is recorded only here, so after a failed fetch the stale
                            // version still differs from the room's and triggers a retry.
                            luckBoxVersion = version
                            val skinInfoMap =
                                mutableMapOf<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>()
                            model.boxes?.forEach {
                                // A skuId repeated across boxes keeps the last box's skin info;
                                // a box without skin info adds none.
                                val skinInfo = it.skinInfo ?: return@forEach
                                skinInfoMap[it.skuId] = skinInfo
                            }
                            luckBoxSkinInfoMap = skinInfoMap
                            // Both entries are persisted so that a later start can restore them in
                            // the empty-version branch above.
                            WhaleSharePreference.instance
                                .putString("NEXT_BOX_SKIN_CACHE_VERSION", version)
                            WhaleSharePreference.instance.putString(
                                "NEXT_BOX_SKIN_INFO",
                                JsonUtils.toJson(skinInfoMap)
                            )
                        }, {
                            updating = false
                        })
                )
            }
        }
    }

    fun getLuckBoxSkinInfo(skuId: String): NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo? {
        return luckBoxSkinInfoMap?.get(skuId)
    }


    override fun onStart(roomId: String) {
    }

    override fun onStop() {
    }

    /**
     * The subclass captures the full generic type, so Gson builds LuckBoxSkinInfo values instead
     * of plain maps.
     */
    class SkinInfoMapToken : GenericType<Map<String, NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo>>()

}
