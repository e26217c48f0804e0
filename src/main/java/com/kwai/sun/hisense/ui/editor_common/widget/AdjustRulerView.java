/*
 * Offers a horizontal offset ruler whose value moves in steps of 20 between -800 and 800, through
 * single taps, repeated long presses or dragging an arrow. The current value is held as a step
 * index in position, and the offset it tracks is position times STEP_OFFSET. Taps and long-press
 * repeats animate the arrow by one ruler line and go through setValue and applyValue, which shift
 * position and update the arrow label and the ruler selection. Drags are handled by DragArrowView,
 * which reports whole steps back to applyDragOffset. ItemListener receives a pair of offsets on
 * each change.
 */
package com.kwai.sun.hisense.ui.editor_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util6.ClickThrottle;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.RulerView;

public class AdjustRulerView extends RelativeLayout {
  public RulerView rulerView;
  public LongClickView leftButton;
  public LongClickView rightButton;
  public DragArrowView dragArrow;
  public TextView arrowText;
  /**
   * Step index, valid from -40 to 40 because offsets are limited to ±800 in steps of 20.
   */
  public int position = 0;
  public static final long MAX_OFFSET = 800L;
  public static final long MIN_OFFSET = -800L;
  public static final long STEP_OFFSET = 20L;

  public ItemListener listener;

  public interface ItemListener {
    void onMove(long offset, long newOffset);
  }

  public AdjustRulerView(Context context) {
    super(context);
    initViews();
  }

  public AdjustRulerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public AdjustRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final void initViews() {
    if (PatchProxy.applyVoid(null, this, AdjustRulerView.class, "1")) {
      return;
    }
    // Lets children such as the arrow label draw outside this layout's bounds.
    setClipChildren(false);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_adjust_ruler, this);
    rulerView = findViewById(R.id.ruler_weight);
    leftButton = findViewById(R.id.left_btn);
    rightButton = findViewById(R.id.right_btn);
    dragArrow = findViewById(R.id.arrow_layout);
    arrowText = findViewById(R.id.arrow_iv);
    rulerView.setTouchDisabled(true);

