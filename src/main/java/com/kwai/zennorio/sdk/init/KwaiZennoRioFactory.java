/*
 * The builder's settings become a ready SDK instance, or null. createZennoRioSDK first ties a
 * monitor to the builder's event reporter and SDK config. It then calls parseInitParams and
 * newInstance in that order, and both report into that one monitor. A parse failure is reported
 * with an error event and onError. A bad provider ID is reported only when its last two digits are
 * neither 1 nor 2, and the other null returns in newInstance report nothing. In debug mode a
 * failure throws a RuntimeException instead of returning null. The factory reads the builder only
 * through its package-private getters, so it sees the builder's values at the moment of creation.
 */
package com.kwai.zennorio.sdk.init;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.zennorio.sdk.common.ZennoRioType;
import com.kwai.zennorio.sdk.kwaiplay.KwaiCloudPlayRtc;
import com.kwai.zennorio.sdk.model.KwaiInitParams;
import com.kwai.zennorio.sdk.monitor.ZennoRioMonitor;
import com.kwai.zennorio.sdk.monitor.KwaiZennoRioErrorCode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.observers.AryaQosObserver;

import java.lang.reflect.Type;

import app.cloud.ZennoRioSdk;
import cloudplay.CloudPlayCallback;
import cloudplay.CloudPlayListener;
import app.data.TripleHolder;
import app.cloud.CgLogger;
import monitor.ICloudGameMonitor;
import zennorio.monitor.MonitorListener;

/**
 * Builds a ZennoRioSdk from builder settings: parses the init JSON, then picks an implementation
 * by provider ID.
 */
public class KwaiZennoRioFactory {
    /**
     * On success the instance is logged with its hash code and returned. When the patch proxy
     * supplies a result, that result is returned instead.
     */
    @Nullable
    public ZennoRioSdk createZennoRioSDK() {
        Object result = PatchProxy.apply(null, this, KwaiZennoRioFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (ZennoRioSdk) result;
        }

        // The monitor must exist and be wired before parsing, because parseInitParams and
        // newInstance send their error events and onError calls through it.
        ICloudGameMonitor eventReporterPipeline = new ZennoRioMonitor();
        eventReporterPipeline.setListener(mBuilder.getEventReporter());
        eventReporterPipeline.setStatusCallback(mBuilder.getSdkConfig());

        // 解析初始化参数
        KwaiInitParams info = parseInitParams(mBuilder.getInitJson(), eventReporterPipeline);

        // Outside debug mode a parse failure returns null to the caller. In debug mode it throws,
        // so the failure cannot go unnoticed.
        if (info == null) {
            CgLogger.error(TAG, "parse initParam Failed");
            if (mBuilder.getSdkConfig().isDebugMode()) {
                throw new RuntimeException("parse initParam Failed");
            }
            return null;
        }

        // The game ID and type come straight from the builder. Width and height are read later
        // inside newInstance.
        ZennoRioSdk instance = newInstance(mBuilder.getGameIdValue(), mBuilder.getZennoRioType(), info, eventReporterPipeline);
        if (null == instance) {
            CgLogger.error(TAG, "newInstance failed");
            if (mBuilder.getSdkConfig().isDebugMode()) {
                throw new RuntimeException("create gameInstance failed");
            }
            return null;
        }
        CgLogger.debug(TAG, "create gameInstance success " + instance.hashCode());
        return instance;
    }

    /**
     * Prefixes the message with the log prefix and class name; a throwable's message is appended
     * with no separator, e.g. message "a" and cause "b" give prefix + "KwaiZennoRioFactory ab".
     */
    public final void logErrorEvent(ICloudGameMonitor eventReporterPipeline, @KwaiZennoRioErrorCode int errorCode,
                                    String message, @Nullable Throwable e) {
        // If the patch proxy handles the call, no event is logged here.
        if (PatchProxy.isSupport(KwaiZennoRioFactory.class)
                && PatchProxy.applyVoidFourRefs(eventReporterPipeline, errorCode, message, e, this, KwaiZennoRioFactory.class, "4")) {
            return;
        }
        String errorMessage = CgLogger.formatMessage("KwaiZennoRioFactory", message);
        // Every failure goes out under the one event name "EVENT_DEFAULT_ERROR"; the caller's
        // negative code tells the failures apart.
        eventReporterPipeline.logEvent("EVENT_DEFAULT_ERROR", errorCode,
                e != null ? errorMessage + e.getMessage() : errorMessage);
    }

