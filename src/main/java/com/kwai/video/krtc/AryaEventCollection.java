/*
 * Builds ActionEvent records that describe audio, camera, rendering, media-playback and app-state
 * actions, keeping no state of its own. Each create method follows the same path. It first offers
 * the call to PatchProxy, and any return value other than the PatchProxyResult.class sentinel is
 * handed back in place of the normal result. Otherwise the method stamps the wall-clock time,
 * picks one EVENT_ID constant, serializes its arguments into JSON text in param, and sets result,
 * falling back to plain key:value text if JSONObject throws. Callers reach the shared object
 * through getInstance, which reads the lazily initialized AryaEventCollectionInstance holder, and
 * unpatched calls return a new ActionEvent every time.
 */
package com.kwai.video.krtc;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.rtcengine.RtcEngine;
import com.kwai.video.krtc.rtcengine.camera.KCameraEngine;
import com.kwai.video.krtc.rtcengine.camera.KVideoCanvas;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件收集
 */

public class AryaEventCollection {

    /**
     * Private, so outside code cannot construct its own copy; the holder class creates the single
     * shared object.
     */
    private AryaEventCollection() {
    }

    /**
     * Unlike most create methods, this one calls PatchProxy.apply with no isSupport check first,
     * so the sentinel comparison alone decides. It passes null for both arguments and receiver
     * because the method is static and takes no parameters.
     */
    public static AryaEventCollection getInstance() {
        Object retObj = PatchProxy.apply(null, null, AryaEventCollection.class, "1");
        // PatchProxyResult.class is the sentinel for "run the normal body"; any other value, null
        // included, is cast and returned instead of the holder's instance.
        if (retObj != PatchProxyResult.class) {
            return (AryaEventCollection) retObj;
        }

        return AryaEventCollectionInstance.instance;
    }

    /**
     * An action event record
     */
    public static class ActionEvent {
        /**
         * Milliseconds since the Unix epoch, taken from System.currentTimeMillis when the event is
         * built. It follows the device wall clock, so a clock change can give a later event a
         * smaller value.
         */
        public long timestampEpoch;
        /**
         * Holds one of the EVENT_ID constants. Some IDs are emitted by more than one method: 510
         * comes from both createRenderModeEvent and createChannelRenderModeEvent, so readers
         * cannot always tell the source method from the ID alone.
         */
        public int eventID;
        /**
         * Holds JSON object text such as {"mute":true} when serialization succeeds, or plain text
         * such as mute:true when JSONObject throws. Methods with no arguments to record set it to
         * the empty string. It is null until a create method assigns it.
         */
        public String param;
        /**
         * Holds ACTION_RESULT_OK or ACTION_RESULT_FAIL. The int default is 0, which equals
         * ACTION_RESULT_OK, so an event whose result was never assigned reads as a success.
         */
        public int result;
        /**
         * Defaults to empty. Methods that take a reason overwrite it with the caller's value, so a
         * null argument replaces the empty default with null.
         */
        public String reason = "";
        /**
         * Copied unchanged from the caller, with no unit conversion here; it stays 0 for every
         * method that takes no duration.
         */
        public long timeConsuming = 0;
        /**
         * Stays 0 unless createErrorCodeEvent, createErrorEvent or createEnableResultEvent stores
         * a caller-supplied code.
         */
        public int errorCode = 0;
    }

    /**
     * Event result definition
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION_EVENT_RESULT {
    }

    /**
     * Every outcome is folded into these two values: an int result of 0 or a boolean true becomes
     * OK, and anything else, such as -1, becomes FAIL. Many methods set OK without receiving any
     * outcome at all.
     */
    public static final int ACTION_RESULT_OK = 0;
    public static final int ACTION_RESULT_FAIL = 1;

    /**
     * Event IDs
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION_EVENT_ID {
    }

    /**
     * Only the numeric value reaches ActionEvent.eventID; the name suffix is a label. IDs 402,
     * 403, 409, 410 and 421 are declared further down the class.
     */
    public static final int EVENT_ID_401_MUTE = 401;

    // per-user volume
    public static final int EVENT_ID_404_USER_VOLUME = 404;
    /**
     * Emitted by createEnableEvent. createEnableResultEvent records the same enable flag under 418
     * instead.
     */
    public static final int EVENT_ID_405 = 405;

