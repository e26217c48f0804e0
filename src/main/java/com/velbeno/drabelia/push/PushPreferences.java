package com.velbeno.drabelia.push;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences file behind PushProvider, in the process that hosts the provider. */
class PushPreferences {

    private final SharedPreferences preferences;

    private PushPreferences(Context context) {
        preferences = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    static PushPreferences getInstance(Context context) {
        return new PushPreferences(context);
    }

    SharedPreferences getPreferences() {
        return preferences;
    }
}
