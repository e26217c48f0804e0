/*
 * Shows a snack-bar popup configured by its Builder. Q binds the icon, text, action button and
 * close button from the Builder's public fields to the view from A(). It then calls onShow on
 * every callback in the Builder's actions list. Both buttons send clicks to onClick, which calls
 * r() and then the matching SnackBarListener method when a listener is set. Builder.l() creates
 * each popup.
 */
package app.snackbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import java.util.ArrayList;
import java.util.List;

import api.PublicCallback;

/**
 * SnackBar 弹窗
 */
@API(level = APIAccessLevel.PUBLIC)
public final class SnackBarPopup extends com.kwai.library.widget.popup.common.b_2
    implements View.OnClickListener {

  public SnackBarPopup(Builder builder) {
    super(builder);
  }

  @Override
  public boolean G() {
    return false;
  }

  @Override
  public void Q(@Nullable Bundle savedInstanceState) {
    // Without a view from A(), nothing is bound and no onShow callback runs.
    if (A() == null) {
      return;
    }
    bindIcon(A());
    bindText(A());
    bindButton(A());
    bindCloseButton(A());
    // getActions returns a raw List, so this is an unchecked conversion; callbacks run in list
    // order after all four bind steps.
    List<PublicCallback> buttonActions = Builder.getActions(getBuilder());
    for (PublicCallback buttonAction : buttonActions) {
      buttonAction.onShow(this);
    }
  }

  @NonNull
  public Builder getBuilder() {
    // Casts the inherited field b; if it held anything other than a Builder, this and every bind
    // method would throw ClassCastException.
    return (Builder) b;
  }

  public final void bindButton(View rootView) {
    Button button = rootView.findViewById(R.id.tv_button);
    // A layout without tv_button skips this whole step, including the click listener.
    if (button == null) {
      return;
    }
    button.setVisibility(View.VISIBLE);
    Builder builder = getBuilder();
    // A null background leaves the layout's own background in place.
    if (Builder.getButtonBackground(builder) != null) {
      button.setBackground(Builder.getButtonBackground(builder));
    }
    // Null or empty button text hides the button, overriding the VISIBLE set above; the click
    // listener is still attached.
    if (!TextUtils.isEmpty(Builder.getButtonText(builder))) {
      button.setVisibility(View.VISIBLE);
      button.setText(Builder.getButtonText(builder));
    } else {
      button.setVisibility(View.GONE);
    }
    button.setOnClickListener(this);
  }

  public final void bindCloseButton(View rootView) {
    View closeBtn = rootView.findViewById(R.id.iv_close);
    if (closeBtn == null) {
      return;
    }
    // closeVisible defaults to false, so the close view stays hidden unless the Builder sets it.
    closeBtn.setVisibility(getBuilder().isCloseVisible() ? View.VISIBLE : View.GONE);
    closeBtn.setOnClickListener(this);
  }

  public final void bindIcon(View rootView) {
    ImageView iconView = rootView.findViewById(R.id.iv_icon);
    if (iconView == null) {
      return;
    }
    Builder builder = getBuilder();
    // The URI wins only when the view is a CompatImageView; otherwise the drawable is tried.
    // Example: with a URI, a plain ImageView and no drawable, the icon goes GONE.
    if (Builder.getIconUri(builder) != null && iconView instanceof CompatImageView) {
      iconView.setVisibility(View.VISIBLE);
      ((CompatImageView) iconView).setCompatImageUri(Builder.getIconUri(builder));
    } else if (Builder.getIconDrawable(builder) != null) {
      iconView.setVisibility(View.VISIBLE);
      iconView.setImageDrawable(Builder.getIconDrawable(builder));
    } else {
      iconView.setVisibility(View.GONE);
    }
  }

  public final void bindText(View rootView) {
    Builder builder = getBuilder();
    TextView textView = rootView.findViewById(R.id.tv_text);
    TextView subTextView = rootView.findViewById(R.id.tv_subtext);
    textView.setText(Builder.getText(builder));
    // With a subtext, the title is held to one line and the subtext is shown; without one, the
    // title gets two lines and the subtext view keeps its layout visibility.
    if (!TextUtils.isEmpty(Builder.getSubText(builder))) {
      subTextView.setText(Builder.getSubText(builder));
      textView.setMaxLines(1);
      subTextView.setVisibility(View.VISIBLE);
    } else {
      textView.setMaxLines(2);
    }
  }

  @Override
  public void onClick(View view) {
    // Both views call r() before the listener, so the callback runs after it; clicks with any
    // other id are ignored.
    if (view.getId() == R.id.iv_close) {
      r();
      if (Builder.getListener(getBuilder()) != null) {
        Builder.getListener(getBuilder()).onCloseClick(view);
      }
    } else if (view.getId() == R.id.tv_button) {
      r();
      if (Builder.getListener(getBuilder()) != null) {
        Builder.getListener(getBuilder()).onButtonClick(view);
      }
    }
  }

  @API(level = APIAccessLevel.PUBLIC)
  public static final class Builder extends com.kwai.library.widget.popup.common.b_2.d_2 {

    public CharSequence text;
    public CharSequence subText;
    public CharSequence buttonText;
    public boolean closeVisible;
    @StyleRes
    public int styleRes = -1;
    public SnackBarListener listener;
    public Uri iconUri;
    public Drawable iconDrawable;
    public Drawable buttonBackground;
    public boolean blurBackground;
    public float cornerRadius;
    public boolean cancelable;
    /**
     * Starts empty, so Q's callback loop does nothing unless entries are added; because the field
     * is public, a null here would make Q throw NullPointerException.
     */
    public List<PublicCallback> actions = new ArrayList<>();

    public Builder(@NonNull Activity activity) {
      super(activity);
      // Tags the popup with the type string popup_type_snack_bar; three other inherited fields get
      // fixed values.
      this.z = "popup_type_snack_bar";
      this.A = PopupInterface.Excluded.NOT_AGAINST;
      this.E = com.kwai.library.widget.popup.dialog.d_2.c();
      this.F = com.kwai.library.widget.popup.dialog.d_2.d();
    }

    public static List getActions(Builder builder) {
      return builder.actions;
    }

    public static Uri getIconUri(Builder builder) {
      return builder.iconUri;
    }

    public static Drawable getIconDrawable(Builder builder) {
      return builder.iconDrawable;
    }

    public static CharSequence getText(Builder builder) {
      return builder.text;
    }

    public static CharSequence getSubText(Builder builder) {
      return builder.subText;
    }

    public static Drawable getButtonBackground(Builder builder) {
      return builder.buttonBackground;
    }

    public static CharSequence getButtonText(Builder builder) {
      return builder.buttonText;
    }

    public static SnackBarListener getListener(Builder builder) {
      return builder.listener;
    }

    @Override
    public SnackBarPopup l() {
      return new SnackBarPopup(this);
    }

    public boolean isCloseVisible() {
      return closeVisible;
    }
  }

}
