package app.nativeloader;

/**
 * A delegate for the NativeLoader that simply passes along requests to the default loader.
 */
public class SystemNativeLoaderDelegate implements NativeLoaderDelegate {

    @Override
    public boolean load(final String library, final int flags) {
        // Flags are ignored here. A failure surfaces as an exception from System.loadLibrary, so
        // the only value returned is true.
        System.loadLibrary(library);
        return true;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String findLibrary(final String library) {
        return null;
    }
}
