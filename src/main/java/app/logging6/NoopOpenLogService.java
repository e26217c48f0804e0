/*
 * Implements OpenLogService with all four overridden methods left empty, so each log call is
 * discarded whatever its tag or message, nulls included.
 */
package app.logging6;

import com.bytedance.sdk.open.aweme.core.OpenLogService;

import org.jetbrains.annotations.Nullable;

public final class NoopOpenLogService implements OpenLogService {
  @Override
  public void w(@Nullable String tag, @Nullable String message) {
  }

  @Override
  public void d(@Nullable String tag, @Nullable String message) {
  }

  @Override
  public void i(@Nullable String tag, @Nullable String message) {
  }

  @Override
  public void e(@Nullable String tag, @Nullable String message) {
  }
}
