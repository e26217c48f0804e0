/*
 * Singleton whose createWrapper returns null for every context and type. As a result,
 * ViewWrapperAdapter.createDefaultWrapper yields null, and the adapter falls through to
 * createNoneWrapper.
 */
package sticker.adapter;

import android.content.Context;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultWrapperFactory {

    public static final @NotNull DefaultWrapperFactory INSTANCE = new DefaultWrapperFactory();

    public @Nullable ListViewBaseWrapper createWrapper(@Nullable Context context, int type) {
        return null;
    }
}
