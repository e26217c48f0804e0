/*
 * Settings row built from setting_item_view, holding an optional icon, a name, a note or an arrow
 * on the right, and a divider. Every constructor leads into initAttributes, which reads the
 * SettingItemView styleable attributes, inflates the layout into this view and applies the values.
 * setNote decides between note and arrow: a non-empty note shows the note and hides the arrow. An
 * empty note hides the note and shows the arrow only when showIcon is set. In the layout editor
 * the views are looked up, but the attributes are not applied to them.
 */
package com.kwai.sun.hisense.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.font2.FontManager;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;

import uiutil.DensityUtils;

/**
 * 此控件只是处理了字体相关，没有任何多语言处理，多语言相关请在设置界面适配处理
 */

public class SettingItemView extends RelativeLayout {

  public View iconView;
  public TextView nameView;
  public TextView nameAssistView;
  public View arrowView;
  public TextView noteView;
  public View spitLine;
  /**
   * Read from settingItemShowIcon; setNote uses it only to decide whether the arrow shows when
   * there is no note, and iconView does not depend on it.
   */
  public boolean showIcon = true;

  public SettingItemView(Context context) {
    this(context, null);
  }

  public SettingItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    if (PatchProxy.isSupport(SettingItemView.class)
        && PatchProxy.applyVoidThreeRefs(context, attrs, defStyleAttr, this, SettingItemView.class,
        "1")) {
      return;
    }

    TypedArray array = context
        .obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);

    // -1 marks that no icon attribute was given, and iconView is then hidden further down.
    final int iconResId = array
        .getResourceId(R.styleable.SettingItemView_settingItemIcon, -1);
    // Without a name attribute, the row falls back to the app_name string.
    final String itemName = getResources().getString(
        array.getResourceId(R.styleable.SettingItemView_settingItemName, R.string.app_name));

    String noteText = null;
    // noteText stays null when the attribute is absent, and setNote treats null like an empty
    // note.
    if (array.hasValue(R.styleable.SettingItemView_settingItemNote)) {
      noteText = array.getString(R.styleable.SettingItemView_settingItemNote);
    }

    final int noteTextColor = array
        .getColor(R.styleable.SettingItemView_settingItemNoteColor, Color.BLACK);
    // The default is the fontsize_14px dimension in pixels, and it is converted to sp further
    // down.
    final float noteTextSize = array
        .getDimension(R.styleable.SettingItemView_settingItemNoteSize,
            getResources().getDimension(R.dimen.fontsize_14px));
    final int nameTextColor = array
        .getColor(R.styleable.SettingItemView_settingItemNameColor, Color.BLACK);

    boolean showSpitLine = array.getBoolean(R.styleable.SettingItemView_settingItemShowSpit, true);
    showIcon = array.getBoolean(R.styleable.SettingItemView_settingItemShowIcon, true);

    // Recycled once every value has been read; all the later steps use the local copies.
    array.recycle();

    LayoutInflater mInflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // attachToRoot is true, so the inflated views are added directly to this RelativeLayout.
    mInflater.inflate(R.layout.setting_item_view, this, true);

    iconView = findViewById(R.id.icon_view);
    nameView = findViewById(R.id.name);
    nameAssistView = findViewById(R.id.name_assist_tv);
    arrowView = findViewById(R.id.arrow_icon);
    noteView = findViewById(R.id.right_text);
    spitLine = findViewById(R.id.spit_line);

    // Returns in the layout editor before any attribute is applied, so the views keep their layout
    // defaults there.
    if (isInEditMode()) {
      return;
    }

    if (showSpitLine) {
      spitLine.setVisibility(View.VISIBLE);
    } else {
      spitLine.setVisibility(View.GONE);
    }

    nameView.setText(itemName);
    setNote(noteText);
    nameView.setTextColor(nameTextColor);
    noteView.setTextColor(noteTextColor);
    // getDimension yields pixels while setTextSize(float) expects sp, so the size is converted
    // using the application's density.
    noteView
        .setTextSize(DensityUtils.pxToSp(HisenseApplication.getInstance(), noteTextSize));
    LayoutParams params = (LayoutParams) nameView.getLayoutParams();
    if (iconResId == -1) {
      iconView.setVisibility(View.GONE);
    } else {
      iconView.setVisibility(View.VISIBLE);
      iconView.setBackgroundResource(iconResId);
    }

    nameView.setLayoutParams(params);
  }

  public void applyTypeface() {
    if (PatchProxy.applyVoid(null, this, SettingItemView.class, "4")) {
      return;
    }
    // Only the note gets the Oswald typeface; the name keeps its own.
    noteView.setTypeface(FontManager.getOswaldRegular());
  }

  /**
   * 集中设置note或立即显示note
   */
  public void setNote(String note) {
    if (PatchProxy.applyVoidOneRefs(note, this, SettingItemView.class, "3")) {
      return;
    }

    // For example, setNote("v2") shows the note and hides the arrow, while setNote(null) or
    // setNote("") hides the note and shows the arrow only when showIcon is true.
    if (TextUtils.isEmpty(note)) {
      if (showIcon) {
        arrowView.setVisibility(View.VISIBLE);
      } else {
        arrowView.setVisibility(View.GONE);
      }
      noteView.setVisibility(View.GONE);
    } else {
      arrowView.setVisibility(View.GONE);
      noteView.setVisibility(View.VISIBLE);
      noteView.setText(note);
    }
  }

}
