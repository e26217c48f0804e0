package audio.loader;

/**
 * Not the type AudioProcessorLoader accepts; that uses its nested NativeLoader.
 */
public interface LibraryLoader {
  /** Loads a native library by name. */
  void loadLibrary(String name);
}
