package cache.core

import com.kwai.middleware.resourcemanager.cache.adt.DetailResponse
import com.kwai.middleware.resourcemanager.cache.adt.UnionResponse
import io.reactivex.Observable

/**
 * Where a cached repository gets fresh data: the groups of a business (briefs) and the details of
 * the given ids.
 */
interface CacheRepository<G, D> {
    fun fetchBriefs(): Observable<UnionResponse<G>>

    fun fetchDetails(ids: Collection<String>): Observable<DetailResponse<D>>
}
