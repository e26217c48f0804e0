/*
 * Reports taps in the publish and material-editing screens to KanasReporter as operation reports
 * under fixed event names. Methods with no argument use reportOperationTask, while those taking
 * one string put it into a fresh Bundle under click_area or material_type. Each method first lets
 * PatchProxy handle the call and returns without reporting if it does.
 */
package analytics.events;

import android.os.Bundle;

import app.analytics.KanasReporter;

import com.kwai.robust.PatchProxy;

public class PublishEventLogger {
    public static void logAddAudioButton() {
        if (PatchProxy.applyVoid(null, null, PublishEventLogger.class, "4")) {
            return;
        }

        KanasReporter.reportOperationTask("ADD_AUDIO_BUTTON");
    }

    public static void logAddPictureButton(String params) {
        if (PatchProxy.applyVoidOneRefs(params, null, PublishEventLogger.class, "2")) {
            return;
        }

        Bundle bundle = new Bundle();
        // The string is stored as given, so a null argument becomes a null entry rather than a
        // missing key.
        bundle.putString("click_area", params);
        KanasReporter.reportOperationTaskWithParams("ADD_PICTURE_BUTTON", bundle);
    }

    public static void logDeleteMaterialButton(String type) {
        if (PatchProxy.applyVoidOneRefs(type, null, PublishEventLogger.class, "5")) {
            return;
        }

        Bundle bundle = new Bundle();
        // Delete and replace reports use the same material_type key, so one set of type strings
        // describes both.
        bundle.putString("material_type", type);
        KanasReporter.reportOperationTaskWithParams("DELETE_MATERIAL_BUTTON", bundle);
    }

    public static void logExitAudioPopup(String params) {
        if (PatchProxy.applyVoidOneRefs(params, null, PublishEventLogger.class, "9")) {
            return;
        }

        Bundle bundle = new Bundle();
        // Exit popups for audio and for publishing differ only in event name; both record the
        // tapped area under click_area.
        bundle.putString("click_area", params);
        KanasReporter.reportOperationTaskWithParams("EXIT_AUDIO_POPUP", bundle);
    }

    public static void logExitButton() {
        if (PatchProxy.applyVoid(null, null, PublishEventLogger.class, "7")) {
            return;
        }

        KanasReporter.reportOperationTask("EXIT_BUTTON");
    }

    public static void logExitPublishPopup(String params) {
        if (PatchProxy.applyVoidOneRefs(params, null, PublishEventLogger.class, "10")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("click_area", params);
        KanasReporter.reportOperationTaskWithParams("EXIT_PUBLISH_POPUP", bundle);
    }

    public static void logPublishButton() {
        if (PatchProxy.applyVoid(null, null, PublishEventLogger.class, "8")) {
            return;
        }

        KanasReporter.reportOperationTask("PUBLISH_BUTTON");
    }

    public static void logReplaceMaterialButton(String type) {
        if (PatchProxy.applyVoidOneRefs(type, null, PublishEventLogger.class, "6")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("material_type", type);
        KanasReporter.reportOperationTaskWithParams("REPLACE_MATERIAL_BUTTON", bundle);
    }

    public static void logReplacePictureButton() {
        if (PatchProxy.applyVoid(null, null, PublishEventLogger.class, "3")) {
            return;
        }

        KanasReporter.reportOperationTask("REPLACE_PICTURE_BUTTON");
    }
}
