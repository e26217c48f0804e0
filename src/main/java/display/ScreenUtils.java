/*
 * Static screen-metric helpers that read the app's display through AppContextHolder: dp/px
 * conversion by display density, long and short screen sides, status and navigation bar heights,
 * and aspect-ratio tests. getScreenLongSide and getScreenShortSide store their results in public
 * static fields after the first lookup and reuse them until resetCache sets both to zero. A caller
 * that needs fresh values after the display metrics change must reset first. isLowAspectRatio and
 * isSmallScreen build on those cached sides, and each method first checks PatchProxy for a
 * replacement result.
 */
package display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util6.AppContextHolder;

public class ScreenUtils {

    /**
     * Throws so the class is used only through its static members.
     */
    public ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * Zero means not yet computed. Any positive value is returned without asking the display
     * again.
     */
    public static int shortSideCache;
    public static int longSideCache;

    public static int dpToPx(float dp) {
        if (PatchProxy.isSupport(ScreenUtils.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(dp, null, ScreenUtils.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        final float scale = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 10dp gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取虚拟键的高度
     */
    public static int getNavigationBarHeight() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Stays -1 when the hidden internal dimen class or its field cannot be reached by
        // reflection.
        int navigationBarHeight = -1;

        try {
            // 获取NavigationBar的高度
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("navigation_bar_height");
            // The static field holds the resource id. It is read through an instance and parsed
            // from its string form before being resolved to pixels.
            int x = Integer.parseInt(field.get(obj).toString());
            navigationBarHeight = AppContextHolder.getContext().getResources()
                    .getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }

    /**
     * 获取屏幕长边
     *
     * @return The screen's long side.
     */
    public static int getScreenLongSide() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (longSideCache > 0) {
            return longSideCache;
        }

        WindowManager manager = (WindowManager) AppContextHolder.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the app-usable size, which can exclude system decorations, unlike
        // getRealMetrics in getRealScreenLongSide. Taking the max makes the result the same in
        // portrait and landscape: 1080x2400 gives 2400 either way.
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        longSideCache = Math.max(width, height);

        return longSideCache;
    }

    /**
     * Never cached; it queries the full real display size on every call.
     */
    public static int getRealScreenLongSide() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        WindowManager manager = (WindowManager) AppContextHolder.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getRealMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        return Math.max(width, height);
    }


    /**
     * 获取屏幕短边
     *
     * @return the screen's short side dimen.
     */
    public static int getScreenShortSide() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        if (shortSideCache > 0) {
            return shortSideCache;
        }

        WindowManager manager = (WindowManager) AppContextHolder.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // min of the two sides, so 1080x2400 caches 1080 whatever the rotation.
        shortSideCache = Math.min(outMetrics.widthPixels,
                outMetrics.heightPixels);

        return shortSideCache;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int statusBarHeight = -1;
        try {
            // getIdentifier gives 0 when the resource is absent. getDimensionPixelSize(0) then
            // throws and jumps to the catch with -1, so the reflective path below runs only when
            // the public lookup returns a size of 0.
            int resourceId = AppContextHolder.getContext().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = AppContextHolder.getContext().getResources()
                    .getDimensionPixelSize(resourceId);

            if (statusBarHeight == 0) {
                // 获取状态栏高度
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = AppContextHolder.getContext().getResources()
                        .getDimensionPixelSize(x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取虚拟键的高度
     *
     * @return The navigation bar's height.
     */
    public static int getNavBarHeightFromMetrics() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        WindowManager manager = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int navigationBarHeight = 0;
        try {
            Class<?> disPlayClass = Class.forName("android.view.Display");
            Method mGetRealMetrics = disPlayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            mGetRealMetrics.invoke(defaultDisplay, dm);

            // Real display height minus the app-visible height. For example, 2400 real and 2274
            // reported gives 126. A side bar in landscape leaves the heights equal and gives 0, as
            // does a reflection failure.
            navigationBarHeight = dm.heightPixels - defaultDisplay.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }

    public static int pxToDp(float pxValue) {
        if (PatchProxy.isSupport(ScreenUtils.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(pxValue, null, ScreenUtils.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }
        final float scale = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        // Same half-up rounding as dpToPx in reverse: 28px at density 2.75 is 10.18 + 0.5,
        // truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void resetCache() {
        // The next side lookups recompute from the display and refill the cache.
        longSideCache = 0;
        shortSideCache = 0;
    }

    public static boolean isLowAspectRatio() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // 2400/1080 ≈ 2.22 is not low, while 1920/1080 ≈ 1.78 falls below 17/9 ≈ 1.889 and counts
        // as low.
        float ratio = getScreenLongSide() / (float) getScreenShortSide();
        return ratio < (17f / 9);
    }

    public static boolean isSmallScreen() {
        Object proxyResult = PatchProxy.apply(null, null, ScreenUtils.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Three tests in order: a short side under 1080 with a low ratio, any short side under
        // 720, and finally a ratio under 31/18 ≈ 1.722. 720x1280 is small by the first test (1.778
        // < 1.889). 1080x1920 passes the first two and has 1.778 ≥ 1.722, so it is not small.
        if (ScreenUtils.getScreenShortSide() < 1080 && isLowAspectRatio()) {
            return true;
        } else if (ScreenUtils.getScreenShortSide() < 720) {
            return true;
        }
        float ratio = getScreenLongSide() / (float) getScreenShortSide();
        return ratio < (31f / 18);
    }
}
