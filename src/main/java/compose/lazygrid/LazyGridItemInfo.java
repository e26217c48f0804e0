/*
 * Describes one placed grid item: its index, key, content type, row, column, offset and size. The
 * -1 constants mark a column or index as unspecified, and the same values are repeated on a
 * Companion singleton reachable as COMPANION.
 */
package compose.lazygrid;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LazyGridItemInfo {
    int UNSPECIFIED_COLUMN = -1;

    int UNSPECIFIED_INDEX = -1;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    public abstract long getOffset();

    public abstract long getSize();

    public abstract int getColumn();

    @Nullable
    public abstract Object getContentType();

    public abstract int getIndex();

    @NotNull
    public abstract Object getKey();

    public abstract int getRow();

    final class Companion {
        public static final int UNSPECIFIED_COLUMN = -1;
        public static final int UNSPECIFIED_INDEX = -1;
        public static final Companion INSTANCE = new Companion();
    }
}
