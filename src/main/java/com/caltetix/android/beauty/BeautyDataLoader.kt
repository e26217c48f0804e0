/*
 * Loads beauty adjustment entries from a JSON asset on a background thread and delivers them to Rx
 * subscribers. Each subscription to observeEntities runs emitEntities, which calls loadAsync,
 * which runs loadEntities through Async.execute. loadEntities parses the asset, converts each
 * config entry with toEntity and stores the list in cachedEntities. It then posts the cached list
 * to the UI thread, where emitEntities either emits it and completes or signals an error when the
 * list is null or empty.
 */
package com.caltetix.android.beauty

import com.caltetix.android.beauty.model.BeautifyEntity
import com.caltetix.android.beauty.model.BeautyConfig
import com.caltetix.android.beauty.model.Range
import com.kwai.async.Async
import com.kwai.camera.service.feature.beauty.BeautyID
import com.kwai.common.android.AndroidAssetHelper
import app.cache.dirs.CachePaths
import app.util8.AppContextHolder
import app.util8.ThreadUtils2
import com.kwai.sun.hisense.util.util.ListUtils
import json.JsonUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlin.math.abs

object BeautyDataLoader {
    /**
     * Written on the Async worker and read back for delivery to the UI thread. It is replaced only
     * when the parsed config has entries, so a later failed parse returns the earlier list. A
     * config whose entries all fail toEntity stores an empty list, which emitEntities treats as an
     * error.
     */
    @Volatile
    var cachedEntities: MutableList<BeautifyEntity>? = null



    /**
     * Runs once per subscription, and its callback runs on the UI thread, so values and errors
     * reach subscribers there; the error is not sent if the emitter is already disposed.
     */
    private fun emitEntities(emitter: ObservableEmitter<ArrayList<BeautifyEntity>>) {
        loadAsync { aBeauties ->
            if (ListUtils.isEmpty(aBeauties)) {
                if (!emitter.isDisposed) emitter.onError(
                    IllegalArgumentException("adjust drawables is null or empty")
                )
            } else {
                // loadEntities stores ArrayList instances, which is what makes this cast hold for
                // lists it builds.
                emitter.onNext(aBeauties as ArrayList<BeautifyEntity>)
                emitter.onComplete()
            }
        }
    }

    // Parses the beauty config asset and hands the entities to the listener on the UI thread
    private fun loadEntities(listener: (List<BeautifyEntity>?) -> Unit) {
        val config = JsonUtils.fromJson(
            AndroidAssetHelper.readAssetText(AppContextHolder.getAppContext(), CachePaths.beautyConfigRelativePath()),
            BeautyConfig::class.java)
        // A null config or an empty beauties list skips this block, and the current cachedEntities
        // value is returned unchanged.
        if (config != null && !ListUtils.isEmpty(config.beauties)) {
            val entities = ArrayList<BeautifyEntity>()
            config.beauties?.forEach {
                val bEntity = toEntity(it)
                bEntity?.also {
                    entities.add(it)
                }
            }
            cachedEntities = entities
        }
        // Read once into a local, so the runnable delivers the value seen here even if the field
        // changes before the UI thread runs it.
        val result = cachedEntities
        ThreadUtils2.runOnUiThread(Runnable { listener(result) })
    }

    /**
     * The Observable is cold: every subscribe reads and parses the asset again.
     */
    fun observeEntities(): Observable<ArrayList<BeautifyEntity>> {
        return Observable.create { emitEntities(it) }
    }

    private fun loadAsync(listener: (List<BeautifyEntity>?) -> Unit) {
        Async.execute(Runnable { loadEntities(listener) })
    }

    private fun toBeautyId(beauty: BeautyConfig.Beauty): BeautyID {
        return BeautyID.fromId(beauty.id)
    }

    /**
     * Returns null for any type other than BEAUTY or DEFORM, and loadEntities drops those entries.
     * uiRange is a fresh Range unless the config supplies one. Intensity is suitable divided by
     * 100, so a suitable value of 60 gives 0.6.
     */
    private fun toEntity(beauty: BeautyConfig.Beauty): BeautifyEntity? {
        val defaultRange = beauty.valueRange
        val uiRange = Range()
        if (beauty.uiRange != null) {
            uiRange.min = beauty.uiRange.min
            uiRange.max = beauty.uiRange.max
        }
        val hasNegative = beauty.isHasNegative
        val actSuitable = beauty.suitable
        val clearIntensity: Float = beauty.clearIntensity
        val isUiRangeNotMatchDefaultValueWithNegative = isRangeMismatch(hasNegative, defaultRange)
        var intensity = actSuitable / 100f
        val adjustIntensity: Float = -1f
        val msg =
            " adjustIntensity  " + adjustIntensity + " intensity " + intensity + "   actSuitable \uff1a " + actSuitable
        if (BeautyConfig.BeautyType.BEAUTY.value == beauty.type || BeautyConfig.BeautyType.DEFORM.value == beauty.type) {
            return BeautifyEntity(
                defaultRange,
                uiRange,
                hasNegative,
                actSuitable,
                clearIntensity,
                toBeautyId(beauty),
                beauty.id,
                intensity,
                beauty.image,
                -1,
                beauty.type,
                beauty.getCategoryName(),
                beauty.mappingId
            )
        }
        return null
    }

    /**
     * Missing bounds count as min 0 and max 100. With hasNegative set, a range of -50..100
     * compares 50 with 100 and gives true, and a null range compares 0 with 100 and also gives
     * true. Without hasNegative the result is always false.
     */
    private fun isRangeMismatch(hasNegative: Boolean, range: Range?): Boolean {
        return hasNegative && abs(range?.min ?: 0) != abs(range?.max ?: 100)
    }
}
