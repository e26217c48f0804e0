package com.kwai.kds.services

/**
 * Loads KDS's native libraries by their short name (no "lib" prefix, no ".so").
 */
class LibraryLoader : app.kds.LibraryLoader {
    override fun loadLibrary(soName: String) {
        System.loadLibrary(soName)
    }
}
