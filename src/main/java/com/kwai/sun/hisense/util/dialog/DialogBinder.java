/*
 * Binds the optional views of a dialog layout and fills them from DialogParams. Each text or image
 * slot prefers a non-empty value over a resource id and is hidden when it has neither; views
 * missing from the layout are skipped. Buttons, list items and the close view call their params
 * listeners. A button that has a confirmation source first runs that Observable off the main
 * thread while a progress overlay disables the buttons, and only a true result goes on to the
 * listener and dismissal.
 */
package com.kwai.sun.hisense.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * To set defaultView and bind resource to view.
 */
public class DialogBinder {
    /**
     * Every bound view is optional: a layout may lack any of these ids, so each use below checks
     * for null first.
     */
    @Nullable
    @BindView(R.id.dialog_icon)
    public ImageView icon;
    @Nullable
    @BindView(R.id.dialog_title)
    public TextView title;
    @Nullable
    @BindView(R.id.dialog_message)
    public TextView message;
    @Nullable
    @BindView(R.id.dialog_extra)
    public TextView extra;
    @Nullable
    @BindView(R.id.dialog_close)
    public View close;
    @Nullable
    @BindView(R.id.dialog_list)
    public ListView listView;
    @Nullable
    @BindView(R.id.dialog_positive_button)
    public TextView positiveButton;
    @Nullable
    @BindView(R.id.dialog_negative_button)
    public TextView negativeButton;
    @Nullable
    @BindView(R.id.dialog_btn_divider)
    public View btnDivider;
    @Nullable
    @BindView(R.id.dialog_neutral_button)
    public TextView neutralButton;
    @Nullable
    @BindView(R.id.dialog_content)
    public ViewGroup content;
    @Nullable
    @BindView(R.id.dialog_root)
    public ViewGroup root;

    /**
     * Inflated on the first showProgress and reused for every later confirmation.
     */
    private View progressView;

    /**
     * Views are looked up in the dialog before params are applied, so the dialog's content view
     * must already be set.
     */
    public DialogBinder(Dialog dialog, final DialogParams params) {
        ButterKnife.bind(this, dialog);
        applyParams(params, dialog);
    }

