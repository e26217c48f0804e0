/*
 * A PluginLoader that hands directories to ConversationClient.DeleteGuardHelper, along with the
 * class loader to use. For classes, it uses the given directory and class loader. For native
 * libraries, it looks up the Dva plugin by name and uses its soDir with this class's own class
 * loader.
 */
package plugin

import android.content.Context
import com.kwai.plugin.dva.Dva
import com.kwai.robust.PatchProxy
import java.io.File
import com.kwai.imsdk.chat.ConversationClient

class DvaPluginLoader(val context: Context) : PluginLoader() {

    override fun loadClassesFromDir(classLoader: ClassLoader, dir: String) {
        // When PatchProxy reports it handled the call, the body is skipped.
        if (PatchProxy.applyVoidTwoRefs(classLoader, dir, this, DvaPluginLoader::class.java, "2")) {
            return
        }
        ConversationClient.DeleteGuardHelper(classLoader, File(dir))
    }


    override fun loadNativeLibs(pluginName: String) {
        if (PatchProxy.applyVoidOneRefs(pluginName, this, DvaPluginLoader::class.java, "1")) {
            return
        }
        // Nothing is loaded when Dva.instance().getPlugin returns null for this name.
        val plugin = Dva.instance().getPlugin(pluginName) ?: return
        val soPath = plugin.pluginInfo.soDir
        // The app's own native library dir is already known to the class loader
        if (!soPath.isNullOrEmpty() && soPath != context.applicationInfo.nativeLibraryDir) {
            // This uses DvaPluginLoader's own class loader, not one passed in, and is reached only
            // for a non-empty soDir.
            ConversationClient.DeleteGuardHelper(DvaPluginLoader::class.java.classLoader, File(soPath))
        }
    }
}
