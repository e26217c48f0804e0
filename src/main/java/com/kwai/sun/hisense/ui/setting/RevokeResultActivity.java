/*
 * Result screen whose single button starts one-key login as the root of a fresh task.
 */
package com.kwai.sun.hisense.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.login.OneKeyLoginActivity;

public class RevokeResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_revoke_result);
        findViewById(R.id.tv_edit_user_info_register).setOnClickListener(this::goToLogin);
    }

    private void goToLogin(View view) {
        Intent intent = new Intent(this, OneKeyLoginActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; together they finish every activity in the
        // existing task, so Back from login cannot return here or to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
