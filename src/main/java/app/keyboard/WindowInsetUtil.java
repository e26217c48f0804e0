/*
 * Decides whether a window shows a navigation bar by combining its visibility and flag bits with
 * the decor view's last system insets, which are read from private fields by reflection.
 */
package app.keyboard;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class WindowInsetUtil {
    public static boolean hasNavigationBar(Window window) {
        Object result = PatchProxy.applyOneRefs(window, null, WindowInsetUtil.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean hasBar = false;
        // A null window or an SDK level of 21 or lower returns false.
        if (window != null && Build.VERSION.SDK_INT > 21) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            boolean drawsNavigationBar = false;
            if (attributes != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                // navigation bar not hidden (0x2) and window draws system bar backgrounds
                drawsNavigationBar = ((decorView.getWindowSystemUiVisibility() | attributes.systemUiVisibility) & 0x2) == 0
                        && (attributes.flags & Integer.MIN_VALUE) != 0;
            }
            View view = window.getDecorView();
            Class<?> cls = view.getClass();
            int bottom = 0;
            try {
                // getDeclaredField searches only the decor view's own class, not its superclasses;
                // if the field is absent or unreadable, the trace is printed and the inset stays
                // 0.
                Field field = cls.getDeclaredField("mLastBottomInset");
                field.setAccessible(true);
                bottom = field.getInt(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int right = 0;
            try {
                Field field = cls.getDeclaredField("mLastRightInset");
                field.setAccessible(true);
                right = field.getInt(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int left = 0;
            try {
                Field field = cls.getDeclaredField("mLastLeftInset");
                field.setAccessible(true);
                left = field.getInt(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the bottom inset is 0, a positive right inset is used, then a positive left
            // one, so an inset on either side also counts.
            if ((bottom == 0) && (right > 0)) {
                bottom = right;
            } else if ((bottom == 0) && (left > 0)) {
                bottom = left;
            }
            // Both conditions are needed: a bottom inset of 48 with the bar hidden gives false, as
            // does a visible bar with all insets 0.
            if (drawsNavigationBar && bottom > 0) {
                hasBar = true;
            }
        }
        return hasBar;
    }
}
