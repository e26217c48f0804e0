package com.kwai.sun.hisense.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;

/**
 * The message center screen opened from the home and mine tabs. It holds MessageCenterListFragment,
 * whose tabs show one MessageCenterFragment page per message type.
 */
public class MessageCenterActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // A re-created activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            MessageCenterListFragment fragment = new MessageCenterListFragment();
            // The list fragment sets up its tabs when it becomes visible to the user.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.message_center_container, fragment)
                    .commit();
        }
    }
}
