package audio.loader;

import com.kwai.robust.PatchProxy;

public class AudioProcessorLoader {
  public static final String RESOURCES_DIR = "resources";
  public static final String UTILS_NAME = "AudioProcessorUtils";

  /** Loads a native library by name. */
  public interface NativeLoader {
    void loadLibrary(String libName);
  };
  public static NativeLoader DEFAULT_LOADER =
    new NativeLoader() {
      @Override
      public void loadLibrary(String libName) {
        // A true result from the patch proxy skips the System.loadLibrary call.
        if (PatchProxy.applyVoidOneRefs(libName, this, getClass(), "1")) {
          return;
        }
        System.loadLibrary(libName);
      }
    };

  /**
   * Loads the audio processing library after checking the requested version.
   */
  public static void loadLibraries(String version, NativeLoader loader) {
    if (PatchProxy.applyVoidTwoRefs(version, loader, null, AudioProcessorLoader.class, "3")) {
      return;
    }
    // This entry point never loads the TensorFlow Lite libraries.
    loadVersionedLibraries(version, /* loadTflite= */ false, loader);
  }

  /**
   * Loads the audio processing library after checking the requested version,
   * optionally together with the TensorFlow Lite based libraries.
   */
  public static void loadVersionedLibraries(String version, boolean loadTflite, NativeLoader loader) {
    // The proxy is checked first. When it handles the call, no version check or loading happens.
    if (PatchProxy.isSupport(AudioProcessorLoader.class) && PatchProxy.applyVoidThreeRefs(version, loadTflite, loader, null, AudioProcessorLoader.class, "2")) {
      return;
    }

    String distribution = "v5.14.0.6.hs.62";

    // Major and minor version parts must match the distributed version.
    boolean mismatch = true;
    // Exact string comparison. Null, empty or single-part versions leave mismatch true and throw.
    if (version != null && !version.isEmpty()) {
      final String[] ours = version.split("\\.");
      final String[] theirs = distribution.split("\\.");
      mismatch = ours.length < 2 || theirs.length < 2 || !ours[0].equals(theirs[0]) || !ours[1].equals(theirs[1]);
    }
    if (mismatch) {
      throw new RuntimeException(
        String.format("Wrong AudioProcessor version."
                        + " Contact library's owner."
                        + " Check if AudioProcessor's commit matches AudioProcessor's."
                        + " distributed version: %s+,"
                        + " requested version: %s",
                      distribution,
                      version));
    }

    // The core library always loads first. The two extras follow only with loadTflite, in this
    // order.
    loader.loadLibrary("ksaudioprocesslib");
    if (loadTflite) {
      loader.loadLibrary("tensorflow-lite");
      loader.loadLibrary("ksaudioprocesslib-dl");
    }
  }
}
