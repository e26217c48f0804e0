/*
 * Draws a fixed-length verification code as a row of rounded cells, with the typed digits and a
 * fading cursor painted by hand over an otherwise invisible EditText. setCodeLength must be called
 * first: it builds the paints and sizes, registers the view as its own TextWatcher, caps input
 * length and starts a 30 ms RxJava timer that keeps fading the cursor until cancelCursorBlink
 * disposes it. The text callbacks keep inputLength current, onDraw uses it to place the cursor,
 * and afterTextChanged reports the finished code. A length of 6 uses one wide background and
 * tighter digit spacing; any other length uses separate cells with margins.
 */
package com.kwai.sun.hisense.ui.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.ToastUtils;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerifyCodeEditText extends AppCompatEditText implements TextWatcher {

  /**
   * Number of digits expected; it also sets the input length filter, the cell count and when
   * completion fires.
   */
  private int codeLength = 4;

  /**
   * Alpha of the cursor paint; the blink timer steps it down, and it wraps back to opaque below 0.
   */
  private int cursorAlpha = 255;//0-255
  private final RectF cursorRect = new RectF();
  private final RectF bgRect = new RectF();

  private Paint textPaint;
  private Paint cursorPaint;
  private int cellWidth;
  private int cellHeight;
  private int cellMargin;
  private int cornerRadius;

  /**
   * Text length last seen by the watcher callbacks; the cursor sits in the cell with this index.
   */
  private int inputLength = 0;
  private Disposable blinkDisposable;
  private VerifyCodeListener verifyCodeListener;

  public VerifyCodeEditText(Context context) {
    this(context, null);
  }

  public VerifyCodeEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setCodeLength(int codeLength) {
    this.codeLength = codeLength;
    // Six digits use the narrower cell width with no margin; cell height always comes from the
    // regular width dimension.
    this.cellWidth = this.codeLength == 6 ?
        getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_6_width) :
        getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_width);
    this.cellHeight = getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_width);
    this.cellMargin = this.codeLength == 6 ? 0 :
        getResources().getDimensionPixelSize(R.dimen.login_verify_code_num_margin);
    this.cornerRadius =
        getResources().getDimensionPixelSize(R.dimen.login_verify_code_background_corner);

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
    setLayoutDirection(LAYOUT_DIRECTION_LTR);
    setFocusableInTouchMode(true);
    addTextChangedListener(this);
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    // The length filter stops the text from ever exceeding codeLength, so completion fires at most
    // once per fill.
    setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeLength)});

    // The system cursor is hidden because onDraw paints its own.
    setCursorVisible(false);
    blinkDisposable = Observable.interval(30, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tick -> onCursorTick(tick), error -> onSubscribeError(error));
  }

  /**
   * Each 30 ms tick takes 8 from the alpha: 255, 247, ... 7, then -1 on the 32nd tick, which
   * resets to 255, so the cursor fades out over about 960 ms and then reappears at full strength.
   */
  private void onCursorTick(Long tick) throws Exception {
    cursorAlpha -= 8;
    if (cursorAlpha < 0) {
      cursorAlpha = 0xFF;
    }
    invalidate();
  }

  public void cancelCursorBlink() {
    if (blinkDisposable != null && !blinkDisposable.isDisposed()) {
      blinkDisposable.dispose();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthResultSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthResultMode = MeasureSpec.getMode(widthMeasureSpec);

    // Space that all cells and the gaps between them need; with 4 digits it is 3 margins plus 4
    // cell widths.
    int minWidth = (this.codeLength - 1) * this.cellMargin + this.codeLength * this.cellWidth;

    int widthResultMeasureSpec;
    // Exact parents win; otherwise width falls back to the cell row and height to one cell height.
    if (widthResultMode == MeasureSpec.EXACTLY) {
      widthResultMeasureSpec = MeasureSpec.makeMeasureSpec(widthResultSize, MeasureSpec.EXACTLY);
    } else if (widthResultMode == MeasureSpec.AT_MOST) {
      widthResultMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.AT_MOST);
    } else {
      widthResultMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
    }

    int heightResultSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightResultMode = MeasureSpec.getMode(heightMeasureSpec);

    int heightResultMeasureSpec;
    if (heightResultMode == MeasureSpec.EXACTLY) {
      heightResultMeasureSpec = MeasureSpec.makeMeasureSpec(heightResultSize, MeasureSpec.EXACTLY);
    } else if (heightResultMode == MeasureSpec.AT_MOST) {
      heightResultMeasureSpec = MeasureSpec.makeMeasureSpec(this.cellHeight, MeasureSpec.AT_MOST);
    } else {
      heightResultMeasureSpec = MeasureSpec.makeMeasureSpec(this.cellHeight, MeasureSpec.EXACTLY);
    }

    setMeasuredDimension(widthResultMeasureSpec, heightResultMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // On touch down, focus the field, move the selection to the end and open the keyboard;
    // returning false means the rest of the gesture is not delivered to this view, so the EditText
    // cannot move the selection itself.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      requestFocus();
      if (getText() != null) {
        setSelection(getText().length());
      }
      ToastUtils.showSoftInput(this);
      return false;
    } else {
      return super.onTouchEvent(event);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {

    {
      textPaint
          .setColor(ContextCompat.getColor(getContext(), R.color.login_verify_code_background));
      // In six-digit mode a single rounded rectangle spans all six cells, since the margin there
      // is 0 and the right edge is 6 cell widths.
      if (this.codeLength == 6) {
        canvas.save();
        int left = 0;
        int right = cellWidth + 5 * (cellWidth + cellMargin);
        int top = 0;
        int bottom = cellHeight;

        bgRect.top = top;
        bgRect.left = left;
        bgRect.right = right;
        bgRect.bottom = bottom;

        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, textPaint);
        canvas.restore();
      } else {
        for (int i = 0; i < codeLength; i++) {
          canvas.save();
          int left = i * cellWidth + i * cellMargin;
          int right = left + cellWidth;
          int top = 0;
          int bottom = cellHeight;

          bgRect.top = top;
          bgRect.left = left;
          bgRect.right = right;
          bgRect.bottom = bottom;

          canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, textPaint);
          canvas.restore();
        }
      }
    }

    {
      textPaint.setColor(ContextCompat.getColor(getContext(), R.color.login_verify_code_text));
      if (getText() == null) {
        return;
      }

      String value = getText().toString();
      if (this.codeLength == 6) {
        // Six-digit glyphs are spaced at four fifths of a cell width, starting 24 dp from the left
        // edge, so digit i is centred at 24 dp + 0.8w·i + 0.4w.
        float drawWidth = cellWidth / 5f * 4;
        for (int i = 0; i < value.length(); i++) {
          canvas.save();
          float start = drawWidth * i + drawWidth / 2f + ScreenUtils.dpToPx(24);

          Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
          // Centres the font's top-to-bottom box in the cell and then lifts it 3 dp; for example a
          // 100 px cell with top -30 and bottom 8 gives (100 - 8 - 30) / 2 + 30 = 61 px before the
          // lift.
          float baseLineHeight = (cellHeight - fontMetrics.bottom + fontMetrics.top) / 2 - (
              fontMetrics.top) - ScreenUtils.dpToPx(3);
          canvas.drawText(String.valueOf(value.charAt(i)), start, baseLineHeight, textPaint);
          canvas.restore();
        }
      } else {
        for (int i = 0; i < value.length(); i++) {
          canvas.save();
          // Each digit is centred in its cell: cell i starts at i·(width + margin).
          float start = cellWidth * i + cellMargin * i + cellWidth / 2.0f;

          Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
          float baseLineHeight = (cellHeight - fontMetrics.bottom + fontMetrics.top) / 2 - (
              fontMetrics.top) - ScreenUtils.dpToPx(3);
          canvas.drawText(String.valueOf(value.charAt(i)), start, baseLineHeight, textPaint);
          canvas.restore();
        }
      }
    }

    {
      // The cursor shows only while cells remain empty; it is a 2 dp wide bar, inset 16 dp from
      // the top and bottom, drawn at the centre of cell inputLength.
      if (inputLength < codeLength) {
        canvas.save();
        cursorPaint.setAlpha(Math.max(0, cursorAlpha));
        cursorRect.top = ScreenUtils.dpToPx(16);

        float left = codeLength == 6 ?
            ScreenUtils.dpToPx(24) + cellWidth / 5f * 4 * inputLength :
            cellWidth * inputLength + inputLength * cellMargin;
        cursorRect.left = left + cellWidth / 2.0f;
        cursorRect.right = cursorRect.left + ScreenUtils.dpToPx(2);
        cursorRect.bottom = cellHeight - ScreenUtils.dpToPx(16);

        canvas.drawRoundRect(cursorRect, ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), cursorPaint);
        canvas.restore();
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // All three callbacks read the view's current text and schedule a redraw, so the cursor
    // position follows edits.
    if (getText() == null) {
      return;
    }

    inputLength = getText().length();
    postInvalidate();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (getText() == null) {
      return;
    }

    inputLength = getText().length();
    postInvalidate();
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (getText() == null) {
      return;
    }

    inputLength = getText().length();
    postInvalidate();

    // A full code hides the keyboard and hands the text to the listener, if one is set.
    if (getText().length() == codeLength) {
      ToastUtils.hideSoftInput(this);
      if (verifyCodeListener != null) {
        verifyCodeListener.onCompleted(getText());
      }
    }
  }

  /**
   * Callback that receives the code once the last digit has been entered.
   */
  public interface VerifyCodeListener {
    void onCompleted(CharSequence text);
  }

  public void setOnVerifyCodeImpl(VerifyCodeListener onVerifyCodeImpl) {
    this.verifyCodeListener = onVerifyCodeImpl;
  }


  private static void onSubscribeError(Throwable throwable) throws Exception {

  }
}
