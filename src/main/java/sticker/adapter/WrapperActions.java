/*
 * Forwards wrapper events and data requests to an IViewWrapperListener, filling in fixed values
 * for the arguments the caller does not supply. The listener must be non-null, because each method
 * calls it directly.
 */
package sticker.adapter;

import android.view.View;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.caltetix.android.sticker.base.recycler.IViewWrapperListener;

import org.jetbrains.annotations.Nullable;

/**
 * Wrapper回调分发工具集
 *
 */
public final class WrapperActions {
    /**
     * 分发事件
     */
    public static boolean dispatchWrapperAction(IViewWrapperListener wrapperListener, ListViewBaseWrapper wrapper, View view, int action, int position, Object data) {
        // Same as the holder variant, with the holder passed as null.
        return dispatchWrapperActionWithHolder(wrapperListener, wrapper, view, action, position, null, data);
    }

    /**
     * 传递holder的action分发
     */
    public static boolean dispatchWrapperActionWithHolder(IViewWrapperListener wrapperListener, ListViewBaseWrapper wrapper, View view, int action, int position, ChildViewHolder holder, Object data) {
        // The two trailing float arguments are the same fixed constant on every call.
        return wrapperListener.onWrapperAction(
            wrapper, view, action, position, data, holder, 2.1474836E09F, 2.1474836E09F);
    }

    /**
     * 分发get数据
     */
    public static @Nullable Object dispatchWrapperGetData(IViewWrapperListener wrapperListener, ListViewBaseWrapper wrapper, int position) {
        // The last three arguments are always null, -1 and null.
        return wrapperListener.onWrapperGetData(wrapper, position, null, -1, null);
    }
}
