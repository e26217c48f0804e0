/*
 * Exposes a PrivateThumbnailStatsUnit through the ThumbnailUnitStats interface and flattens it
 * into a string-keyed map. Each getter returns one field of the wrapped unit unless the patch
 * proxy supplies a value first. serializeToMap calls all of the getters, rounds the four timing
 * values with roundValue and joins decoder type with codec name. A null unit gives null, while any
 * exception during the build is logged and gives an empty map.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ThumbnailUnitStatsAdapter implements ThumbnailUnitStats {

    /**
     * May be null, but only serializeToMap checks for that; called directly, the getters
     * dereference it and throw NullPointerException.
     */
    public EditorSdk2.PrivateThumbnailStatsUnit unit;

    public ThumbnailUnitStatsAdapter(EditorSdk2.PrivateThumbnailStatsUnit s) {
        this.unit = s;
    }

    public final double roundValue(double value) {
        // An answer from the patch proxy is used unless it is the PatchProxyResult class sentinel,
        // in which case the body runs. Every method here starts the same way.
        if (PatchProxy.isSupport(ThumbnailUnitStatsAdapter.class)) {
            Object result;
            result = PatchProxy.applyOneRefs(value, this, ThumbnailUnitStatsAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Rounds to four decimals by formatting and parsing the result back, e.g. 12.345678 gives
        // "12.3457", which becomes 12.3457; Formatter rounds half up. Locale.US keeps the dot
        // separator, because parseDouble would throw on a comma.
        final Double rounded = Double.parseDouble(String.format(Locale.US, "%.4f", value));
        // Formatting turns an infinity of either sign into "Infinity", which parseDouble reads
        // back, so both signs come out as the fixed 1.000001E06.
        if (rounded.isInfinite()) {
            return 1.000001E06;
        }
        // NaN formats to "NaN", which parses back to NaN, and is returned as the fixed 0.1000001.
        if (rounded.isNaN()) {
            return 0.1000001;
        }
        return rounded;
    }

    @Override
    public double getThumbnailAvgMs() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        // The raw value comes back unrounded, and only serializeToMap rounds the timing getters.
        return unit.averageMs();
    }

    @Override
    public double getThumbnailPercentile5Ms() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return unit.percentile5();
    }

    @Override
    public double getThumbnailPercentile50Ms() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return unit.percentile50();
    }

    @Override
    public double getThumbnailPercentile95Ms() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return unit.percentile95();
    }

    @Override
    public int getWidth() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Width and height are passed through as ints with no rounding.
        return unit.width();
    }

    @Override
    public int getHeight() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return unit.height();
    }

    @Override
    public String getDecoderType() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return unit.decoderType();
    }

    @Override
    public String getCodecName() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return unit.codecName();
    }

    @Override
    public String getDecoderConfig() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "10");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return unit.decoderConfig();
    }

    @Override
    public boolean isCacheOn() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return unit.cacheOn();
    }

    @Override
    public int getCount() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return unit.count();
    }

    @Override
    public Map<String, Object> serializeToMap() {
        Object result;
        result = PatchProxy.apply(null, this, ThumbnailUnitStatsAdapter.class, "13");
        if (result != PatchProxyResult.class) {
            return (Map<String, Object>) result;
        }
        // A missing unit returns null, not an empty map, so callers must handle both results.
        if (unit == null) {
            return null;
        }
        try {
            // A new map is built on each call; it holds ten entries: four rounded doubles, three
            // boxed ints, two strings and a boolean.
            final Map<String, Object> returnMap = new HashMap<>();
            returnMap.put("thumbnail_avg_ms", roundValue(getThumbnailAvgMs()));
            returnMap.put("thumbnail_percentile_5_ms", roundValue(getThumbnailPercentile5Ms()));
            returnMap.put("thumbnail_percentile_50_ms", roundValue(getThumbnailPercentile50Ms()));
            returnMap.put("thumbnail_percentile_95_ms", roundValue(getThumbnailPercentile95Ms()));
            returnMap.put("width", getWidth());
            returnMap.put("height", getHeight());
            returnMap.put("count", getCount());
            // Joined with an underscore, e.g. "hw" and "avc" give "hw_avc"; a null part shows up
            // as the text "null".
            returnMap.put("decoder_type", getDecoderType() + "_" + getCodecName());
            returnMap.put("decoder_config", getDecoderConfig());
            returnMap.put("cache_on", isCacheOn());
            return returnMap;
        } catch (Exception e) {
            EditorSdkLogger
                    .e("EditorSdk2", "ThumbnailUnitStats Exception in serializeToMap", e);
        }
        // Reached only after an exception. The map returned is the immutable empty map.
        return Collections.emptyMap();
    }
}
