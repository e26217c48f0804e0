/*
 * Rotates through a fixed list of base URLs, moving one step on each advanceIndex call.
 */
package app.ipc

import okhttp3.Request
import okhttp3.Response

class FailoverBaseUrlSelector(
    private val baseUrlList: List<String>
) : AbstractRemoteBase() {

    private var index = 0

    override fun selectBaseUrl(request: Request): String {
        return if (baseUrlList.isEmpty()) "" else baseUrlList[index]
    }

    override fun advanceIndex(response: Response) {
        // With three URLs the index goes 0, 1, 2, then (2 + 1) % 3 = 0; an empty list keeps it at
        // 0.
        index = if (baseUrlList.isEmpty()) 0 else (index + 1) % baseUrlList.size
    }
}
