/*
 * Turns a pk mode, a list type and a self flag into an offset, and buckets offsets relative to an
 * owner base.
 */
package app.pk.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class OffsetCalculator {
    public static final @NotNull
    OffsetCalculator INSTANCE = new OffsetCalculator();

    /**
     * A nonzero pkMode gives listType + 7, plus pkMode when not self; with pkMode 0, not self and
     * listType 4 gives 17, and a listType outside 0–5 gives -1.
     */
    public final int computeOffset(int pkMode, int listType, boolean isSelf) {
        if (pkMode != 0) {
            int base = listType + 7;
            return isSelf ? base : base + pkMode;
        }
        if (isSelf && listType >= 0 && listType < 3) {
            return listType + 7;
        }
        if (isSelf && 3 <= listType && listType < 6) {
            return listType + 10;
        }
        if (!isSelf && listType >= 0 && listType < 3) {
            return listType + 10;
        }
        if (!isSelf && 3 <= listType && listType < 6) {
            return listType + 13;
        }
        return -1;
    }

    /**
     * Base 0 gives bucket 0; otherwise offsets up to base + 6 give 1 and larger ones give 2.
     */
    public final int bucketOf(int ownerBase, int offset) {
        if (ownerBase == 0) {
            return 0;
        }
        if (offset <= ownerBase + 6) {
            return 1;
        }
        return 2;
    }
}
