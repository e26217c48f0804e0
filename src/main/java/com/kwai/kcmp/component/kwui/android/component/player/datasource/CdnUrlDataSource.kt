/*
 * Wraps an array of CDN url entries as a player data source: the urls are reduced to unique
 * strings and handed to an inner UrlsDataSource. When a provider is given, each later result from
 * it goes through the same deduplication. If there is no provider, or it returns null, the wrapper
 * falls back to the list the inner source already holds.
 */
package com.kwai.kcmp.component.kwui.android.component.player.datasource

import com.kwai.library.kwaiplayerkit.framework.datasource.DataSource
import com.kwai.library.kwaiplayerkit.framework.datasource.PlayInfoProvider
import com.kwai.library.kwaiplayerkit.framework.datasource.UrlsDataSource
import com.kwai.video.wayne.player.WaynePlayerConstants
import com.zalmevik.framework.common.model.image.CDNUrl

/**
 * 以 CDN url 列表构建的播放数据源，url 去重后交给 [UrlsDataSource]
 *
 * @param cdnUrls 需要使用的 CDN url
 * @param mediaType WaynePlayerConstants.MediaType
 * @param provider 提供 CDN url 的 provider，内部会包一层转换为 url 列表
 */
open class CdnUrlDataSource @JvmOverloads constructor(
    cdnUrls: Array<CDNUrl>,
    val enabled: Boolean = true,
    @WaynePlayerConstants.MediaType mediaType: Int = 1,
    provider: PlayInfoProvider<Array<CDNUrl>>? = null,
) : DataSource {
    /**
     * The provider wrapper gets this instance as its owner and reads this field each time it is
     * called.
     */
    val dataSource: UrlsDataSource =
        UrlsDataSource(distinctUrls(cdnUrls), mediaType, UrlsPlayInfoProvider(provider, this))

    // 以 url 识别去重后返回
    fun distinctUrls(urls: Array<CDNUrl>?): List<String> = when {
        // Null and empty input both give an empty list. Otherwise the first occurrence of each url
        // keeps its place, so a, b, a gives a, b.
        urls.isNullOrEmpty() -> listOf()
        else -> mutableListOf<String>().also { list ->
            urls.forEach { cdnUrl -> if (!list.contains(cdnUrl.url)) list += cdnUrl.url }
        }
    }

    private class UrlsPlayInfoProvider(
        val provider: PlayInfoProvider<Array<CDNUrl>>?,
        val owner: CdnUrlDataSource,
    ) : PlayInfoProvider<List<String?>> {
        override fun onGetPlayInfo(): List<String?> = when (val urls = provider?.onGetPlayInfo()) {
            null -> owner.dataSource.dataList
            else -> owner.distinctUrls(urls)
        }
    }
}
