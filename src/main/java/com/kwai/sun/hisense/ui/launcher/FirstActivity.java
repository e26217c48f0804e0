/*
 * Launch screen that picks the next screen and closes itself. Outside debug mode it opens
 * WelcomeActivity; in debug mode it goes straight to MainActivity.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.welcome.WelcomeActivity;

public class FirstActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!HisenseApplication.debugMode) {
            WelcomeActivity.start(this);
        }else {
            launchMainActivity(this);
        }
        // finish() ends this activity, so pressing Back on the next screen does not return here.
        finish();
    }

    public static void launchMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
