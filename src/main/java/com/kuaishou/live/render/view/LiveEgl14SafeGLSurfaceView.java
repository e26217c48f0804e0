/*
 * Wraps the superclass surface holder in surfaceholder.SafeSurfaceHolder and hands that wrapper
 * out from getHolder().
 */
package com.kuaishou.live.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LiveEgl14SafeGLSurfaceView extends LiveEgl14GLSurfaceView {
  public SurfaceHolder safeHolder = new surfaceholder.SafeSurfaceHolder(super.getHolder(), this);

  public LiveEgl14SafeGLSurfaceView(Context context) {
    super(context);
  }

  public LiveEgl14SafeGLSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public SurfaceHolder getHolder() {
    Object result = PatchProxy.apply(null, this, LiveEgl14SafeGLSurfaceView.class, "1");

    if (result != PatchProxyResult.class) {
      return (SurfaceHolder) result;
    }
    // safeHolder is still null while the superclass constructor runs, because field initializers
    // execute afterwards; a getHolder() call made then gets the plain holder.
    return safeHolder == null ? super.getHolder() : safeHolder;
  }
}
