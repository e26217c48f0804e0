/*
 * Closes the wrapped AlertDialog when a view is clicked, then passes the stored position and item
 * to an optional listener; dismiss returns this instance so calls can be chained.
 */
package com.kwai.sun.hisense.ui.view.wheelview.widget;

import android.app.AlertDialog;
import android.view.View;

public class WheelViewDialog<T> implements View.OnClickListener {

    private AlertDialog dialog;
    private OnDialogItemClickListener itemClickListener;

    private int position;
    private T item;

    public WheelViewDialog dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position,item);
        }
    }

    public interface OnDialogItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
