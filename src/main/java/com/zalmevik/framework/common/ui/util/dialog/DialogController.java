/*
 * Fills the views of a dialog's layout from a DialogParams and handles taps on its buttons, list
 * rows and close view. The constructor runs bind, which finds each view by id, sets it from a
 * text, resource or drawable param, hides views with nothing to show, and attaches click
 * listeners. A button whose params carry an enabler runs its Observable through
 * applyRequestScheduling. That shows a progress overlay and disables the buttons, then restores
 * them on a false result or an error, while a true result goes to the matching onXxxConfirmed
 * handler. The view fields are state shared by bind, showProgress and hideProgress, so bind has to
 * run before the progress methods can find any views.
 */
package com.zalmevik.framework.common.ui.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import app.dialog2.DialogParams;

import app.util8.AppContextHolder;

public class DialogController {
    /**
     * Created by showProgress the first time it runs and reused after that; hideProgress does
     * nothing to it while it is still null.
     */
    public View progressView;
    /**
     * showProgress uses rootView as the overlay's parent and falls back to contentContainer;
     * either one is null when the layout lacks that id.
     */
    public ViewGroup rootView;
    public ViewGroup contentContainer;
    public ImageView iconView;
    public TextView titleView;
    public View closeView;
    public TextView messageView;
    public TextView extraView;
    public ListView listView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public View buttonDivider;

    /**
     * Binding happens here, so a null dialog leaves every view field null and the later progress
     * calls skip all their view work.
     */
    public DialogController(Dialog dialog, DialogParams params) {
        bind(params, dialog);
    }

