package com.kwai.sun.hisense.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.kwai.sun.hisense.R;

import display.ScreenUtils;

/**
 * An edit text that shows a clear button as its right compound drawable while it holds text.
 * Tapping the button empties the field.
 */
public class EditTextWithClearButton extends AppCompatEditText implements android.view.View.OnTouchListener {

  public Drawable clearButtonDrawable;
  public int clearButtonOffset;
  public OnTouchListener userTouchListener;
  public View.OnClickListener clearClickListener;

  public EditTextWithClearButton(Context context) {
    this(context, null);
  }

  public EditTextWithClearButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public EditTextWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  @SuppressLint("ClickableViewAccessibility")
  public final void initAttributes(Context context, AttributeSet attrs) {
    // In the layout editor the attributes are skipped, so clearButtonDrawable stays null.
    if (isInEditMode()) {
      return;
    }

    final TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.EditTextWithClearButton);
    try {
      clearButtonOffset = (int) typedArray.getDimension(R.styleable.EditTextWithClearButton_etClearButtonOffset, 0);
      // Falls back to the platform presence_offline drawable when no drawable attribute is given.
      int clearDrawableResId = typedArray
          .getResourceId(R.styleable.EditTextWithClearButton_etClearButtonDrawable,
              android.R.drawable.presence_offline);
      setClearButtonDrawable(clearDrawableResId);

      // Calls super directly because the override below only stores the caller's listener. This
      // view stays the registered listener and forwards events to it.
      super.setOnTouchListener(this);
    } finally {
      typedArray.recycle();
    }
  }

  /**
   * hides the clear button.
   */
  public void hideClearButton() {
    // Index 2 is the right drawable; the left, top and bottom drawables are kept.
    final Drawable[] compoundDrawables = getCompoundDrawables();
    setCompoundDrawables(
        compoundDrawables[0],
        compoundDrawables[1],
        null,
        compoundDrawables[3]);
  }

  /**
   * tells if the view has the clear button.
   *
   * @return true if the clear button is shown, otherwise false
   */
  public final boolean hasClearButton() {
    return getCompoundDrawables()[2] != null;
  }

  /**
   * the callback that will run.
   *
   * @param v     The view that the touch event has been dispatched to.
   * @param event The MotionEvent object containing full information about
   *              the event.
   * @return the result of the registered touch listener, or false if there is none
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Clears only on release, judged by where the finger lifts.
    if (MotionEvent.ACTION_UP == event.getAction() && hasClearButton()) {
      if (isTouchOnClearButton(event.getX())) {
        setText("");
        if (clearClickListener != null) {
          clearClickListener.onClick(this);
        }
      }
    }

    // The caller's listener sees every event, including the one that cleared the text, and its
    // result decides whether the event is consumed.
    if (userTouchListener != null) {
      return userTouchListener.onTouch(v, event);
    }

    return false;
  }

  /**
   * check if the touch point is on the clear button.
   *
   * @param x The x coordinate of the touch point
   * @return If the touch position is on the clear button
   */
  public final boolean isTouchOnClearButton(float x) {
    final Rect rect = clearButtonDrawable.getBounds();
    // The hit area is everything right of getWidth() - paddingRight - drawable width +
    // bounds.left; e.g. width 500, padding 20 and a 40px drawable at left 0 give x > 440.
    return x > getWidth() - getPaddingRight() - rect.width() + rect.left;
  }

  public final void layoutClearButton() {
    if (clearButtonDrawable == null) {
      return;
    }
    // A drawable 48 high in a view 120 high with offset 0 gives (48 - 120) / 2 = -36. The same
    // value is the left bound and is subtracted in the padding below, so a 48 wide drawable gets
    // padding 24 + 36 = 60.
    final int position = (clearButtonDrawable.getIntrinsicHeight() - getHeight()) / 2 + clearButtonOffset;
    clearButtonDrawable.setBounds(
        position,
        ScreenUtils.dpToPx(1.5f),
        position + clearButtonDrawable.getIntrinsicWidth(),
        ScreenUtils.dpToPx(1.5f) + clearButtonDrawable.getIntrinsicHeight()
    );
    setCompoundDrawablePadding(clearButtonDrawable.getIntrinsicWidth() / 2 - position);
  }

  /**
   * shows the clear button if user input is there.
   */
  public void showClearButton() {
    // Does nothing on empty text, so this method never adds a button to an empty field.
    if (!TextUtils.isEmpty(getText())) {
      final Drawable[] compoundDrawables = getCompoundDrawables();
      setCompoundDrawables(
          compoundDrawables[0],
          compoundDrawables[1],
          clearButtonDrawable,
          compoundDrawables[3]);
    }
  }

  public int getClearButtonOffset() {
    return clearButtonOffset;
  }

  /**
   * Set the clear button's offset in pixels.
   *
   * @param clearButtonOffset Offset of the clear button's drawable in pixels
   */
  public void setClearButtonOffset(int clearButtonOffset) {
    this.clearButtonOffset = clearButtonOffset;
    layoutClearButton();
  }

  public View.OnClickListener getOnClearButtonClickListener() {
    return this.clearClickListener;
  }

  public void setOnClearButtonClickListener(View.OnClickListener clearClickListener) {
    this.clearClickListener = clearClickListener;
  }

  /**
   * changes the drawable resource id.
   *
   * @param drawableResId The drawable resource id to use for the clear button
   */
  public void setClearButtonDrawable(int drawableResId) {
    clearButtonDrawable = ContextCompat.getDrawable(getContext(), drawableResId);
    layoutClearButton();
  }

  /**
   * Register a callback to be invoked when a touch event is sent to this view. The clear button
   * keeps its own touch handling.
   *
   * @param listener the touch listener to attach to this view
   */
  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    // Only stores the listener; this view's own touch handling stays registered.
    userTouchListener = listener;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The bounds depend on the view height, so they are recomputed on every size change.
    layoutClearButton();
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // Keeps the button in step with the text after every change, including the setText("") from a
    // clear tap.
    if (TextUtils.isEmpty(text)) {
      hideClearButton();
    } else {
      showClearButton();
    }
  }
}
