/*
 * Parses a string into a long, mapping null or unparsable input to zero.
 */
package app.progress;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongParser {

    @NotNull
    public static final LongParser INSTANCE = new LongParser();
    public static final int BASE_YEAR = 1966;

    public final long parseLongOrZero(@Nullable String param) {
        Object result = PatchProxy.applyOneRefs(param, this, LongParser.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }

        try {
            // Null returns 0 without parsing; text such as "12a", or a value beyond
            // Long.MAX_VALUE, throws NumberFormatException, which is printed and turned into 0.
            return (param != null ? Long.parseLong(param) : 0L);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
