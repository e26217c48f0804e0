package app.library;

public interface LibraryListener {
    void onLibraryLoaded(String libraryName, int state);
}
