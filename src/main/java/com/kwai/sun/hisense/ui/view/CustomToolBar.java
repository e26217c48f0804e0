/*
 * Builds a toolbar whose back icon, close icon, centered title and right-hand icon or text button
 * come from one inflated layout, not from Toolbar's own navigation and title. The constructor
 * looks up each view once. The setters then fill in text, images or listeners, and some also
 * switch views to VISIBLE, so the right icon, right text and close icon appear only after their
 * setter runs.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.kwai.sun.hisense.R;
import com.velbeno.utility.ViewUtils;

public class CustomToolBar extends Toolbar {

  private ImageView navLeftIcon;
  private ImageView navLeftCloseIcon;
  private TextView midTitleText;
  private ImageView navRightIcon;
  // 文字按钮
  private TextView navRightText;

  public CustomToolBar(Context context) {
    this(context, null);
  }

  public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    // Inflates with this toolbar as the parent, so the layout's views become children of the
    // toolbar and the findViewById calls below can reach them.
    LayoutInflater.from(getContext()).inflate(R.layout.custom_tool_bar, this);
    navLeftIcon = findViewById(R.id.nav_left_iv);
    navLeftCloseIcon = findViewById(R.id.nav_left_close_iv);
    midTitleText = findViewById(R.id.nav_mid_tv);
    navRightIcon = findViewById(R.id.nav_right_iv);
    navRightText = findViewById(R.id.nav_right_tv);
  }

  public void setMidTitle(String title) {
    midTitleText.setText(title);
    // Runs after the text is set, so the styling applies to the new title each time.
    ViewUtils.setTextStyle(midTitleText, 0, false);
  }

  public void setNavRightResId(int resId) {
    navRightIcon.setImageResource(resId);
    navRightIcon.setVisibility(VISIBLE);
  }

  public void setNavRightText(String text) {
    navRightText.setText(text);
    navRightText.setVisibility(VISIBLE);
  }

  public void hideNavLeftIcon() {
    navLeftIcon.setVisibility(GONE);
  }

  public void setNavLeftClickListener(OnClickListener clickListener) {
    navLeftIcon.setOnClickListener(clickListener);
  }

  public void setNavRightClickListener(OnClickListener clickListener) {
    // Both right-hand views get the same listener, so whichever one is showing triggers the same
    // action.
    navRightIcon.setOnClickListener(clickListener);
    navRightText.setOnClickListener(clickListener);
  }

  //设置关闭按钮点击事件
  public void setNavCloseClickListener(OnClickListener clickListener) {
    // Setting the listener is also what reveals the close icon, and nothing here hides it again.
    navLeftCloseIcon.setVisibility(VISIBLE);
    navLeftCloseIcon.setOnClickListener(clickListener);
  }
}
