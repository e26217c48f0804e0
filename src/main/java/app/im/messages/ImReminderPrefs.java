/*
 * Keeps IM reminder settings in a private SharedPreferences file and limits two prompts, feedback
 * and anchor assistant, to one true result per hour each. Both checks read a stored timestamp,
 * compare it with the clock, and on success store the current time. When no timestamp is stored,
 * the default of 0 makes the first call return true, and a second call within the hour returns
 * false.
 */
package app.im.messages;

import android.content.Context;
import android.content.SharedPreferences;

import app.util8.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class ImReminderPrefs {
    public static final String IM_CONFIG_PREF_NAME = "im_config";
    public static final String ANCHOR_ASSISTANT_PREF_KEY = "ANCHOR_ASSISTANT_" + "hi";
    public static final String FEEDBACK_PREF_KEY = "feedback_" + "hi";
    /**
     * A fixed list of user ids, filled once at class load; the list is public and can be changed
     * by any caller.
     */
    public static final ArrayList<String> whitelistUserIds = new ArrayList<String>();

    static {
        whitelistUserIds.add("1479363");
        whitelistUserIds.add("1482837");
        whitelistUserIds.add("1479388");
        whitelistUserIds.add("1356971");
        whitelistUserIds.add("44846151");
        whitelistUserIds.add("666");
    }

    /**
     * Filled lazily by getPreferences, which requires the application context to be available on
     * first use.
     */
    public static SharedPreferences preferenceCache;
    public static SharedPreferences getPreferences() {
        Object result = PatchProxy.apply(null, null, ImReminderPrefs.class, "1");
        if (result != PatchProxyResult.class) {
            return (SharedPreferences) result;
        }

        if (preferenceCache == null) {
            preferenceCache = AppContextHolder.getAppContext().getSharedPreferences(IM_CONFIG_PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferenceCache;
    }

    /**
     * 调用一次的时间间隔超过一小时会返回true
     */
    public static boolean isFeedbackDue() {
        Object result = PatchProxy.apply(null, null, ImReminderPrefs.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        SharedPreferences conf = getPreferences();
        long customerServiceLogTimestamp = conf.getLong(FEEDBACK_PREF_KEY, 0);
        long now = System.currentTimeMillis();
        // 60 * 60 * 1000 is one hour in milliseconds. For example, a stored 1,000,000 with now at
        // 4,600,000 gives exactly 3,600,000 and returns true. If the clock moves backwards, the
        // difference turns negative and the method returns false until an hour past the stored
        // time.
        if (now - customerServiceLogTimestamp >= 60 * 60 * 1000) {
            // apply() commits the write asynchronously, and the clock is read again here rather
            // than reusing now.
            conf.edit().putLong(FEEDBACK_PREF_KEY, System.currentTimeMillis()).apply();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 调用一次的时间间隔超过一小时会返回true
     */
    public static boolean isAnchorAssistantDue() {
        Object result = PatchProxy.apply(null, null, ImReminderPrefs.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        SharedPreferences conf = getPreferences();
        long customerServiceLogTimestamp = conf.getLong(ANCHOR_ASSISTANT_PREF_KEY, 0);
        long now = System.currentTimeMillis();
        // Uses the same hourly rule as isFeedbackDue but on its own key, so the two prompts are
        // limited independently.
        if (now - customerServiceLogTimestamp >= 60 * 60 * 1000) {
            conf.edit().putLong(ANCHOR_ASSISTANT_PREF_KEY, System.currentTimeMillis()).apply();
            return true;
        } else {
            return false;
        }
    }
}
