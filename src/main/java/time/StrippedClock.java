package time;

import com.facebook.common.internal.DoNotStrip;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface representing a Clock whose now method is kept from being stripped.
 */
@ThreadSafe
public interface StrippedClock {

  /** @return the current time in ms */
  @DoNotStrip
  long now();
}