    /**
     * The provider is chosen from cgBeParams.newProviderID. IDs above 10000 build a
     * KwaiCloudPlayRtc. Smaller IDs are judged by their last two digits, and each of those paths
     * returns null.
     */
    @Nullable
    public final ZennoRioSdk newInstance(String gameId, int zennoRioType,
                                       @NonNull KwaiInitParams info, @NonNull ICloudGameMonitor eventReporterPipeline) {
        if (PatchProxy.isSupport(KwaiZennoRioFactory.class)) {
            Object result = PatchProxy.applyFourRefs(gameId, zennoRioType, info, eventReporterPipeline, this, KwaiZennoRioFactory.class, "3");
            if (result != PatchProxyResult.class) {
                return (ZennoRioSdk) result;
            }
        }

        // Returns null with no event when backend params are absent.
        if (info.cgBeParams == null) {
            return null;
        }

        CgLogger.debug("KwaiZennoRioKwaiPlaySDK", " ProviderID : " + info.cgBeParams.newProviderID);

        int newProviderID = info.cgBeParams.newProviderID;
        // For example, 10002 goes here whatever its last two digits are, while exactly 10000 does
        // not and falls through to the modulo check.
        if (newProviderID > 10000) {
            KwaiInitParams.AryaParams kwaiKtpParams = info.kwaiKtpParams;
            // Returns null with no event when the params this branch needs are absent.
            if (kwaiKtpParams == null) {
                return null;
            }
            // The monitor is given session details before the instance is built, so events raised
            // during construction already carry them.
            eventReporterPipeline.setSessionInfo("Kwai",
                    info.cgBeParams.appUserID, kwaiKtpParams.sessionId);

            // Every other dependency comes from the builder; width and height stay 0 unless
            // setSize was called.
            return new KwaiCloudPlayRtc(eventReporterPipeline, gameId,
                    zennoRioType, mBuilder.getGameListener(), mBuilder.getSdkConfig(),
                    info, mBuilder.getContainer(), mBuilder.getQosObserver(),
                    mBuilder.isQosEnabled(), mBuilder.getExternalParams(),
                    mBuilder.getListener(), mBuilder.getWidth(), mBuilder.getHeight());
        }

        // 末两位区分服务商
        int providerType = newProviderID % 100;
        // For example, 201 % 100 gives 1. The monitor is given session info, an
        // unsupported-provider error is logged, and null is returned without calling onError.
        if (providerType == 1) {
            KwaiInitParams.WeierParams weierParams = info.weierParams;
            if (weierParams == null) {
                return null;
            }
            eventReporterPipeline.setSessionInfo("Weier",
                    info.cgBeParams.appUserID, weierParams.sessionId);

            CgLogger.error(TAG, "the providerId isn't support:" + info.cgBeParams.newProviderID);
            return null;
        }
        // Any value other than 1 or 2 raises error code -1003 and onError, for example 10000 (0),
        // 199 (99) or -5 (-5, since Java's % keeps the sign). A value of 2 returns null with
        // neither.
        if (providerType != 2) {
            logErrorEvent(eventReporterPipeline, -1003, "ProviderId Error", null);
            eventReporterPipeline.onError(1001, 1000, "ProviderId Error ");
            CgLogger.error(TAG, " info.getProviderId() Error" + info.providerId);
        }
        return null;
    }


    /**
     * Returns null when the JSON cannot be read or parses to nothing. Each such case sends an
     * event and onError through the given monitor.
     */
    @Nullable
    public final KwaiInitParams parseInitParams(@NonNull String initParamsJson, @NonNull ICloudGameMonitor eventReporterPipeline) {
        Object result = PatchProxy.applyTwoRefs(initParamsJson, eventReporterPipeline, this, KwaiZennoRioFactory.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiInitParams) result;
        }

