/*
 * Sends analytics events through KanasReporter for the solitaire feature's button and exit popup.
 * Each static method first calls PatchProxy.applyVoid with its own index string and returns early
 * when that yields true. Otherwise, shows go out as element-show events and clicks as operation
 * tasks, with extras in a Bundle when needed.
 */
package app.solitaire;

import android.os.Bundle;

import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

/**
 * walle 活动——碎碎念 Kanas埋点
 *
 */
public class SolitaireEventReporter {
    /**
     * Event names are passed as-is as the reported keys; EXIT_SOLITAIRE_POPUP serves both the
     * popup show and its click event.
     */
    private static final String APPEAR_SOLITAIRE_BUTTON = "APPEAR_SOLITAIRE_BUTTON";
    private static final String EXIT_SOLITAIRE_POPUP = "EXIT_SOLITARIE_POPUP";
    private static final String START_RECORD_BUTTON = "START_RECORD_BUTTON";
    private static final String EXCEPTION_OPERATION_BUTTON = "EXCEPTION_OPERATION_BUTTON";
    private static final String SOLITARIE_RE_RECORD_BUTTON = "SOLITARIE_RE_RECORD_BUTTON";

    /**
     * 碎碎念按钮出现
     */
    public static void reportAppearButton() {
        if (PatchProxy.applyVoid(null, null, SolitaireEventReporter.class, "1")) {
            return;
        }

        KanasReporter.reportElementShow(APPEAR_SOLITAIRE_BUTTON);
    }

    /**
     * 弹窗出现
     */
    public static void reportExitPopupShown() {
        if (PatchProxy.applyVoid(null, null, SolitaireEventReporter.class, "2")) {
            return;
        }

        KanasReporter.reportElementShow(EXIT_SOLITAIRE_POPUP);
    }

    /**
     * 点击弹窗按钮
     *
     * @param clickAreaKey 点击区域
     */
    public static void reportExitPopupClicked(String clickAreaKey) {
        if (PatchProxy.applyVoidOneRefs(clickAreaKey, null, SolitaireEventReporter.class, "3")) {
            return;
        }

        // The clicked area goes under click_area, so the show and click of the same popup differ
        // by event type and this extra.
        Bundle extras = new Bundle();
        extras.putString("click_area", clickAreaKey);
        KanasReporter.reportOperationTaskWithParams(EXIT_SOLITAIRE_POPUP, extras);
    }

    /**
     * 点击开始录制按钮
     */
    public static void reportStartRecordClicked() {
        if (PatchProxy.applyVoid(null, null, SolitaireEventReporter.class, "4")) {
            return;
        }
        KanasReporter.reportOperationTask(START_RECORD_BUTTON);
    }

    /**
     * 超时弹toast
     */
    public static void reportGrabWheatTimeout(String toast) {
        if (PatchProxy.applyVoidOneRefs(toast, null, SolitaireEventReporter.class, "5")) {
            return;
        }

        Bundle extras = new Bundle();
        // Timeouts are logged with a fixed exception bubble type, with the toast text stored under
        // click_area.
        extras.putString("bubble_type", "solitarie_grab_wheat_exception_timeout");
        extras.putString("click_area", toast);
        KanasReporter.reportOperationTaskWithParams(EXCEPTION_OPERATION_BUTTON, extras);
    }

    /**
     * 点击重新录制按钮
     * @param pos 按钮所在页面
     */
    public static void reportReRecordClicked(String pos) {
        if (PatchProxy.applyVoidOneRefs(pos, null, SolitaireEventReporter.class, "6")) {
            return;
        }

        // pos records which page the re-record button sat on.
        Bundle extras = new Bundle();
        extras.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams(SOLITARIE_RE_RECORD_BUTTON, extras);
    }

}
