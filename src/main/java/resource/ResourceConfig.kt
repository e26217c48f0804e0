package resource

import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import material.cache.BizConfig

/**
 * The business the remote resources belong to: the editor's resources ("EDIT_RES"), material
 * versions up to 1, their details kept as MaterialDetailInfo. The downloader stores under the same
 * sub-business, so a download lands where getResourcePath looks.
 */
class ResourceConfig : BizConfig(SUB_BIZ, MATERIAL_VERSION, MaterialDetailInfo::class.java) {

    /** The downloader's sub-business. */
    fun downloaderConfig(): String = subBiz

    companion object {
        const val SUB_BIZ = "EDIT_RES"
        const val MATERIAL_VERSION = 1
    }
}
