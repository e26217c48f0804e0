/*
 * Base for objects that own a view of type T: createView makes it from a Context, setFile and
 * setIcon supply content, and release ends its use; view may be null.
 */
package view.binding;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ViewBinder<T extends View> {

    public @Nullable T view;

    public abstract void setFile(@Nullable File file);

    public abstract void setIcon(@DrawableRes int drawableId,
                                 @Nullable String color);

    public abstract void release();

    public abstract @NotNull T createView(@NotNull Context context);
}
