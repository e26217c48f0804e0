/*
 * Static helpers that inflate layout resources; every overload ends in inflateWithParent, which
 * uses the given LayoutInflater or one obtained from the context.
 */
package scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ViewInflater {
    /**
     * Inflates with no parent and no attachment, and casts the root to the caller's type
     * unchecked, so a wrong type fails with ClassCastException at the caller's assignment.
     */
    public static <T extends View> T inflate(Context context, @LayoutRes int layoutId) {
        if (PatchProxy.isSupport(ViewInflater.class)) {
            Object view = PatchProxy.applyTwoRefs(context, layoutId, null, ViewInflater.class, "1");
            if (view != PatchProxyResult.class) {
                return (T) view;
            }
        }
        return (T) inflateWithParent(context, layoutId, null, false, null);
    }

    /**
     * Inflates with the parent's context and layout params; with attachToRoot true the view is
     * added to parent and parent is returned.
     */
    public static View inflate(ViewGroup parent, @LayoutRes int layoutId, boolean attachToRoot) {
        return inflateWithParent(parent.getContext(), layoutId, parent, attachToRoot, null);
    }

    /** Inflates with the parent's layout params without attaching, and returns the inflated root. */
    public static View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        return inflate(parent, layoutId, false);
    }

    public static View inflateWithParent(Context context, @LayoutRes int layoutId,
                                          @Nullable ViewGroup parent, boolean attachToRoot, @Nullable LayoutInflater inflater) {
        if (PatchProxy.isSupport(ViewInflater.class)) {
            Object view = PatchProxy.apply(new Object[]{context, layoutId, parent, attachToRoot, inflater},
                    null,
                    ViewInflater.class,
                    "2");
            if (view != PatchProxyResult.class) {
                return (View) view;
            }
        }
        // A null inflater is replaced by LayoutInflater.from(context); a supplied one is used as
        // it is.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // With a null parent, the layout root's XML layout parameters are not applied.
        return inflater.inflate(layoutId, parent, attachToRoot);
    }
}
