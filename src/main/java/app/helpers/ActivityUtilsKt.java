/*
 * Looks up the activity PageTracker reports as current and returns it only if it is still usable;
 * getCurrentActivity is a plain alias of findCurrentActivity.
 */
package app.helpers;

import android.app.Activity;

import app.analytics.PageTracker;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class ActivityUtilsKt {
  @Nullable
  public static final Activity getCurrentActivity() {
    return findCurrentActivity();
  }

  @Nullable
  public static final Activity findCurrentActivity() {
    Object applyResult = PatchProxy.apply((Object[]) null, (Object) null, ActivityUtilsKt.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (Activity) applyResult;
    }
    Activity activity = PageTracker.INSTANCE.getCurrentActivity();
    // A finishing or destroyed activity is treated as absent, so callers get null rather than an
    // activity they should not touch.
    return activity != null && !activity.isFinishing() && !activity.isDestroyed() ? activity : null;
  }
}
