package zalnedex.host;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.zalnedex.core.bridge.TKJSContext;

public interface HostEnvironment {
    @NonNull
    CommonParams2 getCommonParams();

    @NonNull
    KeyValueStore getKeyValueStore();

    /**
     * Parameters are the preferences file name and the mode.
     */
    SharedPreferences getSharedPreferences(String name, int mode);

    String getString(String key, String defaultValue);

    String getStringValue(String key);

    String getStringWithCallback(String key, boolean flag, TKJSContext tKJSContext);

    boolean hasKey(String key);

    boolean isInitialized();

    /**
     * The local copy of a warmed-up (downloaded ahead) image URL, or null when there is none.
     */
    String getWarmupPath(String url);
}
