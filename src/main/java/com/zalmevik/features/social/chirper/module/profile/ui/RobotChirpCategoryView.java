/*
 * Inflates a title row holding a label, a counter and a dot into this layout, then exposes setters
 * that touch only those three children. The counter has three display modes: capped, raw or free
 * text. Selection and the dot are toggled on their own without changing the text.
 */
package com.zalmevik.features.social.chirper.module.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import app.font2.FontManager;

public class RobotChirpCategoryView extends RelativeLayout {

  public TextView titleView;
  public TextView numView;
  public View newDotView;

  public RobotChirpCategoryView(Context context) {
    this(context, null);
  }

  public RobotChirpCategoryView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RobotChirpCategoryView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Runs from the constructor and must finish before any setter, since every setter dereferences a
   * child view looked up here.
   */
  public final void initView(Context context) {
    LayoutInflater.from(context)
        .inflate(R.layout.chirper_layout_user_work_title, this);

    titleView = (TextView) findViewById(R.id.tv_text);
    numView = (TextView) findViewById(R.id.tv_num);
    newDotView = findViewById(R.id.v_new_dot);
    numView.setTypeface(FontManager.getOswaldRegularFor(getContext()));
  }

  public void setText(String text) {
    titleView.setText(text);
  }

  public String getText() {
    return titleView.getText().toString();
  }

  public void setTextSize(int size) {
    titleView.setTextSize(size);
  }

  public void setTextColor(int colorId) {
    titleView.setTextColor(colorId);
  }

  /**
   * Capped form: 0 or a negative value hides the counter, 1 to 9999 shows the number itself, and
   * 10000 or more shows "9999+".
   */
  public void setNum(int num) {
    if (num > 0) {
      numView.setVisibility(VISIBLE);
      numView.setText(num > 9999 ? "9999+" : (num + ""));
    } else {
      numView.setVisibility(GONE);
    }
  }

  /**
   * Uncapped form for long values: 123456 shows as "123456", while 0 or below still hides the
   * counter.
   */
  public void setNumRaw(long num) {
    if (num > 0) {
      numView.setVisibility(VISIBLE);
      numView.setText(num + "");
    } else {
      numView.setVisibility(GONE);
    }
  }

  /**
   * Always makes the counter visible, even when the text is null or empty.
   */
  public void setNumStr(String num) {
    numView.setVisibility(VISIBLE);
    numView.setText(num);
  }

  /**
   * Selection is shown as synthetic bold on the title's paint rather than a new typeface;
   * invalidate is needed because changing the paint alone does not redraw the view.
   */
  public void setTabSelected(boolean selected) {
    titleView.getPaint().setFakeBoldText(selected);
    titleView.invalidate();
  }

  public void setShowNewDot(boolean showNewDot) {
    newDotView.setVisibility(showNewDot ? VISIBLE : GONE);
  }

}
