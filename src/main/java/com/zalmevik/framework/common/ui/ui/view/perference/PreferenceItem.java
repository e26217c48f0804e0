/*
 * A settings row that inflates its own layout, reads styled XML attributes and applies each
 * through the same public setters callers use later. Arrow, switch and radio button are mutually
 * exclusive trailing controls, so turning one on turns the other two off. A tap on the row toggles
 * the visible switch or, when allowed, the radio, then notifies the click listener. Any change in
 * either control's checked state is forwarded to the checked-change listener. Most setters return
 * the item so calls can be chained.
 */
package com.zalmevik.framework.common.ui.ui.view.perference;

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
   * Caller-defined value that is only stored and returned; it starts at 0.
   */
  public int groupId;
  /**
   * When false, a row tap leaves the radio button unchanged; the switch is not affected by this
   * flag.
   */
  public boolean enableRadioToggle;
  public OnPreferenceClickListener clickListener;
  public OnCheckedChangeListener checkedChangeListener;
  public ImageView iconView;
  public TextView titleView;
  public TextView promptView;
  public TextView subTitleView;
  public TextView descView;
  public ImageView arrowView;
  public SwitchCompat switchView;
  public AppCompatRadioButton radioView;
  public View dividerView;
  public TextView dotView;
  public ViewStub customViewStub;
  public View rootView;
  public View customView;
  /**
   * These three flags mirror which trailing control is visible and decide what onClick toggles.
   */
  public boolean showArrow;
  public boolean showSwitch;
  public boolean showRadio;

  public PreferenceItem(@NonNull Context context) {
    this(context, null);
  }

  public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PreferenceItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.groupId = 0;
    this.enableRadioToggle = true;
    // Every attribute is copied into a local first, because the array is recycled before the child
    // views exist.
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItem);
    String title = attributes.getString(R.styleable.PreferenceItem_pref_title);
    int titleColor = attributes.getColor(R.styleable.PreferenceItem_pref_title_color,
        getResources().getColor(R.color.color_575757));
    String subTitle = attributes.getString(R.styleable.PreferenceItem_pref_sub_title);
    Drawable iconRes = attributes.getDrawable(R.styleable.PreferenceItem_pref_icon);
    String shortDesc = attributes.getString(R.styleable.PreferenceItem_pref_short_desc);
    boolean showDot = attributes.getBoolean(R.styleable.PreferenceItem_pref_show_dot, false);
    Drawable dotIcon = attributes.getDrawable(R.styleable.PreferenceItem_pref_dot_icon);
    // Without pref_dot_icon, the dot falls back to the bg_red drawable; the title color likewise
    // falls back to color_575757.
    Drawable drawable =
        dotIcon == null ? ResourcesCompat
            .getDrawable(getResources(), R.drawable.bg_red, null) : dotIcon;
    boolean showArrow = attributes.getBoolean(R.styleable.PreferenceItem_pref_show_arrow, false);
    boolean showSwitch = attributes.getBoolean(R.styleable.PreferenceItem_pref_switch_button, false);
    boolean showRadio = attributes.getBoolean(R.styleable.PreferenceItem_pref_radio_button, false);
    String prompt = attributes.getString(R.styleable.PreferenceItem_pref_prompt);
    boolean showDivider = attributes.getBoolean(R.styleable.PreferenceItem_pref_show_divider, false);
    ColorStateList iconTint = attributes.getColorStateList(R.styleable.PreferenceItem_pref_icon_tint);
    attributes.recycle();
    // Inflated with attachToRoot true, so the lookups below search the children now inside this
    // FrameLayout.
    LayoutInflater.from(context).inflate(R.layout.view_preference_item, this, true);
    this.rootView = this.findViewById(R.id.fl_root_view);
    this.iconView = this.findViewById(R.id.pref_icon);
    this.titleView = this.findViewById(R.id.pref_title);
    this.promptView = this.findViewById(R.id.pref_prompt);
    this.subTitleView = this.findViewById(R.id.pref_sub_title);
    this.descView = this.findViewById(R.id.pref_desc);
    this.arrowView = this.findViewById(R.id.pref_arrow);
    this.switchView = this.findViewById(R.id.pref_switch_btn);
    this.radioView = this.findViewById(R.id.pref_radio_btn);
    this.dividerView = this.findViewById(R.id.divider_line);
    this.dotView = this.findViewById(R.id.pref_dot);
    this.customViewStub = this.findViewById(R.id.custom_view);
    // The setters run only after every child is found, since each dereferences its view. Because
    // of the order of the three trailing-control calls, if the XML enables several of them the
    // last one wins: radio over switch over arrow.
    this.setTitle(title);
    this.setTitleColor(titleColor);
    this.setSubTitle(subTitle);
    this.setIcon(iconRes);
    this.setDesc(shortDesc);
    this.setDotIcon(drawable);
    this.setShowDot(showDot);
    this.setShowArrow(showArrow);
    this.setShowSwitch(showSwitch);
    this.setShowRadioButton(showRadio);
    this.setPrompt(prompt);
    this.setShowDivider(showDivider);
    // Runs after setIcon; a missing tint attribute leaves the drawable's own colors.
    this.setIconTint(iconTint);
    this.bindListeners();
  }

  /**
   * buttonView is ignored, so the listener cannot tell whether the switch or the radio changed.
   */
  public final void notifyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (this.checkedChangeListener != null) {
      this.checkedChangeListener.onCheckedChanged(isChecked);
    }
  }

  /**
   * The row handles its own clicks. Both controls report through one listener, including changes
   * made in code while a control is hidden, such as setSwitchChecked on a row that shows an arrow.
   */
  public final void bindListeners() {
    this.setOnClickListener(this);
    this.switchView
        .setOnCheckedChangeListener((buttonView, isChecked) -> notifyCheckedChanged(buttonView, isChecked));
    this.radioView
        .setOnCheckedChangeListener((buttonView, isChecked) -> notifyCheckedChanged(buttonView, isChecked));
  }

  /**
   * Only the true branch calls the other two setters, and always with false, so the mutual calls
   * between the three setters never recurse further.
   */
  public PreferenceItem setShowArrow(boolean showArrow) {
    this.showArrow = showArrow;
    if (this.showArrow) {
      this.setShowSwitch(false);
      this.setShowRadioButton(false);
    }
    this.arrowView.setVisibility(this.showArrow ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setShowDivider(boolean showDivider) {
    this.dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setDotIcon(Drawable iconIdRes) {
    // The drawable becomes the dot's background rather than its content, so it is drawn to the dot
    // view's bounds.
    this.dotView.setBackground(iconIdRes);
    return this;
  }

  public PreferenceItem setShowDot(boolean showDot) {
    this.dotView.setVisibility(showDot ? VISIBLE : View.GONE);
    return this;
  }

  public View getCustomView() {
    return this.customView;
  }

  public int getGroupId() {
    return this.groupId;
  }

  public String getTitle() {
    return this.titleView.getText().toString();
  }

  /**
   * A null drawable hides the icon but leaves the previous image set on the view.
   */
  public PreferenceItem setIcon(Drawable iconDrawable) {
    if (iconDrawable != null) {
      this.iconView.setImageDrawable(iconDrawable);
      this.iconView.setVisibility(VISIBLE);
    } else {
      this.iconView.setVisibility(GONE);
    }
    return this;
  }

  /**
   * Null leaves the current tint untouched instead of clearing it.
   */
  public PreferenceItem setIconTint(ColorStateList tint) {
    if (tint == null) {
      return this;
    }
    this.iconView.setImageTintList(tint);
    return this;
  }

  public PreferenceItem setPrompt(String text) {
    this.promptView.setText(text);
    return this;
  }

  public PreferenceItem setShowRadioButton(boolean showRadio) {
    this.showRadio = showRadio;
    if (this.showRadio) {
      this.setShowArrow(false);
      this.setShowSwitch(false);
    }
    this.radioView.setVisibility(this.showRadio ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setDesc(String desc) {
    this.descView.setText(desc);
    return this;
  }

  /**
   * Non-empty text shows the subtitle, but empty or null text never hides it, so its visibility
   * stays whatever the layout or an earlier call set.
   */
  public PreferenceItem setSubTitle(String subTitle) {
    if (!TextUtils.isEmpty(subTitle)) {
      this.subTitleView.setVisibility(VISIBLE);
    }
    this.subTitleView.setText(subTitle);
    return this;
  }

  public PreferenceItem setShowSwitch(boolean showSwitch) {
    this.showSwitch = showSwitch;
    if (this.showSwitch) {
      this.setShowArrow(false);
      this.setShowRadioButton(false);
    }
    this.switchView.setVisibility(this.showSwitch ? VISIBLE : GONE);
    return this;
  }

  public PreferenceItem setSwitchChecked(boolean switchChecked) {
    this.switchView.setChecked(switchChecked);
    return this;
  }

  /**
   * Example: with the switch shown and unchecked, a tap checks it, its listener forwards true to
   * checkedChangeListener, and only then does clickListener run, so the click callback already
   * sees the new state.
   */
  @Override
  public void onClick(View v) {
    if (this.showSwitch) {
      this.switchView.setChecked(!this.switchView.isChecked());
    }

    // Unlike a direct tap on a radio button, this toggle can also uncheck a radio that is already
    // checked.
    if (this.enableRadioToggle && this.showRadio) {
      this.radioView.setChecked(!this.radioView.isChecked());
    }

    if (this.clickListener != null) {
      this.clickListener.onPreferenceClick(this);
    }

  }

  public PreferenceItem setTitle(String title) {
    this.titleView.setText(title);
    return this;
  }

  public PreferenceItem setTitleColor(@ColorInt int color) {
    this.titleView.setTextColor(color);
    return this;
  }

  /**
   * Only the first call inflates the stub; later calls, even with another layout, keep the first
   * custom view, since a ViewStub can be inflated just once.
   */
  public void setCustomView(int resValue) {
    if (this.customView == null) {
      this.customViewStub.setLayoutResource(resValue);
      this.customView = this.customViewStub.inflate();
    }
  }

  public void setEnableRadioBtnToggle(boolean enableToggle) {
    this.enableRadioToggle = enableToggle;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  /**
   * Changes only the left padding of the inner root view and keeps its top, right and bottom
   * padding.
   */
  public void setLeftPadding(int paddingLeft) {
    this.rootView.setPadding(paddingLeft, this.rootView.getPaddingTop(),
        this.rootView.getPaddingRight(), this.rootView.getPaddingBottom());
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.checkedChangeListener = listener;
  }

  public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
    this.clickListener = listener;
  }

  public interface OnPreferenceClickListener {

    void onPreferenceClick(PreferenceItem item);
  }

  /**
   * Receives only the new checked state, shared by switch and radio.
   */
  public interface OnCheckedChangeListener {

    void onCheckedChanged(boolean isChecked);
  }
}
