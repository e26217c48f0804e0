/*
 * Assigns each DialogBinder view field by looking up its id under a given root view, and clears
 * them all on unbind. Views with a specific type use Utils.findOptionalViewAsType, which yields
 * null for an absent id and casts the found view to the given class. Fields typed as plain View
 * use findViewById directly. unbind may run once; a second call throws because the binder
 * reference is already cleared.
 */
package com.valtalix.im.message.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;

public class DialogBinder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the same binder. Null after unbind.
     */
    private DialogBinder binder;

    public DialogBinder_ViewBinding(DialogBinder binder, View view) {
        this.binder = binder;
        // The string argument names the field and is only used in the library's messages about a
        // failed lookup.
        binder.title = Utils.findOptionalViewAsType(view, R.id.dialog_title, "field 'title'", TextView.class);
        binder.message = Utils.findOptionalViewAsType(view, R.id.dialog_message, "field 'message'", TextView.class);
        // findViewById needs no cast for fields typed View and also returns null when the id is
        // absent.
        binder.messageLayout = view.findViewById(R.id.dialog_message_layout);
        binder.extra = Utils.findOptionalViewAsType(view, R.id.dialog_extra, "field 'extra'", TextView.class);
        binder.icon = Utils.findOptionalViewAsType(view, R.id.dialog_icon, "field 'icon'", ImageView.class);
        binder.close = view.findViewById(R.id.dialog_close);
        binder.listView = Utils.findOptionalViewAsType(view, R.id.dialog_list, "field 'listView'", ListView.class);
        binder.positiveButton = Utils.findOptionalViewAsType(view, R.id.dialog_positive_button, "field 'positiveButton'",
                TextView.class);
        binder.negativeButton = Utils.findOptionalViewAsType(view, R.id.dialog_negative_button, "field 'negativeButton'",
                TextView.class);
        binder.btnDivider = view.findViewById(R.id.dialog_btn_divider);
        binder.neutralButton = Utils.findOptionalViewAsType(view, R.id.dialog_neutral_button, "field 'neutralButton'",
                TextView.class);
        binder.content = Utils.findOptionalViewAsType(view, R.id.dialog_content, "field 'content'", ViewGroup.class);
        binder.root = Utils.findOptionalViewAsType(view, R.id.dialog_root, "field 'root'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local before clearing it lets this call finish, while any later
        // call sees null and throws.
        DialogBinder binder = this.binder;
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.binder = null;
            // Nulling every field drops the binder's references to the dialog's views.
            binder.title = null;
            binder.message = null;
            binder.messageLayout = null;
            binder.extra = null;
            binder.icon = null;
            binder.close = null;
            binder.listView = null;
            binder.positiveButton = null;
            binder.negativeButton = null;
            binder.btnDivider = null;
            binder.neutralButton = null;
            binder.content = null;
            binder.root = null;
        }
    }
}