    /**
     * 418 is emitted by createEnableResultEvent and 419 by createGainEvent, whose gain is stored
     * under the key "volume".
     */
    public static final int EVENT_ID_418_SET_ENABLED = 418;
    public static final int EVENT_ID_419_ADJUST_GAIN = 419;

    // audio routing
    public static final int EVENT_ID_411_AUDIO_ROUTE_CHANGED = 411;

    /**
     * IDs 600 to 616 belong to the media methods. createMediaUrlEvent emits 600 and
     * createAudioMixingEvent 601, and each duration-only method (602, 603, 604, 609, 610) differs
     * from the others only in this number.
     */
    public static final int EVENT_ID_600_MEDIA_URL = 600;
    public static final int EVENT_ID_601_AUDIO_MIXING = 601;
    public static final int EVENT_ID_602_TASK_TIMING = 602;
    public static final int EVENT_ID_603_STEP_TIMING = 603;
    public static final int EVENT_ID_604_TIME_CONSUMING = 604;
    public static final int EVENT_ID_605_START_PUSH_STREAM = 605;
    public static final int EVENT_ID_606_PLAY_VOLUME = 606;
    public static final int EVENT_ID_607_VOLUME_CHANGE = 607;
    public static final int EVENT_ID_608_VOLUME_ADJUST = 608;
    public static final int EVENT_ID_609_ELAPSED = 609;
    public static final int EVENT_ID_610_LATENCY = 610;
    public static final int EVENT_ID_611_POSITION = 611;
    public static final int EVENT_ID_612_PITCH = 612;
    public static final int EVENT_ID_613_URL_ERROR = 613;
    public static final int EVENT_ID_616_URL = 616;
    /**
     * Emitted by createStateEvent, which records no parameters at all.
     */
    public static final int EVENT_ID_631_STATE = 631;

    /**
     * Used by createVcMetaEvent and createVcErrorEvent, which both record the vc_id and url keys.
     */
    public static final int EVENT_ID_630_VC_META = 630;
    public static final int EVENT_ID_632_VC_ERROR = 632;

    //  Camera events
    public static final int EVENT_ID_503_CAMERA_CONFIG = 503;
    /**
     * Both 504 and 506 are named camera switch. createCameraSwitchEvent emits 504,
     * createCameraSwitchResultEvent emits 506, and their payloads are built identically. 505 is
     * emitted by createResultEvent.
     */
    public static final int EVENT_ID_504_CAMERA_SWITCH = 504;
    public static final int EVENT_ID_505_FIRST_FRAME = 505;
    public static final int EVENT_ID_506_CAMERA_SWITCH = 506;

    // Rendering
    public static final int EVENT_ID_507_CANVAS_SETUP = 507;
    /**
     * 508 comes from createCanvasViewEvent and 509 from createRenderViewEvent. 510 is shared by
     * createRenderModeEvent and createChannelRenderModeEvent.
     */
    public static final int EVENT_ID_508_CANVAS_VIEW = 508;
    public static final int EVENT_ID_509_RENDER_VIEW = 509;
    public static final int EVENT_ID_510_CANVAS_RENDER_MODE = 510;

    // Application background / foreground
    public static final int EVENT_ID_113_APP_STATE = 113;

    // Error code
    public static final int EVENT_ID_515_ERROR = 515;

    /**
     * Records a mute toggle with a fixed OK result, because no outcome is passed in; true produces
     * {"mute":true}.
     */
    public ActionEvent createMuteEvent(final boolean mute) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            // The boolean is boxed to pass through PatchProxy. Each method passes its own distinct
            // string, so replacements are looked up per method.
            Object retObj = PatchProxy.applyOneRefs(mute, this, AryaEventCollection.class, "3");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        // The time is taken before serialization, so it marks when the event was built, not when
        // it is reported.
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_401_MUTE;

