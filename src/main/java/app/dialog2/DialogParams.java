/*
 * Holds every dialog setting as public fields, filled by DialogBuilder's setters and read by its
 * create and by whatever dialog createDialog builds. Texts appear both as CharSequence and as
 * resource ids, and each of the three buttons has text, colour, listener, enabler and auto-dismiss
 * fields. The constructor sets the non-zero defaults; every other int stays 0, every boolean false
 * and every reference null.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public class DialogParams {
    // dialog
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence message;
    public int messageTextColor;
    public Drawable icon;

    public View customView;
    public int layoutRes;

    public View layoutView;
    public ValueCallback2<View> layoutBinder;
    /**
     * Unlike layoutBinder, this callback also receives the DialogInterface along with the View.
     */
    public BiCallback<DialogInterface, View> viewBinder;

    // adapter
    public ListAdapter adapter;
    public CharSequence[] items;
    /**
     * Multi-choice selection is an int array, while checkedItem holds a single index.
     */
    public int[] checkedItems;
    public int checkedItem;
    public DialogInterface.OnClickListener itemListener;
    @StringRes
    public int[] itemTextRes;
    @LayoutRes
    public int itemLayoutRes;

    // gravity/width/height
    public int gravity;
    public int width;
    public int height;
    public int maxHeight;

    // button
    public CharSequence positiveText;
    public int positiveTextColor;
    public DialogInterface.OnClickListener positiveListener;
    /**
     * Each button may carry an EnabledProvider whose Observable<Boolean> is only held here;
     * nothing in this class subscribes to it.
     */
    public EnabledProvider positiveEnabler;

    public boolean positiveBold;

    public CharSequence negativeText;
    public int negativeTextColor;
    public boolean negativeBold;
    public DialogInterface.OnClickListener negativeListener;
    public EnabledProvider negativeEnabler;

    public CharSequence neutralText;
    /**
     * Named neutralColor rather than neutralTextColor; DialogBuilder writes 0 to it from both
     * neutral Res setters.
     */
    public int neutralColor;
    public DialogInterface.OnClickListener neutralListener;
    public EnabledProvider neutralEnabler;

    @StringRes
    public int positiveTextRes;
    public boolean positiveAutoDismiss;
    @StringRes
    public int neutralTextRes;
    public boolean neutralAutoDismiss;
    @StringRes
    public int negativeTextRes;
    public boolean negativeAutoDismiss;

    // outside
    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    // lifecycle
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;

    // res
    @StringRes
    public int titleRes;
    @StringRes
    public int messageRes;
    @LayoutRes
    public int customLayoutRes;
    @StringRes
    public int subtitleRes;
    @DrawableRes
    public int iconRes;
    @ArrayRes
    public int itemsRes;
    public DialogParams() {
        gravity = Gravity.CENTER;
        // As an ARGB int, -1 equals 0xFFFFFFFF, opaque white, the same value setMessageColor
        // stores for white.
        messageTextColor = -1;
        // MATCH_PARENT is -1 too, so width, height and maxHeight all start at -1, not 0.
        width = WindowManager.LayoutParams.MATCH_PARENT;
        positiveAutoDismiss = false;
        neutralAutoDismiss = false;
        // Only the negative button auto-dismisses by default; setNegativeButton writes true again
        // as well.
        negativeAutoDismiss = true;
        // Both cancel flags start true, which DialogBuilder.create turns into a dialog that is
        // cancelable and also closes on an outside touch.
        cancelable = true;
        canceledOnTouchOutside = true;
        height = WindowManager.LayoutParams.MATCH_PARENT;
        maxHeight = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
