/*
 * Collects the device's status bar height, title bar height, density, window size and full-screen
 * size once at construction, and serves them as a metrics provider. fetchData hands back the same
 * map synchronously and never uses the callback. The priority and timeout hooks return the window
 * width and height packed as AT_MOST measure specs. mergeMetrics folds these values into another
 * map.
 */
package app.krn.nsr;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.common2.MapCallback;
import app.common2.TaskHandler;

import com.kuaishou.krn.KrnInternalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import uiutil.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class ScreenMetrics implements TaskHandler {
    /**
     * All values are boxed Integers except pixelRatio, which is a Float density.
     */
    public HashMap<String, Object> metrics = new HashMap<>();
    public ScreenMetrics() {
        Context context = KrnInternalManager.getContext();
        metrics.put("statusBarHeight", DensityUtils.getStatusBarHeight(context));
        metrics.put("titleBarHeight", context.getResources().getDimensionPixelOffset(R.dimen.kdsTitleBarHeight));
        metrics.put("pixelRatio", context.getResources().getDisplayMetrics().density);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        metrics.put("windowWidth", displayMetrics.widthPixels);
        metrics.put("windowHeight", displayMetrics.heightPixels);
        // This starts as a copy of the window metrics, so below API 17, where getRealMetrics is
        // skipped, the screen size equals the window size.
        DisplayMetrics realMetrics = new DisplayMetrics();
        realMetrics.setTo(displayMetrics);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realMetrics);
        }
        metrics.put("screenWidth", realMetrics.widthPixels);
        metrics.put("screenHeight", realMetrics.heightPixels);
    }

    @Override
    public int getPriority() {
        Object result = PatchProxy.apply(null, this, ScreenMetrics.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The cast unboxes the stored Integer. Example: a windowWidth of 1080 gives 1080 | AT_MOST
        // (1 << 31), which is -2147482568 as an int.
        return View.MeasureSpec.makeMeasureSpec((int) metrics.get("windowWidth"), View.MeasureSpec.AT_MOST);
    }

    @Override
    public Map<String, Object> fetchData(String bundleId, String componentName, int callbackWhen, MapCallback callback) {
        // Returns the live map, not a copy, and skips the patch hook; a caller that modifies it
        // changes this instance's metrics.
        return metrics;
    }

    @Override
    public int getTimeout() {
        Object result = PatchProxy.apply(null, this, ScreenMetrics.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return View.MeasureSpec.makeMeasureSpec((int) metrics.get("windowHeight"), View.MeasureSpec.AT_MOST);
    }

    @Override
    public void onComplete(boolean isTimeout) {

    }

    public Map<String, Object> mergeMetrics(Map<String, Object> allMetrics) {
        Object result = PatchProxy.applyOneRefs(allMetrics, this, ScreenMetrics.class, "3");
        if (result != PatchProxyResult.class) {
            return (Map<String, Object>) result;
        }
        if (allMetrics == null) {
            return metrics;
        }
        // putAll mutates and returns the caller's map, and the screen values overwrite any entries
        // with the same key.
        allMetrics.putAll(metrics);
        return allMetrics;
    }
}
