/*
 * Material resource cache repository for one BizConfig. By default it builds a MaterialCache from
 * that config and passes the same adapter instance both to the base repo and to the
 * MaterialGroupCache.
 */
package material.cache

import app.material.MaterialCache
import app.material2.MaterialGroupCache
import app.material2.MaterialRepository
import com.kwai.middleware.resourcemanager.cache.BaseResourceCacheRepo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialSimpleInfo

open class MaterialCacheRepo @JvmOverloads constructor(private val bizConfig: BizConfig, private val adapter: MaterialCache = MaterialCache(bizConfig)) :
    BaseResourceCacheRepo<MaterialGroupInfo, MaterialDetailInfo, MaterialSimpleInfo>(
        adapter,
        MaterialRepository(bizConfig),
        MaterialGroupCache(bizConfig, adapter)) {
    /**
     * Appends a hyphen and subBiz to the base value, e.g. base "x" with subBiz "feed" gives
     * "x-feed".
     */
    public override fun u(): String {
        return super.u() + "-" + bizConfig.subBiz
    }
}
