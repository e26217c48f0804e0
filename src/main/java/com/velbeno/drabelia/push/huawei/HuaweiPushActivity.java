/*
 * Handles a Huawei push whose message is in the "push_content" extra: it parses that string,
 * processes it as a clicked HUAWEI message, and finishes itself in every path.
 */
package com.velbeno.drabelia.push.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.PushProcessor;
import com.velbeno.drabelia.push.model.PushMessageData;

public class HuaweiPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Written before super.onCreate and before any early finish, so the extra is present
            // whenever the intent exists.
            intent.putExtra("kwai_add_stack_list", false);
        }
        super.onCreate(savedInstanceState);

        if (intent == null) {
            finish();
            return;
        }
        String content = intent.getStringExtra("push_content");
        // Null or empty content finishes the activity with no parsing or processing.
        if (TextUtils.isEmpty(content)) {
            finish();
            return;
        }

        PushMessageData pushMessageData = KwaiPushManager.getInstance().parseMessage(content);
        // Unlike the receivers, there is no try/catch here, so a parse or processing exception is
        // not routed to the push listener.
        PushProcessor.processPush(this, pushMessageData, PushChannel.HUAWEI, true);

        finish();
    }

}
