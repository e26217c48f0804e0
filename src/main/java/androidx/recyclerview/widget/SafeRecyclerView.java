/*
 * RecyclerView subclass whose removeDetachedView, once setIngoreTmpDetachedFlag(true) has been
 * called, reports removal of a view not flagged as tmp detached to CrashReporter instead of
 * passing it on.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.crash.CrashReporter;

public class SafeRecyclerView extends RecyclerView {
    public boolean ignoreTmpDetached;

    public SafeRecyclerView(Context context) {
        super(context);
    }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        // With the flag off, the base class behavior and its own checks apply unchanged.
        if (!ignoreTmpDetached) {
            super.removeDetachedView(child, animate);
            return;
        }
        RecyclerView.ViewHolder vh = getChildViewHolderInt(child);
        // A child with no view holder, or with a tmp-detached or ignored holder, still goes to
        // super; only the remaining case is reported, and that view is not removed.
        if (vh != null && !vh.isTmpDetached() && !vh.shouldIgnore()) {
            CrashReporter.report(new IllegalArgumentException("Called removeDetachedView with a view which is not flagged as tmp detached." + vh + exceptionLabel()));
        } else {
            super.removeDetachedView(child, animate);
        }
    }

    public void setIngoreTmpDetachedFlag(boolean ignore) {
        ignoreTmpDetached = ignore;
    }
}
