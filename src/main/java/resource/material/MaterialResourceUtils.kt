/*
 * Builds local storage paths for downloaded material resources: a business directory under the
 * library folder, a subdirectory per resource group, and a file name derived from the resource
 * URLs.
 */
package resource.material

import app.jallatro.DownloadUtils
import com.kwai.middleware.resourcemanager.ResourceSdk
import com.zalmevik.framework.common.model.image.CDNUrl
import java.io.File
import resource.model.ResourceInfo

/**
 * 资源工具类
 */
object MaterialResourceUtils {
    private const val tag = "[RMResource] Utils";

    /** 资源统一放在一个目录下 */
    private var unionDataDir = "material_union_data"
    const val infoFileName = "info.json"

    /** 资源的最外层目录名 */
    private var libraryDirName = ".material_library_resource"

    fun getUnionDataDir(): String {
        return unionDataDir
    }

    /** 获得业务存储资源的目录 */
    fun getBizDir(subBiz: String): File {
        // The path is the library dir name, a separator and subBiz, e.g.
        // .material_library_resource/sticker; each !! throws NullPointerException when the
        // provider or file lookup yields null.
        return ResourceSdk.h.getProvider()!!
            .getFile("$libraryDirName${File.separator}$subBiz")!!
    }

    /** 资源保存目录 */
    fun resolveGroupDir(subBiz: String, info: ResourceInfo): File {
        // The group id names the subdirectory, so resources sharing a group share one folder.
        return File(getBizDir(subBiz).absolutePath, info.getGroupId())
    }

    /**  待下载资源本地保存路径 */
    fun getResourceFile(subBiz: String, info: ResourceInfo): File {
        // The file name comes from DownloadUtils.buildFileName over the non-null URLs with the
        // flag false; a null URL list is passed on as null.
        return File(resolveGroupDir(subBiz, info), with(DownloadUtils) { info.getResourceUrls()?.filterNotNull().buildFileName(false) })
    }

    /** 选择下载地址 */
    fun selectCdnUrl(list: List<CDNUrl>?): String {
        return with(DownloadUtils) { list.buildFileName() }
    }
}
