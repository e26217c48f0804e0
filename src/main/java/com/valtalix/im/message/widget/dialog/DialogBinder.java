/*
 * Fills a dialog's views from a DialogParams and wires its buttons. Every text, icon, list and
 * content slot takes a direct value first, then a resource id, and otherwise is hidden. Views the
 * layout lacks are null and are skipped. A button whose params carry a confirm source runs it
 * through withProgress. withProgress shows a progress view and disables every button until the
 * result arrives. A true result runs the button's listener and, for positive and negative,
 * dismisses the dialog. A false result or an error hides the progress view and leaves the dialog
 * open.
 */
package com.valtalix.im.message.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.im.R;
import com.kwai.module.component.im.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class DialogBinder {

    /**
     * The binding looks up every view below as optional, so each may be null when the dialog's
     * layout lacks its id. Every use checks for null first.
     */
    @BindView(R2.id.dialog_title)
    public TextView title;

    @BindView(R2.id.dialog_message)
    public TextView message;

    @BindView(R2.id.dialog_message_layout)
    public View messageLayout;

    @BindView(R2.id.dialog_extra)
    public TextView extra;

    @BindView(R2.id.dialog_icon)
    public ImageView icon;

    @BindView(R2.id.dialog_close)
    public View close;

    @BindView(R2.id.dialog_list)
    public ListView listView;

    @BindView(R2.id.dialog_positive_button)
    public TextView positiveButton;

    @BindView(R2.id.dialog_negative_button)
    public TextView negativeButton;

    @BindView(R2.id.dialog_btn_divider)
    public View btnDivider;

    @BindView(R2.id.dialog_neutral_button)
    public TextView neutralButton;

    @BindView(R2.id.dialog_content)
    public ViewGroup content;

    @BindView(R2.id.dialog_root)
    public ViewGroup root;

    /**
     * Inflated on the first showProgress call and reused afterwards, moved to a new parent as
     * needed.
     */
    private View progressView;

    public DialogBinder(Dialog dialog, DialogParams param) {
        // Binding must come before applyParams, which reads every bound field.
        ButterKnife.bind(this, dialog);
        applyParams(param, dialog);
    }

    protected void applyParams(DialogParams param, final DialogInterface dialog) {
        if (title != null) {
            // A non-empty string wins over the resource id, and 0 means no resource. For example,
            // an empty title with titleRes set shows the resource, and both unset hides the title.
            // The same order holds for message, extra, icon and button texts.
            if (!TextUtils.isEmpty(param.title)) {
                title.setText(param.title);
            } else if (param.titleRes != 0) {
                title.setText(param.titleRes);
            } else {
                title.setVisibility(View.GONE);
            }
        }

        if (message != null) {
            if (!TextUtils.isEmpty(param.message)) {
                message.setText(param.message);
            } else if (param.messageRes != 0) {
                message.setText(param.messageRes);
            } else {
                message.setVisibility(View.GONE);
            }
        }

        if (extra != null) {
            if (!TextUtils.isEmpty(param.extra)) {
                extra.setText(param.extra);
            } else if (param.extraRes != 0) {
                extra.setText(param.extraRes);
            } else {
                extra.setVisibility(View.GONE);
            }
        }

        // The message area is hidden only when both message and extra ended up hidden and all
        // three views exist.
        if (extra != null && extra.getVisibility() == View.GONE &&
                message != null && message.getVisibility() == View.GONE &&
                messageLayout != null) {
            messageLayout.setVisibility(View.GONE);
        }

        if (icon != null) {
            if (param.icon != null) {
                icon.setImageDrawable(param.icon);
            } else if (param.iconRes != 0) {
                icon.setImageResource(param.iconRes);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        // The first list source that is set wins, in this order: adapter, listItems, items,
        // itemResIds, itemsRes. Empty arrays and lists count as not set.
        if (listView != null) {
            if (param.adapter != null) {
                listView.setAdapter(param.adapter);
            } else if (param.listItems != null && param.listItems.size() > 0) {
                listView.setAdapter(new ListItemAdapter(listView.getContext(), param.listItems));
            } else if (param.items != null && param.items.length > 0) {
                // An itemLayoutRes of 0 falls back to R.layout.bottom_sheet_dialog_item for all
                // three ArrayAdapter cases.
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), param.itemLayoutRes == 0
                        ? R.layout.bottom_sheet_dialog_item : param.itemLayoutRes, param.items));
            } else if (param.itemResIds != null && param.itemResIds.length > 0) {
                // Each id is resolved to its string up front, so the adapter holds plain strings.
                String[] items = new String[param.itemResIds.length];
                for (int i = 0; i < items.length; i++) {
                    items[i] = listView.getContext().getResources().getString(param.itemResIds[i]);
                }
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), param.itemLayoutRes == 0
                        ? R.layout.bottom_sheet_dialog_item : param.itemLayoutRes, items));
            } else if (param.itemsRes != 0) {
                String[] items = listView.getContext().getResources().getStringArray(param.itemsRes);
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), param.itemLayoutRes == 0
                        ? R.layout.bottom_sheet_dialog_item : param.itemLayoutRes, items));
            } else {
                listView.setVisibility(View.GONE);
            }

            // The item click listener is attached whichever source was used, even when the list
            // was just hidden.
            listView.setOnItemClickListener(new DialogItemClickListener(this, param, dialog));
        }

        if (content != null) {
            if (param.contentView != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the custom view takes the full
                // width and its own height.
                content.addView(param.contentView, new ViewGroup.LayoutParams(-1, -2));
                // Custom content replaces both the message and the list.
                if (message != null) {
                    message.setVisibility(View.GONE);
                }
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                if (param.contentViewListener != null) {
                    param.contentViewListener.onViewCreated(dialog, param.contentView);
                }
            } else if (param.contentLayoutRes != 0) {
                // Inflating with content as root attaches the result to content. The listener
                // below is therefore handed the content container, not the inflated view.
                View.inflate(content.getContext(), param.contentLayoutRes, content);
                if (message != null) {
                    message.setVisibility(View.GONE);
                }
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                if (param.contentViewListener != null) {
                    param.contentViewListener.onViewCreated(dialog, content);
                }
            }
        }

        if (positiveButton != null) {
            if (!TextUtils.isEmpty(param.positiveText)) {
                positiveButton.setText(param.positiveText);
            } else if (param.positiveTextRes != 0) {
                positiveButton.setText(param.positiveTextRes);
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // A color of 0 keeps the color set by the layout.
            if (param.positiveTextColor != 0) {
                positiveButton.setTextColor(param.positiveTextColor);
            }
            // The click listener is set even when the button was hidden.
            positiveButton.setOnClickListener(v -> onPositiveClick(param, dialog, v));
        }

        if (negativeButton != null) {
            if (!TextUtils.isEmpty(param.negativeText)) {
                negativeButton.setText(param.negativeText);
            } else if (param.negativeTextRes != 0) {
                negativeButton.setText(param.negativeTextRes);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (param.negativeTextColor != 0) {
                negativeButton.setTextColor(param.negativeTextColor);
            }
            negativeButton.setOnClickListener(v -> onNegativeClick(param, dialog, v));
        }

        // The divider shows only between two visible buttons and is hidden in every other case.
        if (positiveButton != null && positiveButton.getVisibility() == View.VISIBLE &&
                negativeButton != null && negativeButton.getVisibility() == View.VISIBLE &&
                btnDivider != null) {
            btnDivider.setVisibility(View.VISIBLE);
        } else if (btnDivider != null) {
            btnDivider.setVisibility(View.GONE);
        }

        // Unlike the other buttons, neutral has no text color option.
        if (neutralButton != null) {
            if (!TextUtils.isEmpty(param.neutralText)) {
                neutralButton.setText(param.neutralText);
            } else if (param.neutralTextRes != 0) {
                neutralButton.setText(param.neutralTextRes);
            } else {
                neutralButton.setVisibility(View.GONE);
            }

            neutralButton.setOnClickListener(v -> onNeutralClick(param, dialog, v));
        }

        if (close != null) {
            close.setOnClickListener(v -> onCancelClick(param, dialog, v));
        }
    }

    private void onPositiveClick(final DialogParams param, final DialogInterface dialog, View v) {
        // With a confirm source, the click only starts the confirmation. Errors are already
        // handled by withProgress, so the empty error consumer just drops them.
        if (param.positiveConfirm != null) {
            param.positiveConfirm.confirm()
                    .compose(this::withProgress)
                    .subscribe((confirmed) -> onPositiveConfirmed(param, dialog, confirmed),
                            Functions.emptyConsumer());
        } else {
            if (param.positiveListener != null) {
                param.positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Only true proceeds. On false, the dialog stays open and onProgressResult has already removed
     * the progress view.
     */
    private static void onPositiveConfirmed(DialogParams param, DialogInterface dialog, Boolean confirmed) throws Exception {
        if (confirmed) {
            if (param.positiveListener != null) {
                param.positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void onNegativeClick(final DialogParams param, final DialogInterface dialog, View v) {
        // Mirrors onPositiveClick for the negative button.
        if (param.negativeConfirm != null) {
            param.negativeConfirm.confirm()
                    .compose(this::withProgress)
                    .subscribe((confirmed) -> onNegativeConfirmed(param, dialog, confirmed),
                            Functions.emptyConsumer());
        } else {
            if (param.negativeListener != null) {
                param.negativeListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static void onNegativeConfirmed(DialogParams param, DialogInterface dialog, Boolean confirmed) throws Exception {
        if (confirmed) {
            if (param.negativeListener != null) {
                param.negativeListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void onNeutralClick(final DialogParams param, final DialogInterface dialog, View v) {
        if (param.neutralConfirm != null) {
            param.neutralConfirm.confirm()
                    .compose(this::withProgress)
                    .subscribe((confirmed) -> {
                                // When neutral does not auto-dismiss, the dialog stays open on
                                // true. onProgressResult only hides the progress on false, so it
                                // is hidden here instead.
                                if (confirmed && !param.neutralAutoDismiss) {
                                    hideProgress();
                                }
                                onNeutralConfirmed(param, dialog, confirmed);
                            },
                            Functions.emptyConsumer());
        } else {
            if (param.neutralListener != null) {
                param.neutralListener.onClick(dialog, AlertDialog.BUTTON_NEUTRAL);
            }
            // Without neutralAutoDismiss, the neutral button runs its listener and the dialog
            // stays open.
            if (param.neutralAutoDismiss && dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static void onNeutralConfirmed(DialogParams param, DialogInterface dialog, Boolean confirmed) throws Exception {
        if (confirmed) {
            if (param.neutralListener != null) {
                param.neutralListener.onClick(dialog, AlertDialog.BUTTON_NEUTRAL);
            }
            if (param.neutralAutoDismiss && dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static void onCancelClick(final DialogParams param, final DialogInterface dialog, View v) {
        // A dialog that is not cancelable ignores the close view entirely. Otherwise the dialog is
        // cancelled before the params' cancel listener runs.
        if (!param.cancelable) {
            return;
        }
        if (dialog != null) {
            dialog.cancel();
        }
        if (param.cancelListener != null) {
            param.cancelListener.onCancel(dialog);
        }
    }

    private void showProgress() {
        // The progress view goes into root if bound, else into content. With neither bound, only
        // the buttons are disabled.
        ViewGroup viewGroup = null;
        if (root != null) {
            viewGroup = root;
        } else if (content != null) {
            viewGroup = content;
        }
        if (viewGroup != null) {
            if (progressView == null) {
                progressView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alert_dialog_progress, viewGroup, false);
            }
            // A view may have only one parent, so it is detached from any earlier parent before
            // addView.
            if (progressView.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            viewGroup.addView(progressView);
        }
        // Disabling the buttons blocks further taps while a confirmation is running.
        if (positiveButton != null) {
            positiveButton.setEnabled(false);
        }
        if (negativeButton != null) {
            negativeButton.setEnabled(false);
        }
        if (neutralButton != null) {
            neutralButton.setEnabled(false);
        }
    }

    /**
     * Reverses showProgress. It is safe to call when no progress view was ever shown.
     */
    private void hideProgress() {
        if (progressView != null && progressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) progressView.getParent()).removeView(progressView);
        }
        if (positiveButton != null) {
            positiveButton.setEnabled(true);
        }
        if (negativeButton != null) {
            negativeButton.setEnabled(true);
        }
        if (neutralButton != null) {
            neutralButton.setEnabled(true);
        }
    }

    /**
     * The confirmation runs on the io scheduler and results arrive on the main thread, so the view
     * changes in the callbacks happen on the UI thread. doOnSubscribe fires on the thread that
     * subscribes, here the click handler's, so showProgress runs there before the work starts.
     */
    private Observable<Boolean> withProgress(Observable<Boolean> confirmedObservable) {
        return confirmedObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeShowProgress)
                .doOnNext(this::onProgressResult)
                .doOnError(this::onProgressError);
    }

    private void onSubscribeShowProgress(Disposable d) throws Exception {
        showProgress();
    }

    private void onProgressResult(Boolean v) throws Exception {
        // On true the dialog usually dismisses, so the progress view is left in place here.
        if (!v) {
            hideProgress();
        }
    }

    /**
     * An error hides the progress view and re-enables the buttons. The subscriber's empty error
     * consumer then drops the error, so the dialog stays open.
     */
    private void onProgressError(Throwable e) throws Exception {
        hideProgress();
    }
}
