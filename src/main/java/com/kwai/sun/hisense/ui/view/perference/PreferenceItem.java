/*
 * Shows one settings row built from an inflated layout: a title with an optional icon, subtitle,
 * description, prompt text, a dot badge, a divider and one trailing control. The constructor reads
 * the XML attributes, fills the views through the same chainable setters that callers use, and
 * then wires the listeners. At most one trailing control (arrow, switch or radio button) stays
 * visible, because showing one hides the other two. A click anywhere on the row toggles the switch
 * or radio button, which reports through the checked-change listener, and then calls the
 * preference-click listener.
 */
package com.kwai.sun.hisense.ui.view.perference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.kwai.sun.hisense.R;

public class PreferenceItem extends FrameLayout implements View.OnClickListener {
  /**
   * These three flags keep the last value passed to their setters, and onClick reads showSwitch
   * and showRadioButton to decide what a row click toggles.
   */
  public boolean showArrow;
  public boolean showSwitch;
  public boolean showRadioButton;
  public View customView;
  public OnCheckedChangeListener onCheckedChangeListener;
  public OnPreferenceClickListener onPreferenceClickListener;
  /**
   * 自定义group id
   */
  public int groupId = 0;
  /**
   * 是否可通过{@link PreferenceItem#onClick(View)} 触发radio发生变动;
   */
  public boolean enableRadioBtnToggle = true;
  //根布局
  public View rootView;
  //标题（ico+文字）
  public ImageView iconView;
  public TextView titleView;
  public TextView promptView;
  //副标题
  public TextView subTitleView;
  //描述
  public TextView descView;
  //箭头
  public ImageView arrowView;
  //开关选项
  public SwitchCompat switchButton;
  //单选钮
  public AppCompatRadioButton radioButton;
  //分割线
  public View dividerView;
  //new点
  public TextView dotView;
  // 自定义view stub;
  public ViewStub customViewStub;

  public PreferenceItem(@NonNull Context context) {
    this(context, null);
  }

