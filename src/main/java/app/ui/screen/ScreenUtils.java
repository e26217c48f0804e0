/*
 * Static helpers for screen measurement, unit conversion, status and navigation bar styling, and
 * small view adjustments. Conversions read density from the context's display metrics, and the
 * size and rotation queries fall back to the application context or the current activity when
 * given null. The status bar height is cached in the two static fields after the first successful
 * read, so later calls skip the resources lookup. applyStatusBarStyle, alignViews and the rotation
 * queries catch any Throwable and send it to RecordService instead of throwing.
 */
package app.ui.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dtf.face.log.RecordService;

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;

import com.kwai.sun.hisense.util.AppRuntime;

public class ScreenUtils {
    /**
     * Cached status bar height in dp, where 0 means not yet computed, so a true height of 0 is
     * looked up again on each call.
     */
    public static int statusBarDp;
    public static int statusBarPx;

    /**
     * Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28 px. A null context yields 0.
     */
    public static int dpToPx(final Context context, final float dpValue) {
        if (context == null) {
            return 0;
        }
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Falls back to the current activity when context is null, and returns 1 when there is no
     * context, the SDK check fails or the lookup throws.
     */
    public static int getScreenRotation(Context context) {
        if (context == null) {
            context = HisenseActivityManager.INSTANCE.getCurrentActivity();
        }
        if (context != null) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService("window");
                if (Build.VERSION.SDK_INT >= 8) {
                    return wm.getDefaultDisplay().getRotation();
                }
            } catch (Throwable th) {
                RecordService.getInstance().recordException(th);
            }
        }
        return 1;
    }

    /**
     * A null configuration is replaced with the application context's configuration.
     */
    public static Point getScreenSizeDp(Configuration configuration2) {
        Point screenSize = new Point();
        if (configuration2 == null) {
            configuration2 = AppRuntime.getContext().getResources().getConfiguration();
        }
        screenSize.x = configuration2.screenWidthDp;
        screenSize.y = configuration2.screenHeightDp;
        return screenSize;
    }

    public static Point getScreenSizePx(final Context context) {
        if (context == null) {
            // A null context gives a 1x1 point rather than 0x0.
            return new Point(1, 1);
        }
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    /**
     * Height over width: 2340 by 1080 px gives about 2.17. A zero width returns 1.0 instead of
     * dividing, and a null context gives 1/1 = 1.0.
     */
    public static float getScreenRatio(final Context context) {
        final Point screenSize = getScreenSizePx(context);
        final float screenRatio = screenSize.y;
        final float screenRatio2 = screenSize.x;
        return (screenRatio2 == 0.0f) ? 1.0f : (screenRatio / screenRatio2);
    }

    /**
     * Computed once from getStatusBarPx converted to dp, for example 63 px at density 2.75 gives
     * 23 dp. Without a context the cached value, possibly 0, is returned.
     */
    public static int getStatusBarDp(final Context context) {
        if (context != null && ScreenUtils.statusBarDp == 0) {
            ScreenUtils.statusBarDp = pxToDp(context, getStatusBarPx(context));
        }
        return ScreenUtils.statusBarDp;
    }

    public static int getStatusBarPx(final Context context) {
        if (context != null && ScreenUtils.statusBarPx == 0) {
            // Looks up the platform's own status_bar_height dimension by name in the android
            // package.
            final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ScreenUtils.statusBarPx = context.getResources().getDimensionPixelSize(resourceId);
        }
        return ScreenUtils.statusBarPx;
    }

    /**
     * Compares the configuration orientation with the current activity's display rotation. A
     * portrait configuration with rotation 2 returns true, and a landscape one with rotation 1
     * returns false. There is no activity or the query throws, so the result is false.
     */
    public static boolean isRotated() {
        final boolean isLandscape = AppRuntime.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        final Activity activity = HisenseActivityManager.INSTANCE.getCurrentActivity();
        if (activity != null) {
            try {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                return (rotation != 0 && !isLandscape) || (rotation != 1 && isLandscape);
            } catch (final Throwable e) {
                RecordService.getInstance().recordEvent(4, "errMsg",
                        Log.getStackTraceString(e));
            }
        }
        return false;
    }

    /**
     * Uses the same rounding as dpToPx in the other direction: 63 px at density 2.75 is 22.9 +
     * 0.5, truncated to 23.
     */
    public static int pxToDp(final Context context, final float pxValue) {
        if (context == null) {
            return 0;
        }
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * needDarkNavigation merges redAlpha and mIsDarkNavigation and picks the status bar color in
     * both branches. Nothing happens for a null window or decor view.
     */
    public static void applyStatusBarStyle(Window window, boolean isTranslucent, boolean redAlpha, boolean alignColor, boolean mIsDarkNavigation) {
        int iSystemUiVisibility;
        boolean needDarkNavigation = redAlpha || mIsDarkNavigation;
        if (window != null) {
            try {
                View decorView = window.getDecorView();
                if (decorView == null) {
                    return;
                }
                if (isTranslucent) {
                    // The second check implies the first, so this branch runs only on SDK 21 and
                    // above; on older versions a translucent request changes nothing.
                    if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT >= 21) {
                        window.addFlags(Integer.MIN_VALUE);
                        window.clearFlags(67108864);
                        window.clearFlags(134217728);
                        // From SDK 23, redAlpha adds extra bits to the visibility value and
                        // alignColor chooses between two base values. Below 23 a fixed value is
                        // used and both flags are ignored.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (alignColor) {
                                iSystemUiVisibility = (redAlpha ? 8208 : 0) | 256;
                            } else {
                                iSystemUiVisibility = (redAlpha ? 8208 : 0) | 1280;
                            }
                            decorView.setSystemUiVisibility(iSystemUiVisibility);
                        } else {
                            decorView.setSystemUiVisibility(1280);
                        }
                        window.setStatusBarColor(needDarkNavigation ? 0 : -16777216);
                        window.setNavigationBarColor(!needDarkNavigation ? -16777216 : 0);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        // alignColor decides whether this flag is cleared or added before the same
                        // flag as the translucent branch is added.
                        if (alignColor) {
                            window.clearFlags(67108864);
                        } else {
                            window.addFlags(67108864);
                        }
                        window.addFlags(Integer.MIN_VALUE);
                    }
                    // From SDK 28 the cutout mode is changed on the window attributes, which are
                    // then passed back through setAttributes.
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowManager.LayoutParams attr = window.getAttributes();
                        attr.layoutInDisplayCutoutMode = 1;
                        window.setAttributes(attr);
                    }
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (alignColor) {
                            decorView.setSystemUiVisibility(4356);
                        } else {
                            decorView.setSystemUiVisibility(5380);
                        }
                        if (Build.VERSION.SDK_INT >= 21) {
                            window.setStatusBarColor(needDarkNavigation ? 0 : -16777216);
                            // Here the navigation bar color follows redAlpha alone, while the
                            // translucent branch uses needDarkNavigation.
                            window.setNavigationBarColor(redAlpha ? -1 : -16777216);
                        }
                    }
                }
            } catch (Throwable th) {
                // A failure is recorded and not rethrown, and any flags applied before it stay in
                // place.
                RecordService.getInstance().recordException(th);
            }
        }
    }

    /**
     * Radius 0 installs the provider with clipping off. A negative radius, a null view or an SDK
     * below 21 leaves the view untouched.
     */
    public static void setRoundCorners(final View view, final int radius) {
        if (Build.VERSION.SDK_INT < 21 || view == null || radius < 0) {
            return;
        }
        view.setClipToOutline(radius > 0);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(final View view, final Outline outline) {
                // Width and height are read each time the outline is requested, not when the
                // provider is created.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * Any visibility other than the three accepted values makes the whole call do nothing, and
     * null entries are skipped.
     */
    public static void setViewsVisibility(final int visibility, final View... views) {
        if (visibility != 0 && visibility != 4 && visibility != 8) {
            return;
        }
        for (final View v : views) {
            if (v != null) {
                v.setVisibility(visibility);

            }
        }
    }

    /**
     * Only views with RelativeLayout params change: one alignment rule is removed and the opposite
     * one added, with reversal choosing which. The params are set back so the view lays out again,
     * and a failure on one view is recorded while the loop continues.
     */
    public static void alignViews(final boolean reversal, final View... views) {
        for (final View v : views) {
            try {
                if (v != null && v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.removeRule(reversal ? 11 : 9);
                    params.addRule(reversal ? 9 : 11);
                    v.setLayoutParams(params);
                }
            } catch (Throwable th) {
                RecordService.getInstance().recordEvent(1,"setLayoutParamsErr", "errMsg",
                        RecordService.getStackTraceString(th));
            }
        }
    }

    /**
     * Alpha is a fraction scaled to 0 to 255, so 0.4 gives 102. Zero or negative alpha falls back
     * to 0.5, giving 127. The RGB channels are kept, and an error returns the color unchanged.
     */
    public static int withAlpha(final int color, final float alpha) {
        try {

            float alphaF = (alpha <= 0.0f) ? 0.5f : alpha;

            return Color.argb((int) (255.0f * alphaF), Color.red(color), Color.green(color), Color.blue(color));
        } catch (final Throwable th) {
            RecordService.getInstance().recordException(th);
            return color;
        }
    }
}
