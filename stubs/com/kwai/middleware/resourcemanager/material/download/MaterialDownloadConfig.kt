// Stand-in for the resource-manager SDK's material download config (outside code, not served):
// one material's download, saved where MaterialResourceUtils keeps the business's resources and
// fetched from the material's CDN addresses.
package com.kwai.middleware.resourcemanager.material.download

import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import resource.material.MaterialResourceUtils
import resource.model.ResourceInfo

class MaterialDownloadConfig(subBiz: String, val info: ResourceInfo) :
    DownloadConfig(info.getId() ?: "", MaterialResourceUtils.getResourceFile(subBiz, info), subBiz) {
    override val urls: List<String> = info.getResourceUrls().orEmpty().mapNotNull { it?.mUrl }
}
