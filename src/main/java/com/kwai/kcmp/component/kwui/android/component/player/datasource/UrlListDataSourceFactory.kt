/*
 * Factory for PlayerController that passes a list of url strings straight to a UrlsDataSource with
 * media type 1, with no deduplication and no play info provider.
 */
package com.kwai.kcmp.component.kwui.android.component.player.datasource

import com.kwai.kcmp.component.kwui.android.component.player.PlayerController
import com.kwai.library.kwaiplayerkit.framework.datasource.DataSource
import com.kwai.library.kwaiplayerkit.framework.datasource.UrlsDataSource

class UrlListDataSourceFactory : PlayerController.DataSourceFactory<List<String>> {
    override fun createDataSource(source: List<String>): DataSource =
        UrlsDataSource(source, 1)
}
