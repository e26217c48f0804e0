/*
 * Exposes optional parent data plus min and max intrinsic width and height, each queried with one
 * int argument.
 */
package app.layout3;

import org.jetbrains.annotations.Nullable;

public interface IntrinsicMeasurable {
    @Nullable
    public Object getParentData();

    public int maxIntrinsicHeight(int i);

    public int maxIntrinsicWidth(int i);

    public int minIntrinsicHeight(int i);

    int minIntrinsicWidth(int i);
}
