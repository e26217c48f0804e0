/*
 * Tells a single click from a double click on a view. The first click records its time and posts
 * this handler to run after the interval. A second click within that interval cancels the post and
 * reports a double click. Otherwise run fires later and reports a single click.
 */
package com.velbeno.utility;

import android.view.View;

import java.lang.ref.WeakReference;

public class DoubleClickHandler implements View.OnClickListener, Runnable {
    private long lastClickTime;
    private long doubleClickInterval;
    private View.OnClickListener clickListener;
    private OnDoubleClickListener doubleClickListener;
    /**
     * Held weakly so the pending post does not keep the view alive; run skips the callback if the
     * view has been collected.
     */
    private WeakReference<View> clickedViewRef;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: with an interval of 300, clicks at 1000 and 1200 differ by 200, which is under
        // 300, so the second click counts as a double click.
        if (now - lastClickTime < this.doubleClickInterval) {
            // Zeroing the time makes run do nothing even if it still fires; removeCallbacks also
            // drops it from the view's queue.
            lastClickTime = 0;
            v.removeCallbacks(this);
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(v);
            }
        } else {
            lastClickTime = now;
            clickedViewRef = new WeakReference<View>(v);
            v.postDelayed(this, doubleClickInterval);
        }
    }

    @Override
    public void run() {
        // The time is zero after a double click was handled, so a late run reports no single
        // click.
        if (lastClickTime > 0) {
            lastClickTime = 0;
            View v = clickedViewRef == null ? null : clickedViewRef.get();
            clickedViewRef = null;
            if (clickListener != null && v != null) {
                clickListener.onClick(v);
            }
        }
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(View view);
    }
}
