// Stand-in for the resource-manager SDK's cached material repository (outside code, not served).
// A load asks the repository (the material service) for the business's groups, keeps the answer
// in the file cache, and falls back to that cache when the service fails; the store decides which
// groups are valid for this app (handleKey). u() names the repository in its errors.
package com.kwai.middleware.resourcemanager.cache

import cache.core.CacheRepository
import cache.core.FileCache
import com.kwai.middleware.resourcemanager.cache.adt.UnionResponse
import com.kwai.middleware.resourcemanager.cache.type.CachePolicy
import com.kwai.middleware.resourcemanager.cache.type.Result
import file.cache.FileEntryStore
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

abstract class BaseResourceCacheRepo<G : Any, D : Any, S>(
    private val store: FileEntryStore<G, D>,
    private val repository: CacheRepository<G, D>,
    private val cache: FileCache<G>
) {
    open fun u(): String = "ResourceCacheRepo"

    fun loadMaterialGroups(policy: CachePolicy): Observable<Result<G>> {
        val network = Observable.defer { repository.fetchBriefs() }.map { response ->
            cache.saveToFile(response)
            Result(validGroups(response), false)
        }
        return when (policy) {
            CachePolicy.NETWORK_ELSE_CACHE -> network.onErrorResumeNext { e: Throwable ->
                val cached = cache.loadCacheFromFile()
                if (cached != null) {
                    Observable.just(Result(validGroups(cached), true))
                } else {
                    Observable.error(IllegalStateException("${u()}: no groups from service or cache", e))
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    private fun validGroups(response: UnionResponse<G>): List<G> =
        response.groupList.orEmpty().filterNotNull().filter { store.handleKey(it) }
}
