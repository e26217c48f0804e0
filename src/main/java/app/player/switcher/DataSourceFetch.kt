package app.player.switcher

import com.kwai.video.wayne.player.multisource.switcher.DataSourceFetchCallback
import com.kwai.video.wayne.player.multisource.switcher.DataSourceFetcher
import com.kwai.video.wayne.player.multisource.switcher.FetchReason

// The reason is not used; the fetch is delegated to the plain overload.
fun DataSourceFetcher.fetch(callback: DataSourceFetchCallback, reason: FetchReason) {
    // This calls the single-argument member fetch, so this extension never calls itself.
    this.fetch(callback)
}
