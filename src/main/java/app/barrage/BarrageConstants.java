/*
 * Holds fixed barrage timing, sizing and colour values, plus three readers backed by preferences,
 * shared through static fields and a singleton INSTANCE. ScreenUtils converts the pixel sizes from
 * dp once, when the class initialises, and the instance getters just return those stored values.
 * The two gain readers query AppPreferences on every call and log what they read. The pre-download
 * time is read once and then kept in a static cache. Each reader first offers the call to
 * PatchProxy and returns the patched value whenever the proxy gives back anything but the
 * PatchProxyResult.class sentinel.
 */
package app.barrage;

import android.graphics.Color;

import app.prefs2.AppPreferences;

import com.kwai.incubation.common.LogUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public final class BarrageConstants {

    public static final long DISPLAY_DURATION_MS = 3000;

    public static final long SCROLL_INTERVAL_MS = 1000;

    public static final long FADE_DURATION_MS = 3000;

    /**
     * Two minutes: 2 * 60 * 1000 = 120000 ms.
     */
    public static final long MAX_CACHE_DURATION_MS = 2 * 60 * 1000;

    /**
     * Half a second: 1000 / 2 = 500 ms.
     */
    public static final long MIN_INTERVAL_MS = 1000 / 2;

    public static final long HIDE_DELAY_MS = 2000;

    public static final int MAX_COUNT = 500;

    public static final float MAX_GAIN = 2.0f;

    /**
     * 主播增益系数
     */
    public static final float HOST_GAIN = 1.5f;

    /**
     * 最小增益系数
     */
    public static final float MIN_GAIN = 0.0F;

    @NotNull
    public static final String TAG = "BarrageConstants";

    public static final boolean DEBUG_ENABLED = false;

    public static final int MAX_LINES = 3;

    public static final int TEXT_COLOR = Color.parseColor("#ccffffff");

    public static final float STROKE_WIDTH = ScreenUtils.dpToPx(0.5f);

    public static final float SPEED_FACTOR = 0.2f;

    /**
     * Unlike TEXT_COLOR this field is not final, so getCurrentTextColor reflects any reassignment
     * while getTextColor does not.
     */
    public static int DEFAULT_TEXT_COLOR = Color.parseColor("#ccffffff");
    public static final int SHADOW_COLOR = Color.parseColor("#26000000");

    public static final int MAX_ITEM_COUNT = 43;

    public static final float TEXT_SIZE = ScreenUtils.dpToPx(14f);

    public static final int MARGIN_TOP = ScreenUtils.dpToPx(56f);

    /**
     * 默认弹幕增益系数
     */
    public static final float DEFAULT_GAIN = 2.0F;

    /**
     * Cache for getPreDownloadTimeMs in milliseconds, where 0 means not yet loaded.
     */
    public static long cachedPreDownloadTimeMs;

    public static final int ROW_HEIGHT = ScreenUtils.dpToPx(76f);

    @NotNull
    public static final BarrageConstants INSTANCE = new BarrageConstants();

    public static final int LINE_SPACING = ScreenUtils.dpToPx(0.8f);

    public static final int PADDING = ScreenUtils.dpToPx(56f);

    public final int getMarginTop() {
        return MARGIN_TOP;
    }

    public final int getRowHeight() {
        return ROW_HEIGHT;
    }

    public final int getLineSpacing() {
        return LINE_SPACING;
    }

    public final int getCurrentTextColor() {
        return DEFAULT_TEXT_COLOR;
    }

    public final float getTextSize() {
        return TEXT_SIZE;
    }

    public final int getShadowColor() {
        return SHADOW_COLOR;
    }

    public final float getStrokeWidth() {
        return STROKE_WIDTH;
    }

    public final int getTextColor() {
        return TEXT_COLOR;
    }

    /**
     * 获取所有弹幕的调节分贝值，默认为2
     */
    public final float getAllBarrageAdjustDb() {
        // This value is not cached, so a changed preference takes effect on the next call.
        Object result = PatchProxy.apply(null, this, BarrageConstants.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        float allGain = AppPreferences.Companion.getInstance().getFloat("barrage_player_gain_coefficient", DEFAULT_GAIN);
        LogUtils.d(TAG, "getAllBarrageAdjustDb: " + allGain);
        return allGain;
    }

    /**
     * 获取主播弹幕调节分贝值，默认为1.5
     */
    public final float getHostBarrageAdjustDb() {
        Object result = PatchProxy.apply(null, this, BarrageConstants.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        float hostGain = AppPreferences.Companion.getInstance().getFloat("host_barrage_gain_coefficient", HOST_GAIN);
        LogUtils.d(TAG, "getHostBarrageAdjustDb: " + hostGain);
        return hostGain;
    }

    public final long getPreDownloadTimeMs() {
        Object result = PatchProxy.apply(null, this, BarrageConstants.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // Zero doubles as the not-loaded marker, so a stored value of 0 seconds is re-read on
        // every call. Once the cache holds a non-zero value, later preference changes are not
        // picked up. The float seconds become milliseconds with the fraction truncated: the
        // default 2 gives 2000 and 1.5 gives 1500.
        if (cachedPreDownloadTimeMs == 0L) {
            float preDownloadSeconds = AppPreferences.Companion.getInstance().getFloat("key_barrage_pre_download_time", 2f);
            cachedPreDownloadTimeMs = (long) (preDownloadSeconds * 1000);
        }
        return cachedPreDownloadTimeMs;
    }
}