        KwaiInitParams info = null;
        try {
            CgLogger.debug(TAG, " initParamsJson:" + initParamsJson);
            Gson gson = new Gson();
            Type type = new TypeToken<KwaiInitParams>() {
            }.getType();
            // A TypeToken keeps the target type for Gson.
            info = gson.fromJson(initParamsJson, type);
            // This assignment runs after parsing, so the builder's external params replace any
            // value the JSON held for this field. If fromJson gave null, this line throws: the
            // catch then reports -1002, and the null check below reports -1001 as well.
            info.mInitExternalParams = mBuilder.getExternalParams();
        } catch (Exception e) {
            logErrorEvent(eventReporterPipeline, -1002, "gson.fromJson:", e);
            eventReporterPipeline.onError(1001, 1000, "gson.fromJson:" + e.getMessage());
            CgLogger.error(TAG, " gson.fromJson:" + e.getMessage());
        }
        // Every null result ends up here, whether from the exception path or from a parse that
        // produced nothing.
        if (info == null) {
            logErrorEvent(eventReporterPipeline, -1001, "init params is null", null);
            eventReporterPipeline.onError(1001, 1000, "Initparams == null");
        }
        return info;
    }

    /**
     * The factory keeps a reference to the builder, not copies of its values, so later changes to
     * the builder are seen by createZennoRioSDK.
     */
    public KwaiZennoRioFactory(ZennoRioSdkBuilder builder) {
        this.mBuilder = builder;
    }

    public static final String TAG = "KwaiZennoRioFactory";

    public ZennoRioSdkBuilder mBuilder;

    /**
     * A mutable, chained settings holder. Its setters return this, and its package-private getters
     * are read only by the factory.
     */
    public static class ZennoRioSdkBuilder {
        public ZennoRioSdkBuilder setListener(@NonNull TripleHolder listener) {
            this.listener = listener;
            return this;
        }

        public ZennoRioSdkBuilder setSdkConfig(@NonNull CloudPlayCallback sdkConfig) {
            this.sdkConfig = sdkConfig;
            return this;
        }

        public ZennoRioSdkBuilder setEventReporter(@NonNull MonitorListener eventReporter) {
            this.eventReporter = eventReporter;
            return this;
        }

        public ZennoRioSdkBuilder setGameListener(@NonNull CloudPlayListener gameListener) {
            this.gameListener = gameListener;
            return this;
        }

        public ZennoRioSdkBuilder setContainer(@NonNull ViewGroup container) {
            this.container = container;
            return this;
        }

        TripleHolder getListener() {
            return listener;
        }

        CloudPlayCallback getSdkConfig() {
            return sdkConfig;
        }

        MonitorListener getEventReporter() {
            return eventReporter;
        }

        int getZennoRioType() {
            return zennoRioType;
        }

        String getInitJson() {
            return initJson;
        }

        int getWidth() {
            return width;
        }

        int getHeight() {
            return height;
        }

        CloudPlayListener getGameListener() {
            return gameListener;
        }

        ViewGroup getContainer() {
            return container;
        }

        String getGameIdValue() {
            return gameId;
        }

        String getExternalParams() {
            return externalParams;
        }

        public ZennoRioSdkBuilder setExternalParams(@NonNull String externalParams) {
            this.externalParams = externalParams;
            return this;
        }

        public ZennoRioSdkBuilder setInitJson(@NonNull String initJson) {
            this.initJson = initJson;
            return this;
        }

        @Nullable
        AryaQosObserver getQosObserver() {
            return qosObserver;
        }

        boolean isQosEnabled() {
            return qosEnabled;
        }

        public ZennoRioSdkBuilder setZennoRioType(int zennoRioType) {
            this.zennoRioType = zennoRioType;
            return this;
        }


        public ZennoRioSdkBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each call makes a new factory and runs a full parse and creation. The result is null on
         * failure outside debug mode.
         */
        public ZennoRioSdk build() {
            Object result = PatchProxy.apply(null, this, ZennoRioSdkBuilder.class, "1");
            if (result != PatchProxyResult.class) {
                return (ZennoRioSdk) result;
            }

            return new KwaiZennoRioFactory(this).createZennoRioSDK();
        }

        public CloudPlayCallback sdkConfig;
        public TripleHolder listener;
        public MonitorListener eventReporter;
        public String initJson;
        public String externalParams;
        @Nullable
        public AryaQosObserver qosObserver;
        /**
         * QoS stays off and the observer stays null unless the public fields are assigned, since
         * the builder has no setters for them.
         */
        public boolean qosEnabled = false;
        /**
         * Defaults to the PC type when setZennoRioType is never called.
         */
        public int zennoRioType = ZennoRioType.PC;
        public ViewGroup container;
        public CloudPlayListener gameListener;
        /**
         * No setter exists for gameId, so it can be set only through this public field; otherwise
         * newInstance receives null.
         */
        public String gameId;
        /**
         * Both stay 0 until setSize is called and are passed to KwaiCloudPlayRtc as they are.
         */
        public int width, height;
    }

}
