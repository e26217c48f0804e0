/*
 * Provides a full-size placeholder that shows a tip title with some mix of description, icon,
 * tappable action text or action button. The constructor inflates the inner layout and finds the
 * child views. Each show method sets the title, sets the content layout and the other children
 * visible or gone, and sets the text or image of the ones it shows. The view starts GONE and no
 * show method changes its own visibility, so callers must make it visible themselves. The action
 * text and the action button take separate click listeners.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;

public class GlobalEmptyView extends FrameLayout {
  protected ConstraintLayout contentLayout;
  protected TextView tipTitleText;
  protected TextView tipDescText;
  protected ImageView tipIcon;
  protected TextView actionText;
  protected TextView actionButton;

  public GlobalEmptyView(@NonNull Context context) {
    this(context, null);
  }

  public GlobalEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GlobalEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.global_empty_view_inner, this);
    initViews();
  }

  private void initViews() {
    contentLayout = findViewById(R.id.ll_content);
    tipTitleText = findViewById(R.id.tv_tip);
    tipDescText = findViewById(com.kwai.hisense.R.id.tv_desc);
    tipIcon = findViewById(R.id.iv_tip);
    actionText = findViewById(R.id.tv_action);
    // The action text is drawn with fake bold on its paint instead of a bold typeface.
    actionText.getPaint().setFakeBoldText(true);
    actionButton = findViewById(R.id.btn_action);

    // 默认填满
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    // Registering even a null listener makes the view clickable, so while shown it consumes
    // touches that would otherwise reach views beneath it.
    setOnClickListener(null);
    setVisibility(GONE);
    // Lets children draw outside this view's bounds.
    setClipChildren(false);
  }

  public void showTip(String titleText) {
    contentLayout.setVisibility(View.VISIBLE);
    tipTitleText.setText(titleText);
    // The description keeps whatever showTipWithDesc last set. Every show method except
    // showTipWithDesc only hides it.
    tipDescText.setVisibility(View.GONE);
    tipIcon.setVisibility(GONE);
    actionText.setVisibility(View.GONE);
    actionButton.setVisibility(View.GONE);
  }

  public void showTipWithIcon(String title, int iconId) {
    contentLayout.setVisibility(View.VISIBLE);
    tipTitleText.setText(title);
    tipDescText.setVisibility(View.GONE);

    tipIcon.setVisibility(View.VISIBLE);
    // The icon is made visible before its image is set, and each icon variant sets the image
    // again, so an earlier icon never lingers.
    tipIcon.setImageResource(iconId);

    actionText.setVisibility(View.GONE);
    actionButton.setVisibility(View.GONE);
  }

  public void showTipWithDesc(String title, String desc, int iconId) {
    contentLayout.setVisibility(View.VISIBLE);
    tipTitleText.setText(title);
    tipDescText.setText(desc);
    tipDescText.setVisibility(View.VISIBLE);

    tipIcon.setVisibility(View.VISIBLE);
    tipIcon.setImageResource(iconId);

    actionText.setVisibility(View.GONE);
    actionButton.setVisibility(View.GONE);
  }

  public void showTipWithAction(String title, String action, int iconId) {
    contentLayout.setVisibility(View.VISIBLE);
    tipTitleText.setText(title);
    tipDescText.setVisibility(View.GONE);

    tipIcon.setVisibility(View.VISIBLE);
    tipIcon.setImageResource(iconId);

    actionText.setVisibility(View.VISIBLE);
    actionText.setText(action);

    actionButton.setVisibility(View.GONE);
  }

  public void showTipWithButton(String title, String actionButtonText, int iconId) {
    contentLayout.setVisibility(View.VISIBLE);
    tipTitleText.setText(title);
    tipDescText.setVisibility(View.GONE);

    tipIcon.setVisibility(View.VISIBLE);
    tipIcon.setImageResource(iconId);

    actionText.setVisibility(View.GONE);

    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(actionButtonText);
  }

  public void showTipWithButtonOnly(String title, String actionButtonText) {
    contentLayout.setVisibility(View.VISIBLE);
    tipTitleText.setText(title);
    tipDescText.setVisibility(View.GONE);

    // Unlike showTipWithButton, no icon is shown, leaving only the title and the button.
    tipIcon.setVisibility(View.GONE);
    actionText.setVisibility(View.GONE);

    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(actionButtonText);
  }

  public void setOnActionClickListener(OnClickListener listener) {
    // Only the action text gets this listener, and setOnBtnActionClickListener covers the button.
    actionText.setOnClickListener(listener);
  }

  public void setOnBtnActionClickListener(OnClickListener listener) {
    actionButton.setOnClickListener(listener);
  }
}
