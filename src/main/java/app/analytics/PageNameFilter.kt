/*
 * Tells whether a page name belongs to a fixed set of special page names, by exact, case-sensitive
 * match against a list.
 */
package app.analytics

import androidx.annotation.RestrictTo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object PageNameFilter {

    private val specialPageNames = arrayListOf(
        "PRIVATE_MESSAGE_DETAIL", "SEARCH", "GY_HOME_FEED", "DETAILS_FEED_KVIDEO_VIEW", "OTHER_PROFILE", "FIND_FRIENDS", "ITEM_RANK", "ROOM", "ROOM_GIFT_RANK", "GIVE_GIFT_RANK", "MESSAGE", "SONG_PORTFOLIOS", "AUTHOR_PROFILE"
    )

    fun isSpecialPage(name: String): Boolean {
        // Any value from the patch hook other than the PatchProxyResult class sentinel is returned
        // in place of the list lookup.
        val patchProxyResult = PatchProxy.applyOneRefs(name, this, PageNameFilter::class.java, "1")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return specialPageNames.contains(name)
    }
}
