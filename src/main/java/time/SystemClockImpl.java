package time;

import com.facebook.infer.annotation.Nullsafe;

/**
 * An implementation of {@link Clock} that uses
 * {@link System#currentTimeMillis()} as the source of time.
 */
@Nullsafe(Nullsafe.Mode.STRICT)
public class SystemClockImpl implements Clock {
  public static final SystemClockImpl INSTANCE = new SystemClockImpl();

  public static SystemClockImpl getInstance() {
    return INSTANCE;
  }

  @Override
  public long now() {
    // Wall-clock time; readings can jump when the system clock is changed.
    return System.currentTimeMillis();
  }
}
