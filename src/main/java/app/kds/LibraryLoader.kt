/*
 * Declares one method that loads a native library by name.
 */
package app.kds

interface LibraryLoader {
    fun loadLibrary(soName: String)
}
