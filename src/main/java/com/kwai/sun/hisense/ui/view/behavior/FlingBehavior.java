/*
 * Extends the app bar behavior in two ways: a press stops an ongoing fling, and a non-touch nested
 * scroll ends once the bar's offset is zero. On a down event, onInterceptTouchEvent fetches the
 * scroller kept by a base class, read by reflection in getField, and aborts its animation before
 * the normal interception runs. onNestedPreScroll stops the target's non-touch nested scroll when
 * getTopAndBottomOffset() is 0, then still delegates to the superclass.
 */
package com.kwai.sun.hisense.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;

public final class FlingBehavior extends AppBarLayout.Behavior {
    public static final String TAG = "FlingBehavior";

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Object getField(Object object) {
        Object proxyResult = PatchProxy.applyOneRefs(object, this, FlingBehavior.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return proxyResult;
        }
        Object result = null;
        try {
            // 通过反射读取父类中的 scroller 字段
            Field scrollerField = object.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            scrollerField.setAccessible(true);
            result = scrollerField.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, MotionEvent ev) {
        Object proxyResult = PatchProxy.applyThreeRefs(parent, child, ev, this, FlingBehavior.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // 按下时停止正在进行的惯性滚动
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object overScroller = getField(this);
            // The instanceof check also rejects a null from getField, so a failed lookup just
            // skips the abort.
            if (overScroller instanceof OverScroller) {
                ((OverScroller) overScroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.isSupport(FlingBehavior.class)
                && PatchProxy.applyVoid(new Object[]{coordinatorLayout, child, target, dx, dy, consumed, type},
                        this, FlingBehavior.class, "1")) {
            return;
        }
        // TYPE_NON_TOUCH marks a scroll driven by a fling rather than a finger. With the offset at
        // 0, that nested scroll is stopped on the target before the superclass handles this step.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // The superclass still runs with the same consumed array, even after the stop.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed,
                type);
    }
}
