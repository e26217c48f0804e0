package app.material

import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo
import file.cache.FileEntryStore
import material.cache.BizConfig
import resource.material.MaterialResourceUtils
import java.io.File

/**
 * Entries are stored under the directory for bizConfig.subBiz, in its union data subfolder.
 */
class MaterialCache(private val bizConfig: BizConfig) : FileEntryStore<MaterialGroupInfo, MaterialDetailInfo>() {
    override val file: File
        get() = File(MaterialResourceUtils.getBizDir(bizConfig.subBiz), MaterialResourceUtils.unionDataDir)

    /**
     * An entry counts only while its version is at most bizConfig.bizId; equal values pass.
     */
    override fun isEntryValid(detailInfo: MaterialDetailInfo): Boolean {
        return detailInfo.version <= bizConfig.bizId
    }

    override fun containsEntry(groupInfo: MaterialGroupInfo): Boolean {
        return groupInfo.version <= bizConfig.bizId
    }

    override fun removeEntry(detailInfo: MaterialDetailInfo): Boolean {
        return true
    }

}
