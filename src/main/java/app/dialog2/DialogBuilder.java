/*
 * Collects dialog settings through chained setters into one DialogParams, then turns them into a
 * Dialog. Each setter writes fields of params and returns this cast to T, so a subclass that
 * passes itself as T keeps its own type across a chain. create asks createDialog for the dialog,
 * which returns null here, so nothing is built unless a subclass overrides it; create then applies
 * the cancel flags and the two lifecycle listeners. show builds through create and shows the
 * result. Setters called after create or show do not change a dialog already built, since params
 * are read only inside create.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * T is the builder type every setter returns; D is the Dialog type that createDialog, create and
 * show return.
 */
public class DialogBuilder<T extends DialogBuilder, D extends Dialog> {
    /**
     * Shared by all setters and read once per create call; a fresh DialogParams starts with the
     * defaults set in its constructor.
     */
    public DialogParams params = new DialogParams();

    public Context context;
    public int theme;
    public DialogBuilder(Context context) {
        // Theme 0 is used when none is given and is handed unchanged to createDialog.
        this(context, 0);
    }

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /**
     * Hook for subclasses: it receives the builder's context, theme and params and returns the
     * dialog to configure. A null return makes create skip every step and return null.
     */
    public D createDialog(Context context, int theme, DialogParams params) {
        return null;
    }

    public D create() {
        // PatchProxy.apply is consulted first; any result other than the PatchProxyResult class
        // itself is returned as the dialog and the body below is skipped.
        Object apply= PatchProxy.apply(null, this, DialogBuilder.class, "1");
        if(apply!=PatchProxyResult.class){
            return (D) apply;
        }
        D dialog = createDialog(context, theme, params);
        if (dialog != null) {
            // Order matters: Dialog.setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable, so the cancelable check must come after it. Example:
            // canceledOnTouchOutside true and cancelable false turns outside-touch cancel on, then
            // setCancelable(false) leaves a dialog that cannot be cancelled.
            if (params.canceledOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(true);
            } else {
                // When outside-touch cancel is off, the dialog is made non-cancelable whatever the
                // cancelable flag holds.
                dialog.setCancelable(false);
            }
            if (!params.cancelable) {
                dialog.setCancelable(false);
            }
            // Both listeners are copied from params even when their setters were never called, in
            // which case the fields are still null.
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
        }

        return dialog;
    }


    //Attributes
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Applied in create, where false also makes the dialog non-cancelable.
        params.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        // In create only false has an effect, through setCancelable(false) after the outside-touch
        // step.
        params.cancelable = cancelable;
        return (T) this;
    }

    public T setMessageRes(@StringRes int messageRes) {
        params.messageRes = messageRes;
        return (T) this;
    }

    public T setMessage(CharSequence message) {
        params.message = message;
        return (T) this;
    }

    /** The message's text colour; the default (-1) keeps the layout's. */
    public T setMessageColor(@ColorInt int color) {
        params.messageTextColor = color;
        return (T) this;
    }

    public T setGravity(int gravity) {
        params.gravity = gravity;
        return (T) this;
    }


    public T setWidth(@Dimension int width) {
        // Defaults to MATCH_PARENT from DialogParams; any pixel size or layout constant is stored
        // as given.
        params.width = width;
        return (T) this;
    }

    //Button
    public T setPositiveButtonRes(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        params.positiveTextRes = textRes;
        params.positiveListener = listener;
        return (T) this;
    }

    /**
     * Unlike setPositiveButtonRes, this also sets positiveAutoDismiss, which is false by default.
     */
    public T setPositiveButtonResAutoDismiss(@StringRes int textRes, boolean autoDismiss, DialogInterface.OnClickListener listener) {
        params.positiveTextRes = textRes;
        params.positiveListener = listener;
        params.positiveAutoDismiss = autoDismiss;
        return (T) this;
    }

    /**
     * Leaves positiveAutoDismiss at whatever value it already had.
     */
    public T setPositiveButtonWithColor(CharSequence text, @ColorInt int color, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveTextColor = color;
        params.positiveListener = listener;
        return (T) this;
    }

    public T setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return (T) this;
    }

    /**
     * Also writes true to negativeAutoDismiss, undoing an earlier false; the WithColor variant
     * below leaves that flag unchanged.
     */
    public T setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        params.negativeAutoDismiss = true;
        return (T) this;
    }

    /**
     * Does not touch negativeAutoDismiss, so the default true or an earlier value stays.
     */
    public T setNegativeButtonWithColor(CharSequence text, @ColorInt int color, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeTextColor = color;
        params.negativeListener = listener;
        return (T) this;
    }

    public T setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        params.cancelListener = onCancelListener;
        return (T) this;
    }

    public T setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        params.dismissListener = onDismissListener;
        return (T) this;
    }

    /**
     * Resets neutralColor to 0 so a colour from an earlier setNeutralButtonWithColor does not
     * carry over; neutralAutoDismiss keeps its value.
     */
    public T setNeutralButtonRes(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        params.neutralTextRes = textRes;
        params.neutralColor = 0;
        params.neutralListener = listener;
        return (T) this;
    }

    public T setNeutralButtonResAutoDismiss(@StringRes int textRes, boolean autoDismiss, DialogInterface.OnClickListener listener) {
        params.neutralTextRes = textRes;
        params.neutralColor = 0;
        params.neutralListener = listener;
        params.neutralAutoDismiss = autoDismiss;
        return (T) this;
    }

    public T setNeutralButtonWithColor(CharSequence text, @ColorInt int color, DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralColor = color;
        params.neutralListener = listener;
        return (T) this;
    }

    /**
     * Unlike the Res variants, keeps any neutralColor set earlier.
     */
    public T setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralListener = listener;
        return (T) this;
    }

    //Title
    public T setTitleRes(@StringRes int titleRes) {
        this.params.titleRes = titleRes;
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        this.params.title = title;
        return (T) this;
    }

    //Custom
    public T setLayout(@LayoutRes int layoutRes, ValueCallback2<View> binder) {
        // The binder is stored beside the layout id; nothing in this class inflates the layout or
        // calls the binder.
        this.params.layoutRes = layoutRes;
        this.params.layoutBinder = binder;
        return (T) this;
    }

    public D show() {
        // Same PatchProxy check as in create, under its own key "2"; a non-marker result is
        // returned without showing anything.
        Object apply = PatchProxy.apply(null, this, DialogBuilder.class, "2");
        if(apply!=PatchProxyResult.class){
            return (D) apply;
        }
        // Going through create applies the cancel flags and listeners before the dialog is shown.
        D dialog = create();
        dialog.show();
        return dialog;
    }
}
