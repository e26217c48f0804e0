package app.library;

import javax.annotation.Nullable;

public class LibraryUtils {

    @Nullable
    public static String mapLibraryName(String libraryName) {
        return null;
    }

    public static void failUnknownLibrary(String libraryName) {
        throw new IllegalArgumentException("Unknown library: " + libraryName);
    }
}
