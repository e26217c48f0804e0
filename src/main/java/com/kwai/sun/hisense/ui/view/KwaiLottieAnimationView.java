/*
 * Wraps the Lottie animation view so that on API 24 (N) and below it renders in software. Every
 * constructor applies this rule, and configureRenderMode applies it again on demand.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

public class KwaiLottieAnimationView extends LottieAnimationView {

  public KwaiLottieAnimationView(Context context) {
    super(context);
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
      setRenderMode(RenderMode.SOFTWARE);
    }
  }

  public KwaiLottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
      setRenderMode(RenderMode.SOFTWARE);
    }
  }

  public KwaiLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
      setRenderMode(RenderMode.SOFTWARE);
    }
  }

  /**
   * The constructors' render-mode rule: software rendering on API 24 and below.
   */
  public void configureRenderMode() {
    // On newer versions this does nothing, so any render mode set there is left as it is. On older
    // ones it overrides a mode set after construction.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
      setRenderMode(RenderMode.SOFTWARE);
    }
  }
}
