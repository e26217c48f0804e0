/*
 * Small helpers for a wheel view: dp-to-pixel conversion using the display density, and a check
 * that treats null and size-zero collections alike as empty.
 */
package widget.wheel;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collection;

public class WheelUtils {
  public static final String TAG = "WheelView";

  public static int dpToPx(Context context, float f) {
    if (PatchProxy.isSupport(WheelUtils.class)) {
      Object result = PatchProxy.applyTwoRefs(context, Float.valueOf(f), null, WheelUtils.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 10dp at
    // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
    return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
  }

  public static <V> boolean isCollectionEmpty(Collection<V> collection) {
    Object result = PatchProxy.applyOneRefs(collection, null, WheelUtils.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Boolean) result).booleanValue();
    }
    return collection == null || collection.size() == 0;
  }
}
