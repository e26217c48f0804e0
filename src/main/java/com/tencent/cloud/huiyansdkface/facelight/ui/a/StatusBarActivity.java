package com.tencent.cloud.huiyansdkface.facelight.ui.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public abstract class StatusBarActivity extends Activity {

    // Reads the EMUI version from the hidden system properties; empty when it cannot be read.
    public final String getEmuiVersion() {
        String version = "";
        try {
            // SystemProperties is a hidden class, so it is reached by reflection. Any failure
            // leaves the empty string, which makes isEmotionUi3 return false.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getDeclaredMethod("get", String.class);
            version = (String)get.invoke(clazz, "ro.build.version.emui");
        } catch (Exception e) {
            // property not available
        }
        return version;
    }

    public final boolean isEmotionUi3() {
        return "EmotionUI_3.1".equals(getEmuiVersion());
    }

    public void setStatusBarStyle(String mode) {
        int version = Build.VERSION.SDK_INT;
        // This branch covers API 12 through 18 only. API 11 and below, and API 19 and 20, fall
        // through to the final else.
        if (version > Build.VERSION_CODES.HONEYCOMB && version < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        }
        else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // The translucent status flag is cleared on every device except one reporting exactly
            // "EmotionUI_3.1".
            boolean clearFlags = !isEmotionUi3();
            if (clearFlags) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            int code;
            // LIGHT_STATUS_BAR exists only from API 23. Below that, every mode gets the same flags
            // as "black", a stable fullscreen layout without the light-bar flag.
            if (Build.VERSION.SDK_INT < 23 || "black".equals(mode)) {
                code = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            else {
                code = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            decorView.setSystemUiVisibility(code);
            // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            // A transparent bar lets the LAYOUT_FULLSCREEN content show beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Reached for API 11 and below and for API 19 and 20, for example KitKat.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

}