    /**
     * Called on the main thread for each value an enabler emits. A false value does nothing here,
     * because onRequestResult has already restored the buttons. A true value passes
     * BUTTON_POSITIVE to the listener and dismisses the dialog without calling hideProgress.
     */
    public static void onPositiveConfirmed(final DialogParams params, final Dialog dialog, Boolean isConfirmed) throws Exception {
        if (isConfirmed) {
            DialogInterface.OnClickListener listener = params.positiveListener;
            if (listener != null) {
                listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
    /**
     * With an enabler, every true value it emits confirms and dismisses, and every false value
     * only restores the buttons. An error goes through onRequestError and then reaches the empty
     * error consumer. Without an enabler, the listener runs and the dialog closes at once.
     */
    private void onPositiveClick(final DialogParams params, final Dialog dialog, View v) {
        if (params.positiveEnabler != null) {
            params.positiveEnabler.call()
                    .compose(this::applyRequestScheduling)
                    .subscribe(confirmed -> onPositiveConfirmed(params, dialog, confirmed), Functions.emptyConsumer());
            // Returning here keeps the dialog open until the enabler answers.
            return;
        }

        if (params.positiveListener != null) {
            params.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Same as the positive handler, but passes BUTTON_NEGATIVE and negativeListener.
     */
    public static void onNegativeConfirmed(final DialogParams params, final Dialog dialog, Boolean isConfirmed) throws Exception {
        if (isConfirmed) {
            DialogInterface.OnClickListener listener = params.negativeListener;
            if (listener != null) {
                listener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
    private void onNegativeClick(final DialogParams params, final Dialog dialog, View view) {
        if (params.negativeEnabler != null) {
            params.negativeEnabler.call()
                    .compose(this::applyRequestScheduling)
                    .subscribe(confirmed -> onNegativeConfirmed(params, dialog, confirmed), Functions.emptyConsumer());
            return;
        }

        if (params.negativeListener != null) {
            params.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike the other two handlers, this one dismisses only when neutralAutoDismiss is set, so a
     * confirmed neutral tap can leave the dialog open.
     */
    public static void onNeutralConfirmed(final DialogParams params, final Dialog dialog, Boolean isConfirmed) throws Exception {
        if (isConfirmed) {
            DialogInterface.OnClickListener listener = params.neutralListener;
            if (listener != null) {
                listener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
            }
            if (params.neutralAutoDismiss && dialog != null) {
                dialog.dismiss();
            }
        }
    }
    private void onNeutralClick(final DialogParams params, final Dialog dialog, View view) {
        if (params.neutralEnabler != null) {
            params.neutralEnabler.call()
                    .compose(this::applyRequestScheduling)
                    .subscribe(confirmed -> {
                        onNeutralConfirmed(params, dialog, confirmed);
                        // If the dialog stays open after a true value, onRequestResult has left
                        // the overlay up and the buttons disabled, so they are restored here. A
                        // false value was already handled by onRequestResult.
                        if (confirmed && !params.neutralAutoDismiss) {
                            hideProgress();
                        }
                    }, Functions.emptyConsumer());
            return;
        }

        DialogInterface.OnClickListener listener = params.neutralListener;
        if (listener != null) {
            listener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
        }
        if (params.neutralAutoDismiss && dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Attached to the close view. When cancelable is false the tap does nothing; otherwise the
     * dialog is cancelled and then cancelListener is called with the same dialog reference.
     */
    public static void onCancelClick(final DialogParams params, final Dialog dialog, View view) {
        if (!params.cancelable) {
            return;
        }
        if (dialog != null) {
            dialog.cancel();
        }
        DialogInterface.OnCancelListener listener = params.cancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    /**
     * Attached through doOnSubscribe, so the overlay appears as soon as the enabler's Observable
     * is subscribed to; the Disposable is not used.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * Only a false result restores the buttons here. A true result leaves the overlay up for the
     * confirm handler, which may dismiss the dialog.
     */
    private void onRequestResult(Boolean isConfirmed) throws Exception {
        if (!isConfirmed) {
            hideProgress();
        }
    }

    private void onRequestError(Throwable throwable) throws Exception {
        hideProgress();
    }

    public void bind(final DialogParams params, @Nullable final Dialog dialog) {
        // When PatchProxy reports that it handled the call, nothing is bound.
        if (PatchProxy.applyVoidTwoRefs(params, dialog, this, DialogController.class, "1")) {
            return;
        }
        // A null dialog returns before any lookup, so the view fields keep whatever they held
        // before.
        if (dialog == null) {
            return;
        }

        // Each lookup returns null when the layout lacks that id, and every block below checks for
        // null before using the view.
        titleView = dialog.findViewById(R.id.dialog_title);
        messageView = dialog.findViewById(R.id.dialog_message);
        extraView = dialog.findViewById(R.id.dialog_extra);
        iconView = dialog.findViewById(R.id.dialog_icon);
        closeView = dialog.findViewById(R.id.dialog_close);
        listView = dialog.findViewById(R.id.dialog_list);
        positiveButton = dialog.findViewById(R.id.dialog_positive_button);
        negativeButton = dialog.findViewById(R.id.dialog_negative_button);
        buttonDivider = dialog.findViewById(R.id.dialog_btn_divider);
        neutralButton = dialog.findViewById(R.id.dialog_neutral_button);
        contentContainer = dialog.findViewById(R.id.dialog_content);
        rootView = dialog.findViewById(R.id.dialog_root);

        // A non-empty text param wins over a resource id, and a resource id of 0 means unset. For
        // example, an empty title with titleRes 0 makes the title GONE. The message, extra, icon
        // and button blocks follow the same pattern.
        if (titleView != null) {
            if (!TextUtils.isEmpty(params.title)) {
                titleView.setText(params.title);
            } else if (params.titleRes != 0) {
                titleView.setText(params.titleRes);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (messageView != null) {
            if (!TextUtils.isEmpty(params.message)) {
                messageView.setText(params.message);
            } else if (params.messageRes != 0) {
                messageView.setText(params.messageRes);
            } else {
                messageView.setVisibility(View.GONE);
            }
            // -1 means no custom message color, so the layout's color stays. Gravity is applied
            // only when it differs from Gravity.CENTER.
            if (params.messageTextColor != -1) {
                messageView.setTextColor(params.messageTextColor);
            }
            if(params.gravity!=Gravity.CENTER){
                messageView.setGravity(params.gravity);
            }
            // LinkMovementMethod makes link spans in the message respond to taps, and the
            // transparent highlight color hides the highlight drawn when one is pressed.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(AppContextHolder.getAppContext().getResources().getColor(R.color.transparent));
        }

        if (extraView != null) {
            if (!TextUtils.isEmpty(params.subtitle)) {
                extraView.setText(params.subtitle);
            } else if (params.subtitleRes != 0) {
                extraView.setText(params.subtitleRes);
            } else {
                extraView.setVisibility(View.GONE);
            }
        }

        if (iconView != null) {
            if (params.icon != null) {
                iconView.setImageDrawable(params.icon);
            } else if (params.iconRes != 0) {
                iconView.setImageResource(params.iconRes);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        // The sources are checked in this order: a ready adapter, the items array, an array of
        // string resource ids, and then a string-array resource. itemLayoutRes is used only when
        // it is positive; otherwise bottom_sheet_dialog_item is used.
        if (listView != null) {
            if (params.adapter != null) {
                listView.setAdapter(params.adapter);
            } else if (params.items != null && params.items.length > 0) {
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), params.itemLayoutRes > 0 ? params.itemLayoutRes : R.layout.bottom_sheet_dialog_item, params.items));
            } else if (params.itemTextRes != null && params.itemTextRes.length > 0) {
                // Each id is resolved in order, so row j shows the string for itemTextRes[j]; for
                // example, two ids give a two-row adapter.
                String[] mItems = new String[params.itemTextRes.length];
                for (int j = 0; j < mItems.length; j++) {
                    mItems[j] = listView.getContext().getResources().getString(params.itemTextRes[j]);
                }
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), params.itemLayoutRes > 0 ? params.itemLayoutRes : R.layout.bottom_sheet_dialog_item, mItems));
            } else if (params.itemsRes != 0) {
                String[] mItems = listView.getContext().getResources().getStringArray(params.itemsRes);
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), params.itemLayoutRes > 0 ? params.itemLayoutRes : R.layout.bottom_sheet_dialog_item, mItems));
            } else {
                listView.setVisibility(View.GONE);
            }
            // The listener is set whichever source was chosen. A tap passes the row position to
            // itemListener as its second argument and then dismisses the dialog.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidFourRefs(parent, view, position, id, this, getClass(), "1")) {
                        return;
                    }
                    if (params.itemListener != null) {
                        params.itemListener.onClick(dialog, position);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }

        // A custom view takes precedence over customLayoutRes, and either one hides the message
        // and list views. viewBinder gets the custom view itself in the first case but the whole
        // container in the second, because View.inflate with a root returns that root.
        if (contentContainer != null) {
            if (params.customView != null) {
                // Appended after the container's existing children, with MATCH_PARENT width and
                // WRAP_CONTENT height.
                contentContainer.addView(params.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                if (params.viewBinder != null) {
                    params.viewBinder.accept(dialog, params.customView);
                }
            } else if (params.customLayoutRes != 0) {
                View.inflate(contentContainer.getContext(), params.customLayoutRes, contentContainer);
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
                if (params.viewBinder != null) {
                    params.viewBinder.accept(dialog, contentContainer);
                }
            }
        }


        if (positiveButton != null) {
            if (!TextUtils.isEmpty(params.positiveText)) {
                positiveButton.setText(params.positiveText);
            } else if (params.positiveTextRes != 0) {
                positiveButton.setText(params.positiveTextRes);
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // For this button, 0 means no custom color, while the message color uses -1 for the
            // same meaning.
            if (params.positiveTextColor != 0) {
                positiveButton.setTextColor(params.positiveTextColor);
            }
            // The listener is set even when the button is GONE, because a GONE view does not
            // receive taps.
            positiveButton.setOnClickListener(v -> onPositiveClick(params, dialog, v));
        }

        if (negativeButton != null) {
            if (!TextUtils.isEmpty(params.negativeText)) {
                negativeButton.setText(params.negativeText);
            } else if (params.negativeTextRes != 0) {
                negativeButton.setText(params.negativeTextRes);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (params.negativeTextColor != 0) {
                negativeButton.setTextColor(params.negativeTextColor);
            }
            // This check sits inside the negative-button block, so positiveBold takes effect only
            // when the layout also has a negative button.
            if (params.positiveBold && positiveButton != null) {
                positiveButton.setTypeface(positiveButton.getTypeface(), Typeface.BOLD);
            }
            if (params.negativeBold) {
                negativeButton.setTypeface(negativeButton.getTypeface(), Typeface.BOLD);
            }
            negativeButton.setOnClickListener(v -> onNegativeClick(params, dialog, v));
        }


        // The divider shows only when both buttons exist and are still VISIBLE after the text
        // checks above, so this step must come after both blocks. For example, with no negative
        // text the negative button is GONE and the divider is hidden.
        if (positiveButton !=null && positiveButton.getVisibility()== View.VISIBLE &&negativeButton !=null && negativeButton.getVisibility()==View.VISIBLE){
            if (buttonDivider!=null){
                buttonDivider.setVisibility(View.VISIBLE);
            }
        }else {
            if (buttonDivider!=null){
                buttonDivider.setVisibility(View.GONE);
            }
        }


        // The neutral button has no color or bold option; it is hidden when it has neither text
        // nor a text resource.
        if (neutralButton != null) {
            if (!TextUtils.isEmpty(params.neutralText)) {
                neutralButton.setText(params.neutralText);
            } else if (params.neutralTextRes != 0) {
                neutralButton.setText(params.neutralTextRes);
            } else {
                neutralButton.setVisibility(View.GONE);
            }
            neutralButton.setOnClickListener(v -> onNeutralClick(params, dialog, v));
        }

        if (closeView != null) {
            closeView.setOnClickListener((v -> onCancelClick(params, dialog, v)));
        }
    }

    /**
     * When PatchProxy returns anything other than the PatchProxyResult.class marker, that value is
     * used as the result. Otherwise the enabler runs on the io scheduler and its values arrive on
     * the main thread, where onRequestResult and onRequestError change the views.
     */
    public final Observable<Boolean> applyRequestScheduling(Observable<Boolean> observable) {
        Object result = PatchProxy.applyOneRefs(observable, this, DialogController.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable<Boolean>) result;
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStart)
                .doOnNext(this::onRequestResult).doOnError(this::onRequestError);
    }

    /**
     * Detaches the overlay from whatever parent holds it and re-enables all three buttons. When no
     * overlay was ever created, only the buttons are re-enabled.
     */
    public final void hideProgress() {
        if (PatchProxy.applyVoid(null, this, DialogController.class, "3")) {
            return;
        }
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
     * Each PatchProxy check uses its own id string, here "2", so each method can be handled
     * separately.
     */
    public final void showProgress() {
        if (PatchProxy.applyVoid(null, this, DialogController.class, "2")) {
            return;
        }
        // When neither container was found, no overlay appears, but the buttons are still disabled
        // below.
        ViewGroup container = rootView != null ? rootView : contentContainer;
        if (container != null) {
            if (progressView == null) {
                // Inflated against the container so it gets matching layout params, but not
                // attached yet; later calls reuse this same view.
                progressView = LayoutInflater.from(container.getContext()).inflate(R.layout.alert_dialog_progress, container, false);
            }
            // Removing it from any current parent first is required because Android's addView
            // throws IllegalStateException for a view that already has a parent.
            if (progressView.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            container.addView(progressView);
        }
        // Disabling all buttons keeps the user from tapping again while the request runs;
        // hideProgress is the only method here that re-enables them.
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
}
