/*
 * Loads the named native library, ignoring the context and extra arguments.
 */
package urlhandler

import android.content.Context

class SystemLibraryLoader : SchemeHandler() {

    override fun handle(library: String, context: Context?, extra: String?) {
        System.loadLibrary(library)
    }
}
