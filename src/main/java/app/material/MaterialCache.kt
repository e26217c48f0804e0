/*
 * Points a file entry store at the union data directory under this business's directory. The key
 * and entry checks return true only when a group's or detail's version is at most the config's
 * bizId, and handleEntry always returns true.
 */
package app.material

import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo
import file.cache.FileEntryStore
import material.cache.BizConfig
import resource.material.MaterialResourceUtils
import java.io.File

class MaterialCache(private val bizConfig: BizConfig) : FileEntryStore<MaterialGroupInfo, MaterialDetailInfo>() {
    override fun getFile(): File =
        File(MaterialResourceUtils.getBizDir(bizConfig.subBiz), MaterialResourceUtils.getUnionDataDir())

    override fun verifyEntry(detailInfo: MaterialDetailInfo): Boolean {
        // For bizId 5, version 5 passes and version 6 fails.
        return detailInfo.version <= bizConfig.bizId
    }

    override fun handleKey(groupInfo: MaterialGroupInfo): Boolean {
        return groupInfo.version <= bizConfig.bizId
    }

    override fun handleEntry(detailInfo: MaterialDetailInfo): Boolean {
        return true
    }

}
