package time;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface representing a Clock.
 */
@ThreadSafe
public interface Clock {

  /**
   * Largest time value.
   */
  long MAX_TIME = 0x7FFF_FFFF_FFFF_FFFFL;

  /**
   * @return the current walltime in ms
   */
  long now();
}
