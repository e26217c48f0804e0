/*
 * Returns the part of a path between its last '/' and its last '.', or an empty string otherwise.
 */
package file.util

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object FileNameHelper {

    fun getBaseName(fileName: String): String {
        val support = PatchProxy.applyOneRefs(fileName, this, FileNameHelper::class.java, "1")
        if (support != PatchProxyResult::class.java) {
            return support as String
        }
        //查找最后一个 '/' 的位置，如果不存在则返回 -1
        val slashIndex = fileName.lastIndexOf("/")
        //查找最后一个 '.' 的位置，如果不存在，则返回 -1
        val dotIndex = fileName.lastIndexOf(".")
        //slashIndex到dotIndex之间即是文件名
        if (slashIndex == -1 || dotIndex == -1 || dotIndex < slashIndex) {
            return ""
        }
        return fileName.substring(slashIndex + 1, dotIndex)
    }
}
