/*
 * Factory for PlayerController that turns an array of CDN url entries into a CdnUrlDataSource,
 * using the constructor defaults: enabled, media type 1 and no provider.
 */
package com.kwai.kcmp.component.kwui.android.component.player.datasource

import com.kwai.kcmp.component.kwui.android.component.player.PlayerController
import com.kwai.library.kwaiplayerkit.framework.datasource.DataSource
import com.zalmevik.framework.common.model.image.CDNUrl

class CdnUrlDataSourceFactory : PlayerController.DataSourceFactory<Array<CDNUrl>> {
    override fun createDataSource(source: Array<CDNUrl>): DataSource =
        CdnUrlDataSource(source)
}
