/*
 * Binds BaseResourceDownloadHelper to a new HodorDownloadAdapter, passing through the context and
 * an optional DNS resolver.
 */
package resourcedownload

import android.content.Context
import com.kwai.middleware.resourcemanager.download.BaseResourceDownloadHelper
import com.kwai.video.hodor.ResourceDownloadTask
import com.velbeno.httpdns.DnsResolver

open class HodorDownloadHelper(context: Context, dnsResolver: DnsResolver?) :
    BaseResourceDownloadHelper<ResourceDownloadTask>(context, HodorDownloadAdapter(), dnsResolver)
