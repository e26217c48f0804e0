package chat;

import android.content.Intent;

/**
 * Reads extras from an intent with a default for a missing intent or key.
 */
public final class ChatSystemPresenter {

    private ChatSystemPresenter() {
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        return intent == null ? defaultValue : intent.getIntExtra(key, defaultValue);
    }
}
