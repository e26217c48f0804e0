/*
 * Stand-in for the Yoda web container's own page activity (com.kwai.yoda.v2), which no registry serves:
 * it shows one YodaWebViewFragment for the launch model it is started with (onCreateYoda, which a
 * subclass may replace).
 */
package com.kwai.yoda.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.kwai.yoda.YodaWebViewFragment;
import com.kwai.yoda.model.LaunchModel;

public class YodaWebViewActivity extends FragmentActivity {
    public static final String KEY_MODEL = "model";

    public static void startWebViewActivity(Context context, LaunchModel model) {
        Intent intent = new Intent(context, YodaWebViewActivity.class);
        intent.putExtra(KEY_MODEL, model);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        onCreateYoda();
    }

    /** Builds the page: by default one YodaWebViewFragment; a subclass may build its own instead. */
    public void onCreateYoda() {
        Bundle savedInstanceState = mSavedInstanceState;
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            YodaWebViewFragment fragment = new YodaWebViewFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_MODEL, getIntent().getSerializableExtra(KEY_MODEL));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
