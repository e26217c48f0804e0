/*
 * An abstract base for plugin loaders. Subclasses implement loading classes from a directory and
 * loading native libraries by plugin name. The base class supplies an ABI choice between two ARM
 * names.
 */
package plugin

import android.content.Context
import com.kwai.plugin.dva.util.CpuAbiUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class PluginLoader {

    companion object {
        const val ABI_V7A = "armeabi-v7a"
        const val ABI_ARM64 = "arm64-v8a"
    }

    fun getAbi(context: Context): String {
        // A non-sentinel PatchProxy result is returned as the ABI string in place of the check
        // below.
        val patchRet = PatchProxy.applyOneRefs(context, this, PluginLoader::class.java, "1")
        if (patchRet != PatchProxyResult::class.java) {
            return patchRet as String
        }
        // A true result from CpuAbiUtils.c selects arm64-v8a; false selects armeabi-v7a.
        return if (CpuAbiUtils.c(context)) ABI_ARM64 else ABI_V7A
    }

    abstract fun loadClassesFromDir(classLoader: ClassLoader, dir: String)
    abstract fun loadNativeLibs(pluginName: String)
}
