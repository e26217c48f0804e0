package fetch;

/**
 * Whether image fetches go through Fresco's priority fetcher, and its limits. It is off unless
 * enabled, and then allows 8 fetches in flight per priority and one requeue.
 */
public final class PriorityFetchConfig {

  private static final boolean ENABLED = false;
  private static final int MAX_INFLIGHT = 8;
  private static final int REQUEUE_LIMIT = 1;

  private PriorityFetchConfig() {
  }

  public static boolean isEnabled() {
    return ENABLED;
  }

  public static int getMaxInflight() {
    return MAX_INFLIGHT;
  }

  public static int getRequeueLimit() {
    return REQUEUE_LIMIT;
  }
}
