/*
 * Supplies a downloader's config, Gson, DNS resolver and resource files; every getter returns a
 * nullable value that callers must check.
 */
package resource.download2

import com.google.gson.Gson
import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.velbeno.httpdns.DnsResolver
import java.io.File

interface ResourceProvider {
    //获取下载的相关配置
    fun getDownloadConfig(): DownloadConfig.Config?

    fun getGson(): Gson?

    //DNS 解析服务
    fun getDnsResolver(): DnsResolver?

    //获取跟资源相对应的目录
    fun getFile(subPath: String): File?
}
