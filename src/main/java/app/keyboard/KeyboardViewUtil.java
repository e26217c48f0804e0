/*
 * Adjusts a View's layout height for a soft-keyboard panel and answers window questions for an
 * Activity. applyKeyboardHeight and setViewHeight share the same guards and differ only in the
 * height they write, and each first lets PatchProxy return a substitute result.
 */
package app.keyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.util.util.ScreenUtils;

import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KeyboardViewUtil {
    public static final String TAG = "ViewUtil";

    public static boolean isFullScreen(Activity activity) {
        Object apply = PatchProxy.applyOneRefs(activity, null, KeyboardViewUtil.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return (activity.getWindow().getAttributes().flags & 1024) != 0;
    }

    /**
     * 匹配键盘高度.
     *
     * @param view   目标View
     * @param height 目标高度
     * @return true代表目标高度已经生效了
     */
    public static boolean applyKeyboardHeight(View view, int height) {
        if (PatchProxy.isSupport(KeyboardViewUtil.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(view, Integer.valueOf(height), null, KeyboardViewUtil.class, "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Boolean) applyTwoRefs;
            }
        }
        if (view.isInEditMode()) {
            return false;
        }
        if (view.getHeight() == height) {
            return false;
        }
        // A gap equal to the status bar height is treated as no change: with a 75 px status bar, a
        // view 800 tall and a target of 875 is left alone.
        if (Math.abs(view.getHeight() - height) == ScreenUtils.getStatusBarHeight(view.getContext())) {
            return false;
        }
        // The height argument only gates the change; the value applied is the keyboard height that
        // KeyboardUtil reports for this context.
        int keyboardHeight = KeyboardUtil.getKeyboardHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // With no LayoutParams yet, new ones are made with MATCH_PARENT width; otherwise the
            // existing height is changed in place, and requestLayout is needed for it to take
            // effect.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight));
        } else {
            params.height = keyboardHeight;
            view.requestLayout();
        }
        // True means a new height was requested, not that layout has already run.
        return true;
    }

    public static boolean setViewHeight(View view, int height) {
        if (PatchProxy.isSupport(KeyboardViewUtil.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(view, Integer.valueOf(height), null, KeyboardViewUtil.class, "2");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Boolean) applyTwoRefs;
            }
        }
        if (view.isInEditMode()) {
            return false;
        }
        // Returns false in edit mode, when the height already matches, or when it differs by
        // exactly the status bar height.
        if (view.getHeight() == height) {
            return false;
        }
        if (Math.abs(view.getHeight() - height) == ScreenUtils.getStatusBarHeight(view.getContext())) {
            return false;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.requestLayout();
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean supportsTranslucentStatus(Activity activity) {
        // Always true, whatever the activity.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean supportsTranslucentNav(Activity activity) {
        return true;
    }

}
