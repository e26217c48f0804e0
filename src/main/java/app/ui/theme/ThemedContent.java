/*
 * Captures twenty rendering arguments once and replays them on each invoke. Each invoke forwards
 * them, together with the Composer and Integer it receives as a Function2, to o_2.a and returns
 * that result unchanged. The fields are final, so every invocation of one instance passes the same
 * title, colors, styles, callback and counts.
 */
package app.ui.theme;

import com.kwai.kcmp.compose.material3.o_2;
import com.kwai.kcmp.compose.ui.g_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.text.ContentState;
import app.typography.ShapeToken;
import app.typography.TextStyleA;
import app.typography.TextStyleB;
import app.decoration.BorderToken;
import app.decoration.ElevationToken;

public final class ThemedContent implements Function2 {
    public final int alignment;
    public final int count;
    public final long backgroundColor;
    public final long containerColor;
    public final ElevationToken elevation;
    public final boolean enabled;
    public final long contentColor;
    /**
     * callback and contentState are kept by reference and handed over unchanged on every invoke.
     */
    public final Function1 callback;
    public final TextStyleA titleStyle;
    public final ShapeToken shape;
    public final TextStyleB bodyStyle;
    public final int maxLines;
    public final int maxItems;
    public final String title;
    public final int minLines;
    public final ContentState contentState;
    public final int overflow;
    public final BorderToken border;
    public final g_2 modifier;
    public final long textColor;

    /**
     * The parameter order here matches the argument order of the call in invoke, not the order the
     * fields are declared in; keep the two in step when adding a value.
     */
    public ThemedContent(String title, g_2 modifier, long containerColor, long contentColor, TextStyleA titleStyle, TextStyleB bodyStyle, ShapeToken shape, long textColor, BorderToken border, ElevationToken elevation, long backgroundColor, int maxLines, boolean enabled, int alignment, int overflow, Function1 callback, ContentState contentState, int minLines, int maxItems, int count) {
        this.title = title;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.shape = shape;
        this.textColor = textColor;
        this.border = border;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.alignment = alignment;
        this.overflow = overflow;
        this.callback = callback;
        this.contentState = contentState;
        this.minLines = minLines;
        this.maxItems = maxItems;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer, or null, since a cast lets null through; any
        // other type throws ClassCastException at the cast, before o_2.a is called.
        return o_2.a(this.title, this.modifier, this.containerColor, this.contentColor, this.titleStyle, this.bodyStyle, this.shape, this.textColor, this.border, this.elevation, this.backgroundColor, this.maxLines, this.enabled, this.alignment, this.overflow, this.callback, this.contentState, this.minLines, this.maxItems, this.count, (Composer) obj, (Integer) obj2);
    }
}
