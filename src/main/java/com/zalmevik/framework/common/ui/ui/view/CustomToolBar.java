/*
 * Toolbar whose contents come from the custom_tool_bar layout inflated into itself: a left nav
 * icon, a left close icon, a middle title, and a right icon and right text. initViews caches those
 * five children once at construction, and every other method works on the cached views, so the
 * layout must contain each id or the matching setter will hit a null view. Setting a title, right
 * icon, right text or close listener also makes that view visible. hideNavLeft is the only method
 * that hides a view.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.ViewUtils;

public class CustomToolBar extends Toolbar {
  public ImageView navLeftIv;
  public ImageView navLeftCloseIv;
  public TextView midTitleTv;
  public ImageView navRightIv;
  public TextView navRightTv;

  public CustomToolBar(Context context) {
    // Chains to the three-argument constructor with null attributes and style 0, so initViews runs
    // once on every construction path.
    this(context, null);
  }

  public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final void initViews() {
    if (PatchProxy.applyVoid(null, this, CustomToolBar.class, "1")) {
      return;
    }
    // Inflates with this toolbar as the parent and attaches the layout's views as its children.
    LayoutInflater.from(getContext()).inflate(R.layout.custom_tool_bar, this);

    navLeftIv = findViewById(R.id.nav_left_iv);
    navLeftCloseIv = findViewById(R.id.nav_left_close_iv);
    midTitleTv = findViewById(R.id.nav_mid_tv);
    navRightIv = findViewById(R.id.nav_right_iv);
    navRightTv = findViewById(R.id.nav_right_tv);
  }

  /**
   * 将左侧导航图标着色为白色
   */
  public void setNavLeftIconWhite() {
    if (PatchProxy.applyVoid(null, this, CustomToolBar.class, "4")) {
      return;
    }
    // Nothing to tint when no icon is set.
    if (navLeftIv.getDrawable() == null) {
      return;
    }
    // mutate() gives this icon its own drawable state, so the tint does not spread to other views
    // sharing the same drawable resource. The value -1 is the color int 0xFFFFFFFF, opaque white.
    Drawable leftDrawable = navLeftIv.getDrawable().mutate();
    DrawableCompat.setTint(leftDrawable, -1);
    navLeftIv.setImageDrawable(leftDrawable);
  }

  public void hideNavLeft() {
    if (PatchProxy.applyVoid(null, this, CustomToolBar.class, "8")) {
      return;
    }
    navLeftIv.setVisibility(GONE);
  }

  public ImageView getNavRightImageView() {
    return navRightIv;
  }

  public void setMidTitle(String midTitle) {
    if (PatchProxy.applyVoidOneRefs(midTitle, this, CustomToolBar.class, "2")) {
      return;
    }
    midTitleTv.setText(midTitle);
    midTitleTv.setVisibility(VISIBLE);
  }

  /** The plain title face: normal style, no fake bold. */
  public void applyDefaultStyle() {
    ViewUtils.setTextStyle(midTitleTv, Typeface.NORMAL, false);
  }

  public void setMidTitleColor(@ColorInt int blackColor) {
    if (PatchProxy.isSupport(CustomToolBar.class)
        && PatchProxy.applyVoidOneRefs(blackColor, this, CustomToolBar.class, "3")) {
      return;
    }
    midTitleTv.setTextColor(blackColor);
  }

  public void setNavCloseClickListener(OnClickListener onClickListener) {
    if (PatchProxy.applyVoidOneRefs(onClickListener, this, CustomToolBar.class, "11")) {
      return;
    }
    // The close icon becomes visible only once a listener is given.
    navLeftCloseIv.setVisibility(VISIBLE);
    navLeftCloseIv.setOnClickListener(onClickListener);
  }

  public void setNavLeftClickListener(OnClickListener onClickListener) {
    if (PatchProxy.applyVoidOneRefs(onClickListener, this, CustomToolBar.class, "9")) {
      return;
    }
    // Only the listener is set; the left icon keeps its current visibility.
    navLeftIv.setOnClickListener(onClickListener);
  }

  public void setNavRightClickListener(OnClickListener onClickListener) {
    if (PatchProxy.applyVoidOneRefs(onClickListener, this, CustomToolBar.class, "10")) {
      return;
    }
    // Both right-hand views share the listener, so a tap on either the icon or the text triggers
    // the same action.
    navRightIv.setOnClickListener(onClickListener);
    navRightTv.setOnClickListener(onClickListener);
  }

  public void setNavRightResId(@DrawableRes int resId) {
    if (PatchProxy.isSupport(CustomToolBar.class)
        && PatchProxy.applyVoidOneRefs(resId, this, CustomToolBar.class, "5")) {
      return;
    }
    navRightIv.setImageResource(resId);
    navRightIv.setVisibility(VISIBLE);
  }

  public void setNavRightText(String rightText) {
    if (PatchProxy.applyVoidOneRefs(rightText, this, CustomToolBar.class, "6")) {
      return;
    }
    navRightTv.setText(rightText);
    navRightTv.setVisibility(VISIBLE);
  }

  public void setNavRightTextColor(@ColorInt int color) {
    if (PatchProxy.isSupport(CustomToolBar.class)
        && PatchProxy.applyVoidOneRefs(color, this, CustomToolBar.class, "7")) {
      return;
    }
    navRightTv.setTextColor(color);
  }
}
