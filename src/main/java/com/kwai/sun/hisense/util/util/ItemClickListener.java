/*
 * Forwards a list row tap to the builder's click listener, then dismisses the dialog even when no
 * listener is set.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ListAlertDialogBuilder owner;
    final Dialog dialog;

    ItemClickListener(ListAlertDialogBuilder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.clickListener != null) {
            final int itemId = owner.items.get(position).id;
            // An item id above 0 is reported; otherwise the position, e.g. id 0 at position 2
            // reports 2.
            owner.clickListener.onClick(dialog, itemId > 0 ? itemId : position);
        }
        dialog.dismiss();
    }
}
