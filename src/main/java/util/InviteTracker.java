package util;

import android.content.Context;

/**
 * Sizes for swipe gestures that start at a view's edge.
 */
public final class InviteTracker {
  /** How far in from an edge a touch still counts as starting on it: 20dp, as the support drag helper takes. */
  private static final int EDGE_SIZE_DP = 20;

  private InviteTracker() {
  }

  /** The edge width in pixels at the context's screen density. */
  public static int getEdgeSize(Context context) {
    return (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
