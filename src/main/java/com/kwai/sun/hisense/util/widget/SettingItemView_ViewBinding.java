/*
 * Binds a SettingItemView's child-view fields to views looked up by id inside a source view, then
 * clears them on unbind. The constructor keeps the target and fills each field. A later unbind
 * nulls those fields and the stored target, and only one unbind is allowed.
 */
package com.kwai.sun.hisense.util.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SettingItemView_ViewBinding implements Unbinder {
    private SettingItemView target;

    public SettingItemView_ViewBinding(SettingItemView target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView throws if the id is absent, and the quoted string names
        // the field in that error.
        target.iconView = Utils.findRequiredView(source, R.id.icon_view, "field 'iconView'");
        // The AsType variant also casts the found view to TextView.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.nameAssistView = Utils.findRequiredViewAsType(source, R.id.name_assist_tv, "field 'nameAssistTv'", TextView.class);
        target.arrowView = Utils.findRequiredView(source, R.id.arrow_icon, "field 'arrowIcon'");
        target.noteView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightTv'", TextView.class);
        target.spitLine = Utils.findRequiredView(source, R.id.spit_line, "field 'spitLine'");
    }

    @Override
    public void unbind() {
        SettingItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target first makes any second unbind call fail the null check above.
        this.target = null;
        target.iconView = null;
        target.nameView = null;
        target.nameAssistView = null;
        target.arrowView = null;
        target.noteView = null;
        target.spitLine = null;
    }
}
