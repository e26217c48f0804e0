/*
 * Builds a list dialog from items, an optional title, and click and cancel listeners gathered on
 * the builder. The setters only record state; create() reads all of it at once. It inflates the
 * layout and sets up the title, the cancel text, the list adapter with item clicks, and the
 * window, while show() calls create() and shows the result. Each DialogItem holds one row's text,
 * optional button text, text colour, right-hand drawable and the string id reported on click.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.AnimationUtils;

import app.adapter2.ObjectListAdapter;
import app.util6.AppContextHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListAlertDialogBuilder {
  /**
   * addItems appends, so repeated calls accumulate rows; row taps look items up by position in
   * this list.
   */
  public List<DialogItem> items = new ArrayList<>();
  /**
   * Receives cancel-text taps, with R.string.cancel as the which value, only when no
   * cancelListener is set. It also receives row taps, with the item's resId or its position.
   */
  public DialogInterface.OnClickListener negativeListener;
  public Context context;
  public CharSequence title;
  /**
   * A value of 0 leaves the layout's size; titleTextColor likewise leaves the layout's colour at
   * 0.
   */
  public float titleTextSize;
  public int titleTextColor;
  /**
   * When set, it must hold at least four values in left, top, right, bottom order.
   */
  public int[] titlePadding;
  public View.OnClickListener titleClickListener;

  /**
   * Applied only when not -1, so the default of -1 keeps the layout's own colour.
   */
  public int cancelTextColor = -1;

  public boolean cancelButtonVisible = true;

  /**
   * Called directly on cancel-text taps in preference to negativeListener. It is also installed as
   * the dialog's own cancel listener for back presses and outside touches.
   */
  public DialogInterface.OnCancelListener cancelListener;


  public ListAlertDialogBuilder(@NonNull Context context) {
    this.context = context;
  }

  public ListAlertDialogBuilder addItems(@NonNull Collection<DialogItem> items) {
    Object result = PatchProxy.applyOneRefs(items, this, ListAlertDialogBuilder.class, "5");
    if (result != PatchProxyResult.class) {
      return (ListAlertDialogBuilder) result;
    }
    this.items.addAll(items);
    return this;
  }

  public Dialog show() {
    Object result = PatchProxy.apply(null, this, ListAlertDialogBuilder.class, "8");
    if (result != PatchProxyResult.class) {
      return (Dialog) result;
    }
    Dialog dialog = this.create();
    dialog.show();
    return dialog;
  }

  public Dialog create() {
    Object result = PatchProxy.apply(null, this, ListAlertDialogBuilder.class, "7");
    if (result != PatchProxyResult.class) {
      return (Dialog) result;
    }
    View customView = LayoutInflater.from(this.context).inflate(R.layout.qlist_alert_dialog, null);
    View cancelTextView = customView.findViewById(R.id.alert_dialog_cancle_tv);
    View bottomView = customView.findViewById(R.id.bottom);
    final Dialog dialog = new Dialog(this.context, R.style.Theme_ListAlertDialog);
    if (cancelTextView instanceof TextView && cancelTextColor != -1) {
         ((TextView)cancelTextView).setTextColor(cancelTextColor);
    }
    dialog.setContentView(customView);

    final TextView titleTextView = customView.findViewById(R.id.alert_dialog_title_tv);
    ListView listView = customView.findViewById(R.id.alert_dialog_list);
    // An empty or null title hides both the title and its divider, and gives the list the
    // whole-item background instead.
    if (TextUtils.isEmpty(this.title)) {
      titleTextView.setVisibility(View.GONE);
      customView.findViewById(R.id.alert_dialog_title_divider).setVisibility(View.GONE);
      listView.setBackgroundResource(R.drawable.qlist_alert_item_whole_bg);
    } else {
      titleTextView.setText(this.title);
      if (titleTextSize != 0) {
        titleTextView.setTextSize(titleTextSize);
      }
      if (titleTextColor != 0) {
        titleTextView.setTextColor(titleTextColor);
      }
      if (titlePadding != null) {
        titleTextView.setPadding(titlePadding[0], titlePadding[1], titlePadding[2], titlePadding[3]);
      }
    }
    // Set even when the title is hidden; a null listener just clears any click handler.
    titleTextView.setOnClickListener(titleClickListener);
    // Dismisses first, then notifies. dismiss() does not fire the dialog's OnCancelListener, so
    // cancelListener is called here explicitly and runs once.
    cancelTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
            return;
          }
          dialog.dismiss();
          if (getCancelListener(ListAlertDialogBuilder.this) != null) {
            getCancelListener(ListAlertDialogBuilder.this).onCancel(dialog);
          } else if (negativeListener != null) {
            negativeListener.onClick(dialog, R.string.cancel);
          }
      }
    });
    if (!cancelButtonVisible) {
      cancelTextView.setVisibility(View.GONE);
    }
    // With no items, the list gets neither an adapter nor a click listener and shows no rows.
    if(items != null && items.size() > 0) {
      listView.setAdapter(new ObjectListAdapter<DialogItem>(this.items) {

        @Override
        public boolean isEnabled(int position) {
          if (PatchProxy.isSupport(getClass())) {
            Object result = PatchProxy.applyOneRefs(position, this, getClass(), "2");
            if (result != PatchProxyResult.class) {
              return (Boolean) result;
            }
          }
          return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          if (PatchProxy.isSupport(getClass())) {
            Object result = PatchProxy.applyThreeRefs(position, convertView, parent, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
              return (View) result;
            }
          }
          DialogItem dialogItem = this.getItem(position);
          // A row is inflated only when no recycled view is given, so the fields below must be set
          // on every call.
          if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qlist_alert_dialog_item, parent, false);
          }

          if (dialogItem != null) {
            ((TextView)convertView.findViewById(R.id.qlist_alert_dialog_item_text)).setText(dialogItem.text);
            ((TextView)convertView.findViewById(R.id.qlist_alert_dialog_item_text)).setTextColor(dialogItem.textColor);
            ((TextView)convertView.findViewById(R.id.qlist_alert_dialog_item_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, dialogItem.drawableRes, 0);
            Button button = (Button) convertView
                .findViewById(R.id.qlist_alert_dialog_item_btn);
            // The button is hidden with GONE when the text is empty, so a recycled row never keeps
            // an earlier item's button.
            if (!TextUtils.isEmpty(dialogItem.buttonText)) {
              button.setText(dialogItem.buttonText);
              button.setVisibility(View.VISIBLE);
            } else {
              button.setVisibility(View.GONE);
            }


          }
          return convertView;
        }

        @Override
        public long getItemId(int position) {
          return position;
        }
      });
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
          if (PatchProxy.isSupport(getClass())
              && PatchProxy.applyVoidFourRefs(parent, view, position, l, this, getClass(), "1")) {
            return;
          }
          if (negativeListener != null) {
            // An item built from a CharSequence keeps resId -1, so tapping the third row passes 2.
            // An item built from a positive string resource passes that id instead.
            int resourceId = items.get(position).resId;
            negativeListener.onClick(dialog, resourceId > 0 ? resourceId : position);
          }
          // Dismissed after the listener runs, and also when negativeListener is null.
          dialog.dismiss();
        }
      });
    }
    AnimationUtils.startEnterAnimation(customView, bottomView);
    Window dialogWindow = dialog.getWindow();
    // getWindow() may return null, in which case the window animation and layout attributes are
    // left unchanged.
    if (dialogWindow != null) {
      dialogWindow.setWindowAnimations(R.style.Theme_SlideOut);
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = -1;
      lp.horizontalMargin = 0;
      lp.gravity = 0x51;
    }

    // Back presses and outside touches cancel the dialog, which reaches cancelListener through
    // setOnCancelListener below.
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setOnCancelListener(cancelListener);
    return dialog;
  }

  public static DialogInterface.OnCancelListener getCancelListener(ListAlertDialogBuilder builder) {
    return builder.cancelListener;
  }

  public ListAlertDialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
    this.negativeListener = negativeListener;
    return this;
  }

  public ListAlertDialogBuilder setTitle(@StringRes int titleRes) {
    if (PatchProxy.isSupport(ListAlertDialogBuilder.class)) {
      Object result = PatchProxy.applyOneRefs(titleRes, this, ListAlertDialogBuilder.class, "1");
      if (result != PatchProxyResult.class) {
        return (ListAlertDialogBuilder) result;
      }
    }
    this.title = context.getString(titleRes);
    return this;
  }

  public static class DialogItem {
    public CharSequence text = null;
    public CharSequence buttonText = null;
    public int resId = -1;
    public int drawableRes;
    public int textColor;

    /**
     * Resolved once, when DialogItem is first loaded, so AppContextHolder must already hold a
     * context by then.
     */
    public static int defaultTextColor = AppContextHolder.getContext().getResources().getColor(R.color.default_link_color);

    /**
     * Gives no button text, and takes the text colour from the same colour resource as
     * defaultTextColor.
     */
    public DialogItem(@StringRes int textRes) {
      this(textRes, -1, R.color.default_link_color);
    }

    @SuppressLint({"ResourceType"})
    public DialogItem(@StringRes int textRes, @StringRes int buttonTextRes, @ColorRes int textColorRes) {
      Context ctx = AppContextHolder.getContext();
      // A textRes of 0 or below leaves text null and resId -1, so a click on that row reports its
      // position.
      if (textRes > 0) {
        this.text = ctx.getText(textRes);
        this.resId = textRes;
      }

      if (buttonTextRes > 0) {
        this.buttonText = ctx.getText(buttonTextRes);
      }
      // A colour resource of 0 or below falls back to defaultTextColor.
      if (textColorRes > 0) {
        this.textColor = ctx.getResources().getColor(textColorRes);
      } else {
        this.textColor = defaultTextColor;
      }
    }

    public DialogItem(CharSequence text) {
      this(text, null, defaultTextColor);
    }

    /**
     * A textColor of -1 selects defaultTextColor, and any other value, including 0, is used as
     * given. resId stays -1, so clicks on these rows report their position.
     */
    public DialogItem(CharSequence text, CharSequence buttonText, int textColor) {
      this.text = text;
      this.buttonText = buttonText;
      if (textColor == -1) {
        this.textColor = defaultTextColor;
      } else {
        this.textColor = textColor;
      }
    }
  }
}
