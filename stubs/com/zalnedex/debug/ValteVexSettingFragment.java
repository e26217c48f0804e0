// Stand-in for the TK engine's debug settings page, com.zalnedex.debug.ValteVexSettingFragment (the engine's
// debug library, not served by a registry, not rebuilt): one switch a debug option of the installed
// preference store (valtevex.AppEnvironment), each writing its option back when toggled.
package com.zalnedex.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import valtevex.AnalyticsTracker;
import valtevex.AppEnvironment;

public class ValteVexSettingFragment extends Fragment {

    public static ValteVexSettingFragment newInstance() {
        return new ValteVexSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker preference = AppEnvironment.get();
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        addSwitch(list, "Dev mode", preference.isDevModeEnabled(), preference::enableDevMode);
        addSwitch(list, "Console", preference.isConsoleEnabled(), preference::enableConsole);
        addSwitch(list, "Watermark", preference.isWatermarkEnabled(), preference::enableWatermark);
        addSwitch(list, "Version toast", preference.isVersionToastEnabled(), preference::enableVersionToast);
        return list;
    }

    private interface Setter {
        void set(boolean enabled);
    }

    private static void addSwitch(LinearLayout list, String title, boolean checked, Setter setter) {
        CheckBox box = new CheckBox(list.getContext());
        box.setText(title);
        box.setChecked(checked);
        box.setOnCheckedChangeListener((button, isChecked) -> setter.set(isChecked));
        list.addView(box);
    }
}
