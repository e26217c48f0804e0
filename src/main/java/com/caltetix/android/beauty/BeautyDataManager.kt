/*
 * Builds the list of beauty and deform adjustment entries from a JSON config bundled in the app's
 * assets and hands it out as an RxJava Observable. getBeautyData wraps loadBeautyDataAsync. That
 * function parses the config in a background task through Async.execute, maps each Beauty entry
 * with toBeautifyEntity and posts the result through MainThreadRunner. The parsed list lives in
 * the shared beautyEntities field, so each successful parse replaces it.
 */
package com.caltetix.android.beauty

import app.util8.AppContextHolder
import media.player.MainThreadRunner
import beautyasset.BeautifyFileProvider
import collectionutil.CollectionChecks
import com.caltetix.android.beauty.model.BeautifyEntity
import com.caltetix.android.beauty.model.BeautyConfig
import com.caltetix.android.beauty.model.BeautyConfig.Beauty
import com.caltetix.android.beauty.model.Range
import com.kwai.async.Async
import com.kwai.camera.service.feature.beauty.BeautyID
import com.kwai.common.android.AndroidAssetHelper
import io.reactivex.Observable
import app.util6.JsonUtils
import kotlin.math.abs

/**
 * Description: 从assets读取美颜数据
 */
object BeautyDataManager {

    /**
     * Each subscription starts a fresh asset load. A null or empty list ends the stream with
     * IllegalArgumentException. Otherwise the list is emitted once and the stream completes, on
     * the thread MainThreadRunner posts to.
     */
    fun getBeautyData(): Observable<ArrayList<BeautifyEntity>> {
        return Observable.create { emitter ->
            loadBeautyDataAsync {
                if (CollectionChecks.isEmpty(it)) {
                    if (!emitter.isDisposed) {
                        emitter.onError(IllegalArgumentException("adjust drawables is null or empty"))
                    }
                } else {
                    // The cast holds because loadBeautyDataAsync only ever assigns an ArrayList to
                    // beautyEntities.
                    emitter.onNext(it as ArrayList<BeautifyEntity>)
                    emitter.onComplete()
                }
            }
        }
    }

    private fun toBeautyId(beauty: Beauty): BeautyID {
        return BeautyID.a(beauty.id)
    }


    /**
     * Maps one config entry to a UI entity. Any type other than BEAUTY or DEFORM returns null, and
     * loadBeautyDataAsync drops those entries. The default intensity is suitable divided by 100,
     * so suitable 60 gives defaultIntensity 0.6.
     */
    private fun toBeautifyEntity(beauty: Beauty): BeautifyEntity? {
        val valueRange = beauty.valueRange
        // The min and max are copied only when the config supplies a uiRange; otherwise Range
        // keeps its own defaults.
        val uiRange = Range().apply {
            beauty.uiRange?.let {
                this.min = it.min
                this.max = it.max
            }
        }
        val hasNegative = beauty.isHasNegative
        val suitable = beauty.suitable
        val actSuitable = suitable
        val clearIntensity = beauty.clearIntensity
        val hasAsymmetricRange = hasAsymmetricRange(hasNegative, valueRange)
        val intensity = actSuitable / 100f

        val adjustIntensity = -1f
        // debug text, not output anywhere
        " adjustIntensity  $adjustIntensity intensity $intensity   actSuitable ： $actSuitable"
        if (beauty.type == BeautyConfig.BeautyType.BEAUTY.value || beauty.type == BeautyConfig.BeautyType.DEFORM.value) {
            return BeautifyEntity(
                valueRange = valueRange,
                suitable = suitable,
                clearIntensity = clearIntensity,
                beautyID = toBeautyId(beauty),
                id = beauty.id,
                defaultIntensity = intensity,
                image = beauty.image,
                icon_back = -1,
                type = beauty.type,
                categoryName = beauty.categoryName,
                mappingId = beauty.mappingId,
                uiRange = uiRange,
                hasNegative = hasNegative
            )
        }
        return null
    }


    //处理非对称对范围对数据结构
    private fun hasAsymmetricRange(hasNegative: Boolean, range: Range?): Boolean {
        // True only when negative values are allowed and the two ends differ in magnitude. A null
        // range counts as min 0 and max 100. Example: min -50, max 100 gives 50 != 100, so true;
        // min -100, max 100 gives false.
        val hasAsymmetricRange = (hasNegative && abs(range?.min ?: 0
        ) != abs(range?.max ?: 100))
        return hasAsymmetricRange
    }

    /**
     * The last parsed list, written on the Async worker and read in the posted callback. It stays
     * null until a config with entries has been parsed.
     */
    private var beautyEntities: MutableList<BeautifyEntity>? = null

    private fun loadBeautyDataAsync(dataReady: (List<BeautifyEntity>?) -> Unit) {
        Async.execute {
            val assetPath = BeautifyFileProvider.getConfigAssetPath()
            val json = AndroidAssetHelper.c(
                AppContextHolder.getAppContext(),
                assetPath
            )
            var beautyConfig = JsonUtils.fromJson(
                json,
                BeautyConfig::class.java
            )
            // A null config or empty list skips the rebuild. dataReady then receives whatever list
            // an earlier load left, or null on the first load, and getBeautyData turns that null
            // into an error.
            if (beautyConfig != null && !CollectionChecks.isEmpty(beautyConfig.getBeautyList())) { //取出数据配置项
                beautyEntities = ArrayList<BeautifyEntity>()
                beautyConfig.getBeautyList()?.forEach {
                    toBeautifyEntity(it)?.let { beautifyEntity ->
                        beautyEntities?.add(beautifyEntity)
                    }
                }
            }
            // Delivery is posted through MainThreadRunner rather than run on the Async worker.
            MainThreadRunner.post {
                dataReady(beautyEntities)
            }
        }
    }
}
