/*
 * Empty-state view built on the older GlobalEmptyView. It finds the children that the parent
 * constructor inflated, then offers show methods that each set the tip text and switch the
 * description, icon, text action and button action on or off as a set. The view starts GONE with
 * match-parent layout params. The show methods make only the content layout visible, so the caller
 * must still show the view itself. The remaining setters adjust sizes, margins, colors, boldness
 * and click listeners on the cached children.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

/** The fuller version of the app's empty view: the older one's layouts and bindings take it too. */
public class GlobalEmptyView extends com.kwai.sun.hisense.ui.view.GlobalEmptyView {
  public ConstraintLayout contentLayout;
  public TextView         tipTv;
  public TextView         descTv;
  public ImageView        tipIv;
  public TextView         actionTv;
  public TextView         btnActionTv;

  /**
   * Every constructor ends in the three-argument one, so initViews runs on each path.
   */
  public GlobalEmptyView(Context context) {
    this(context, null);
  }

  public GlobalEmptyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GlobalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    // The older view's constructor has inflated global_empty_view_inner already.
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final void initViews() {
    if (PatchProxy.applyVoid(null, this, GlobalEmptyView.class, "1")) {
      return;
    }
    // In the layout editor the lookups are skipped, so every child field stays null there and the
    // view keeps its default params and visibility.
    if (isInEditMode()) {
      return;
    }
    contentLayout = findViewById(R.id.ll_content);
    tipTv = findViewById(R.id.tv_tip);
    descTv = findViewById(R.id.tv_desc);
    tipIv = findViewById(R.id.iv_tip);
    actionTv = findViewById(R.id.tv_action);
    // The text action is always drawn in fake bold; the button action's boldness is set separately
    // with setBtnActionBold.
    actionTv.getPaint().setFakeBoldText(true);
    btnActionTv = findViewById(R.id.btn_action);

    // Match-parent in both directions, so when it is added to a parent without other params it
    // fills that parent.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // View.setOnClickListener makes the view clickable even for a null listener, so while shown it
    // takes touches instead of letting them reach the views beneath.
    setOnClickListener(null);
    setVisibility(View.GONE);
    setClipChildren(false);
  }

