package time;

import com.facebook.common.internal.DoNotStrip;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface representing a Clock with nanosecond resolution.
 */
@ThreadSafe
public interface NanoClock {
  /** @return the current time in ns */
  @DoNotStrip
  long nowNanos();
}
