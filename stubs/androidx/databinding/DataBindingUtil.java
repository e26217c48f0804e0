// Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime is not served): finds the
// hand-written binding that was made for a root view.
package androidx.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public final class DataBindingUtil {

    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();

    private DataBindingUtil() {
    }

    static void register(View root, ViewDataBinding binding) {
        sBindings.put(root, binding);
    }

    /** The binding made for this root view, or null when none was. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) sBindings.get(view);
    }

    /** Hand-written bindings are made by their own bind(View): this only finds an existing one. */
    @Nullable
    public static <T extends ViewDataBinding> T bind(View view) {
        return getBinding(view);
    }
}
