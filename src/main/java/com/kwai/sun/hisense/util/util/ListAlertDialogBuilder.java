/*
 * Collects a title, list items and listeners, then builds a bottom-anchored Dialog whose rows come
 * from AlertItemAdapter and whose taps go to ItemClickListener and CancelClickListener. Those
 * helpers read the package-visible context, items, clickListener and cancelListener fields
 * directly. show() is create() followed by Dialog.show(); each call builds a new dialog from the
 * builder's current state.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.kwai.hisense.R;
import com.velbeno.utility.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListAlertDialogBuilder {
    Context context;
    List<DialogItem> items = new ArrayList<>();
    DialogInterface.OnClickListener clickListener;
    private CharSequence title;

    private int titleColor;
    private float titleSize;
    private View.OnClickListener titleClickListener;
    private int[] titlePadding;

    /**
     * -1 keeps the layout's text color; create() applies the value only when it is 0 or more.
     */
    private int cancelColor = -1;
    private boolean cancelVisible = true;

    DialogInterface.OnCancelListener cancelListener;

    public ListAlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The resource is resolved now through context, not when create() runs.
     */
    public ListAlertDialogBuilder setTitle(int id) {

        this.title = context.getString(id);
        return this;
    }

    public ListAlertDialogBuilder setOnItemClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate items; a null collection throws
     * from addAll.
     */
    public ListAlertDialogBuilder addItems(Collection<DialogItem> items) {
        this.items.addAll(items);
        return this;
    }

    public Dialog create() {

        View root = LayoutInflater.from(context).inflate(R.layout.qlist_alert_dialog, null);
        View cancelbtn = root.findViewById(R.id.alert_dialog_cancle_tv);
        View bottom = root.findViewById(R.id.bottom);
        Dialog dialog = new Dialog(context, R.style.Theme_ListAlertDialog);
        if (cancelbtn instanceof TextView) {
            if (cancelColor >= 0) {
                ((TextView) cancelbtn).setTextColor(cancelColor);
            }
        }
        dialog.setContentView(root);
        TextView tv = root.findViewById(R.id.alert_dialog_title_tv);
        ListView list = root.findViewById(R.id.alert_dialog_list);
        // Without a title the title view and its divider are hidden and the list gets a different
        // background resource.
        if (TextUtils.isEmpty(title)) {
            tv.setVisibility(View.GONE);
            root.findViewById(R.id.alert_dialog_title_divider).setVisibility(View.GONE);
            list.setBackgroundResource(R.drawable.qlist_alert_item_whole_bg);
        } else {
            tv.setText(title);
            // Size and color of 0 mean unset and keep the layout's values; titlePadding must hold
            // four values: left, top, right, bottom.
            if (titleSize != 0) {
                tv.setTextSize(titleSize);
            }

            if (titleColor != 0) {
                tv.setTextColor(titleColor);
            }
            if (titlePadding != null) {
                tv.setPadding(titlePadding[0], titlePadding[1], titlePadding[2], titlePadding[3]);
            }
        }
        tv.setOnClickListener(titleClickListener);
        cancelbtn.setOnClickListener(new CancelClickListener(this, dialog));

        if (!cancelVisible) {
            cancelbtn.setVisibility(View.GONE);
        }

        // With no items the list gets no adapter or item listener, so only the title and cancel
        // button show.
        if (items != null && items.size() > 0) {
            list.setAdapter(new AlertItemAdapter(this, items));
            list.setOnItemClickListener(new ItemClickListener(this, dialog));
        }
        ViewAnimationHelper.animateExpand(root, bottom);

        // getWindow() can be null; when present the dialog spans the full width and sits at the
        // bottom center.
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.Theme_SlideOut);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back press or an outside touch cancels the dialog and calls cancelListener, which the
        // cancel button also calls directly.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public Dialog show() {
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }
}
