package media.player

import android.graphics.Typeface
import android.util.DisplayMetrics
import app.jalderel.render.FontOptions

/**
 * Host interface providing typefaces and display metrics.
 */
interface TypefaceHost {

    /**
     * Load typeface from font family.
     * @param fontFamily Font family name (e.g., "sans-serif", "serif")
     * @param result Callback invoked with the loaded typeface
     */
    fun loadTypeface(fontFamily: String, result: (Typeface?) -> Unit)

    /**
     * Load typeface from font family with font options.
     * By default the options are ignored and [loadTypeface] is used.
     * @param fontFamily Font family name (e.g., "sans-serif", "serif")
     * @param fontOptions Font options
     * @param result Callback invoked with the loaded typeface
     */
    fun loadTypefaceFromFamily(
        fontFamily: String,
        fontOptions: FontOptions?,
        result: (Typeface?) -> Unit
    ) {
        // Overrides that skip this method lose the options, because only the family name reaches
        // loadTypeface.
        loadTypeface(fontFamily, result)
    }

    /**
     * Get display metrics for font scaling.
     * @param componentId Optional flag passed by the caller
     * @return Display metrics, or null if not available (the default)
     */
    fun getDisplayMetrics(componentId: Boolean?): DisplayMetrics? {
        return null
    }

    /**
     * Convert a value to pixels.
     * @return Converted value; 1 by default
     */
    fun toPixels(value: Float): Float {
        return 1f
    }
}
