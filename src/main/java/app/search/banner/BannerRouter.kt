/*
 * Opens a search banner's link by building a route request through ServiceLocator, with the
 * banner's link as the URI to build and a new-task start flag, then opening it from the given
 * context; every flags value takes the same branch.
 */
package app.search.banner

import android.content.Context
import android.content.Intent
import com.zalmevik.features.search.search.model.SearchBannerInfo
import service.ServiceLocator

object BannerRouter {

    const val SCOPE_NONE = 0
    const val SCOPE_APP = 1
    const val SCOPE_ACTIVITY = 2

    const val FLAG_NEW_TASK = 4

    const val DEFAULT_FLAGS = SCOPE_NONE

    fun openBanner(context: Context, info: SearchBannerInfo, flags: Int) {
        when (flags) {
            else -> {
                ServiceLocator.route("hisense://app/link")
                    .withIntExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withStringExtra("router_request_build_uri", info.link)
                    .open(context)
            }
        }
    }
}
