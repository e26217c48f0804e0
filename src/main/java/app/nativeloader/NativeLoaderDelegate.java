package app.nativeloader;

import java.io.IOException;

/**
 * An interface to abstract from the loading delegate in NativeLoader
 */
public interface NativeLoaderDelegate {
    /**
     * This flag has value 1. NativeLoader.loadLibrary passes 0 rather than this constant.
     */
    int FLAG_DEFAULT = 1;

    /**
     * Loads the given library, using any requested flags.
     */
    boolean load(String library, int flags);

    /**
     * Get the version of the delegate
     */
    int getVersion();

    /**
     * Finds a library by its name and returns its path, or null if none was found.
     */
    String findLibrary(String library) throws IOException;
}