  public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // When attrs is null, every getter below returns its default value, so a row created in code
    // starts with no title, no icon and no trailing control.
    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.PreferenceItem);
    String title = typedArray.getString(R.styleable.PreferenceItem_pref_title);
    int titleColor = typedArray.getColor(R.styleable.PreferenceItem_pref_title_color,
        getResources().getColor(R.color.color_575757));
    String subTitle = typedArray.getString(R.styleable.PreferenceItem_pref_sub_title);
    Drawable iconDrawable = typedArray.getDrawable(R.styleable.PreferenceItem_pref_icon);
    String desc = typedArray.getString(R.styleable.PreferenceItem_pref_short_desc);
    boolean showDot = typedArray.getBoolean(R.styleable.PreferenceItem_pref_show_dot, false);
    Drawable dot = typedArray.getDrawable(R.styleable.PreferenceItem_pref_dot_icon);
    // If no dot drawable is set in XML, the bg_red drawable is used, so setDotBackground never
    // gets null from the constructor.
    if (dot == null) {
      dot = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red, null);
    }
    boolean showArrow = typedArray.getBoolean(R.styleable.PreferenceItem_pref_show_arrow, false);
    boolean showSwitch = typedArray
        .getBoolean(R.styleable.PreferenceItem_pref_switch_button, false);
    boolean showRadio = typedArray.getBoolean(R.styleable.PreferenceItem_pref_radio_button, false);
    String prompt = typedArray.getString(R.styleable.PreferenceItem_pref_prompt);
    boolean showDivider = typedArray
        .getBoolean(R.styleable.PreferenceItem_pref_show_divider, false);
    ColorStateList iconTint = typedArray.getColorStateList(R.styleable.PreferenceItem_pref_icon_tint);
    // Recycled only after every attribute is read, because a recycled TypedArray must not be used
    // again.
    typedArray.recycle();
    // With attachToRoot set to true, the layout's views become children of this FrameLayout, which
    // is why the findViewById calls below can reach them.
    LayoutInflater.from(context).inflate(R.layout.view_preference_item, this, true);
    rootView = findViewById(R.id.fl_root_view);
    iconView = findViewById(R.id.pref_icon);
    titleView = findViewById(R.id.pref_title);
    promptView = findViewById(R.id.pref_prompt);
    subTitleView = findViewById(R.id.pref_sub_title);
    descView = findViewById(R.id.pref_desc);
    arrowView = findViewById(R.id.pref_arrow);
    switchButton = findViewById(R.id.pref_switch_btn);
    radioButton = findViewById(R.id.pref_radio_btn);
    dividerView = findViewById(R.id.divider_line);
    dotView = findViewById(R.id.pref_dot);
    customViewStub = findViewById(R.id.custom_view);
    setTitle(title);
    setTitleColor(titleColor);
    setSubTitle(subTitle);
    setIcon(iconDrawable);
    setDesc(desc);
    setDotBackground(dot);
    setDotVisible(showDot);
    // The order matters when XML turns on several controls: each later setter hides the earlier
    // ones, so radio wins over switch, and switch wins over arrow.
    setShowArrow(showArrow);
    setShowSwitch(showSwitch);
    setShowRadioButton(showRadio);
    setPrompt(prompt);
    setDividerVisible(showDivider);
    setIconTint(iconTint);
    // Runs after all views are looked up, because it registers listeners on switchButton and
    // radioButton.
    setUpListeners();
  }

  /**
   * The switch and the radio button share this one listener, and buttonView is dropped, so the
   * receiver only learns the new state. It also fires for state changes made in code, such as
   * setSwitchChecked or the toggles in onClick.
   */
  public final void dispatchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (onCheckedChangeListener != null) {
      onCheckedChangeListener.onCheckedChanged(isChecked);
    }
  }

  @Override
  public void onClick(View v) {
    // setChecked notifies the switch's listener synchronously, so onCheckedChanged runs before
    // onPreferenceClick below.
    if (showSwitch) {
      switchButton.setChecked(!switchButton.isChecked());
    }
    // This toggles in both directions, so a second row click unchecks the radio button. With
    // enableRadioBtnToggle off, the caller must set the radio state itself.
    if (enableRadioBtnToggle && showRadioButton) {
      radioButton.setChecked(!radioButton.isChecked());
    }
    if (onPreferenceClickListener != null) {
      onPreferenceClickListener.onPreferenceClick(this);
    }
  }

  public final void setUpListeners() {
    setOnClickListener(this);
    switchButton.setOnCheckedChangeListener(this::dispatchCheckedChanged);
    radioButton.setOnCheckedChangeListener(this::dispatchCheckedChanged);
  }

  /**
   * Setting true hides the switch and radio through their setters. Those setters recurse only when
   * passed true, so calling them with false cannot loop back here.
   */
  public PreferenceItem setShowArrow(boolean show) {
    this.showArrow = show;
    if (showArrow) {
      this.setShowSwitch(false);
      this.setShowRadioButton(false);
    }
    arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setDividerVisible(boolean visibility) {
    dividerView.setVisibility(visibility ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setDotBackground(Drawable dot) {
    dotView.setBackground(dot);
    return this;
  }

  public PreferenceItem setDotVisible(boolean visible) {
    dotView.setVisibility(visible ? VISIBLE : GONE);
    return this;
  }

  public View getCustomView() {
    return customView;
  }

  public int getGroupId() {
    return groupId;
  }

  public String getTitle() {
    return titleView.getText().toString();
  }

  /**
   * A null icon hides the icon view instead of clearing the image.
   */
  public PreferenceItem setIcon(Drawable icon) {
    if (icon != null) {
      iconView.setImageDrawable(icon);
      iconView.setVisibility(VISIBLE);
    } else {
      iconView.setVisibility(GONE);
    }
    return this;
  }

  /**
   * A null tint, which is also what the constructor passes when XML has no tint, leaves any
   * existing tint unchanged.
   */
  public PreferenceItem setIconTint(ColorStateList iconTint) {
    if (iconTint == null) {
      return this;
    }
    iconView.setImageTintList(iconTint);
    return this;
  }

  public PreferenceItem setPrompt(String prompt) {
    promptView.setText(prompt);
    return this;
  }

  public PreferenceItem setShowRadioButton(boolean show) {
    this.showRadioButton = show;
    if (showRadioButton) {
      setShowArrow(false);
      setShowSwitch(false);
    }
    radioButton.setVisibility(showRadioButton ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setDesc(String desc) {
    descView.setText(desc);
    return this;
  }

  public PreferenceItem setSubTitle(String subTitle) {
    // Only a non-empty subtitle changes visibility. Empty or null text leaves the view as visible
    // or hidden as it already was.
    if (!TextUtils.isEmpty(subTitle)) {
      subTitleView.setVisibility(VISIBLE);
    }
    subTitleView.setText(subTitle);
    return this;
  }

  public PreferenceItem setShowSwitch(boolean show) {
    this.showSwitch = show;
    if (showSwitch) {
      setShowArrow(false);
      setShowRadioButton(false);
    }
    switchButton.setVisibility(showSwitch ? VISIBLE : GONE);
    return this;
  }

  /**
   * The checked-change listener fires when this changes the state.
   */
  public PreferenceItem setSwitchChecked(boolean checked) {
    switchButton.setChecked(checked);
    return this;
  }

  public PreferenceItem setTitle(String title) {
    titleView.setText(title);
    return this;
  }

  public PreferenceItem setTitleColor(@ColorInt int color) {
    titleView.setTextColor(color);
    return this;
  }

  /**
   * Inflate custom view layout.
   * @param layoutId custom view layout
   */
  public void setCustomView(int layoutId) {
    // Only the first call inflates. A ViewStub can inflate only once, so later layout ids are
    // ignored and customView keeps the first view.
    if (customView == null) {
      customViewStub.setLayoutResource(layoutId);
      customView = customViewStub.inflate();
    }
  }

  public void setEnableRadioBtnToggle(boolean enable) {
    this.enableRadioBtnToggle = enable;
  }

  public void setGroupId(int id) {
    this.groupId = id;
  }

  public void setLeftPadding(int px) {
    // Only the left padding of the inner root view changes, and its top, right and bottom padding
    // are kept.
    rootView.setPadding(px, rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.onCheckedChangeListener = listener;
  }

  public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
    this.onPreferenceClickListener = listener;
  }

  public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
  }

  public interface OnPreferenceClickListener {
    void onPreferenceClick(PreferenceItem item);
  }
}
