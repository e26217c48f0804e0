package image.source

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import fileutil.FileUtils2
import java.io.File
import org.apache.internal.commons.io.filefilter.AbstractFileFilter
import org.apache.internal.commons.io.filefilter.TrueFileFilter

object ImageSourceHandler {
    const val TAG = "ImageSourceHandler"
    
    /**
     * 
     * @param context 上下文
     * @param source 资源路径
     * @return 文件路径
     */
    @JvmStatic
    fun resolveFileUri(context: Context, source: String): String {
        val patchResult = PatchProxy.applyTwoRefs(context, source, null, ImageSourceHandler::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as String
        }
        val baseDir: File = File(context.filesDir, "react_native")
        val uri = parseUri(context, source)
        // Any result other than Uri.EMPTY means the source is usable as it is. Only Uri.EMPTY from
        // the resource lookup starts the file search.
        if (Uri.EMPTY != uri) {
            return source
        } else {
            // 无法解析为 Uri 的资源按名称在 react_native 目录中查找
            val filter = NameMatchFilter(source)
            try {
                // Lists files under baseDir accepted by NameMatchFilter, with TrueFileFilter
                // passed as the second filter. A failed cast or any other exception just yields
                // source.
                val matchingFiles = FileUtils2.listFiles(baseDir, filter, TrueFileFilter.INSTANCE) as List<File>
                val result = findMatchingFile(context, source, matchingFiles)
                if (result.isNotEmpty()) {
                    return result
                }
                return source
            } catch (e: Exception) {
                return source
            }
        }

    }

    /**
     * 通过 ResourceDrawableIdHelper 获取本地资源 Uri
     */
    private fun getResourceUri(context: Context, source: String?): Uri {
        val patchResult = PatchProxy.applyTwoRefs(context, source, this, ImageSourceHandler::class.java, "4")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Uri
        }
        return ResourceDrawableIdHelper.getInstance().getResourceDrawableUri(context, source)
    }

    /**
     * 解析图片
     * @param context 上下文
     * @param  source 资源路径
     */
    fun parseUri(context: Context, source: String): Uri? {
        val patchResult = PatchProxy.applyTwoRefs(context, source, this, ImageSourceHandler::class.java, "3")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Uri
        }
        val uri: Uri?
        try {
            uri = Uri.parse(source)
            // Verify scheme is set, so that relative uri (used by static resources) are not handled.
            if (uri.scheme == null) {
                return getResourceUri(context, source)
            }
        } catch (e: Exception) {
            // A parse exception is handled the same way, by trying the string as a drawable
            // resource name.
            return getResourceUri(context, source)
        }
        return uri
    }

    private fun findMatchingFile(context: Context, source: String, result: List<File>): String {
        val patchResult = PatchProxy.applyThreeRefs(context, source, result, this, ImageSourceHandler::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as String
        }
        var matchingFile: File? = null
        // A file whose absolute path contains, for example, "drawable-xxhdpi/icon.png" on a
        // 2.6-density screen is returned at once. Otherwise, the file with the greatest absolute
        // path in string order is chosen.
        val densityPath = getDensityPath(context, source)
        for (file in result) {
            val absolutePath = file.absolutePath
            if (absolutePath.contains(densityPath)) {
                return "file://${file.absolutePath}"
            }
        }
        if (result.isNotEmpty()) {
            matchingFile = result.maxByOrNull { it.absolutePath }
            return "file://${matchingFile?.absolutePath}"
        }
        // An empty string tells resolveFileUri that no file matched, so it returns the source
        // unchanged.
        return ""
    }

    /**
     * 获取当前屏幕密度对应的资源路径
     */
    private fun getDensityPath(context: Context, source: String): String {
        val patchResult = PatchProxy.applyTwoRefs(context, source, this, ImageSourceHandler::class.java, "5")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as String
        }
        val resources = context.resources
        val density = resources.displayMetrics.density
        val densityPath = getDrawableDir(density)
        return densityPath + File.separator + source
    }

    private val densities = listOf(
        "ldpi",
        "mdpi",
        "hdpi",
        "xhdpi",
        "xxhdpi",
        "xxxhdpi"
    )

    /**
     * Parallel to densities index for index, so getDensityBucket depends on both lists keeping the
     * same length and order.
     */
    private val densityScales = listOf(0.75f, 1f, 1.5f, 2f, 3f, 4f)

    private fun getDrawableDir(density: Float): String {
        if (PatchProxy.isSupport(ImageSourceHandler::class.java)) {
            val patchResult = PatchProxy.applyOneRefs(density, this, ImageSourceHandler::class.java, "7")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String
            }
        }
        return "drawable-" + getDensityBucket(getNearestScale(density))
    }

    private fun getNearestScale(density: Float): Float {
        if (PatchProxy.isSupport(ImageSourceHandler::class.java)) {
            val patchResult = PatchProxy.applyOneRefs(density, this, ImageSourceHandler::class.java, "6")
            if (patchResult !== PatchProxyResult::class.java) {
                return (patchResult as Number).toFloat()
            }
        }
        // Rounds up to the first scale at or above the density. For example, 1.3 gives 1.5 and 0.5
        // gives 0.75, while anything above 4 is capped at 4.
        for (scale in densityScales) {
            if (scale >= density) return scale
        }
        return densityScales.last()
    }

    private fun getDensityBucket(scale: Float): String? {
        if (PatchProxy.isSupport(ImageSourceHandler::class.java)) {
            val patchResult = PatchProxy.applyOneRefs(scale, this, ImageSourceHandler::class.java, "8")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String
            }
        }
        val index = densityScales.indexOf(scale)
        // The float is matched by exact equality, which holds for values from getNearestScale
        // because they come from this same list. Any other value falls back to "mdpi".
        return if (index >= 0) densities[index] else "mdpi"
    }

    class NameMatchFilter(private val mSource: String) : AbstractFileFilter() {
        override fun accept(file: File): Boolean {
            val patchResult = PatchProxy.applyOneRefs(file, this, NameMatchFilter::class.java, "1")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as Boolean
            }
            // Only regular files pass. An empty name is rejected, and equal base names from
            // FileUtils2.getBaseName match. Otherwise, the file name must contain the whole source
            // string.
            if (file.isFile) {
                val fileName: String = file.getName()
                return if (TextUtils.isEmpty(fileName)) {
                    false
                } else if (TextUtils.equals(FileUtils2.getBaseName(mSource), FileUtils2.getBaseName(fileName))) {
                    true
                } else fileName.contains(mSource)
            }
            return false
        }
    }
}
