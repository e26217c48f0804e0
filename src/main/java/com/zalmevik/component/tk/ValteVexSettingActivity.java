/*
 * Opens a debug settings screen. It installs a ValteVexPreferenceImpl into AppEnvironment's static
 * field by reflection, starts the logger, and shows ValteVexSettingFragment in the content view.
 */
package com.zalmevik.component.tk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.common.utils.ReflectUtils;
import com.zalnedex.debug.ValteVexSettingFragment;
import com.zalnedex.debug.preference.ValteVexPreferenceImpl;
import com.zalnedex.debug.util.console.ValteVexLogger;

import org.jetbrains.annotations.Nullable;

import valtevex.AppEnvironment;

public final class ValteVexSettingActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ValteVexSettingActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inject the debug preference implementation by reflection.
        ReflectUtils.setStaticFieldValue(AppEnvironment.class, "mValteVexPreference", new ValteVexPreferenceImpl());
        // The logger starts and the fragment is created only after the preference field has been
        // set. The fragment transaction below is committed asynchronously and replaces whatever
        // android.R.id.content holds.
        ValteVexLogger.getInstance().start();
        View contentView = findViewById(android.R.id.content);
        contentView.setBackgroundColor(Color.parseColor("#F0F0F0"));

        // Show the debug settings fragment in the content view.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ValteVexSettingFragment.newInstance()).commit();
    }
}
