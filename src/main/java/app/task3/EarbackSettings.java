/*
 * Stores ear-back and audio tuning preferences through PreferenceHelper, with a static getter and
 * setter per key. Unset keys return fixed defaults: Float.MAX_VALUE for the two volumes, -1 for
 * sound effect and EQ gain, false for the tip flags, and true for playing music during device
 * checks. The volume setters clamp input to a -12 dB floor. The ear-back on/off choice is kept as
 * a three-state int so that "never chosen" differs from "off". The test-tune guide counter is
 * mirrored in a static field that is loaded when the class initialises.
 */
package app.task3;

import android.text.TextUtils;
import android.util.Log;

import app.logging2.Logger2;
import app.process2.PreferenceHelper;
import app.util8.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EarbackSettings {
    /**
     * 事件Id，生成算法：UUID
     */
    public static final String PRODUCE_TASK_ID_KEY = "produceTaskId";

    public static final String PLAYING_BGM_WHEN_PREPARING_KEY =
            "SP_KEY_PLAYING_BGM_WHEN_PREPARING"; // 设备检测时是否开启音乐

    public static final String HEADPHONE_MONITOR_INFO_KEY ="SP_KEY_SUPPORT_HEADPHONE_MONITOR_INFO"; // 设备是否支持耳返

    public static final String EARBACK_OPENED_KEY = "SP_KEY_EARBACK_OPENED";
    public static final String EARBACK_VOLUME_DB_KEY =
            "SP_KEY_EARBACK_VOLUME_DB"; // 耳返音量
    public static final String BGM_DB_KEY = "SP_KEY_BGM_DB";  // BGM音量
    public static final String SOUND_EFFECT_KEY = "SP_KEY_SOUND_EFFECT"; //音效配置

    public static final String MASTERING_SOUND_EFFECT_KEY =
            "SP_KEY_MASTERING_SOUND_EFFECT"; // 声音调音音色
    /**
     * STATE_DEFAULT means nothing is stored under EARBACK_OPENED_KEY. STATE_ENABLED and
     * STATE_DISABLED are written only by setEarbackOpened.
     */
    public static final int STATE_DEFAULT = 0;

    public static final String EQUALIZE_GAIN_KEY = "SP_KEY_EQUALIZE_GAIN"; // EQ增益

    public static final String HEADPHONE_TIP_KEY = "SP_KEY_HEADPHONE_TIP"; //耳返物理设备提示

    public static final String TUNE_HEADPHONE_TIP_KEY = "SP_KEY_TUNE_HEADPHONE_TIP"; //调音页面耳返物理设备提示

    public static final String SHOWN_TEST_TUNE_GUIDE_COUNT_KEY =
            "SP_KEY_SHOWN_TEST_TUNE_GUIDE_COUNT";

    public static final int STATE_ENABLED = 1;

    public static final int STATE_DISABLED = 2;

    /**
     * The lowest value setEarbackVolumeDb stores; any lower input is raised to it.
     */
    public static int minEarbackVolumeDb = -12;

    /**
     * The lowest value setBgmDb stores; any lower input is raised to it.
     */
    public static int minBgmDb = -12;

    /**
     * Read from preferences during class initialisation, so AppContextHolder must already hold a
     * context when the class is first touched. After that, shouldShowTestTuneGuide and
     * resetTestTuneGuideCount keep this field and the stored value in step.
     */
    public static int testTuneGuideCount = getTestTuneGuideCount();

    /**
     * 读取BGM音量，未设置时返回 Float.MAX_VALUE
     */
    public static float getBgmDb() {
        // PatchProxy hook: any result other than the PatchProxyResult.class sentinel replaces the
        // method's own work. Every method here except isEarbackOpened starts this way.
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "9");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).floatValue();
        }
        return PreferenceHelper.getFloat(AppContextHolder.getContext(), BGM_DB_KEY, Float.MAX_VALUE);
    }

    /**
     * 读取耳返音量，未设置时返回 Float.MAX_VALUE
     */
    public static float getEarbackVolumeDb() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "7");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).floatValue();
        }
        return PreferenceHelper.getFloat(AppContextHolder.getContext(), EARBACK_VOLUME_DB_KEY,
                Float.MAX_VALUE);
    }

    public static int getEqualizeGain() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "15");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        return PreferenceHelper.getInt(AppContextHolder.getContext(), EQUALIZE_GAIN_KEY, -1);
    }

    public static int getSoundEffect() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "11");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        return PreferenceHelper.getInt(AppContextHolder.getContext(), SOUND_EFFECT_KEY, -1);
    }

    public static boolean isHeadphoneTip() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "17");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(), HEADPHONE_TIP_KEY,
                false);
    }

    /**
     * 检测设备是否支持耳返
     *
     * @return true - 支持 false - 不支持
     */
    public static boolean isHeadphoneMonitorSupported(String version) {
        Object ret = PatchProxy.applyOneRefs(version, null, EarbackSettings.class, "4");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        String info = PreferenceHelper.getString(AppContextHolder.getContext(),
                HEADPHONE_MONITOR_INFO_KEY, null);
        // The stored value is a JSON object with "version" and "support" fields, and the flag
        // counts only when its version equals the argument. For example, stored
        // {"version":"2","support":true} checked with "3" gives false. A missing value also gives
        // false, and so does a missing field, which throws JSONException and is logged.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject object = new JSONObject(info);
                String v = object.getString("version");
                if (TextUtils.equals(version, v)) {
                    return object.getBoolean("support");
                }
            } catch (JSONException e) {
                Logger2.ImLogger.log("ears_back",
                        "getIsSupportHeadphoneMonitor error:" + Log.getStackTraceString(e));
            }
        }
        return false;
    }

    public static int getMasteringSoundEffect(int defaultValue) {
        // The hook is consulted only when PatchProxy.isSupport reports the class patched;
        // otherwise the preference is read directly. The setters below that call isSupport behave
        // the same way.
        if (PatchProxy.isSupport(EarbackSettings.class)) {
            Object ret =
                    PatchProxy.applyOneRefs(defaultValue, null, EarbackSettings.class, "14");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
        }
        return PreferenceHelper.getInt(AppContextHolder.getContext(),
                MASTERING_SOUND_EFFECT_KEY, defaultValue);
    }

    /**
     * 录制设备检测中是否开启音乐，默认true
     */
    public static boolean isPlayingBgmWhenPreparing() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "21");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(),
                PLAYING_BGM_WHEN_PREPARING_KEY, true);
    }

    public static int getTestTuneGuideCount() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "23");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        return PreferenceHelper.getInt(AppContextHolder.getContext(),
                SHOWN_TEST_TUNE_GUIDE_COUNT_KEY, 0);
    }

    public static boolean isTuneHeadphoneTip() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "19");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(),
                TUNE_HEADPHONE_TIP_KEY, false);
    }

    public static boolean shouldShowTestTuneGuide() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "2");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        // Caps the guide at three showings. Starting from a stored 0, the first call stores 1 and
        // returns true, and the third call stores 3 and returns true. Every later call returns
        // false and writes nothing. Each increment is persisted, so the count survives restarts.
        int maxTimes = 3;
        if (testTuneGuideCount < maxTimes) {
            testTuneGuideCount++;
            PreferenceHelper.putInt(AppContextHolder.getContext(),
                    SHOWN_TEST_TUNE_GUIDE_COUNT_KEY, testTuneGuideCount);
            return testTuneGuideCount <= maxTimes;
        }
        return false;
    }

    public static String generateTaskId() {
        Object ret = PatchProxy.apply((Object[]) null, null, EarbackSettings.class, "1");
        if (ret != PatchProxyResult.class) {
            return ((String) ret);
        }
        // A new random UUID on each call; it is not stored.
        return UUID.randomUUID().toString();
    }

    public static void setMasteringSoundEffect(int timbre) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(timbre, null, EarbackSettings.class, "13")) {
            return;
        }
        PreferenceHelper.putInt(AppContextHolder.getContext(), MASTERING_SOUND_EFFECT_KEY, timbre);
    }

    public static void setBgmDb(float bgmDb) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(bgmDb, null, EarbackSettings.class, "10")) {
            return;
        }
        // minBgmDb is an int that Math.max promotes to float. For example, setBgmDb(-20f) stores
        // -12.0 while setBgmDb(-5f) stores -5.0.
        PreferenceHelper
                .putFloat(AppContextHolder.getContext(), BGM_DB_KEY, Math.max(bgmDb, minBgmDb));
    }

    /**
     * Whether the user turned ear-back on (true) or off (false) with setEarbackOpened; null while
     * the user never chose.
     */
    public static Boolean isEarbackOpened() {
        int state = PreferenceHelper.getInt(AppContextHolder.getContext(), EARBACK_OPENED_KEY, STATE_DEFAULT);
        if (state == STATE_DEFAULT) {
            return null;
        }
        // Any stored value other than STATE_DEFAULT or STATE_ENABLED, including STATE_DISABLED,
        // reads as false.
        return state == STATE_ENABLED;
    }

    public static void setEarbackOpened(boolean opened) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(opened, null, EarbackSettings.class, "6")) {
            return;
        }
        // An int is stored instead of a boolean so isEarbackOpened can tell an explicit off from a
        // key that was never written.
        PreferenceHelper.putInt(AppContextHolder.getContext(), EARBACK_OPENED_KEY,
                opened ? STATE_ENABLED : STATE_DISABLED);
    }

    public static void setEarbackVolumeDb(float earbackVolumeDb) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(earbackVolumeDb, null, EarbackSettings.class, "8")) {
            return;
        }
        // Same floor logic as setBgmDb, using minEarbackVolumeDb. For example, an input of -15f is
        // stored as -12.0.
        PreferenceHelper
                .putFloat(AppContextHolder.getContext(), EARBACK_VOLUME_DB_KEY,
                        Math.max(earbackVolumeDb,
                        minEarbackVolumeDb));
    }

    public static void setEqualizeGain(int equalizeGain) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(equalizeGain, null, EarbackSettings.class, "16")) {
            return;
        }
        PreferenceHelper.putInt(AppContextHolder.getContext(), EQUALIZE_GAIN_KEY, equalizeGain);
    }

    public static void setSoundEffect(int soundEffect) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(soundEffect, null, EarbackSettings.class, "12")) {
            return;
        }
        PreferenceHelper.putInt(AppContextHolder.getContext(), SOUND_EFFECT_KEY, soundEffect);
    }

    public static void setHeadphoneTip() {
        if (PatchProxy.applyVoid(null, null, EarbackSettings.class, "18")) {
            return;
        }
        // Only ever writes true, and no method in this class clears the flag, so isHeadphoneTip
        // stays true after the first call.
        PreferenceHelper.putBoolean(AppContextHolder.getContext(), HEADPHONE_TIP_KEY, true);
    }

    public static void setHeadphoneMonitorInfo(boolean isSupport, String version) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidTwoRefs(isSupport, version, null, EarbackSettings.class, "5")) {
            return;
        }
        /** 保存设备是否支持耳返 */
        JSONObject object = new JSONObject();
        // The version is saved next to the flag so isHeadphoneMonitorSupported ignores a result
        // recorded for another version. If a JSONException occurs, the write is skipped and any
        // earlier value is kept.
        try {
            object.put("version", version);
            object.put("support", isSupport);
            PreferenceHelper.putString(AppContextHolder.getContext(),
                    HEADPHONE_MONITOR_INFO_KEY, object.toString());
        } catch (JSONException ignore) {}
    }

    public static void setPlayingBgmWhenPreparing(boolean playingMusic) {
        if (PatchProxy.isSupport(EarbackSettings.class)
                && PatchProxy.applyVoidOneRefs(playingMusic, null, EarbackSettings.class, "22")) {
            return;
        }
        PreferenceHelper.putBoolean(AppContextHolder.getContext(),
                PLAYING_BGM_WHEN_PREPARING_KEY, playingMusic);
    }

    public static void setTuneHeadphoneTip() {
        if (PatchProxy.applyVoid(null, null, EarbackSettings.class, "20")) {
            return;
        }
        // Like setHeadphoneTip, this writes only true, for the tuning page's flag.
        PreferenceHelper.putBoolean(AppContextHolder.getContext(), TUNE_HEADPHONE_TIP_KEY, true);
    }

    public static void resetTestTuneGuideCount() {
        if (PatchProxy.applyVoid(null, null, EarbackSettings.class, "3")) {
            return;
        }
        // Sets the counter to the cap of three that shouldShowTestTuneGuide uses, not to zero, so
        // later calls to that method return false.
        testTuneGuideCount = 3;
        PreferenceHelper.putInt(AppContextHolder.getContext(),
                SHOWN_TEST_TUNE_GUIDE_COUNT_KEY, testTuneGuideCount);
    }
}
