/*
 * Read-only description of a text style: enabled flag, fill and stroke colors, optional font
 * family, label and text, a typeface and a size supplier.
 */
package app.textstyle;

import android.graphics.Typeface;
import android.util.SizeF;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

public interface TextStyle {
    boolean isEnabled();

    int getFillColor();

    @Nullable
    String getFontFamily();

    @Nullable
    String getLabel();

    int getStrokeColor();

    @Nullable
    String getText();

    /**
     * A function rather than a size, so each call to it produces the SizeF.
     */
    @NotNull
    Function0<SizeF> getValue();

    @NotNull
    Typeface getTypeface();
}
