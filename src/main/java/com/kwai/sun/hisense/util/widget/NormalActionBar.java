/*
 * A title bar view with a left button, a right button and a centre title, all taken from its
 * inflated children. onFinishInflate binds those children, makes the two side layouts and the
 * title visible, and sends clicks on the side layouts to handleLeftClick and handleRightClick. The
 * chained setters fill in text from resource ids and hide a view when the id is zero or less. A
 * left click calls the host Activity's onBackPressed until setLeftClickListener is called; after
 * that it goes to the stored listener.
 */
package com.kwai.sun.hisense.util.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;

public class NormalActionBar extends RelativeLayout {

  @BindView(R.id.left_layout)
  View mLeftLayout;

  @BindView(R.id.left_icon)
  ImageView mLeftIcon;

  @BindView(R.id.left_text)
  TextView mLeftText;

  @BindView(R.id.right_layout)
  View mRightLayout;

  @BindView(R.id.right_icon)
  ImageView mRightIcon;

  @BindView(R.id.right_text)
  TextView mRightText;

  @BindView(R.id.title_tv)
  TextView mTitleTextView;

  private boolean enabled = true;
  /**
   * Cleared for good by setLeftClickListener, even when the listener passed in is null.
   */
  private boolean finishActivityOnBack = true;
  private View.OnClickListener leftClickListener;
  private View.OnClickListener rightClickListener;

  public NormalActionBar(Context context) {
    this(context, null, 0);
  }

  public NormalActionBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NormalActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(21)
  public NormalActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Binding has to wait until the children exist. The view itself is both target and source, and
    // any child missing from the layout leaves its field null, which is why the checks below are
    // needed.
    ButterKnife.bind(this, this);

    if (mLeftLayout != null) {
      mLeftLayout.setVisibility(VISIBLE);
      mLeftLayout.setOnClickListener(v -> handleLeftClick(v));
    }

    if (mRightLayout != null) {
      mRightLayout.setVisibility(VISIBLE);
      mRightLayout.setOnClickListener(v -> handleRightClick(v));
    }
    if (mLeftText != null) {
      mLeftText.getPaint().setFakeBoldText(true);
    }

    if (mRightText != null) {
      mRightText.getPaint().setFakeBoldText(true);
    }

    if (mTitleTextView != null) {
      mTitleTextView.setVisibility(VISIBLE);
      mTitleTextView.getPaint().setFakeBoldText(true);
    }
  }

  public NormalActionBar setLabels(int leftLabel, int rightLabel, int titleLabel) {
    return setLeftText(leftLabel)
        .setRightText(rightLabel)
        .setTitle(titleLabel);
  }

  public NormalActionBar setLeftText(int resId) {

    if (mLeftText == null) {
      return this;
    }

    // Resource ids are positive, so 0 or below means no label. INVISIBLE keeps the view's space,
    // so the rest of the bar does not shift.
    if (resId > 0) {
      mLeftText.setText(resId);
      mLeftText.setVisibility(VISIBLE);
    } else {
      mLeftText.setVisibility(INVISIBLE);
    }

    return this;
  }

  public NormalActionBar setRightText(int resId) {
    if (mRightText == null) {
      return this;
    }

    if (resId > 0) {
      mRightText.setText(resId);
      mRightLayout.setVisibility(VISIBLE);
    } else {
      mRightLayout.setVisibility(INVISIBLE);
    }

    return this;
  }

  public NormalActionBar setRightIconVisibility(int visibility) {
    if (mRightIcon == null) {
      return this;
    }
    mRightIcon.setVisibility(visibility);
    return this;
  }

  public NormalActionBar setTitle(int resId) {
    if (mTitleTextView == null) {
      return this;
    }

    if (resId > 0) {
      mTitleTextView.setText(resId);
      mTitleTextView.setVisibility(VISIBLE);
    } else {
      mTitleTextView.setVisibility(INVISIBLE);
    }

    return this;
  }

  public NormalActionBar setLeftClickListener(View.OnClickListener listener) {
    // From here on a left click no longer goes back; with a null listener it does nothing.
    finishActivityOnBack = false;
    leftClickListener = listener;
    return this;
  }

  public NormalActionBar setRightClickListener(View.OnClickListener listener) {
    rightClickListener = listener;
    return this;
  }

  void handleLeftClick(View v) {

    if (finishActivityOnBack) {
      // A context that is not an Activity throws on the cast. The catch swallows that and any
      // error from onBackPressed, and the click is then dropped.
      try {
        ((Activity) getContext()).onBackPressed();
      } catch (Throwable ignored) {
      }
      return;
    }

    if (leftClickListener != null) {
      leftClickListener.onClick(v);
    }
  }

  void handleRightClick(View v) {
    if (rightClickListener != null) {
      rightClickListener.onClick(v);
    }
  }

}
