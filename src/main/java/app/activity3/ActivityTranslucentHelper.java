/*
 * Switches an Activity's window to and from translucent by calling non-public Activity methods
 * through reflection. makeTranslucent only attempts the conversion on Lollipop or later.
 * convertToTranslucentCompat passes the activity's own options, and convertFromTranslucentCompat
 * reverses the conversion. Reflection failures are printed and swallowed, so callers get no signal
 * when nothing changed.
 */
package app.activity3;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.kwai.robust.PatchProxy;

import java.lang.reflect.Method;

public class ActivityTranslucentHelper {

    /**
     * 将Activity转为透明
     */
    public static void makeTranslucent(Activity activity) {

        if (PatchProxy.applyVoidOneRefs(activity, null, ActivityTranslucentHelper.class, "2")) {
            return;
        }
        // Below API 21 the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertToTranslucentCompat(activity);
        }

    }

    /**
     * 将Activity转为透明
     */
    public static void convertToTranslucentCompat(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, ActivityTranslucentHelper.class, "3")) {
            return;
        }
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Takes the nested class whose simple name contains TranslucentConversionListener, and
            // the last match wins if several do. If none match, the parameter type stays null and
            // any failure in the lookup below is caught.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod(
                    "convertToTranslucent", translucentConversionListenerClazz,
                    ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // The listener argument is null, so no callback reports when the conversion completes.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {

            // Any Throwable, including a missing method, is only printed and the window is left as
            // it was.
            t.printStackTrace();
        }
    }

    /**
     * 将Activity还原
     */
    public static void convertFromTranslucentCompat(Activity activity) {

        if (PatchProxy.applyVoidOneRefs(activity, null, ActivityTranslucentHelper.class, "1")) {
            return;
        }
        try {

            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(activity);
        } catch (Throwable t) {

            t.printStackTrace();
        }
    }

}
