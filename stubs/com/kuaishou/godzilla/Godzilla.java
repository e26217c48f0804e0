// Stand-in for the Godzilla network SDK's entry point (com.kuaishou.godzilla), which no registry
// serves. Its native library is not there, so initialize only keeps the loader it is given.
package com.kuaishou.godzilla;

public class Godzilla {

    /** Loads a native library by its short name. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    private static LibraryLoader loader;

    public static void initialize(LibraryLoader libraryLoader) {
        loader = libraryLoader;
    }
}