  public void setIvTipSize(int widthDp, int heightDp) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidTwoRefs(widthDp, heightDp, this, GlobalEmptyView.class, "16")) {
      return;
    }
    // dp values are converted with the display density and truncated, so 120 dp at density 2.75
    // gives 330 px.
    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());

    // Assumes the icon already has layout params, which it has once inflated inside its parent.
    ViewGroup.LayoutParams layoutParams = tipIv.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    tipIv.setLayoutParams(layoutParams);
  }

  public void showTip(String tip) {
    if (PatchProxy.applyVoidOneRefs(tip, this, GlobalEmptyView.class, "2")) {
      return;
    }
    // Each show method sets the visibility of the description, icon, action and button itself, so
    // the result does not depend on what was shown before. tipTv's own visibility is never changed
    // by these methods.
    contentLayout.setVisibility(VISIBLE);

    tipTv.setText(tip);

    descTv.setVisibility(GONE);
    tipIv.setVisibility(GONE);
    actionTv.setVisibility(GONE);
    btnActionTv.setVisibility(GONE);
  }

  public void showTipDescIcon(String tip, String desc, @DrawableRes int iconResId) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidThreeRefs(tip, desc, iconResId, this, GlobalEmptyView.class, "4")) {
      return;
    }
    contentLayout.setVisibility(VISIBLE);

    tipTv.setText(tip);

    descTv.setText(desc);
    descTv.setVisibility(VISIBLE);

    tipIv.setVisibility(VISIBLE);
    tipIv.setImageResource(iconResId);

    actionTv.setVisibility(GONE);
    btnActionTv.setVisibility(GONE);
  }

  public void showTipWithBtn(String tip, String btnActionStr) {
    if (PatchProxy.applyVoidTwoRefs(tip, btnActionStr, this, GlobalEmptyView.class, "7")) {
      return;
    }
    contentLayout.setVisibility(VISIBLE);

    tipTv.setText(tip);

    descTv.setVisibility(GONE);
    tipIv.setVisibility(GONE);
    actionTv.setVisibility(GONE);

    // The button-only variant hides the icon, unlike showTipIconBtn.
    btnActionTv.setVisibility(VISIBLE);
    btnActionTv.setText(btnActionStr);
  }

  public void showTipIcon(String tip, @DrawableRes int iconResId) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidTwoRefs(tip, iconResId, this, GlobalEmptyView.class, "3")) {
      return;
    }
    contentLayout.setVisibility(VISIBLE);

    tipTv.setText(tip);

    descTv.setVisibility(GONE);

    tipIv.setVisibility(VISIBLE);
    tipIv.setImageResource(iconResId);

    actionTv.setVisibility(GONE);
    btnActionTv.setVisibility(GONE);
  }

  public void showTipIconAction(String tip, String actionStr, @DrawableRes int iconResId) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidThreeRefs(tip, actionStr, iconResId, this, GlobalEmptyView.class, "5")) {
      return;
    }
    contentLayout.setVisibility(VISIBLE);

    tipTv.setText(tip);

    descTv.setVisibility(GONE);

    tipIv.setVisibility(VISIBLE);
    tipIv.setImageResource(iconResId);

    actionTv.setVisibility(VISIBLE);
    actionTv.setText(actionStr);

    btnActionTv.setVisibility(GONE);
  }

  public void showTipIconBtn(String tip, String btnText, @DrawableRes int iconResId) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidThreeRefs(tip, btnText, iconResId, this, GlobalEmptyView.class, "6")) {
      return;
    }
    contentLayout.setVisibility(VISIBLE);

    tipTv.setText(tip);

    descTv.setVisibility(GONE);

    tipIv.setVisibility(VISIBLE);
    tipIv.setImageResource(iconResId);

    actionTv.setVisibility(GONE);

    btnActionTv.setVisibility(VISIBLE);
    btnActionTv.setText(btnText);
  }

  public void setBtnActionBold(boolean isBold) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(isBold, this, GlobalEmptyView.class, "18")) {
      return;
    }
    btnActionTv.getPaint().setFakeBoldText(isBold);
    // Changing the paint does not itself schedule a redraw, so invalidate asks for one.
    btnActionTv.invalidate();
  }

  public void setBtnActionHeight(int heightDp) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(heightDp, this, GlobalEmptyView.class, "17")) {
      return;
    }
    // Only the height changes; the button keeps the width it has from the layout.
    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());

    ViewGroup.LayoutParams layoutParams = btnActionTv.getLayoutParams();
    layoutParams.height = height;
    btnActionTv.setLayoutParams(layoutParams);
  }

  public void setBtnActionTopMargin(int topMargin) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(topMargin, this, GlobalEmptyView.class, "10")) {
      return;
    }
    // Unlike the size setters, the margin is in raw pixels, not dp. It is written only when the
    // params are MarginLayoutParams; otherwise the call changes nothing.
    if (btnActionTv.getLayoutParams() instanceof MarginLayoutParams) {
      MarginLayoutParams layoutParams = ((MarginLayoutParams) btnActionTv.getLayoutParams());
      layoutParams.topMargin = topMargin;
    }
  }

  public void setIvTipTopMargin(int topMargin) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(topMargin, this, GlobalEmptyView.class, "8")) {
      return;
    }
    // Same pixel-valued margin rule as setBtnActionTopMargin, applied to the icon.
    if (tipIv.getLayoutParams() instanceof MarginLayoutParams) {
      MarginLayoutParams layoutParams = ((MarginLayoutParams) tipIv.getLayoutParams());
      layoutParams.topMargin = topMargin;
    }
  }

  public void setOnActionClickListener(OnClickListener onClickListener) {
    if (PatchProxy.applyVoidOneRefs(onClickListener, this, GlobalEmptyView.class, "14")) {
      return;
    }
    // Fires on taps on the text action that showTipIconAction displays.
    actionTv.setOnClickListener(onClickListener);
  }

  public void setOnBtnActionClickListener(OnClickListener onClickListener) {
    if (PatchProxy.applyVoidOneRefs(onClickListener, this, GlobalEmptyView.class, "15")) {
      return;
    }
    // Fires on taps on the button that showTipWithBtn and showTipIconBtn display.
    btnActionTv.setOnClickListener(onClickListener);
  }

  public void setTvTipTextColor(@ColorInt int color) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(color, this, GlobalEmptyView.class, "13")) {
      return;
    }
    tipTv.setTextColor(color);
  }

  public void setTvTipTextSize(int sp) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(sp, this, GlobalEmptyView.class, "12")) {
      return;
    }
    // The size is taken in scaled pixels, so it follows the user's font scale.
    tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
  }

  public void setTvTipTopMargin(int topMargin) {
    if (PatchProxy.isSupport(GlobalEmptyView.class)
        && PatchProxy.applyVoidOneRefs(topMargin, this, GlobalEmptyView.class, "9")) {
      return;
    }
    // Same pixel-valued margin rule as the other margin setters, applied to the tip text.
    if (tipTv.getLayoutParams() instanceof MarginLayoutParams) {
      MarginLayoutParams layoutParams = ((MarginLayoutParams) tipTv.getLayoutParams());
      layoutParams.topMargin = topMargin;
    }
  }
}
