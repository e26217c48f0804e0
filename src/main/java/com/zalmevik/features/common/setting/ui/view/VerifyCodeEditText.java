/*
 * Draws a verification code input as a row of rounded boxes with its own glyphs and a fading
 * cursor, in place of the EditText's native text. setCodeLength does all the setup: item sizes,
 * both paints, the length filter, the text watcher and a 30 ms RxJava tick that fades the cursor.
 * It must run before the view is measured or drawn. Each text callback copies the current length
 * into inputLength for onDraw, and afterTextChanged reports the code to the listener once it
 * reaches codeLength; stopBlink ends the tick.
 */
package com.zalmevik.features.common.setting.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.font2.FontManager;

import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerifyCodeEditText extends AppCompatEditText implements TextWatcher {
  /**
   * Only the values 6 and anything else matter to layout: 6 draws one wide joined box, any other
   * value draws separate boxes.
   */
  public int codeLength = 4;
  public OnVerifyCodeListener listener;

  /**
   * Sawtooth alpha for the cursor, stepped down by blinkCursor and clamped at draw time.
   */
  public int cursorAlpha = 255;
  public int cornerRadius;

  public Paint textPaint;

  public int itemWidth;
  public int itemHeight;
  public int itemMargin;

  /**
   * Subscription to the blink tick; it keeps invalidating the view until stopBlink disposes it.
   */
  public Disposable disposable;

  public final RectF boxRect = new RectF();

  public final RectF cursorRect = new RectF();
  public Paint cursorPaint;

  public int inputLength = 0; // 已经输入的长度

  public VerifyCodeEditText(Context context) {
    this(context, null);
  }

  public VerifyCodeEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void blinkCursor(Long aLong) throws Exception {
    // 255 falls by 8 per 30 ms tick: after 31 ticks it is 7, the 32nd makes it -1 and it resets to
    // 255, so one fade lasts about 960 ms.
    cursorAlpha -= 8;
    if (cursorAlpha < 0) {
      cursorAlpha = 255;
    }
    invalidate();
  }

  public void stopBlink() {
    if (PatchProxy.applyVoid(null, this, VerifyCodeEditText.class, "2")) {
      return;
    }
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  public void setCodeLength(int length) {
    if (PatchProxy.isSupport(VerifyCodeEditText.class)
            && PatchProxy.applyVoidOneRefs(length, this, VerifyCodeEditText.class, "1")) {
      return;
    }
    codeLength = length;

    // With 6 digits, items use the narrower six-digit width and no margin, so the total width is
    // simply 6 × itemWidth.
    itemWidth = codeLength == 6 ? getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_6_width) : getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_width);
    itemHeight = getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_width);

    itemMargin = codeLength == 6 ? 0 : getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_margin);
    cornerRadius = getResources().getDimensionPixelSize(R.dimen.login_verify_code_background_corner);

    textPaint = new Paint();
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_20px));
    textPaint.setTypeface(FontManager.getOswaldRegularFor(getContext()));

    cursorPaint = new Paint();
    cursorPaint.setStyle(Paint.Style.FILL);
    cursorPaint.setAntiAlias(true);
    cursorPaint.setColor(ContextCompat.getColor(getContext(), R.color.hs_main_theme));

    // Every x position below is measured from the left edge, so the direction is pinned to keep
    // the digits in typing order under RTL locales.
    setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    setFocusableInTouchMode(true);

    // The view listens to itself, so inputLength and the completion callback track every edit.
    addTextChangedListener(this);

    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

    // Caps the text at codeLength characters, which makes length == codeLength the single
    // completed state that afterTextChanged checks for.
    setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});

    // The platform cursor is hidden because onDraw paints its own blinking bar.
    setCursorVisible(false);

    // The interval ticks off the main thread; observeOn moves each tick to the main thread before
    // it touches cursorAlpha and calls invalidate.
    disposable = Observable.interval(30, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> blinkCursor(aLong), error -> ignoreError(error));
  }

  /**
   * Swallows errors from the blink stream so they are not treated as unhandled.
   */
  public static void ignoreError(Throwable error) throws Exception {
  }


  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, VerifyCodeEditText.class, "5")) {
      return;
    }
    //画背景
    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.login_verify_code_background));

    if (codeLength == 6) {
      canvas.save();
      // With itemMargin 0 this is 6 × itemWidth, one rounded box covering all six slots.
      int width = itemWidth+( itemMargin + itemWidth) * 5;
      boxRect.top = 0;
      boxRect.left = 0;
      boxRect.right = width;
      boxRect.bottom = itemHeight;

      canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, textPaint);
      canvas.restore();
    } else {
      for (int i = 0; i < codeLength; ++i) {
        canvas.save();
        // Boxes step by itemWidth + itemMargin; with width 100 and margin 20, box 2 spans 240 to
        // 340.
        int left = (itemWidth * i) + (itemMargin * i);
        boxRect.top = 0;
        boxRect.left = left;
        boxRect.right = left + itemWidth;
        boxRect.bottom = itemHeight;

        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, textPaint);
        canvas.restore();
      }
    }
    //画验证码
    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.login_verify_code_text));

    if (getText() == null) {
      return;
    }
    String str = getText().toString();
    if(codeLength == 6){
      for(int i = 0; i < str.length(); ++i){
        // The six slots are each four fifths of itemWidth wide, offset by 24 dp; with itemWidth 50
        // px a slot is 40 px, so glyph i is centred at 24 dp + 40i + 20.
        float itemWith6 = itemWidth / 5.0f * 4;
        canvas.save();
        float dx = ScreenUtils.dpToPx(24f) + itemWith6*i + itemWith6 / 2f;
        // Centres the glyph box vertically, then lifts it 3 dp: fontMetrics.top is negative, so
        // subtracting it moves the baseline down from the top of the centred box.
        float dy = (itemHeight - textPaint.getFontMetrics().bottom + textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().top - ScreenUtils.dpToPx(3f);

        String ch = String.valueOf(str.charAt(i));
        canvas.drawText(ch, dx, dy, textPaint);
        canvas.restore();
      }
    } else {
      for (int i = 0; i < str.length(); ++i) {
        canvas.save();
        // Glyph i sits at the centre of box i; with width 100 and margin 20, glyph 2 is at x =
        // 290.
        float dx = itemWidth * i + itemMargin * i + itemWidth / 2f;
        float dy = (itemHeight - textPaint.getFontMetrics().bottom + textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().top - ScreenUtils.dpToPx(3f);

        String ch = String.valueOf(str.charAt(i));
        canvas.drawText(ch, dx, dy, textPaint);
        canvas.restore();
      }
    }
    //光标
    if (inputLength < codeLength) {
      canvas.save();
      cursorPaint.setAlpha(Math.max(0, cursorAlpha));
      cursorRect.top = ScreenUtils.dpToPx(16f);
      // The bar sits in the slot at index inputLength, the one the next typed character will fill,
      // starting half an item width in from that slot's left edge.
      cursorRect.left = itemWidth / 2f + (codeLength == 6 ? ((itemWidth/5.0f) * 4 * inputLength) + ScreenUtils.dpToPx(24f) : (itemWidth * inputLength) + (inputLength * itemMargin));
      cursorRect.right = cursorRect.left + ScreenUtils.dpToPx(2f);
      cursorRect.bottom = itemHeight - ScreenUtils.dpToPx(16f);

      canvas.drawRoundRect(cursorRect, ScreenUtils.dpToPx(1f), ScreenUtils.dpToPx(1f), cursorPaint);

      canvas.restore();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(VerifyCodeEditText.class)
            && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, VerifyCodeEditText.class, "3")) {
      return;
    }
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);

    // Width of all boxes plus the gaps between them; 4 digits of 100 px with 20 px margins give
    // 460.
    int wantedWidth = (codeLength * itemWidth) + ((codeLength - 1) * itemMargin);

    if (widthMode == MeasureSpec.EXACTLY) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
    } else if (widthMode == MeasureSpec.AT_MOST) {
      // Under AT_MOST the wanted width is passed on without being clipped to the parent's limit.
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(wantedWidth, MeasureSpec.AT_MOST);
    } else {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(wantedWidth, MeasureSpec.EXACTLY);
    }

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    if (heightMode == MeasureSpec.EXACTLY) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
    } else if (heightMode == MeasureSpec.AT_MOST) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.AT_MOST);
    } else {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
    }

    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Object result = PatchProxy.applyOneRefs(event, this, VerifyCodeEditText.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Every tap focuses the field, puts the caret at the end and opens the keyboard, so input
    // always appends. Returning false on ACTION_DOWN leaves the gesture unconsumed, so the later
    // events of that gesture do not reach this view.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      requestFocus();
      if (getText() != null) {
        setSelection(getText().length());
      }
      UiStringUtils.showKeyboard(this);
      return false;
    }
    return super.onTouchEvent(event);
  }

  public void setOnVerifyCodeImpl(OnVerifyCodeListener listener) {
    this.listener = listener;
  }

  public interface OnVerifyCodeListener {
    void onCodeComplete(CharSequence code);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (PatchProxy.isSupport(VerifyCodeEditText.class)
            && PatchProxy.applyVoidFourRefs(s, start, count, after, this, VerifyCodeEditText.class, "6")) {
      return;
    }
    if (getText() == null) {
      return;
    }
    // Here getText still holds the old text, so this value is replaced by the calls that follow.
    inputLength = getText().length();
    postInvalidate();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (PatchProxy.isSupport(VerifyCodeEditText.class)
            && PatchProxy.applyVoidFourRefs(s, start, before, count, this, VerifyCodeEditText.class, "7")) {
      return;
    }
    if (getText() == null) {
      return;
    }
    inputLength = getText().length();
    postInvalidate();
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (PatchProxy.applyVoidOneRefs(s, this, VerifyCodeEditText.class, "8")) {
      return;
    }
    if (getText() == null) {
      return;
    }
    inputLength = getText().length();
    postInvalidate();

    // The length filter stops the text from passing codeLength, so this fires each time the last
    // slot is filled, including again after a deletion and a retype.
    if (getText().length() == codeLength) {
      UiStringUtils.hideKeyboard(this);
      if (listener != null) {
        // The editor's own Editable is passed, not a String copy of it.
        listener.onCodeComplete(getText());
      }
    }
  }

}
