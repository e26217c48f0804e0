package com.kwai.imsdk.internal.dataobj;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders of a message. The message table stores them as JSON text (ReminderConverter).
 */
public class KwaiReminder {

    private static final Gson GSON = new Gson();

    public List<KwaiRemindBody> mRemindBodys = new ArrayList<>();

    public KwaiReminder() {
    }

    public KwaiReminder(List<KwaiRemindBody> remindBodys) {
        if (remindBodys != null) {
            mRemindBodys = remindBodys;
        }
    }

    /**
     * Reads the JSON that toJSONString wrote; text that is empty or not such JSON gives no
     * reminders.
     */
    public KwaiReminder(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            KwaiReminder parsed = GSON.fromJson(json, KwaiReminder.class);
            if (parsed != null && parsed.mRemindBodys != null) {
                mRemindBodys = parsed.mRemindBodys;
            }
        } catch (JsonParseException e) {
            // Unreadable stored text leaves the list empty.
        }
    }

    public String toJSONString() {
        return GSON.toJson(this);
    }
}
