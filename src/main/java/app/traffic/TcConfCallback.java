/*
 * Receives config strings from the TCConf library, parses them as JSON into RouterSettings, and
 * hands the result to RouterConfigManager.applyConfig. A parse failure is logged, and no config is
 * applied.
 */
package app.traffic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kuaishou.traffic.tcconf.ITCConfCallback;
import com.velbeno.retrofit.log.NetworkLog;

import net.fendarel.RouterConfigManager;

import settings.RouterSettings;

public class TcConfCallback implements ITCConfCallback{
    
    public static final String TAG = "TCConfCallbackImpl";
    public com.google.gson.Gson gson = new com.google.gson.Gson();

    @Override
    public void OnConfigUpdate(String config) {
        // A null or empty config string is ignored without logging.
        if (!TextUtils.isEmpty(config)) {
            NetworkLog.d(TAG, "onConfigUpdate| get string config: " + config);
            RouterSettings schedulerConfig = null;
            // On malformed JSON the exception is logged and schedulerConfig stays null. Gson also
            // returns null for the JSON literal null, and either way nothing is applied.
            try {
                schedulerConfig = gson.fromJson(config, RouterSettings.class);
            } catch (Exception e) {
                e.printStackTrace();
                NetworkLog.e(TAG,"parse schedule config failed, error: " + e.getMessage());
            }
            if (schedulerConfig != null) {
                RouterConfigManager.applyConfig(schedulerConfig);
            }
        }
    }

    @Override
    public String RequestParams() {
        // Always returns an empty string, so no extra request parameters are sent.
        return "";
    }
}
