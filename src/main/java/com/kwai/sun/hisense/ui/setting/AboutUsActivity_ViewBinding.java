/*
 * ButterKnife binding for AboutUsActivity. The constructor finds the toolbar, title, version text
 * and version-update item in the source view and writes them into the activity's fields. It then
 * attaches debounced click listeners that forward to updateVersion, toProtocol, toPolicy and
 * toMarket. The clicked views are kept in fields so unbind can detach their listeners and null
 * every reference. unbind may be called only once per binding.
 */
package com.kwai.sun.hisense.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.util.widget.SettingItemView;

public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private AboutUsActivity target;

    private View versionUpdateView;

    private View protocolView;

    private View policyView;

    private View marketView;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if the id is missing from the layout; the quoted text
        // names the field or method in that error message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.versionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'versionView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.version_update, "field 'versionUpdateItemView' and method 'updateVersion'");
        // The same view serves as both a typed field and a click target, so it is looked up once
        // and then cast.
        target.versionUpdateItemView = Utils.castView(view, R.id.version_update, "field 'versionUpdateItemView'", SettingItemView.class);
        versionUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateVersion();
            }
        });
        // Views bound only for clicks are not stored on the target, only in this class so unbind
        // can reach them.
        view = Utils.findRequiredView(source, R.id.to_protocol, "method 'toProtocol'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.to_policy, "method 'toPolicy'");
        policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_us, "method 'toMarket'");
        marketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMarket();
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.titleTv = null;
        target.versionView = null;
        target.versionUpdateItemView = null;

        // Listeners are removed so that a click after unbind cannot call into the released
        // activity.
        versionUpdateView.setOnClickListener(null);
        versionUpdateView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        marketView.setOnClickListener(null);
        marketView = null;
    }
}