        try {
            JSONObject param = new JSONObject();
            param.put("mute", mute);
            event.param = param.toString();
        } catch (JSONException e) {
            // The fallback text is not JSON, so anything reading param must accept both forms.
            event.param = "mute:" + mute;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Stores the capture volume unchanged under ID 402, with no clamping: 80 gives {"volume":80},
     * and a negative value passes straight through.
     */
    public ActionEvent createRecordVolumeEvent(final int volume) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(volume, this, AryaEventCollection.class, "2");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_402_RECORD_VOLUME;

        try {
            JSONObject param = new JSONObject();
            param.put("volume", volume);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "volume:" + volume;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Has the same shape as createRecordVolumeEvent and differs only by ID 403, so the two are
     * told apart by eventID alone.
     */
    public ActionEvent createPlayVolumeEvent(final int volume) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(volume, this, AryaEventCollection.class, "4");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_403_PLAY_VOLUME;

        try {
            JSONObject param = new JSONObject();
            param.put("volume", volume);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "volume:" + volume;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * The float volume binds to JSONObject.put(String, double), so it is widened first: 0.1f
     * appears as 0.10000000149011612. A NaN or infinite volume makes put throw and sends the event
     * to the fallback, and a null userID leaves that key out.
     */
    public ActionEvent createUserVolumeEvent(final String userID, final float volume) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(userID, volume, this, AryaEventCollection.class, "5");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_404_USER_VOLUME;

        try {
            JSONObject param = new JSONObject();
            param.put("userID", userID);
            param.put("volume", volume);
            event.param = param.toString();
        } catch (JSONException e) {
            // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale, and %f
            // gives six decimals, so 0.5 prints as 0.500000 and NaN as NaN.
            event.param = String.format(Locale.ENGLISH, "userID：%s, volume:%f", userID, volume);
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Records only the requested flag under ID 405 with a fixed OK result; createEnableResultEvent
     * is the variant that also carries an outcome and an error code.
     */
    public ActionEvent createEnableEvent(final boolean enable) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(enable, this, AryaEventCollection.class, "6");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_405;

        try {
            JSONObject param = new JSONObject();
            param.put("enable", enable);
            event.param = param.toString();
        } catch (JSONException e) {
            // %b prints the boolean as true or false.
            event.param = String.format(Locale.ENGLISH, "enable：%b", enable);
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * config must be non-null, since both the try block and the fallback dereference it and only
     * JSONException is caught, so a NullPointerException reaches the caller. Six config fields are
     * copied along with the caller's duration.
     */
    public ActionEvent createCameraConfigEvent(KCameraEngine.KCameraEngineConfig config,
                                               long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(config, timeConsuming, this, AryaEventCollection.class,
                    "7");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_503_CAMERA_CONFIG;

        try {
            JSONObject param = new JSONObject();
            // Several JSON keys differ from the field names, for example mCaptureScreen becomes
            // isCaptureScreen; the fallback keeps only the camera-facing flag.
            param.put("useFrontCamera", config.mUseFrontCamera);
            param.put("captureWidth", config.mCaptureWidth);
            param.put("captureHeight", config.mCaptureHeight);
            param.put("captureFps", config.mCaptureFps);
            param.put("isCaptureScreen", config.mCaptureScreen);
            param.put("orientationMode", config.orientationMode);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "useFrontCamera:" + config.mUseFrontCamera;
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Emits ID 506. An int result of 0 becomes OK and any other value, such as -2, becomes FAIL.
     * The code itself is not kept: errorCode stays 0.
     */
    public ActionEvent createCameraSwitchResultEvent(final boolean useFrontCamera, final int result,
                                                     long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            // Each primitive is boxed before reaching PatchProxy.applyThreeRefs.
            Object retObj = PatchProxy.applyThreeRefs(useFrontCamera, result, timeConsuming,
                    this, AryaEventCollection.class, "8");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_506_CAMERA_SWITCH;

        try {
            JSONObject param = new JSONObject();
            param.put("useFrontCamera", useFrontCamera);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "useFrontCamera:" + useFrontCamera;
        }

        event.result = (result == 0 ? ACTION_RESULT_OK : ACTION_RESULT_FAIL);
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Builds the same payload and result mapping as createCameraSwitchResultEvent but under ID
     * 504, so only eventID and the PatchProxy key differ.
     */
    public ActionEvent createCameraSwitchEvent(final boolean useFrontCamera, final int result,
                                               long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyThreeRefs(useFrontCamera, result, timeConsuming,
                    this, AryaEventCollection.class, "14");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_504_CAMERA_SWITCH;

        try {
            JSONObject param = new JSONObject();
            param.put("useFrontCamera", useFrontCamera);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "useFrontCamera:" + useFrontCamera;
        }

        event.result = (result == 0 ? ACTION_RESULT_OK : ACTION_RESULT_FAIL);
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Emits ID 505 with an empty param. For example, result 0 with timeConsuming 120 yields an OK
     * event with timeConsuming 120, while result 7 yields FAIL.
     */
    public ActionEvent createResultEvent(final int result, long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(result, timeConsuming, this,
                    AryaEventCollection.class, "15");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_505_FIRST_FRAME;
        event.param = "";

        event.result = (result == 0 ? ACTION_RESULT_OK : ACTION_RESULT_FAIL);
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Calls PatchProxy.apply unconditionally, with no isSupport guard. canvas must be non-null,
     * since it is read in both branches and only JSONException is caught.
     */
    public ActionEvent createCanvasSetupEvent(final KVideoCanvas canvas) {
        Object retObj = PatchProxy.applyOneRefs(canvas, this, AryaEventCollection.class, "9");
        if (retObj != PatchProxyResult.class) {
            return (ActionEvent) retObj;
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_507_CANVAS_SETUP;

        try {
            JSONObject param = new JSONObject();
            param.put("useID", canvas.userId);
            param.put("channelID", canvas.channelId);
            param.put("renderMode", canvas.renderMode);
            param.put("sourceType", canvas.sourceType);
            // The view object is stored as is and only turned into text when the library
            // serializes param; the fallback string leaves it out.
            param.put("viewAddr", canvas.remoteRenderView);
            event.param = param.toString();
        } catch (JSONException e) {
            // %d needs renderMode and sourceType to be integral types; any other type would make
            // String.format throw IllegalFormatConversionException from inside this catch block.
            event.param = String.format(Locale.ENGLISH,
                    "userID:%s,channelID:%s,renderMode:%d,sourceType:%d",
                    canvas.userId,
                    canvas.channelId,
                    canvas.renderMode,
                    canvas.sourceType);
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Emits ID 510, mapping true to OK and false to FAIL. The reason is copied as given, so null
     * overwrites the empty default.
     */
    public ActionEvent createRenderModeEvent(final int renderMode, final int mirrorMode,
                                             final boolean result, final String reason) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyFourRefs(renderMode, mirrorMode, result, reason,
                    this, AryaEventCollection.class, "13");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_510_CANVAS_RENDER_MODE;

        try {
            JSONObject param = new JSONObject();
            param.put("renderMode", renderMode);
            param.put("mirrorMode", mirrorMode);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param =
                    String.format(Locale.ENGLISH, "renderMode:%d,mirrorMode:%d", renderMode, mirrorMode);
        }

        if (result) {
            event.result = ACTION_RESULT_OK;
        } else {
            event.result = ACTION_RESULT_FAIL;
        }

        event.reason = reason;
        return event;
    }

    /**
     * The canvas is read only when result is true. On failure param is empty and result is FAIL,
     * so a null canvas does not throw on that path. The reason is stored in both cases.
     */
    public ActionEvent createCanvasViewEvent(final KVideoCanvas canvas, final boolean result,
                                             final String reason) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyThreeRefs(canvas, result, reason, this, AryaEventCollection.class, "11");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_508_CANVAS_VIEW;
        if (result) {
            try {
                JSONObject param = new JSONObject();
                param.put("useID", canvas.userId);
                param.put("channelID", canvas.channelId);
                param.put("renderMode", canvas.renderMode);
                param.put("sourceType", canvas.sourceType);
                param.put("viewAddr", canvas.remoteRenderView);
                event.param = param.toString();
            } catch (JSONException e) {
                event.param = String
                        .format(Locale.ENGLISH, "userID:%s,channelID:%s,renderMode:%d,sourceType:%d",
                                canvas.userId, canvas.channelId, canvas.renderMode, canvas.sourceType);
            }
            event.result = ACTION_RESULT_OK;
        } else {
            // Failure events carry no canvas details; the reason alone explains them.
            event.param = "";
            event.result = ACTION_RESULT_FAIL;
        }

        event.reason = reason;
        return event;
    }

    /**
     * Mirrors createRenderModeEvent but emits ID 509. For example, renderMode 1, mirrorMode 0 and
     * result true give a param holding renderMode 1 and mirrorMode 0, with an OK result.
     */
    public ActionEvent createRenderViewEvent(final int renderMode, final int mirrorMode,
                                             final boolean result, final String reason) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyFourRefs(renderMode, mirrorMode, result, reason,
                    this, AryaEventCollection.class, "10");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_509_RENDER_VIEW;

        try {
            JSONObject param = new JSONObject();
            param.put("renderMode", renderMode);
            param.put("mirrorMode", mirrorMode);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param =
                    String.format(Locale.ENGLISH, "renderMode:%d,mirrorMode:%d", renderMode, mirrorMode);
        }

        if (result) {
            event.result = ACTION_RESULT_OK;
        } else {
            event.result = ACTION_RESULT_FAIL;
        }

        event.reason = reason;
        return event;
    }

    /**
     * Shares ID 510 with createRenderModeEvent and adds channelID and userID keys. A null ID is
     * left out of the JSON but appears as the text null in the fallback string.
     */
    public ActionEvent createChannelRenderModeEvent(final String channelID, final String userID,
                                                    final int renderMode, final int mirrorMode,
                                                    final boolean result, final String reason) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            // Six arguments are more than the fixed-arity helpers take, so they go to
            // PatchProxy.apply boxed in an Object array.
            Object retObj = PatchProxy.apply(
                    new Object[]{channelID, userID, renderMode, mirrorMode, result, reason},
                    this, AryaEventCollection.class, "12");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_510_CANVAS_RENDER_MODE;

        try {
            JSONObject param = new JSONObject();
            param.put("channelID", channelID);
            param.put("userID", userID);
            param.put("renderMode", renderMode);
            param.put("mirrorMode", mirrorMode);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = String
                    .format(Locale.ENGLISH, "channelID:%s,userID:%s,renderMode:%d,mirrorMode:%d",
                            channelID, userID, renderMode, mirrorMode);
        }

        if (result) {
            event.result = ACTION_RESULT_OK;
        } else {
            event.result = ACTION_RESULT_FAIL;
        }

        event.reason = reason;
        return event;
    }

    /**
     * Maps the flag to a word: false gives {"state":"front"}, and the fallback gives state: front.
     */
    public ActionEvent createAppStateEvent(final boolean isBackground) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(isBackground, this, AryaEventCollection.class, "17");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_113_APP_STATE;

        try {
            JSONObject param = new JSONObject();
            if (isBackground) {
                param.put("state", "background");
            } else {
                param.put("state", "front");
            }
            event.param = param.toString();
        } catch (JSONException e) {
            if (isBackground) {
                event.param = "state: background";
            } else {
                event.param = "state: front";
            }
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Emits ID 410 with an empty param and an OK result; the caller's code is stored only in
     * errorCode, for example 1003 stays 1003.
     */
    public ActionEvent createErrorCodeEvent(final int errorCode) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(errorCode, this, AryaEventCollection.class, "18");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_410_ERROR_CODE;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.errorCode = errorCode;
        return event;
    }

    /**
     * These are compile-time constants, so methods earlier in the class can use them even though
     * they are declared here.
     */
    public static final int EVENT_ID_402_RECORD_VOLUME = 402;
    public static final int EVENT_ID_403_PLAY_VOLUME = 403;
    public static final int EVENT_ID_410_ERROR_CODE = 410;

    /**
     * Builds the same fields as createErrorCodeEvent but under ID 515, so the caller's choice of
     * method decides which ID the code is filed under.
     */
    public ActionEvent createErrorEvent(final int errorCode) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(errorCode, this, AryaEventCollection.class, "19");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_515_ERROR;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.errorCode = errorCode;
        return event;
    }

    /**
     * A routeChange of 0 selects ID 409 and any other value selects 411. For example, routeChange
     * 0 with audioRoute 5 gives ID 409 and route_type_name HeadsetBluetooth, and a null deviceName
     * leaves that key out.
     */
    public ActionEvent createAudioRouteEvent(final int routeChange, final int audioRoute,
                                             final int deviceID, final String deviceName) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyFourRefs(routeChange, audioRoute, deviceID, deviceName,
                    this, AryaEventCollection.class, "16");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = routeChange == 0 ? EVENT_ID_409_AUDIO_ROUTE_CHANGED :
                EVENT_ID_411_AUDIO_ROUTE_CHANGED;

        // The name is computed before the try block so the fallback can still report it.
        String route_type_name = getRouteTypeName(audioRoute);
        try {
            JSONObject param = new JSONObject();
            param.put("route_type_name", route_type_name);
            param.put("device_id", deviceID);
            param.put("device_name", deviceName);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "route_type_name:" + route_type_name;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Selected by createAudioRouteEvent when routeChange is 0.
     */
    public static final int EVENT_ID_409_AUDIO_ROUTE_CHANGED = 409;

    /**
     * Emits ID 604 with an empty param; it records only the caller's duration and a fixed OK
     * result.
     */
    public ActionEvent createTimeConsumingEvent(final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(timeConsuming, this, AryaEventCollection.class, "24");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_604_TIME_CONSUMING;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Has the same shape as createTimeConsumingEvent but emits ID 602.
     */
    public ActionEvent createTaskTimingEvent(final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(timeConsuming, this, AryaEventCollection.class, "22");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_602_TASK_TIMING;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Has the same shape again but emits ID 603.
     */
    public ActionEvent createStepTimingEvent(final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(timeConsuming, this, AryaEventCollection.class, "23");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_603_STEP_TIMING;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Emits ID 606, which is distinct from the 403 used by createPlayVolumeEvent. Its fallback
     * adds a space, so 50 becomes "volume: 50".
     */
    public ActionEvent createVolumeEvent(final int volume, final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(volume, timeConsuming, this, AryaEventCollection.class,
                    "25");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_606_PLAY_VOLUME;

        try {
            JSONObject param = new JSONObject();
            param.put("volume", volume);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "volume: " + volume;
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Follows createVolumeEvent exactly apart from ID 607.
     */
    public ActionEvent createVolumeChangeEvent(final int volume, final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(volume, timeConsuming, this, AryaEventCollection.class,
                    "26");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_607_VOLUME_CHANGE;

        try {
            JSONObject param = new JSONObject();
            param.put("volume", volume);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "volume: " + volume;
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Follows createVolumeEvent exactly apart from ID 608.
     */
    public ActionEvent createVolumeAdjustEvent(final int volume, final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(volume, timeConsuming, this, AryaEventCollection.class,
                    "27");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_608_VOLUME_ADJUST;

        try {
            JSONObject param = new JSONObject();
            param.put("volume", volume);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "volume: " + volume;
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Emits ID 609 and records only the duration.
     */
    public ActionEvent createElapsedEvent(final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(timeConsuming, this, AryaEventCollection.class, "28");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_609_ELAPSED;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Emits ID 610 and records only the duration.
     */
    public ActionEvent createLatencyEvent(final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(timeConsuming, this, AryaEventCollection.class, "29");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_610_LATENCY;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Stores the position under the short key "pos", together with the caller's duration, under ID
     * 611.
     */
    public ActionEvent createPositionEvent(final int position, final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(position, timeConsuming, this, AryaEventCollection.class,
                    "30");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_611_POSITION;

        try {
            JSONObject param = new JSONObject();
            param.put("pos", position);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "pos: " + position;
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Stores the pitch unchanged, so negative values pass through, together with the duration,
     * under ID 612.
     */
    public ActionEvent createPitchEvent(final int pitch, final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(pitch, timeConsuming, this, AryaEventCollection.class,
                    "31");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_612_PITCH;

        try {
            JSONObject param = new JSONObject();
            param.put("pitch", pitch);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "pitch: " + pitch;
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * The result is fixed at OK even though this records an error. The error type sits in param
     * under error_type, not in errorCode, which stays 0.
     */
    public ActionEvent createUrlErrorEvent(final String url, final int errorType) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(url, errorType, this, AryaEventCollection.class, "32");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_613_URL_ERROR;

        try {
            JSONObject param = new JSONObject();
            param.put("url", url);
            param.put("error_type", errorType);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "url: " + url + ", error_type: " + errorType;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Calls PatchProxy.apply without an isSupport guard. A null url leaves the key out, giving {}.
     */
    public ActionEvent createMediaUrlEvent(final String url) {
        Object retObj = PatchProxy.applyOneRefs(url, this, AryaEventCollection.class, "33");
        if (retObj != PatchProxyResult.class) {
            return (ActionEvent) retObj;
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_600_MEDIA_URL;

        try {
            JSONObject param = new JSONObject();
            param.put("url", url);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "url: " + url;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Identical to createMediaUrlEvent apart from ID 616 and its PatchProxy key.
     */
    public ActionEvent createUrlEvent(final String url) {
        Object retObj = PatchProxy.applyOneRefs(url, this, AryaEventCollection.class, "34");
        if (retObj != PatchProxyResult.class) {
            return (ActionEvent) retObj;
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_616_URL;

        try {
            JSONObject param = new JSONObject();
            param.put("url", url);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "url: " + url;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * The only method that combines a boolean outcome, an error code and a reason. For example,
     * enable true, result false and errorCode -3 give {"enable":true}, FAIL and errorCode -3.
     */
    public ActionEvent createEnableResultEvent(final boolean enable, final boolean result,
                                               final int errorCode, final String reason) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyFourRefs(enable, result, errorCode, reason,
                    this, AryaEventCollection.class, "35");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_418_SET_ENABLED;

        try {
            JSONObject param = new JSONObject();
            param.put("enable", enable);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "enable: " + enable;
        }

        event.result = result ? ACTION_RESULT_OK : ACTION_RESULT_FAIL;
        event.errorCode = errorCode;
        event.reason = reason;
        return event;
    }

    /**
     * The gain is stored under the key "volume" after being widened to double, so 1.1f appears as
     * 1.100000023841858. NaN makes put throw, and the fallback then reads "volume: NaN".
     */
    public ActionEvent createGainEvent(final float gain) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(gain, this, AryaEventCollection.class, "36");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_419_ADJUST_GAIN;

        try {
            JSONObject param = new JSONObject();
            param.put("volume", gain);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "volume: " + gain;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Takes no arguments, so PatchProxy.apply gets null instead of an argument array and runs
     * without an isSupport guard.
     */
    public ActionEvent createStateEvent() {
        Object retObj = PatchProxy.apply(null, this, AryaEventCollection.class, "39");
        if (retObj != PatchProxyResult.class) {
            return (ActionEvent) retObj;
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_631_STATE;
        event.param = "";
        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Records the same payload as createMuteEvent but under ID 421 instead of 401.
     */
    public ActionEvent createMuteStateEvent(final boolean mute) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyOneRefs(mute, this, AryaEventCollection.class, "37");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_421_MUTE_STATE;

        try {
            JSONObject param = new JSONObject();
            param.put("mute", mute);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "mute: " + mute;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * Stores four values under snake_case keys; null strings are left out of the JSON but print as
     * null in the fallback.
     */
    public ActionEvent createVcMetaEvent(final String id, final String url,
                                         final boolean isSendMetaData, final boolean enable_mixing) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyFourRefs(id, url, isSendMetaData, enable_mixing,
                    this, AryaEventCollection.class, "38");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_630_VC_META;

        try {
            JSONObject param = new JSONObject();
            param.put("vc_id", id);
            param.put("url", url);
            param.put("send_meta_data", isSendMetaData);
            param.put("enable_mixing", enable_mixing);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "vc_id:" + id + ",url:" + url +
                    ",send_meta_data: " + isSendMetaData + ",enable_mixing:" + enable_mixing;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * On the JSONException path only url and error_type are kept. The result is fixed at OK, so
     * failure shows only through error_type.
     */
    public ActionEvent createVcErrorEvent(final String id, final String url, final int errorType) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyThreeRefs(id, url, errorType, this, AryaEventCollection.class,
                    "40");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_632_VC_ERROR;

        try {
            JSONObject param = new JSONObject();
            param.put("vc_id", id);
            param.put("url", url);
            param.put("error_type", errorType);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = "url: " + url + ", error_type: " + errorType;
        }

        event.result = ACTION_RESULT_OK;
        return event;
    }

    /**
     * The JVM runs this holder's static initializer once, on first access to instance, so
     * concurrent first calls to getInstance get the same object.
     */
    public static class AryaEventCollectionInstance {
        /**
         * Being public, this field can also be read directly, bypassing the PatchProxy hook in
         * getInstance.
         */
        public static final AryaEventCollection instance = new AryaEventCollection();
    }

    /**
     * Used by createMuteStateEvent.
     */
    public static final int EVENT_ID_421_MUTE_STATE = 421;

    /**
     * audioMixingParam must be non-null, since every field read would otherwise throw a
     * NullPointerException that is not caught here. Ten fields are copied into snake_case keys.
     */
    public ActionEvent createAudioMixingEvent(final RtcEngine.AudioMixingParam audioMixingParam,
                                              final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyTwoRefs(audioMixingParam, timeConsuming, this,
                    AryaEventCollection.class, "20");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_601_AUDIO_MIXING;

        try {
            JSONObject param = new JSONObject();
            param.put("bgm_id", audioMixingParam.bgmId);
            param.put("mix_into_channel_profile", audioMixingParam.mixIntoChannelProfile);
            param.put("mode", audioMixingParam.mode);
            param.put("role", audioMixingParam.role);
            param.put("publish_bgm_offset", audioMixingParam.publishBgmOffset);
            param.put("replace", audioMixingParam.replace);
            param.put("bgm_start_pos", audioMixingParam.bgmStartPos);
            param.put("cycle", audioMixingParam.cycle);
            param.put("progress_interval_ms", audioMixingParam.progressIntervalMs);
            // The list object is handed to put as is and rendered to text only when param is
            // serialized.
            param.put("url_list", audioMixingParam.urlList);
            event.param = param.toString();
        } catch (JSONException e) {
            // The fallback keeps only three integer fields; %d throws
            // IllegalFormatConversionException if any of them is not an integral type.
            event.param = String
                    .format(Locale.ENGLISH, "mode:%d,role:%d,mix_into_channel_profile:%d",
                            audioMixingParam.mode,
                            audioMixingParam.role,
                            audioMixingParam.mixIntoChannelProfile);
        }

        event.result = ACTION_RESULT_OK;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Emits ID 605. The two indexes go into param, the boolean becomes OK or FAIL, and the
     * duration is copied, so (1, 2, false, 30) gives FAIL with timeConsuming 30.
     */
    public ActionEvent createIndexEvent(final int local_index, final int remote_index,
                                        final boolean result, final long timeConsuming) {
        if (PatchProxy.isSupport(AryaEventCollection.class)) {
            Object retObj = PatchProxy.applyFourRefs(local_index, remote_index, result, timeConsuming,
                    this, AryaEventCollection.class, "21");
            if (retObj != PatchProxyResult.class) {
                return (ActionEvent) retObj;
            }
        }

        ActionEvent event = new ActionEvent();
        event.timestampEpoch = System.currentTimeMillis();
        event.eventID = EVENT_ID_605_START_PUSH_STREAM;

        try {
            JSONObject param = new JSONObject();
            param.put("local_index", local_index);
            param.put("remote_index", remote_index);
            event.param = param.toString();
        } catch (JSONException e) {
            event.param = String.format(Locale.ENGLISH, "local_index: %d, remote_index:%d",
                    local_index, remote_index);
        }

        event.result = result ? ACTION_RESULT_OK : ACTION_RESULT_FAIL;
        event.timeConsuming = timeConsuming;
        return event;
    }

    /**
     * Maps a route code to a name with no PatchProxy hook. Codes 0 to 7 and 20 have names; any
     * other code, such as 8 or -1, returns Unknown.
     */
    public final String getRouteTypeName(final int audioRoute) {
        String route_type_name;
        switch (audioRoute) {
            case 0:
                route_type_name = "Headset";
                break;
            case 1:
                route_type_name = "Earpiece";
                break;
            case 2:
                route_type_name = "HeadsetNoMic";
                break;
            case 3:
                route_type_name = "Speakerphone";
                break;
            case 4:
                route_type_name = "Loudspeaker";
                break;
            case 5:
                route_type_name = "HeadsetBluetooth";
                break;
            case 6:
                route_type_name = "Usb";
                break;
            case 7:
                route_type_name = "Hdmi";
                break;
            case 20:
                route_type_name = "BuiltinMic";
                break;
            default:
                route_type_name = "Unknown";
        }

        return route_type_name;
    }
}
