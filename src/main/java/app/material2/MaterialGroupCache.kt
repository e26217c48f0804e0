/*
 * Extends a file-backed cache of material groups so that, after the base class reads cached data
 * from file, every detail entry in every group is tagged with the configured ext class before the
 * response is returned.
 */
package app.material2

import cache.core.FileCache
import timing.elapsedSince
import file.cache.FileEntryStore
import com.kwai.middleware.resourcemanager.cache.adt.UnionResponse
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo
import material.cache.BizConfig

open class MaterialGroupCache(
    val bizConfig: BizConfig, adapter: FileEntryStore<MaterialGroupInfo, *>
) : FileCache<MaterialGroupInfo>(adapter) {

    /**
     * 从文件缓存中加载数据。
     */
    override fun loadCacheFromFile(): UnionResponse<MaterialGroupInfo>? {
        val time = System.currentTimeMillis()
        val response = super.loadCacheFromFile()
        // the cost message is built but not logged
        "loadCacheFromFile cost = ${elapsedSince(time)}"
        val startTime = System.currentTimeMillis()
        // Null groups are skipped and a null detail list is left alone, so a null response passes
        // through unchanged. Tagging here gives file-loaded details the same bizConfig.extClass
        // that MaterialRepository sets on freshly fetched ones.
        response?.groupList?.filterNotNull()?.forEach { group ->
            group.detailInfoList?.forEach { detail: MaterialDetailInfo ->
                detail.setExtClass(bizConfig.extClass)
            }
        }
        "with parseJson cost = ${elapsedSince(startTime)}"
        return response
    }
}
