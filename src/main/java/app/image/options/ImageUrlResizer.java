/*
 * Rewrites the size numbers inside an image URL. replaceSize swaps new values into a path form
 * like w_100,h_50 or a query form like w=100&h=50. resizeToBucket first raises widths below
 * SIZE_XLARGE to the next of four bucket sizes, scales the height to match, then calls
 * replaceSize. The buckets and patterns are set once in the static initializer.
 */
package app.image.options;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.util.ViewBackgroundKt;

public final class ImageUrlResizer {
    @NotNull
    public static final String WIDTH_PREFIX = "w_";
    @NotNull
    public static final String HEIGHT_PREFIX = "h_";
    @NotNull
    public static final ImageUrlResizer INSTANCE;
    public static final Pattern PATH_PATTERN;
    public static final Pattern QUERY_PATTERN;
    public static final int SIZE_SMALL;
    public static final int SIZE_MEDIUM;
    public static final int SIZE_LARGE;
    public static final int SIZE_XLARGE;
    @NotNull
    public static final String WIDTH_PARAM = "w=";
    @NotNull
    public static final String HEIGHT_PARAM = "h=";

    @Nullable
    public final String resizeToBucket(@Nullable String url, int width, int height) {
        // Zero or negative sizes leave the URL as given. Each branch scales the height by the
        // bucket width over the original width and truncates it: if SIZE_SMALL were 60, width 30
        // and height 45 would give 60 × 1.5 = 90. Widths of SIZE_XLARGE and above keep their own
        // size.
        if (width > 0 && height > 0) {
            // Small widths are raised to the next size bucket, keeping the aspect ratio
            if (1 <= width && width < SIZE_SMALL) {
                url = this.replaceSize(url, SIZE_SMALL, (int) ((float) SIZE_SMALL * ((float) height / (float) width)));
            } else if (SIZE_SMALL <= width && width < SIZE_MEDIUM) {
                url = this.replaceSize(url, SIZE_MEDIUM, (int) ((float) SIZE_MEDIUM * ((float) height / (float) width)));
            } else if (SIZE_MEDIUM <= width && width < SIZE_LARGE) {
                url = this.replaceSize(url, SIZE_LARGE, (int) ((float) SIZE_LARGE * ((float) height / (float) width)));
            } else if (SIZE_LARGE <= width && width < SIZE_XLARGE) {
                url = this.replaceSize(url, SIZE_XLARGE, (int) ((float) SIZE_XLARGE * ((float) height / (float) width)));
            } else {
                url = this.replaceSize(url, width, height);
            }
        }
        return url;
    }

    @Nullable
    public final String replaceSize(@Nullable String url, int width, int height) {
        // Only URLs starting with http and sizes from 1 to 5000 are rewritten; anything else,
        // including null or a scaled height over 5000, comes back unchanged.
        if (url != null && url.startsWith("http") && width > 0 && height > 0 && width <= 5000 && height <= 5000) {
            Matcher matcher = PATH_PATTERN.matcher(url);
            // The path form wins over the query form, and only its first occurrence is replaced.
            if (matcher.find()) {
                return matcher.replaceFirst("w_" + width + ",h_" + height);
            }

            matcher = QUERY_PATTERN.matcher(url);
            if (matcher.find()) {
                return matcher.replaceFirst("w=" + width + "&h=" + height);
            }
        }

        return url;
    }

    static {
        INSTANCE = new ImageUrlResizer();
        PATH_PATTERN = Pattern.compile("w_\\d+,h_\\d+");
        QUERY_PATTERN = Pattern.compile("w=\\d+&h=\\d+");
        SIZE_SMALL = ViewBackgroundKt.dpToPxRoundedInt(20);
        SIZE_MEDIUM = ViewBackgroundKt.dpToPxRoundedInt(45);
        SIZE_LARGE = ViewBackgroundKt.dpToPxRoundedInt(65);
        SIZE_XLARGE = ViewBackgroundKt.dpToPxRoundedInt(85);
    }
}
