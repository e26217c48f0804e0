/*
 * Stand-in for part of the cross-platform render engine that the Kcmp pages run on (outside code,
 * not in src/main/java, served by no registry). It renders nothing; it only lets the project's
 * render host code run. Called members only.
 */
package com.kwai.kcmp.core.render.android.expand;

import com.kwai.kcmp.core.render.android.exception.ErrorReason;
import com.kwai.kcmp.core.render.android.performace.KRMonitorType;
import com.kwai.kcmp.core.render.android.performace.PerformanceData;

import app.jalderel.RenderBridgeBase;
import app.jalderel.render.JalderelRenderExport;

import java.util.ArrayList;
import java.util.List;

import launchdata.LaunchData;

/** What a page host hears from its renderer; each callback does nothing unless the host overrides it. */
public interface KuiklyRenderCallback extends d1_2 {
    default void onLaunchData(LaunchData data) {
    }

    default List<KRMonitorType> monitorTypes() {
        return new ArrayList<>();
    }

    default boolean handleEvent(String event) {
        return false;
    }

    default void onRenderError(Throwable throwable, ErrorReason errorReason,
            RenderBridgeBase executeMode) {
    }

    default void onPageLoadComplete(boolean succeed, ErrorReason reason,
            RenderBridgeBase executeMode) {
    }

    default void registerRenderViews(JalderelRenderExport export) {
    }

    default void registerModules(JalderelRenderExport export) {
    }

    default void onPerformanceData(PerformanceData data) {
    }
}
