/*
 * Renders each DialogItem of a ListAlertDialogBuilder as one row of the dialog's list, inflating
 * the row layout from the owner's context. Rows are recycled: a passed-in convertView is reused
 * and only its text, color, end icon and button are rebound.
 */
package com.kwai.sun.hisense.util.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.adapter.BaseListAdapter;

import java.util.List;

class AlertItemAdapter extends BaseListAdapter<DialogItem> {

    /**
     * Supplies the Context used to inflate rows; the builder passes itself in when it creates the
     * dialog.
     */
    final ListAlertDialogBuilder owner;

    AlertItemAdapter(ListAlertDialogBuilder owner, List list) {
        super(list);
        this.owner = owner;
    }

    @Override
    public long getItemId(int position) {
        // The row position is returned as its id; ItemClickListener reads DialogItem.id itself
        // rather than this value.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogItem item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.qlist_alert_dialog_item, parent, false);
        }
        if (item != null) {
            TextView tv = convertView.findViewById(R.id.qlist_alert_dialog_item_text);
            tv.setText(item.text);
            tv.setTextColor(item.textColor);
            // Only an end drawable is set; 0 for the other sides means none, and an endIconRes of
            // 0 clears the icon.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.endIconRes, 0);

            Button button = convertView.findViewById(R.id.qlist_alert_dialog_item_btn);
            // A null or empty buttonText hides the button with GONE so it takes no space, which
            // also re-hides a button left showing on a recycled row.
            if (!TextUtils.isEmpty(item.buttonText)) {
                button.setText(item.buttonText);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

}
