/*
 * Maps alignment inputs to canonical values. A numeric index is limited to 0 through 2, and an
 * alignment string becomes a Paint.Align, with LEFT for anything unrecognized.
 */
package app.util5;

import android.graphics.Paint;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextAlignUtils {
    @NotNull
    public static final TextAlignUtils instance = new TextAlignUtils();

    private TextAlignUtils() {
    }

    // Indices 0..2 map to themselves; anything else falls back to 0.
    @JvmStatic
    public static final int mapAlignIndex(int index) {
        switch(index) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @JvmStatic
    @NotNull
    public static final Paint.Align parseAlign(@Nullable String align) {
        // A patch hook that returns anything but the sentinel supplies the Align directly.
        Object result = PatchProxy.applyOneRefs(align, (Object)null, TextAlignUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (Paint.Align)result;
        }

        Paint.Align parsed;
        // TextUtils.isEmpty is true for both null and empty strings, so either one gives LEFT.
        if (TextUtils.isEmpty(align)) {
            parsed = Paint.Align.LEFT;
        } else {
            if (align != null) {
                // Each hashCode case is confirmed with equals, and matching is case-sensitive:
                // center gives CENTER, but Center fails every case and falls through to LEFT.
                switch(align.hashCode()) {
                    case -1364013995:
                        if (align.equals("center")) {
                            return Paint.Align.CENTER;
                        }
                        break;
                    case 3317767:
                        if (align.equals("left")) {
                            return Paint.Align.LEFT;
                        }
                        break;
                    case 108511772:
                        if (align.equals("right")) {
                            return Paint.Align.RIGHT;
                        }
                }
            }

            // Reached by any non-empty string that matched no case, so unknown values become LEFT.
            parsed = Paint.Align.LEFT;
        }

        return parsed;
    }
}
