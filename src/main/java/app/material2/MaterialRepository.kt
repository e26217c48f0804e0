/*
 * Supplies the network side of the material cache. Brief group listings and batched detail lookups
 * are both requested through MaterialApi.client under bizConfig.subBiz. Fetched details are tagged
 * with the configured ext class, matching what MaterialGroupCache does for data loaded from file.
 */
package app.material2

import androidx.annotation.WorkerThread
import com.kwai.middleware.resourcemanager.cache.adt.DetailResponse
import com.kwai.middleware.resourcemanager.cache.adt.UnionResponse
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailResponse
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialUnionResponse
import cache.core.CacheRepository
import io.reactivex.Observable
import material.cache.BizConfig
import material.api.MaterialApi

class MaterialRepository(private val bizConfig: BizConfig) :
    CacheRepository<MaterialGroupInfo, MaterialDetailInfo> {

    /**
     * 拉取素材简要信息
     */
    override fun fetchBriefs(): Observable<UnionResponse<MaterialGroupInfo>> {
        // Briefs are requested under the "briefs" name with no parameters, and the typed response
        // is cast to the generic type the CacheRepository contract returns.
        return MaterialApi.client.fetch(MaterialUnionResponse::class.java, bizConfig.subBiz, "briefs")
                as Observable<UnionResponse<MaterialGroupInfo>>
    }

    /**
     * 拉取素材详细信息。
     */
    @WorkerThread
    override fun fetchDetails(ids: Collection<String>): Observable<DetailResponse<MaterialDetailInfo>> {
        // For example, ids a and b become the single parameter ids=[a,b]. An empty collection
        // gives null, so the request carries no parameter map.
        val params = ids.joinIds()?.let { idString -> mapOf("ids" to idString) }
        // doOnNext sets extClass on every non-null detail of each emitted response before
        // subscribers receive it. A null detail list is skipped.
        return (MaterialApi.client.fetch(
            MaterialDetailResponse::class.java, bizConfig.subBiz, "multi", params
        ) as Observable<DetailResponse<MaterialDetailInfo>>).doOnNext { response ->
            response.detailList?.filterNotNull()?.forEach { info ->
                info.setExtClass(bizConfig.extClass)
            }
        }
    }

    /**
     * 拼合素材id。
     */
    private fun Collection<String>.joinIds() =
        if (isEmpty()) null else joinToString(",", "[", "]")
}
