/*
 * Wires SettingActivity's views to its fields and click handlers, then undoes that wiring. The
 * constructor looks up each required view in source by id, casts the ones the activity keeps as
 * fields, and attaches debouncing click listeners that call the matching activity method. Each
 * clickable view is also stored here so unbind can later detach its listener. unbind may run only
 * once per binding, because a second call finds target null and throws.
 */
package com.kwai.sun.hisense.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.util.widget.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks a binding that has already been undone.
     */
    private SettingActivity target;

    /**
     * Every clickable view is kept here, including those the activity has no field for, so unbind
     * can remove their listeners.
     */
    private View userIdView;

    private View clearView;

    private View changeEnvironmentView;

    private View logoutView;

    private View aboutUsView;

    private View blacklistView;

    private View accountRevokeView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a CustomToolBar,
        // and the quoted text names the member in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
        // One lookup serves both the field and the click handler. castView then checks the type,
        // so a wrong widget fails here instead of at first use.
        view = Utils.findRequiredView(source, R.id.user_id, "field 'userIdSv' and method 'copyId'");
        target.userIdSv = Utils.castView(view, R.id.user_id, "field 'userIdSv'", SettingItemView.class);
        userIdView = view;
        // The debouncing listener drops rapid repeat taps, so copyId runs once per burst of
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyId();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "field 'clearSv' and method 'clearClick'");
        target.clearSv = Utils.castView(view, R.id.clear, "field 'clearSv'", SettingItemView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_environment, "field 'changeEnvironmentSv' and method 'changeEnvironment'");
        target.changeEnvironmentSv = Utils.castView(view, R.id.change_environment, "field 'changeEnvironmentSv'", SettingItemView.class);
        changeEnvironmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeEnvironment();
            }
        });
        // The toggle gets a field but no listener here, so any reaction to it must come from the
        // activity itself.
        target.tbSettingRememberBarrageSwitch = Utils.findRequiredViewAsType(source, R.id.tb_setting_remember_barrage_switch, "field 'tbSettingRememberBarrageSwitch'", ToggleButton.class);
        // Views bound only for a click method are not cast, so any View type with this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.logout, "method 'logoutClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'aboutClick'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_blacklist, "method 'gotoBlackList'");
        blacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoBlackList();
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_account_revoke, "method 'accountRevoke'");
        accountRevokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountRevoke();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first while the activity's fields can still
        // be reset.
        SettingActivity target = this.target;
        // Guards a double unbind, which would otherwise fail with null references on the
        // assignments and listener removals below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.userIdSv = null;
        target.clearSv = null;
        target.changeEnvironmentSv = null;
        target.tbSettingRememberBarrageSwitch = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable through them.
        userIdView.setOnClickListener(null);
        userIdView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        changeEnvironmentView.setOnClickListener(null);
        changeEnvironmentView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        blacklistView.setOnClickListener(null);
        blacklistView = null;
        accountRevokeView.setOnClickListener(null);
        accountRevokeView = null;
    }
}
