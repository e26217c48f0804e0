package com.kwai.sun.hisense.util.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import io.reactivex.Observable;

/**
 * What a DialogCreator collects and DialogBinder puts on the dialog's views. A text wins over its
 * resource id; 0 and null mean "not set".
 */
public class DialogParams {
    public CharSequence title;
    public int titleRes;
    public CharSequence message;
    public int messageRes;
    public CharSequence extra;
    public int extraRes;
    public Drawable icon;
    public int iconRes;

    // list
    public ListAdapter adapter;
    public CharSequence[] items;
    public int[] itemsRes;
    public int itemsArrayRes;
    public int itemLayoutRes;
    public DialogInterface.OnClickListener itemClickListener;

    // content put in dialog_content
    public View contentView;
    public int contentLayoutRes;
    public ContentListener contentListener;

    // whole dialog layout
    public View dialogView;
    public int dialogLayoutRes;
    public DialogViewListener dialogViewListener;

    // buttons
    public CharSequence positiveText;
    public int positiveTextRes;
    public int positiveTextColor;
    public DialogInterface.OnClickListener positiveListener;
    public Confirmation positiveConfirmation;
    public CharSequence negativeText;
    public int negativeTextRes;
    public int negativeTextColor;
    public DialogInterface.OnClickListener negativeListener;
    public Confirmation negativeConfirmation;
    public CharSequence neutralText;
    public int neutralTextRes;
    public DialogInterface.OnClickListener neutralListener;
    public Confirmation confirmation;
    public boolean neutralDismiss;

    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;

    /** Asked before a button's listener runs: true goes on and dismisses, false keeps the dialog. */
    public interface Confirmation {
        Observable<Boolean> request();
    }

    public interface ContentListener {
        void onContentAdded(DialogInterface dialog, View content);
    }

    public interface DialogViewListener {
        void onViewInflated(View view);
    }
}
