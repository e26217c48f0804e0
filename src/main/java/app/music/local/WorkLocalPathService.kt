/*
 * Registered through the @Service annotation as a TextConverter, it maps an item id to the string
 * WorkPublishCache holds for that work, unless PatchProxy returns a result first.
 */
package app.music.local

import com.didi.drouter.annotation.Service
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.common.util.WorkPublishCache
import app.editor.api.TextConverter

@Service(cache = 2, function = [TextConverter::class])
class WorkLocalPathService: TextConverter{
    override fun convert(itemId: String): String {
        val result = PatchProxy.applyOneRefs(itemId, this, WorkLocalPathService::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return WorkPublishCache.getInstance().getWork(itemId)
    }
}
