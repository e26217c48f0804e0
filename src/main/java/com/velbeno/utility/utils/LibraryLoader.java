package com.velbeno.utility.utils;

/**
 * Loads the native libraries that the SDKs ask for by short name.
 */
public class LibraryLoader {

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
