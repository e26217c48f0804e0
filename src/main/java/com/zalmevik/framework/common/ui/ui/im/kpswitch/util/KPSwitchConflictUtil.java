/*
 * Coordinates a shared panel container with the soft keyboard and picks which one of several
 * content views inside it is shown. bindSwitch wires each SwitchPair button to open the container,
 * hide the keyboard and make its content view the only visible one. When isPanelConflict holds for
 * the activity, bindSwitch also makes a touch release on the edit view set the container to
 * INVISIBLE. togglePanel, hidePanelInvisible, showPanelAndHideKeyboard and hidePanelGone move the
 * container between visible, invisible and gone. Methods that cast panelView's context to Activity
 * require the view to be created with an Activity context. Every public method except
 * evaluateConflict and showExclusivePanel first lets PatchProxy handle the call.
 */
package com.zalmevik.framework.common.ui.ui.im.kpswitch.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.keyboard.KeyboardViewUtil;

/**
 * 用于解决表情面板和键盘共存问题(软键盘之间冲突问题并不予以解决)
 * <p>
 * 此Util会尽可能使面板切换符合正常思维:
 * 比如bindSwitch方法中,当主动显示面板的时候,会隐藏软键盘
 * <p>
 * 此项适用情况是:有多个表情的切换按钮（如语音、表情、图片、拍视频等），点击时出现其中某个面板
 */
