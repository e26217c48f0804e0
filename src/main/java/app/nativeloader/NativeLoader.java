package app.nativeloader;

/**
 * Java wrapper of DVM loadLibrary which allows new implementations of loader.
 */
public class NativeLoader {

    public static NativeLoaderDelegate delegate;

    /**
     * Initializes the NativeLoader for the entire application. This method may only be called once.
     */
    synchronized public static void init(NativeLoaderDelegate delegate) {
        // A second init throws even with the same delegate, and nothing resets it.
        if (NativeLoader.delegate != null) {
            throw new IllegalStateException("Cannot re-initialize NativeLoader.");
        }
        NativeLoader.delegate = delegate;
    }

    /**
     * @return true if NativeLoader has been initialized yet.
     */
    synchronized public static boolean isInitialized() {
        return delegate != null;
    }

    /**
     * Loads the given library with flags 0.
     */
    public static boolean loadLibrary(String library) {
        // Flags 0 differ from NativeLoaderDelegate.FLAG_DEFAULT, which is 1.
        return loadLibraryWithFlags(library, 0);
    }

    /**
     * This method allows the caller to specify any additional flags at runtime.
     */
    public static boolean loadLibraryWithFlags(String library, int flags) {
        final NativeLoaderDelegate myDelegate;
        // The delegate is read under the class lock but used outside it, so a slow load does not
        // block init or isInitialized.
        synchronized (NativeLoader.class) {
            myDelegate = delegate;
            if (myDelegate == null) {
                throw new IllegalStateException(
                        "NativeLoader has not been initialized.  To use standard native library "
                                + "loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return myDelegate.load(library, flags);
    }

}
