package attachment;

import app.krn.context.KrnContext;

/**
 * This interface is for callback with timing info
 */
public interface TimedCallback {
  /**
   * Reports progress for a context, with the time used so far in milliseconds.
   */
  void onProgress(KrnContext context, long timeUsedInMs);
}
