/*
 * Downloads material resources through the parent download helper. Each request is tagged with the
 * subBiz given at construction.
 */
package app.material.download

import android.content.Context
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener
import com.kwai.middleware.resourcemanager.material.download.MaterialDownloadConfig
import com.velbeno.httpdns.DnsResolver
import resource.model.ResourceInfo
import resourcedownload.HodorDownloadHelper

/**
 * JvmOverloads lets Java callers omit the dns argument, which defaults to null.
 */
open class MaterialDownloader @JvmOverloads constructor(
  context: Context,
  @JvmField val subBiz: String,
  dns: DnsResolver? = null
) : HodorDownloadHelper(context, dns) {
  fun download2(info: ResourceInfo, iListener: IDownloadListener?): MaterialDownloadConfig {
    // Description of the request; built but not logged
    val message = "download() called with: info = [${info.getId()},${info.getGroupId()},${info.getMd5()},${info.getResourceUrls()?.size}]"
    // The config built here is the one passed to the parent download, and it is returned so the
    // caller holds that same request object.
    val config = MaterialDownloadConfig(subBiz, info)
    super.download(config, iListener)
    return config
  }
}