    protected void applyParams(final DialogParams params, final DialogInterface dialog) {
        if (title != null) {
            // A resource id of 0 counts as unset, so with an empty title string and titleRes 0 the
            // title is hidden.
            if (!StringUtils.isEmpty(params.title)) {
                title.setText(params.title);
            } else if (params.titleRes != 0) {
                title.setText(params.titleRes);
            } else {
                title.setVisibility(View.GONE);
            }
        }
        if (message != null) {
            if (!StringUtils.isEmpty(params.message)) {
                message.setText(params.message);
            } else if (params.messageRes != 0) {
                message.setText(params.messageRes);
            } else {
                message.setVisibility(View.GONE);
            }
            // make links in the message clickable
            message.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps a tapped link from drawing a colored background behind
            // it.
            message.setHighlightColor(GlobalData.app().getResources().getColor(R.color.transparent));
        }
        if (extra != null) {
            if (!StringUtils.isEmpty(params.extra)) {
                extra.setText(params.extra);
            } else if (params.extraRes != 0) {
                extra.setText(params.extraRes);
            } else {
                extra.setVisibility(View.GONE);
            }
        }

        if (icon != null) {
            if (params.icon != null) {
                icon.setImageDrawable(params.icon);
            } else if (params.iconRes != 0) {
                icon.setImageResource(params.iconRes);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        if (listView != null) {
            // Source order: a given adapter, then the items strings, then itemsRes ids, then
            // itemsArrayRes; the first one present is used.
            if (params.adapter != null) {
                listView.setAdapter(params.adapter);
            } else {
                // The item layout is itemLayoutRes when it is positive, otherwise this bottom
                // sheet item layout.
                int defaultLayout = R.layout.bottom_sheet_dialog_item;
                if (params.items != null && params.items.length > 0) {
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(),
                            params.itemLayoutRes > 0 ? params.itemLayoutRes : defaultLayout,
                            params.items));
                } else if (params.itemsRes != null && params.itemsRes.length > 0) {
                    // Each id is resolved to its string in order; for example, three ids yield a
                    // three-element array in the same order.
                    String[] items = new String[params.itemsRes.length];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = listView.getContext().getResources().getString(params.itemsRes[i]);
                    }
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(),
                            params.itemLayoutRes > 0 ? params.itemLayoutRes : defaultLayout,
                            items));
                } else if (params.itemsArrayRes != 0) {
                    String[] itemList = listView.getContext().getResources().getStringArray(
                            params.itemsArrayRes);
                    listView.setAdapter(new ArrayAdapter<>(listView.getContext(),
                            params.itemLayoutRes > 0 ? params.itemLayoutRes : defaultLayout,
                            itemList));
                } else {
                    listView.setVisibility(View.GONE);
                }
            }
            // The listener is set even when the list is hidden; a click reports the position to
            // any listener and then always dismisses.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (params.itemClickListener != null) {
                        params.itemClickListener.onClick(dialog, position);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }

        // Set content view or layout.
        if (content != null) {
            // Custom content replaces the body, so the message and list are hidden whenever a
            // content view or layout is added.
            if (params.contentView != null) {
                // The supplied view fills the width and keeps its own height.
                content.addView(params.contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (this.message != null) {
                    this.message.setVisibility(View.GONE);
                }
                if (this.listView != null) {
                    this.listView.setVisibility(View.GONE);
                }
                if (params.contentListener != null) {
                    params.contentListener.onContentAdded(dialog, params.contentView);
                }
            } else if (params.contentLayoutRes != 0) {
                // Inflating with content as the root attaches the layout directly, so the listener
                // receives the content container rather than the inflated view.
                View.inflate(content.getContext(), params.contentLayoutRes, content);
                if (this.message != null) {
                    this.message.setVisibility(View.GONE);
                }
                if (this.listView != null) {
                    this.listView.setVisibility(View.GONE);
                }
                if (params.contentListener != null) {
                    params.contentListener.onContentAdded(dialog, content);
                }
            }
        }

        // Set buttons.
        if (positiveButton != null) {
            if (!StringUtils.isEmpty(params.positiveText)) {
                positiveButton.setText(params.positiveText);
            } else if (params.positiveTextRes != 0) {
                positiveButton.setText(params.positiveTextRes);
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // A color of 0 keeps the color from the layout.
            if (params.positiveTextColor != 0) {
                positiveButton.setTextColor(params.positiveTextColor);
            }
            positiveButton.setOnClickListener(v -> onPositiveClick(params, dialog, v));
        }
        if (negativeButton != null) {
            if (!StringUtils.isEmpty(params.negativeText)) {
                negativeButton.setText(params.negativeText);
            } else if (params.negativeTextRes != 0) {
                negativeButton.setText(params.negativeTextRes);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (params.negativeTextColor != 0) {
                negativeButton.setTextColor(params.negativeTextColor);
            }
            negativeButton.setOnClickListener(v -> onNegativeClick(params, dialog, v));
        }
        // The divider between the two buttons shows only when both are visible; otherwise it is
        // hidden.
        if (positiveButton != null && positiveButton.getVisibility() == View.VISIBLE &&
                negativeButton != null && negativeButton.getVisibility() == View.VISIBLE) {
            if (btnDivider != null) {
                btnDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnDivider != null) {
                btnDivider.setVisibility(View.GONE);
            }
        }
        if (neutralButton != null) {
            if (!StringUtils.isEmpty(params.neutralText)) {
                neutralButton.setText(params.neutralText);
            } else if (params.neutralTextRes != 0) {
                neutralButton.setText(params.neutralTextRes);
            } else {
                neutralButton.setVisibility(View.GONE);
            }
            neutralButton.setOnClickListener(v -> onNeutralClick(params, dialog, v));
        }

        if (close != null) {
            // The close view routes through onCancelClick, which ignores taps when the dialog is
            // not cancelable.
            close.setOnClickListener(v -> onCancelClick(params, dialog, v));
        }
    }

    /**
     * With a confirmation source the dialog stays open until the request emits true. A false
     * result or an error only hides the progress, and the empty consumer swallows errors.
     */
    private void onPositiveClick(final DialogParams params, final DialogInterface dialog, View v) {
        if (params.positiveConfirmation != null) {
            params.positiveConfirmation
                    .request()
                    .compose(observable -> withProgress(observable))
                    .subscribe(confirmed -> onPositiveConfirmed(params, dialog, confirmed), Functions.emptyConsumer());
        } else {
            if (params.positiveListener != null) {
                params.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Only a true result proceeds. Progress is not hidden here, because the dialog is dismissed
     * right after the listener runs.
     */
    private static void onPositiveConfirmed(final DialogParams params, final DialogInterface dialog, Boolean
            confirmed) throws Exception {
        if (confirmed) {
            if (params.positiveListener != null) {
                params.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Same flow as the positive button, using the negative listener, confirmation and button id.
     */
    private void onNegativeClick(final DialogParams params, final DialogInterface dialog, View v) {
        if (params.negativeConfirmation != null) {
            params.negativeConfirmation
                    .request()
                    .compose(observable -> withProgress(observable))
                    .subscribe(confirmed -> onNegativeConfirmed(params, dialog, confirmed), Functions.emptyConsumer());
        } else {
            if (params.negativeListener != null) {
                params.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static void onNegativeConfirmed(DialogParams params, DialogInterface dialog, Boolean confirmed) throws
            Exception {
        if (confirmed) {
            if (params.negativeListener != null) {
                params.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Unlike the other buttons, dismissal depends on neutralDismiss, both with and without a
     * confirmation source.
     */
    private void onNeutralClick(final DialogParams params, final DialogInterface dialog, View v) {
        if (params.confirmation != null) {
            params.confirmation
                    .request()
                    .compose(observable -> withProgress(observable))
                    .subscribe(confirmed -> {
                        onNeutralConfirmed(params, dialog, confirmed);
                        // withProgress hides progress only on false or an error, so a confirmed
                        // click that keeps the dialog open must hide it here to re-enable the
                        // buttons.
                        if (confirmed && !params.neutralDismiss) {
                            hideProgress();
                        }
                    }, Functions.emptyConsumer());
        } else {
            if (params.neutralListener != null) {
                params.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
            if (params.neutralDismiss && dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static void onNeutralConfirmed(final DialogParams params, final DialogInterface dialog, Boolean
            confirmed) throws Exception {
        if (confirmed) {
            if (params.neutralListener != null) {
                params.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
            if (params.neutralDismiss && dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Cancels the dialog first and then notifies cancelListener; both steps are skipped unless
     * params.cancelable is set.
     */
    private static void onCancelClick(final DialogParams params, final DialogInterface dialog, View v) {
        if (!params.cancelable) {
            return;
        }
        if (dialog != null) {
            dialog.cancel();
        }
        if (params.cancelListener != null) {
            params.cancelListener.onCancel(dialog);
        }
    }

    /**
     * The overlay goes into root, or into content when there is no root; with neither, only the
     * buttons are disabled.
     */
    private void showProgress() {
        ViewGroup parent = this.root != null ? this.root : this.content;
        if (parent != null) {
            if (progressView == null) {
                progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_dialog_progress,
                        parent, false);
            }
            // A view can have only one parent and addView rejects a child that already has one, so
            // the overlay is detached first.
            if (progressView.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            parent.addView(progressView);
        }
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
     * Reverses showProgress: removes the overlay wherever it is attached and re-enables all three
     * buttons.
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
     * The request runs on the IO scheduler and results arrive on the main thread, so the view
     * changes in these hooks and in the subscriber happen on the UI thread. Subscribing shows
     * progress; a false result or an error hides it, and a true result leaves it to the caller.
     */
    private Observable<Boolean> withProgress(Observable<Boolean> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(dis -> onSubscribe(dis))
                .doOnNext(confirmed -> onConfirmResult(confirmed))
                .doOnError(throwable -> onError(throwable));
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * A true result leaves the overlay up for the caller to dismiss the dialog or hide the
     * progress.
     */
    private void onConfirmResult(Boolean confirmed) throws Exception {
        if (!confirmed) {
            hideProgress();
        }
    }

    private void onError(Throwable e) throws Exception {
        hideProgress();
    }
}
