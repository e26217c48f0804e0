/*
 * Overwrites the fling-velocity cap that RecyclerView keeps in its mMaxFlingVelocity field, with
 * either a caller-chosen value or the system's scaled maximum from ViewConfiguration. Both methods
 * first give PatchProxy the chance to handle the call and skip the reflective write if it does.
 */
package app.recycler;

import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

import java.lang.reflect.Field;

public final class RecyclerViewHelper {
    // RecyclerView keeps its fling limit in a private field, so it is written through reflection.
    public static void resetMaxFlingVelocity(RecyclerView recyclerView) {
        if (PatchProxy.applyVoidOneRefs(recyclerView, null, RecyclerViewHelper.class, "2")) {
            return;
        }
        try {
            // The scaled maximum comes from the view's context and display density, so this call
            // replaces whatever value setMaxFlingVelocity wrote earlier.
            int scaledMaximumFlingVelocity = ViewConfiguration.get(recyclerView.getContext()).getScaledMaximumFlingVelocity();
            Field declaredField = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            declaredField.setAccessible(true);
            declaredField.set(recyclerView, scaledMaximumFlingVelocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMaxFlingVelocity(RecyclerView recyclerView, int i) {
        // The isSupport check runs first, so the Integer is only boxed for the proxy call when the
        // class is supported.
        if (PatchProxy.isSupport(RecyclerViewHelper.class) && PatchProxy.applyVoidTwoRefs(recyclerView, Integer.valueOf(i), null, RecyclerViewHelper.class, "1")) {
            return;
        }
        try {
            Field declaredField = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            declaredField.setAccessible(true);
            // The value is written as given, with no range check, so zero or negative values reach
            // RecyclerView unchanged.
            declaredField.set(recyclerView, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
