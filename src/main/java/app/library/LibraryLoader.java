package app.library;

public interface LibraryLoader {
    void loadLibrary(String libraryName);
}