    leftButton.setOnClickListener(this::moveLeft);
    leftButton.setLongClickRepeatListener(new LongClickView.LongClickRepeatListener() {
      // -1 marks that no long press is in progress. It cannot collide with a real offset, which is
      // always a multiple of 20.
      public long startOffset = -1;
      public long currentOffset = -1;

      @Override
      public void repeatAction() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        if (startOffset == -1) {
          startOffset = (long) position * STEP_OFFSET;
        }
        int newPos = position - 1;

        long newOffset = (long) newPos * STEP_OFFSET;

        currentOffset = newOffset;

        // Past either limit nothing moves and currentOffset falls back to the current offset. E.g.
        // at position -40 the next step gives -820, so release reports -800.
        if (newOffset > MAX_OFFSET || newOffset < MIN_OFFSET) {
          currentOffset = (long) position * STEP_OFFSET;
          return;
        }
        arrowText.animate().x(arrowText.getX() - rulerView.getLineSpaceWidth())
            .setDuration(50).start();
        // setValue already moves position to newPos through applyValue and notifies the listener,
        // so the next assignment leaves position unchanged.
        setValue(currentOffset);
        position = newPos;
      }

      @Override
      public void repeatComplete() {
        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
          return;
        }
        // On release, the listener receives the offset from when the press began and the last
        // offset reached.
        if (listener != null) {
          listener.onMove(startOffset, currentOffset);
        }
        // Reset so the next long press records its own starting offset.
        startOffset = -1;
      }
    });

    rightButton.setOnClickListener(this::moveRight);
    rightButton.setLongClickRepeatListener(new LongClickView.LongClickRepeatListener() {
      public long startOffset = -1;
      public long currentOffset = -1;

      @Override
      public void repeatAction() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        if (startOffset == -1) {
          startOffset = (long) position * STEP_OFFSET;
        }

        // Mirrors the left listener, stepping one position to the right.
        int newPos = position + 1;

        long newOffset = (long) newPos * STEP_OFFSET;

        currentOffset = newOffset;

        if (newOffset > MAX_OFFSET || newOffset < MIN_OFFSET) {
          currentOffset = (long) position * STEP_OFFSET;
          return;
        }
        arrowText.animate().x(arrowText.getX() + rulerView.getLineSpaceWidth())
            .setDuration(50).start();
        setValue(currentOffset);
        position = newPos;
      }

      @Override
      public void repeatComplete() {
        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
          return;
        }
        if (listener != null) {
          listener.onMove(startOffset, currentOffset);
        }
        startOffset = -1;
      }
    });
    rulerView.setValueRange(0, MIN_OFFSET, MAX_OFFSET, STEP_OFFSET);

    dragArrow.setArrowView(arrowText);
    dragArrow.setRulerView(this.rulerView);
    // Deferred with post so the ruler's sizes are read after this constructor rather than before
    // the first layout.
    rulerView.post(this::configureDragArrow);
    dragArrow.setListener(this::applyDragOffset);
  }

  /**
   * Ignored when ClickThrottle reports a click too soon after the last, or when the step would
   * leave the range. E.g. from position 3 the listener first gets (60, 40), and setValue then
   * notifies again.
   */
  private void moveLeft(View view) {
    if (ClickThrottle.isShortInterval()) {
      return;
    }
    int newPos = position - 1;
    long newOffset = (long) newPos * STEP_OFFSET;
    if (newOffset > MAX_OFFSET || newOffset < MIN_OFFSET) {
      return;
    }
    if (listener != null) {
      listener.onMove((long) position * STEP_OFFSET, newOffset);
    }
    arrowText.animate().x(arrowText.getX() - rulerView.getLineSpaceWidth()).setDuration(50)
        .start();
    setValue(newOffset);
    position = newPos;
  }

  private void moveRight(View view) {
    if (ClickThrottle.isShortInterval()) {
      return;
    }
    int newPos = position + 1;
    long newOffset = (long) newPos * STEP_OFFSET;
    if (newOffset > MAX_OFFSET || newOffset < MIN_OFFSET) {
      return;
    }
    if (listener != null) {
      listener.onMove((long) position * STEP_OFFSET, newOffset);
    }
    arrowText.animate().x(arrowText.getX() + rulerView.getLineSpaceWidth()).setDuration(50)
        .start();
    setValue(newOffset);
    position = newPos;
  }

  private void configureDragArrow() {
    dragArrow.setStep(rulerView.getLineSpaceWidth(), STEP_OFFSET);
    // The arrow may be dragged up to half the ruler's width either way from where it stands when
    // the bounds are taken.
    float half = rulerView.getRuleViewWidth() / 2f;
    dragArrow.setLimit(half);
  }

  /**
   * DragArrowView has already snapped the arrow, so only position changes and the listener is
   * told. E.g. position 38 with 5 steps would give 860, above 800, so nothing happens.
   */
  private void applyDragOffset(int steps) {
    int newPos = position + steps;
    long newOffset = (long) newPos * STEP_OFFSET;
    if (newOffset > MAX_OFFSET || newOffset < MIN_OFFSET) {
      return;
    }
    if (listener != null) {
      listener.onMove((long) position * STEP_OFFSET, newOffset);
    }
    position = newPos;
  }

  /**
   * Moves the arrow by posNum ruler lines and adds posNum to position; e.g. -2 with 15 px lines
   * moves it 30 px left.
   */
  public void shiftPosition(long posNum) {
    if (PatchProxy.isSupport(AdjustRulerView.class) && PatchProxy.applyVoidOneRefs(posNum, this, AdjustRulerView.class, "2")) {
      return;
    }
    if (posNum == 0) {
      return;
    }
    float posOffset = (float) posNum;
    arrowText.animate()
            .x(arrowText.getX() + rulerView.getLineSpaceWidth() * (posOffset))
            .setDuration(50).start();

    position += posNum;
  }

  public void setValue(long offset) {
    if (PatchProxy.isSupport(AdjustRulerView.class) && PatchProxy.applyVoidOneRefs(offset, this, AdjustRulerView.class, "3")) {
      return;
    }
    applyValue(offset, null);
  }

  public void applyValue(long value, String displayText) {
    if (PatchProxy.isSupport(AdjustRulerView.class) && PatchProxy.applyVoidTwoRefs(value, displayText, this, AdjustRulerView.class, "4")) {
      return;
    }
    // Clamps to the range, then converts with integer division, which truncates. E.g. 50 gives
    // position 2 while the label and ruler show 50, and the listener gets (40, 50); 900 is first
    // clamped to 800, giving position 40.
    long min = MIN_OFFSET;
    long max = MAX_OFFSET;
    if (value < min) {
      value = min;
    } else if (value > max) {
      value = max;
    }

    long posOffset = (value / STEP_OFFSET) - position;
    shiftPosition(posOffset);
    dragArrow.displayValue(value, displayText);
    if (listener != null) {
      listener.onMove((long) position * STEP_OFFSET, value);
    }
  }

  public void setDragEnabled(boolean enabled) {
    if (PatchProxy.isSupport(AdjustRulerView.class) && PatchProxy.applyVoidOneRefs(enabled, this, AdjustRulerView.class, "5")) {
      return;
    }
    // When disabled, DragArrowView ignores all touches.
    dragArrow.setEnabled(enabled);
  }

  public void setListener(ItemListener listener) {
    this.listener = listener;
  }
}
