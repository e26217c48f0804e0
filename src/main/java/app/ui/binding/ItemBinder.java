/*
 * Callbacks that create and bind a view for each indexed item in a FrameLayout, plus attach,
 * detach, recycle and release hooks.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public interface ItemBinder<T> {

    void bind(int index, final T item);

    void unbind(int index, final T item);

    void createView(int index, final T item, @NotNull final FrameLayout container);

    void release();

    void onAttached();

    void onDetached();

    void onRecycled();
}
