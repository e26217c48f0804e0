package com.kwai.hisense.live.common.view.swipe;

import android.view.MotionEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.BitSet;

/**
 * 描述一个抽象的滑动动作，例如，如何判断开始一个滑动动作。
 */
public abstract class SwipeAction {

  @Retention(RetentionPolicy.CLASS)
  public @interface ShrinkType {
  }

  public static final int STATE_ONE = 1;
  public static final int STATE_TWO = 2;
  public static final int STATE_THREE = 3;

  public final BitSet pointerIds = new BitSet();

  /**
   * 是否不可以使用
   */
  public boolean disabled = false;

  /**
   * 当前是不是正在进行滑动
   */
  public boolean active = false;

  public boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }


  /**
   * 查看当前滑动动作在条件匹配时，滑动动作是否可以正常开启。
   *
   * @return 如果返回true, 则可以开启本次滑动
   * @see GenericGestureDetector#shouldIntercept(View, float, float, MotionEvent)
   */
  public abstract boolean canApply();

  /**
   * 查看当前是否满足条件可以滑动
   *
   * @return true 需要当前是可滑动的并且满足滑动条件
   */
  public boolean isReady() {
    return !disabled && canApply();
  }

  /**
   * 滑动开始时调用
   *
   * @param swipeX 初始手指按下的X坐标
   * @param swipeY 初始手指按下的y坐标
   * @param event  滑动事件
   */
  public final void start(float swipeX, float swipeY, MotionEvent event) {
    // canApply() is checked again here. If it fails, onStart is skipped, but the detector still
    // marks the action as started.
    if (!disabled && canApply()) {
      active = true;
      onStart(swipeX, swipeY, event);
    }
  }


  /**
   * @param cancelled 用户主动取消这次事件
   */
  public final void end(boolean cancelled, float swipeX, float swipeY, MotionEvent event, boolean flung, float velocityX, float velocityY) {
    // An active swipe always gets onEnd, even if canApply() is false at this point.
    if (active || (!disabled && canApply())) {
      active = false;
      onEnd(cancelled, swipeX, swipeY, event, flung, velocityX, velocityY);
    }
  }

  public abstract void onStart(float swipeX, float swipeY, MotionEvent event);

  public abstract void onEnd(boolean cancelled, float swipeX, float swipeY, MotionEvent event, boolean flung, float velocityX, float velocityY);


}
