/*
 * Stand-in for the split-plugin framework's file helper (outside code): where a plugin's downloaded
 * package lies, under the app's files folder.
 */
package pluginfile;

import com.kwai.plugin.dva.Dva;

import java.io.File;

public final class PluginFileHelper {
    private PluginFileHelper() {
    }

    public static File getPluginFile(String name, int version) {
        File dir = new File(Dva.instance().getContext().getFilesDir(), "dva/" + name);
        return new File(dir, version + ".apk");
    }
}
