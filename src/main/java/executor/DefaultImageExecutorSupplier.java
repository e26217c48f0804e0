package executor;

import com.facebook.imagepipeline.core.DefaultExecutorSupplier;

/** The image pipeline's executors when the config gives none: Fresco's defaults, one set per app. */
public class DefaultImageExecutorSupplier extends DefaultExecutorSupplier {

  private static volatile DefaultImageExecutorSupplier sInstance;

  private DefaultImageExecutorSupplier(int numCpuBoundThreads) {
    super(numCpuBoundThreads);
  }

  public static DefaultImageExecutorSupplier getInstance() {
    if (sInstance == null) {
      synchronized (DefaultImageExecutorSupplier.class) {
        if (sInstance == null) {
          sInstance = new DefaultImageExecutorSupplier(Runtime.getRuntime().availableProcessors());
        }
      }
    }
    return sInstance;
  }
}
