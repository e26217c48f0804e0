/*
 * Builds small Bundles of tracking parameters for AI accompaniment actions and passes each to
 * KanasReporter, either as an operation task or as an element show event. getPartName turns a
 * guide role number into the part label used in such parameters.
 */
package app.ai;

import android.os.Bundle;

import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

/**
 * 手动上报的埋点
 */
public class AccTrackerReporter {

    /**
     * AI 伴奏下引导开关触发的埋点
     *
     * @param isOpen 开关是否打开
     */
    public static void logGuideAccSwitch(boolean isOpen) {
        // Unlike the other methods, this one checks PatchProxy.isSupport before applyVoidOneRefs.
        if ((PatchProxy.isSupport(AccTrackerReporter.class) && PatchProxy.applyVoidOneRefs(isOpen, null, AccTrackerReporter.class, "2"))) {
            return;
        }
        Bundle params = new Bundle();
        // The flag is sent as the string open or close, not true or false.
        params.putString("guide_open", isOpen ? "open" : "close");
        KanasReporter.reportOperationTaskWithParams("GUIDE_ACC_SWITCH", params);
    }

    /**
     * AI 伴奏创作 tab 触发的埋点
     *
     * @param switchTo 切换到的 tab
     */
    public static void logSwitchTabType(String switchTo) {
        if (PatchProxy.applyVoidOneRefs(switchTo, null, AccTrackerReporter.class, "1")) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("switch_to", switchTo);
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", params);
    }

    /**
     * AI 伴奏按钮的埋点
     *
     * @param isAvailable 返回的 switch 的 value
     */
    public static void logAiMvButtonExposure(String isAvailable) {
        if (PatchProxy.applyVoidOneRefs(isAvailable, null, AccTrackerReporter.class, "3")) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("is_available", isAvailable);
        // Reported as an operation task named AI_MV_BUTTON. logAiMvButtonClick sends the same name
        // and parameter as an element show event instead.
        KanasReporter.reportOperationTaskWithParams("AI_MV_BUTTON", params);
    }

    /**
     * AI 伴奏按钮的曝光埋点
     *
     * @param isAvailable 返回的 switch 的 value
     */
    public static void logAiMvButtonClick(String isAvailable) {
        if (PatchProxy.applyVoidOneRefs(isAvailable, null, AccTrackerReporter.class, "4")) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("is_available", isAvailable);
        KanasReporter.reportElementShowWithBundle("AI_MV_BUTTON", params);
    }

    /**
     * AI 伴奏点击导引，导引的是哪部分歌词
     *
     * @param guideRole 导引的部分
     * @return 埋点用的部分名称，未知时为空串
     */
    public static String getPartName(int guideRole) {
        // Roles 0 to 3 map to whole_acc, hot_part, customized_part and solitarie. For example,
        // getPartName(3) returns solitarie, and 4 falls through to the last branch.
        if (guideRole == 2) {
            return "customized_part";

        } else if (guideRole == 3) {
            return "solitarie";

        } else if (guideRole == 1) {
            return "hot_part";

        } else if (guideRole == 0) {
            return "whole_acc";

        } else {
            return "";
        }
    }
}
