/*
 * Finds each DialogBinder view by id under the given root view and stores it in the matching
 * field. Every lookup is optional, so an id absent from the layout leaves its field null. The
 * typed lookups also check the view's class, and each description string names the field in the
 * error raised on a type mismatch. unbind clears every field and can run only once.
 */
package com.kwai.sun.hisense.util.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class DialogBinder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private DialogBinder binder;

    public DialogBinder_ViewBinding(DialogBinder source, View foundView) {
        this.binder = source;
        source.title = Utils.findOptionalViewAsType(foundView, R.id.dialog_title, "field 'title'", TextView.class);
        source.message = Utils.findOptionalViewAsType(foundView, R.id.dialog_message, "field 'message'", TextView.class);
        source.extra = Utils.findOptionalViewAsType(foundView, R.id.dialog_extra, "field 'extra'", TextView.class);
        source.icon = Utils.findOptionalViewAsType(foundView, R.id.dialog_icon, "field 'icon'", ImageView.class);
        // close and btnDivider are plain View fields, so a direct findViewById is enough and no
        // type check is needed.
        source.close = foundView.findViewById(R.id.dialog_close);
        source.listView = Utils.findOptionalViewAsType(foundView, R.id.dialog_list, "field 'listView'", ListView.class);
        source.positiveButton = Utils.findOptionalViewAsType(foundView, R.id.dialog_positive_button, "field 'positiveButton'", TextView.class);
        source.negativeButton = Utils.findOptionalViewAsType(foundView, R.id.dialog_negative_button, "field 'negativeButton'", TextView.class);
        source.btnDivider = foundView.findViewById(R.id.dialog_btn_divider);
        source.neutralButton = Utils.findOptionalViewAsType(foundView, R.id.dialog_neutral_button, "field 'neutralButton'", TextView.class);
        source.content = Utils.findOptionalViewAsType(foundView, R.id.dialog_content, "field 'content'", ViewGroup.class);
        source.root = Utils.findOptionalViewAsType(foundView, R.id.dialog_root, "field 'root'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DialogBinder target = this.binder;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.binder = null;
        target.title = null;
        target.message = null;
        target.extra = null;
        target.icon = null;
        target.close = null;
        target.listView = null;
        target.positiveButton = null;
        target.negativeButton = null;
        target.btnDivider = null;
        target.neutralButton = null;
        target.content = null;
        target.root = null;
    }
}
