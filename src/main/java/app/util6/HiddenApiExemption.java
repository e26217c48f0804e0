/*
 * Uses reflection on framework classes to set ActivityThread's mHiddenApiWarningShown flag to true
 * on API 28 and later. Each reflective step sits in its own try block, so a failure is printed and
 * the next step still runs.
 */
package app.util6;

import android.os.Build;

import com.kwai.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HiddenApiExemption {
    public static void disableHiddenApiWarning() {
        if (PatchProxy.applyVoid(null, null, HiddenApiExemption.class, "1")) {
            return;
        }
        // Below API 28 the method returns before any reflection.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        // 反射获取PackageParser$Package
        try {
            Class<?> packageParser = Class.forName("android.content.pm.PackageParser$Package");
            // Only looks up the one-String constructor and makes it accessible; no instance is
            // created.
            Constructor<?> result = packageParser.getDeclaredConstructor(String.class);
            result.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 反射获取ActivityThread$currentActivityThread
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method declaredMethod = activityThread.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as the receiver; the object it
            // returns is the one whose field is set below.
            Object currentActivityThread = declaredMethod.invoke(null);

            Field mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(currentActivityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