public class KPSwitchConflictUtil {
    /**
     * 传入开关按钮和内容布局对,用于多按钮管理
     * 若按钮需要用于控制表情面板等的显示隐藏的话,调用此方法进行绑定
     * <p>
     * 当主动显示面板的时候,会隐藏软键盘
     */
    public static void bindSwitch(final View panelView,
                                  View editFocus,
                                  SwitchClickListener switchClickListener,
                                  final SwitchPair... pairs) {
        if (PatchProxy.applyVoidFourRefs(panelView, editFocus, switchClickListener, pairs, null, KPSwitchConflictUtil.class, "4")) {
            return;
        }
        // The cast throws ClassCastException if the panel was inflated with a context that is not
        // an Activity.
        Activity activity = (Activity) panelView.getContext();

        // Each button receives the full pairs array, so clicking any button hides the content
        // views of all other pairs.
        for (SwitchPair i : pairs) {
            bindClickListener(i, pairs, editFocus, panelView, switchClickListener);
        }

        // The touch listener is installed only in the conflict case, and it replaces any touch
        // listener already set on editFocus.
        if (isPanelConflict(activity)) {
            editFocus.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Object result = PatchProxy.applyTwoRefs(v, event, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (Boolean) result;
                    }
                    // INVISIBLE keeps the container's layout space while the keyboard opens;
                    // returning false leaves the touch unconsumed, so the edit view still handles
                    // focus and input.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        panelView.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * On click: if the container is visible and this content is hidden, the content becomes the
     * only one shown; if both are visible, nothing changes; if the container is hidden, it is
     * shown, the keyboard is hidden and the content is made exclusive.
     */
    public static void bindClickListener(KPSwitchConflictUtil.SwitchPair switchPair, SwitchPair[] switchPairs, View editFocus, View panelView, KPSwitchConflictUtil.SwitchClickListener switchClickListener) {

        if (PatchProxy.isSupport(KPSwitchConflictUtil.class)
                && PatchProxy.applyVoid(new Object[]{switchPair, switchPairs, editFocus, panelView, switchClickListener}, null, KPSwitchConflictUtil.class, "10")) {
            return;
        }
        View switchButton = switchPair.switchButton;
        View contentView = switchPair.contentView;

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }

                // The flag is set to true and never changed, so a non-null listener receives true
                // on every click, even when the clicked content was already showing.
                Boolean showing = true;
                if (panelView.getVisibility() == View.VISIBLE) {
                    if (contentView.getVisibility() != View.VISIBLE) {
                        showExclusivePanel(contentView, switchPairs);
                    }
                } else {
                    showPanelAndHideKeyboard(panelView);
                    showExclusivePanel(contentView, switchPairs);
                }

                if (switchClickListener != null && showing != null) {
                    switchClickListener.onClickSwitch(v, showing);
                }
            }
        });
    }

    /**
     * 显示指定面板，并隐藏其他面板
     */
    public static void showOnlyPanel(View panel, SwitchPair[] pairs) {
        if (PatchProxy.applyVoidTwoRefs(panel, pairs, null, KPSwitchConflictUtil.class, "11")) {
            return;
        }

        for (SwitchPair i : pairs) {
            // Views are compared by reference; a panel not found in pairs still becomes visible
            // while every pair's content becomes GONE.
            if (i.contentView != panel)
                i.contentView.setVisibility(View.GONE);
        }
        panel.setVisibility(View.VISIBLE);

    }

    /**
     * 完全隐藏掉,不影响布局
     */
    public static void hidePanelGone(View panelView) {

        if (PatchProxy.applyVoidOneRefs(panelView, null, KPSwitchConflictUtil.class, "8")) {
            return;
        }

        // The keyboard is hidden from the focused view and that focus is cleared before the
        // container becomes GONE and gives up its layout space.
        Activity activity = (Activity) panelView.getContext();
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
            focus.clearFocus();
        }
        panelView.setVisibility(View.GONE);
    }


    /**
     * 弹出键盘，冲突状况下将面板设为INVISIBLE
     */
    public static void hidePanelInvisible(View panelView, View editFocus) {
        if (PatchProxy.applyVoidTwoRefs(panelView, editFocus, null, KPSwitchConflictUtil.class, "6")) {
            return;
        }

        Activity activity = (Activity) panelView.getContext();
        // The keyboard is requested first; the container becomes INVISIBLE only in the conflict
        // case and otherwise keeps its current visibility.
        KeyboardUtil.showKeyboard(editFocus);
        if (isPanelConflict(activity)) {
            panelView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示面板所需的操作 否则无法显示面板
     */
    public static void showPanelAndHideKeyboard(View panelView) {

        if (PatchProxy.applyVoidOneRefs(panelView, null, KPSwitchConflictUtil.class, "5")) {
            return;
        }

        Activity activity = (Activity) panelView.getContext();

        // The container is shown before the keyboard is hidden, and the keyboard is hidden only
        // when some view in the activity has focus.
        panelView.setVisibility(View.VISIBLE);
        if (activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
        }
    }

    /**
     * 切换面板显示状态，返回是否显示面板
     */
    public static boolean togglePanel(View panelView, View editFocus) {
        Object result = PatchProxy.applyTwoRefs(panelView, editFocus, null, KPSwitchConflictUtil.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        // The result is the new state: a container that is INVISIBLE or GONE is shown and true is
        // returned, while a VISIBLE one gets the keyboard and false is returned.
        boolean showing =
                panelView.getVisibility() != View.VISIBLE;

        if (!showing) {
            KPSwitchConflictUtil.hidePanelInvisible(panelView, editFocus);
        } else {
            KPSwitchConflictUtil.showPanelAndHideKeyboard(panelView);
        }
        return showing;
    }


    /**
     * 显示指定面板，并隐藏其他面板
     */
    public static void showExclusivePanel(View contentView, SwitchPair[] pairs) {
        // Delegates directly to showOnlyPanel and has no PatchProxy check of its own.
        showOnlyPanel(contentView, pairs);

    }

    /**
     * 判断当前Activity是否符合冲突状况
     */
    public static boolean isPanelConflict(Activity activity) {
        Object result = PatchProxy.applyOneRefs(activity, null, KPSwitchConflictUtil.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        // The three activity checks are passed in order as full screen, translucent navigation and
        // translucent status.
        return evaluateConflict(
                KeyboardViewUtil.isFullScreen(activity),
                KeyboardViewUtil.supportsTranslucentNav(activity),
                KeyboardViewUtil.supportsTranslucentStatus(activity)
        );
    }

    public static boolean evaluateConflict(boolean isFullScreen,
                                           boolean supportsTranslucentNav,
                                           boolean supportsTranslucentStatus) {
        // Full screen alone means conflict; otherwise (false, true, false) gives true and (false,
        // true, true) gives false.
        if (isFullScreen) {
            return true;
        }
        return supportsTranslucentNav && !supportsTranslucentStatus;
    }

    /**
     * 表情面板 按钮 容器 的关系，用于筛选出互斥面板
     */
    public static class SwitchPair {
        /**
         * The content view shown inside the shared container; bindClickListener switches it
         * between VISIBLE and GONE.
         */
        public final View contentView;
        /**
         * Receives a click listener from bindClickListener, which replaces any listener set on it
         * before.
         */
        public final View switchButton;

        public SwitchPair(View contentView, View switchButton) {
            this.contentView = contentView;
            this.switchButton = switchButton;
        }
    }

    /**
     * 按钮点击事件回调
     */
    public interface SwitchClickListener {
        /**
         * 切换按钮点击
         *
         * @param v       点击的按钮
         * @param checked 是否即将切换为选中状态
         */
        void onClickSwitch(View v, boolean checked);
    }
}
