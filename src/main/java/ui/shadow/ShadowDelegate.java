/*
 * Contract for a shadow host: whether shadows are on, the corner radius, and setters for
 * foreground and padding.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowDelegate {

    boolean isShadowEnabled();

    float getRadius();

    void setForeground(@Nullable Drawable drawable);

    void setPadding(int l, int t, int r, int b);
}
