package com.velbeno.utility.callback;

import android.content.Intent;

/**
 * Told the result of an activity that was started for one (startActivityCallback), with the
 * result code and the returned data, which may be null.
 */
public interface ActivityCallback {

    void onActivityResult(int resultCode, Intent data);
}
