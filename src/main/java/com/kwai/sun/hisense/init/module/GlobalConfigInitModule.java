/*
 * Sets up process-wide services at application start: logging, MMKV, the file downloader and its
 * OkHttp client, the app context, notification channels, back-button handling, the service
 * locator, the player bridge and a global RxJava error handler. MMKV is set up in every process,
 * but the push process returns right after it, so the rest, appContext included, is set up only in
 * other processes. The static methods are hooks handed to MMKV, OkHttp and RxJava.
 */
package com.kwai.sun.hisense.init.module;

import app.playerbridge.SourceAppOverlayController;
import callback3.CallbackServiceHolder;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;

import com.getkeepsafe.relinker.ReLinker;
import com.zalmevik.framework.common.tools.modules.base.notification.NotificationConfig;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.util.okhttp.BufferedSocketFactory;
import com.zalmevik.framework.dataclick.util.okhttp.KwaiDnsResolver;
import com.kwai.module.component.ContextProvider;
import com.velbeno.retrofit.utils.ConvertToIOExceptionInterceptor;
import com.kwai.kop.pecan.model.KskException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.download.connection.ConnectionCreator;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.NoDatabaseImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import app.analytics.KanasReporter;
import app.backbutton.BackButtonManager;
import app.runtime.AppContext;
import app.config2.AppInfo;
import app.crash.CrashReporter;
import app.util6.AppContextHolder;
import experiment.ExtraConfig;
import app.init.InitModule;
import app.network3.SocketBufferInterceptor;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.service.api.CommonParams2;
import playerbridge.PlayerBridge;
import app.prefs2.AppPreferences;
import service.ServiceLocator;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalConfigInitModule extends InitModule {

    /**
     * Application context saved by onCreateApp; it stays null in the push process, which returns
     * before it is assigned.
     */
    public static Context appContext;

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, GlobalConfigInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);
        Logger2.INSTANCE.setDebugEnabled(ServiceLocator.INSTANCE.get(AppInfo.class).isDebug()); //设置日志模块开关

        // MMKV loads its native libraries through loadNativeLibrary, so they go through ReLinker
        // instead of MMKV's default loader.
        MMKV.initialize(ContextProvider.INSTANCE.getContext(), soName -> {
            loadNativeLibrary(application, soName);
        });

        if (isPushProcess()) {
            return;
        }

        appContext = application.getApplicationContext();
        // With NoDatabaseImpl the downloader keeps no download records in a database. Its
        // connections come from the client built by createHttpClientBuilder, with that client's
        // headers, timeouts and DNS.
        FileDownloader.setupOnApplicationOnCreate(application)
                .database(NoDatabaseImpl.createMaker())
                .connectionCreator(new ConnectionCreator(createHttpClientBuilder()))
                .commit();

        //初始化
        AppContext.setDebuggable(AppContextHolder.isDebuggable());
        AppContext.setContext(appContext);
        AppContext.init(HisenseApplication.channelName, HisenseApplication.appVersionCode);

        //适配冷拉起优化，默认关闭
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) <= 0) {
            // Channels are created here only while KEY_COLD_UP_OPT_1 is 0 or below; with a
            // positive value this step is skipped.
            NotificationConfig.initChannel(application);
        }

        BackButtonManager.getInstance().register(application);
        // The base screens show the source-app back button through this service.
        CallbackServiceHolder.INSTANCE.setCallbackService(new SourceAppOverlayController());
        QbSdk.forceSysWebView();

        ServiceLocator.INSTANCE.init(application);

        ExtraConfig.setEnabled(false);
        ExtraConfig.setConfig(null);
        //player bridge
        PlayerBridge.INSTANCE.init();

        //rx error handler
        RxJavaPlugins.setErrorHandler(e -> handleRxError(e));
    }

    /**
     * Serves as MMKV's library loader; the verbose lines around the ReLinker call mean that a load
     * that never returns leaves a start entry with no end entry.
     */
    public static void loadNativeLibrary(Application application, String soName) {
        ModuleLogger logger = Logger2.imLogger;
        logger.verbose("GlobalConfigInitModule", "relinker load so:" + soName + " start");
        ReLinker.loadLibrary(application, soName);
        logger.verbose("GlobalConfigInitModule", "relinker load so:" + soName + " end");
    }

    /**
     * Global RxJava handler for errors that could not be delivered. An UndeliverableException
     * wrapping an ApiError is only counted and logged. One wrapping a TimeoutException,
     * KskException or SQLiteDiskIOException goes to CrashReporter. In those cases the error is
     * swallowed. Any other Exception is rethrown, and RxJava then passes it to the thread's
     * uncaught exception handler.
     */
    public static void handleRxError(Throwable e) throws Exception {
        if (e instanceof UndeliverableException && e.getCause() instanceof ApiError) {
            Map<String, String> map = new HashMap<>();
            // The stat records the wrapper's class, so "exception" is always
            // UndeliverableException here and not the ApiError cause.
            map.put("exception", e.getClass().getSimpleName());
            map.put("exception_msg", e.getMessage());
            KanasReporter.reportCustomStatWithMap("RX_ERROR_HANDLER", map, false);
            Logger2.imLogger.verboseWithThrowable("RX_ERROR_HANDLER", "Occur not handled ApiError:" + e.getMessage(), e);
        } else if (e instanceof UndeliverableException && e.getCause() instanceof TimeoutException) {
            CrashReporter.report(e);
        } else if (e instanceof UndeliverableException && e.getCause() instanceof KskException) {
            CrashReporter.report(e);
        } else if (e instanceof UndeliverableException && e.getCause() instanceof SQLiteDiskIOException) {
            CrashReporter.report(e);
        } else if (e instanceof Exception) {
            throw ((Exception) e);
        }
    }

    public final OkHttpClient.Builder createHttpClientBuilder() {
        Object result = PatchProxy.apply(null, this, GlobalConfigInitModule.class, "2");
        if (result != PatchProxyResult.class) {
            return (OkHttpClient.Builder) result;
        }

        // Connects time out after 10 s. A read timeout of 0 turns off OkHttp's read timeout, so
        // slow downloads are not cut off. The pool keeps up to 6 idle connections for 60 s each,
        // and failed connections are retried.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(0 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ConvertToIOExceptionInterceptor())
                .addInterceptor(chain -> addRequestHeaders(chain))
                .addNetworkInterceptor(new SocketBufferInterceptor())
                .connectionPool(new ConnectionPool(6, 60000,
                        TimeUnit.MILLISECONDS))
                .socketFactory(new BufferedSocketFactory())
                .retryOnConnectionFailure(true);

        // Host lookups for this client go through KwaiDnsResolver instead of the system resolver.
        builder.dns(new KwaiDnsResolver());
        return builder;
    }

    //add head
    public static Response addRequestHeaders(Interceptor.Chain chain) throws IOException {
        // Runs once for each request of the downloader client. The encoded common parameters are
        // sent as a Cookie only over HTTPS, so a plain HTTP request carries just the app-id
        // header.
        Request request = chain.request();

        Request.Builder mBuilder = request.newBuilder();

        if (chain.request().isHttps()) {
            mBuilder.addHeader("Cookie", CommonParams2.getEncodedParams());
        }

        // addHeader appends instead of replacing, so a request that already has app-id or Cookie
        // ends up with two values.
        return chain.proceed(mBuilder.addHeader("app-id", String.valueOf(23)).build());
    }
}
