/*
 * Forwards ViewPager2 page-change events to an optional native listener and to three JavaScript
 * functions held as V8 references, one each for selection, scroll and scroll state. Each event
 * checks the released flag, calls the listener, and then calls the matching function if its
 * reference is set and still valid. Any error the function throws is reported through
 * ExceptionReporter2 with the bridge host. Positions sent to JavaScript pass through the optional
 * PositionMapper, while the listener gets the raw ones. dispose stops all delivery and drops the
 * listener, mapper and host; clearCallbacks releases the function references.
 */
package zalnedex.viewpager;

import jsutil.JsRefUtil;

import android.annotation.SuppressLint;

import androidx.viewpager2.widget.ViewPager2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.viewpager2.OnPageChangeListener;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;

import app.diagnostic.ExceptionReporter2;
import com.zalnedex.core.bridge.b_2;

public class PageChangeBridge extends ViewPager2.OnPageChangeCallback {
  /**
   * Volatile, so a write made by dispose on one thread is visible to callbacks running on another.
   */
  public volatile boolean released;

  public JsValueRef<V8Function> selectedCallback;
  public JsValueRef<V8Function> scrollCallback;
  public JsValueRef<V8Function> stateCallback;
  public OnPageChangeListener listener;
  /**
   * Changed only through setDragging and read only when the state function is about to be called.
   */
  public boolean dragging;
  public PositionMapper positionMapper;

  public long lastScrollTime;
  /**
   * Minimum gap in milliseconds between intermediate scroll reports.
   */
  public long throttleMillis = 400;
  public b_2 bridgeHost;

  public PageChangeBridge(PositionMapper positionMapper, b_2 bridgeHost) {
    this.positionMapper = positionMapper;
    this.bridgeHost = bridgeHost;
  }

  @SuppressLint("SwitchIntDef")
  @Override
  public void onPageScrollStateChanged(int state) {
    if (PatchProxy.isSupport(PageChangeBridge.class) && PatchProxy.applyVoidOneRefs(state, this, PageChangeBridge.class, "6")) {
      return;
    }
    if (released) {
      return;
    }
    if (listener != null) {
      listener.onPageScrollStateChanged(state);
    }
    if (stateCallback == null) {
      return;
    }
    V8Function cb = stateCallback.get();
    if (!JsRefUtil.isValid(cb)) {
      return;
    }
    // Every state other than dragging or settling, including SCROLL_STATE_IDLE, is reported as
    // idle.
    String s = "idle";
    switch (state) {
      case ViewPager2.SCROLL_STATE_DRAGGING:
        // While the dragging flag is set, a drag is reported as settling.
        s = dragging ? "settling" : "dragging";
        break;
      case ViewPager2.SCROLL_STATE_SETTLING:
        s = "settling";
        break;
    }
    try {
      // Called with a null receiver and the state string as its only argument.
      cb.call(null, s);
    } catch (Throwable t) {
      ExceptionReporter2.reportException(bridgeHost, t);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (PatchProxy.isSupport(PageChangeBridge.class) && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, PageChangeBridge.class, "5")) {
      return;
    }
    if (released) {
      return;
    }
    if (listener != null) {
      listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    if (scrollCallback == null) {
      return;
    }
    V8Function cb = scrollCallback.get();
    if (!JsRefUtil.isValid(cb)) {
      return;
    }
    // Example with 400 ms: offsets 0.2 at 0 ms, 0.5 at 100 ms and 0.7 at 450 ms report 0.2 and
    // 0.7. lastScrollTime starts at 0, so the first intermediate offset passes.
    long now = System.currentTimeMillis();
    // Intermediate offsets are throttled; offsets 0 and 1 are always reported.
    if (positionOffset != 0 && positionOffset != 1 && now - lastScrollTime <= throttleMillis) {
      return;
    }
    // Every report resets the timer, including offsets 0 and 1, so a whole-page report also delays
    // the next intermediate one.
    lastScrollTime = now;
    try {
      // JavaScript gets the mapped position and the raw fractional offset.
      cb.call(null, mapPosition(position), positionOffset);
    } catch (Throwable t) {
      ExceptionReporter2.reportException(bridgeHost, t);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (PatchProxy.isSupport(PageChangeBridge.class) && PatchProxy.applyVoidOneRefs(position, this, PageChangeBridge.class, "4")) {
      return;
    }
    if (released) {
      return;
    }
    if (listener != null) {
      listener.onPageSelected(position);
    }
    if (selectedCallback == null) {
      return;
    }
    V8Function cb = selectedCallback.get();
    if (!JsRefUtil.isValid(cb)) {
      return;
    }
    try {
      cb.call(null, mapPosition(position));
    } catch (Throwable t) {
      ExceptionReporter2.reportException(bridgeHost, t);
    }
  }

  /**
   * Without a mapper the pager's position is returned unchanged.
   */
  public final int mapPosition(int position) {
    if (PatchProxy.isSupport(PageChangeBridge.class)) {
      Object patch_result = PatchProxy.applyOneRefs(position, this, PageChangeBridge.class, "7");
      if (patch_result != PatchProxyResult.class) {
        return ((Number) patch_result).intValue();
      }
    }
    if (positionMapper == null) {
      return position;
    }
    return positionMapper.getRealPosition(position);
  }

  /**
   * The function references are not released here; clearCallbacks does that separately.
   */
  public void dispose() {
    if (PatchProxy.applyVoid(null, this, PageChangeBridge.class, "8")) {
      return;
    }
    markReleased();
    positionMapper = null;
    listener = null;
    bridgeHost = null;
  }

  /**
   * Releases the three references through JsRefUtil but leaves the fields pointing at them.
   */
  public void clearCallbacks() {
    if (PatchProxy.applyVoid(null, this, PageChangeBridge.class, "9")) {
      return;
    }
    JsRefUtil.release(selectedCallback);
    JsRefUtil.release(scrollCallback);
    JsRefUtil.release(stateCallback);
  }

  public void markReleased() {
    released = true;
  }

  public void setDragging(boolean dragging) {
    this.dragging = dragging;
  }

  public void setPageChangeListener(OnPageChangeListener listener) {
    this.listener = listener;
  }

  public void setScrollCallback(JsValueRef<V8Function> scrollCallback) {
    if (PatchProxy.applyVoidOneRefs(scrollCallback, this, PageChangeBridge.class, "1")) {
      return;
    }
    // The previous reference is released before the new one is stored; the other two setters
    // follow the same order.
    JsRefUtil.release(this.scrollCallback);
    this.scrollCallback = scrollCallback;
  }

  public void setStateCallback(JsValueRef<V8Function> stateCallback) {
    if (PatchProxy.applyVoidOneRefs(stateCallback, this, PageChangeBridge.class, "3")) {
      return;
    }
    JsRefUtil.release(this.stateCallback);
    this.stateCallback = stateCallback;
  }

  public void setSelectedCallback(JsValueRef<V8Function> selectedCallback) {
    if (PatchProxy.applyVoidOneRefs(selectedCallback, this, PageChangeBridge.class, "2")) {
      return;
    }
    JsRefUtil.release(this.selectedCallback);
    this.selectedCallback = selectedCallback;
  }

  public void setThrottleMillis(long throttleMillis) {
    this.throttleMillis = throttleMillis;
  }
}
