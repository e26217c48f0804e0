package prompt;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.PreferencesFactory;
import app.util6.AppContextHolder;

/**
 * Remembers when the notification prompt was last shown and how many times it has been shown, in
 * the app's preferences, so the limits hold across launches.
 */
public class PromptStore {

    private static final String PREFS_NAME = "notification_prompt";
    private static final String KEY_LAST_PROMPT_TIME = "last_prompt_time";
    private static final String KEY_PROMPT_COUNT = "prompt_count";

    private static volatile PromptStore instance;

    private final SharedPreferences prefs;

    private PromptStore(Context context) {
        prefs = PreferencesFactory.openPreferences(context, PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PromptStore getInstance() {
        if (instance == null) {
            synchronized (PromptStore.class) {
                if (instance == null) {
                    instance = new PromptStore(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /** Time of the last prompt in ms; 0 when it was never shown. */
    public long getLastPromptTime() {
        return prefs.getLong(KEY_LAST_PROMPT_TIME, 0L);
    }

    public void setLastPromptTime(long time) {
        prefs.edit().putLong(KEY_LAST_PROMPT_TIME, time).apply();
    }

    public long getPromptCount() {
        return prefs.getLong(KEY_PROMPT_COUNT, 0L);
    }

    public void setPromptCount(long count) {
        prefs.edit().putLong(KEY_PROMPT_COUNT, count).apply();
    }
}
