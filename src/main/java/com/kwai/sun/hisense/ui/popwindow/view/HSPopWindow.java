package com.kwai.sun.hisense.ui.popwindow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.popwindow.model.PopWindowMessage;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.utility.d_2;

import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.c_2;

public abstract class HSPopWindow<MESSAGE extends PopWindowMessage> extends BasePopupWindow {
    protected final Runnable dismissTask = this::r;
    private long autoDismissDelay = 3000L;
    private float lastTouchX;
    private float lastTouchY;
    private float minSwipeDistance = ScreenUtils.dp2px(32.0F);
    private float maxSwipeOffset = ScreenUtils.dp2px(16.0F);
    protected MESSAGE message;

    protected abstract void updateViews();

    public HSPopWindow(Context context) {
        super(context);
    }

    @Override
    public void d() {
        GlobalData.getGlobalUIHandler()
                .postDelayed(dismissTask, getAutoDismissDelay());
    }

    @Override
    protected Animation e() {
        return AnimationHelper.a()
                .a(
                        c_2.v)
                .a();
    }

    @Override
    protected Animation f() {
        return AnimationHelper.a()
                .a(
                        c_2.z)
                .b();
    }

    protected List<View> getClickableViews() {
        return Collections.emptyList();
    }

    // Returns false when the touch falls inside one of the clickable views.
    @Override
    public boolean a(MotionEvent event) {
        List<View> clickalbe = getClickableViews();
        if (d_2.a(clickalbe)) {
            return true;
        }
        Rect rect = new Rect();
        for (View view : clickalbe) {
            view.getGlobalVisibleRect(rect);
            if (rect.contains(((int) event.getX()), (int) event.getY())) {
                return false;
            }
        }
        return true;
    }

    public long getAutoDismissDelay() {
        return autoDismissDelay;
    }

    public void setAutoDismissDelay(long autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
    }

    @Override
    public void onDismiss() {
        GlobalData.getGlobalUIHandler().removeCallbacks(dismissTask);
        message = null;
        super.onDismiss();
    }

    // Dismisses the window on a mostly vertical swipe.
    @Override
    public boolean b(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.d("NoticePopWindow", ""+minSwipeDistance + Math.abs(event.getY() - lastTouchY));
            Log.d("NoticePopWindow", ""+maxSwipeOffset + Math.abs(lastTouchX - event.getX()));
            if (Math.abs(event.getY() - lastTouchY) > minSwipeDistance && Math.abs(lastTouchX - event.getX()) < maxSwipeOffset) {
                r();
            }
        }
        return super.b(event);
    }

    public void setMessage(MESSAGE message) {
        this.message = message;
        updateViews();
    }
}
