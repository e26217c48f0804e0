/*
 * Builds one shared Retrofit instance for the app's API calls and keeps the base URLs of several
 * services in static fields. The constructor picks an environment (release, online or staging) and
 * lets setEnvironment fill the URL fields from it. It then assembles an OkHttpClient whose
 * interceptor chain depends on debuggability, environment, remote switches and process, and
 * registers the URLs with RetrofitUrlManager by key. getInstance hands out the single instance,
 * and createService turns interface definitions into services. verifyHostname accepts TLS hosts
 * only when they match a configured URL or a host the router supplies, while createRetrofit builds
 * a separate, lighter client for a base URL the caller chooses.
 */
package analytics.tracker;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.zalmevik.framework.dataclick.mock.MockInterceptor;
import com.zalmevik.framework.dataclick.service.CronetOkhttpEventListener;
import com.zalmevik.framework.dataclick.util.okhttp.KwaiDnsResolver;
import com.zalmevik.framework.dataclick.util.okhttp.NetErrorWrapInterceptor;
import com.zalmevik.framework.dataclick.util.okhttp.RetryOnErrorFunction;
import com.zalmevik.framework.dataclick.util.okhttp.SignEncryptInterceptor;
import com.zalmevik.framework.dataclick.util.okhttp.TraceInterceptor;
import com.zalmevik.framework.dataclick.util.okhttp.WeaponHeaderInterceptor;
import com.velbeno.routerconfig.router.RouteType;
import com.kuaishou.aegon.okhttp.CronetInterceptor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.idc.models.Host;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import net.fendarel.RouterHolder;

import app.net.router.RouterProvider;
import app.logging2.Logger2;
import app.network3.GsonConverterFactory2;
import app.network3.SslUtils;
import network.mock.MockHostInterceptor;
import app.process2.PreferenceHelper;
import app.switchconfig.SwitchConfigManagerImpl;
import app.util8.AppContextHolder;
import app.util8.ProcessUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientManager {

    public static final String LOG_TAG = "RetrofitOkHi";
    /**
     * Preference key under which the chosen environment is stored as an int (one of the ENV_
     * constants); the constructor reads it only when the user is logged in.
     */
    public static String environmentPrefKey = "pref_environment_type";

    /**
     * Keys passed to RetrofitUrlManager.putDomain at the end of the constructor; each is paired
     * with one of the static URL fields below.
     */
    public static final String ZHONG_NICE_TYPE = "ZHONG_NICE";
    public static final String KUAI_FEI_TYPE = "KUAI_FEI";
    // 推送 Base URL
    public static final String PUSH_TYPE = "PUSH";
    // Passport Base URL
    public static final String PASSPORT_TYPE = "PASSPORT";
    // 上报 Base URL
    public static final String AD_REPORT_TYPE = "AD_REPORT";
    // debug base url
    public static final String DEBUG_ONLY_TYPE = "DEBUG_ONLY";
    // h5 base url
    public static final String H5_TYPE = "H5";

    /**
     * Environment codes; setEnvironment treats any value other than ENV_STAGING or ENV_RELEASE the
     * same as ENV_ONLINE.
     */
    public static final int ENV_RELEASE  = 1;
    public static final int ENV_ONLINE   = 2;
    public static final int ENV_STAGING  = 3;
    /**
     * Stays ENV_ONLINE unless the constructor reads a stored value; isStagingEnv, isReleaseEnv and
     * isDebugMockEnabled all compare against it.
     */
    public int environment = ENV_ONLINE;

    /**
     * Host names used to build apiBaseUrl, zhongNiceUrl, kuaiFeiUrl and passportUrl; they are
     * static, shared by all code, and overwritten by setEnvironment for staging and release.
     */
    public static String defaultHost = "app.service-a.example";
    public static String zhongNiceHost = "app.service-b.example";
    public static String kuaiFeiHost = "app.service-c.example";
    public static String idHost = "id.service-a.example";
    /**
     * Null until setEnvironment runs; the constructor calls it before anything reads them, and
     * verifyHostname parses them to compare hosts.
     */
    public static String apiBaseUrl;
    public static String zhongNiceUrl;
    public static String kuaiFeiUrl;
    public static String pushUrl;
    public static String passportUrl;
    public static String adReportUrl;
    public static String h5Url;
    public static String debugUrl;

    /**
     * Built once in the constructor with apiBaseUrl as its base URL; createService creates every
     * service from it.
     */
    public final Retrofit retrofit;

    /**
     * Steps run in a fixed order: the environment must be settled and setEnvironment called before
     * apiBaseUrl becomes the Retrofit base URL and before the URL fields are registered as
     * domains. Its effects reach beyond this object, since the URL fields and RetrofitUrlManager's
     * domains are global.
     */
    private RetrofitClientManager() {
        // 1、判断应用状态
        if (TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).isLoggedIn()) {
            // 2、获取当前环境
            environment = PreferenceHelper.getInt(AppContextHolder.getAppContext(), environmentPrefKey, app.util6.AppContextHolder.isDebuggable() ? ENV_STAGING : ENV_ONLINE);
        }
        // 3、设置当前应用环境
        setEnvironment(environment);
        // 4、构建 OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // Each of the three timeouts is 30 s and applies separately to read, write and connect.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // The verifier reads the URL fields, which setEnvironment above has already filled.
        builder.hostnameVerifier(RetrofitClientManager::verifyHostname);
        builder.sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager());

        // The DNS resolver is replaced only when UserConfig reports debug; otherwise OkHttp keeps
        // its system DNS.
        if (TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).isDebug()){
            builder.dns(new KwaiDnsResolver());
        }

        // mock
        if (app.util6.AppContextHolder.isDebuggable()) {
            // OkHttp runs interceptors in the order they are added, so in debuggable builds the
            // mock interceptor sees each request before logging, signing and error wrapping.
            builder.addInterceptor(new MockInterceptor());
        }
        // Full bodies are logged only in debuggable builds; with NONE the interceptor stays in the
        // chain but logs nothing.
        HttpLoggingInterceptor.Level level;
        if (app.util6.AppContextHolder.isDebuggable()) {
            level = HttpLoggingInterceptor.Level.BODY;
        } else {
            level = HttpLoggingInterceptor.Level.NONE;
        }
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(level));
        // Added after logging, so the logged request is the one before SignEncryptInterceptor
        // handles it.
        builder.addInterceptor(new SignEncryptInterceptor());
        builder.addInterceptor(new NetErrorWrapInterceptor());
        // 5、链路追踪拦截器
        if (isStagingEnv()) {
            builder.addInterceptor(new TraceInterceptor());
        }

        // 6、指纹拦截器
        if (SwitchConfigManagerImpl.getInstance()
                .getBoolean("enableFingerPrint", true)) {
            // On unless the remote switch enableFingerPrint is set false; the default true applies
            // when the switch is absent.
            builder.addInterceptor(new WeaponHeaderInterceptor());
        }
        // 8、动态域名拦截器
        OkHttpClient.Builder newBuilder =
            RetrofitUrlManager.getInstance().with(builder);
        // True only in the online environment, in the main process, with enableApiRouteConf
        // switched on (off by default); for example, staging with the switch on gives false. The
        // same flag later chooses which global domain is registered.
        boolean isNeedCheckRoute =
            SwitchConfigManagerImpl.getInstance().getBoolean("enableApiRouteConf", false) &&
                !isStagingEnv() && !isReleaseEnv() && ProcessUtils.isMainProcess(AppContextHolder.getAppContext());
        if (isNeedCheckRoute) {
            Logger2.ImLogger.log("HttpServiceFactory", "enableApiRouteConf");
            // These two are added after every interceptor above, so they see requests last among
            // the application interceptors, before CronetInterceptor.
            newBuilder.addInterceptor(RouterProvider.getInterceptor());
            newBuilder.addInterceptor(new MockHostInterceptor());
        }
        // 9、添加 Cronet 拦截器
        newBuilder.addInterceptor(new CronetInterceptor());
        newBuilder.eventListener(new CronetOkhttpEventListener());
        // 10、生成 OkHttpClient
        OkHttpClient client = newBuilder.build();

        // 11、生成 Retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(client)
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory2.getDefault());
        // The retrying adapter is added only in the main process; other processes get the plain
        // RxJava2 adapter alone.
        if (ProcessUtils.isMainProcess(AppContextHolder.getAppContext())) {
            retrofitBuilder.addCallAdapterFactory(new ObservableCallAdapterFactory() {
                @Override
                public Observable<?> adaptObservable(Observable<?> source, Call<Object> call) {
                    // If PatchProxy returns anything other than the PatchProxyResult.class marker,
                    // that value replaces the normal result; the same check opens most methods in
                    // this class.
                    Object result = PatchProxy.applyTwoRefs(source, call, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (Observable) result;
                    }
                    // On error the Observable is resubscribed as RetryOnErrorFunction decides, and
                    // resubscribing makes Retrofit's RxJava2 adapter issue the request again.
                    return source.retryWhen(new RetryOnErrorFunction());
                }

                @Override
                public Call<Object> buildCall(Call<Object> call) {
                    // The call passes through unchanged.
                    return call;
                }
            });
        } else {
            new StringBuilder().append("no protector in ").append(ProcessUtils.getProcessName());
        }
        // Must come after the custom factory: Retrofit asks factories in order, and the custom one
        // hands Observable types on to this one through nextCallAdapter.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();

        // With route checking on, the global and passport domains point to mock hosts named after
        // the router types; otherwise they take apiBaseUrl and passportUrl.
        if (isNeedCheckRoute) {
            // 12、多 BaseUrl
            RetrofitUrlManager.getInstance().setGlobalDomain("https://" +
                    RouteType.BUSINESS.getName() + ".mock-host.com");
            RetrofitUrlManager.getInstance().putDomain(PASSPORT_TYPE,
                    "https://" + RouteType.PASSPORT.getName() + ".mock-host.com");
        } else {
            // 12、多 BaseUrl
            RetrofitUrlManager.getInstance().setGlobalDomain(apiBaseUrl);
            RetrofitUrlManager.getInstance().putDomain(PASSPORT_TYPE, passportUrl);
        }
        // The remaining keys are registered the same way in both cases.
        RetrofitUrlManager.getInstance().putDomain(ZHONG_NICE_TYPE, zhongNiceUrl);
        RetrofitUrlManager.getInstance().putDomain(KUAI_FEI_TYPE, kuaiFeiUrl);
        RetrofitUrlManager.getInstance().putDomain(PUSH_TYPE, pushUrl);
        RetrofitUrlManager.getInstance().putDomain(AD_REPORT_TYPE, adReportUrl);
        RetrofitUrlManager.getInstance().putDomain(DEBUG_ONLY_TYPE, debugUrl);
        RetrofitUrlManager.getInstance().putDomain(H5_TYPE, h5Url);
    }

    /**
     * The holder class is initialized on first access, so the constructor runs once, when INSTANCE
     * or get is first used, and class initialization keeps concurrent first calls from building
     * two instances.
     */
    public static class InstanceHolder {
        public static final RetrofitClientManager INSTANCE = new RetrofitClientManager();

        public static RetrofitClientManager get() {
            return INSTANCE;
        }
    }

    public static RetrofitClientManager getInstance() {
        Object result = PatchProxy.apply(null, null, RetrofitClientManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (RetrofitClientManager) result;
        }

        return InstanceHolder.get();
    }

    /**
     * Every service created here shares the constructor's client, interceptors and call adapters.
     */
    public <T> T createService(Class<T> service) {
        Object result = PatchProxy.applyOneRefs(service, this, RetrofitClientManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }

        return retrofit.create(service);
    }

    /**
     * Builds a new, independent client on each call with no cache, 15 s connect and read timeouts,
     * the caller's interceptors in list order followed by CronetInterceptor, plain
     * GsonConverterFactory and the RxJava2 adapter. None of the constructor's logging, signing or
     * hostname setup applies. An empty list adds only CronetInterceptor, and a null list throws
     * NullPointerException in the loop.
     */
    public static Retrofit createRetrofit(String baseUrl, List<Interceptor> interceptors) {
        Object result = PatchProxy.applyTwoRefs(baseUrl, interceptors, null, RetrofitClientManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Retrofit) result;
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .cache(null)
                .retryOnConnectionFailure(true);
        builder.sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager());

        for (Interceptor interceptor: interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new CronetInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Accepts a host only if the platform default verifier passes it and the name equals the host
     * of apiBaseUrl, zhongNiceUrl, kuaiFeiUrl, pushUrl, passportUrl, adReportUrl or h5Url, or a
     * host the router lists for BUSINESS or PASSPORT. For example, in staging the host of
     * apiBaseUrl is defaultHost, so a connection to it that passes the default check returns true
     * at the first comparison.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        // The default check runs first, so a session that fails it is rejected even for a listed
        // host.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            return false;
        }

        if (hostname.equals(Uri.parse(apiBaseUrl).getHost())) {
            return true;
        }

        //ZHONG_NICE
        if (hostname.equals(Uri.parse(zhongNiceUrl).getHost())) {
            return true;
        }

        //KUAI_FEI
        if (hostname.equals(Uri.parse(kuaiFeiUrl).getHost())) {
            return true;
        }

        //PUSH
        if (hostname.equals(Uri.parse(pushUrl).getHost())) {
            return true;
        }

        //PASSPORT
        if (hostname.equals(Uri.parse(passportUrl).getHost())) {
            return true;
        }

        //AD_REPORT
        if (hostname.equals(Uri.parse(adReportUrl).getHost())) {
            return true;
        }

        //h5
        if (hostname.equals(Uri.parse(h5Url).getHost())) {
            return true;
        }

        // The router's host lists are read on each call rather than kept, so the accepted set
        // follows the router's current state.
        List<Host> hosts = RouterHolder.getRouter().getHosts(RouteType.BUSINESS.getName());
        for (Host host : hosts) {
            if (hostname.equals(host.mHost)) {
                return true;
            }
        }

        List<Host> passporthosts = RouterHolder.getRouter().getHosts(RouteType.PASSPORT.getName());
        for (Host host : passporthosts) {
            if (hostname.equals(host.mHost)) {
                return true;
            }
        }

        new StringBuilder().append(hostname).append(" not support");
        return false;
    }

    /**
     * Staging and release overwrite the host names and the push, report and h5 URLs. Any other
     * value, including ENV_ONLINE, sets only push, report and h5 and leaves the host names at
     * their current values, which on the first call are the declared defaults.
     */
    public final void setEnvironment(int env) {
        if (PatchProxy.isSupport(RetrofitClientManager.class) && PatchProxy.applyVoidOneRefs(env, this, RetrofitClientManager.class, "2")) {
            return;
        }

        if (ENV_STAGING == env) {
            defaultHost = "staging.service-d.example";
            // Both extra services point at defaultHost, so apiBaseUrl, zhongNiceUrl and kuaiFeiUrl
            // come out identical.
            zhongNiceHost = defaultHost;
            kuaiFeiHost = defaultHost;
            idHost = "id-staging.service-d.example";
            pushUrl = "https://push.test.service-e.example/";
            adReportUrl = "https://report.test.service-e.example/";
            h5Url = "https://h5-staging.service-d.example/";
        } else if (ENV_RELEASE == env) {
            defaultHost = "release.test.service-e.example";
            zhongNiceHost = defaultHost;
            kuaiFeiHost = defaultHost;
            idHost = "id.service-a.example";
            pushUrl = "https://push.service-a.example/";
            adReportUrl = "https://api.service-f.example/";
            h5Url = "https://h5.service-f.example";
        } else {
            pushUrl = "https://push.service-a.example/";
            adReportUrl = "https://api.service-f.example/";
            h5Url = "https://h5.service-f.example";
        }
        apiBaseUrl      = "https://" + defaultHost + "/";
        zhongNiceUrl    = "https://" + zhongNiceHost + "/";
        kuaiFeiUrl      = "https://" + kuaiFeiHost + "/";
        passportUrl     = "https://" + idHost + "/";
        debugUrl    = "http://debug.test.service-e.example/";
    }

    /**
     * True only for a logged-in user in the staging environment; the login state is read on each
     * call.
     */
    public boolean isDebugMockEnabled() {
        Object result = PatchProxy.apply(null, this, RetrofitClientManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).isLoggedIn() && environment == ENV_STAGING;
    }

    public boolean isReleaseEnv() {
        return environment == ENV_RELEASE;
    }

    public boolean isStagingEnv() {
        return environment == ENV_STAGING;
    }



    /**
     * Handles only Observable return types: it returns null for any other type so Retrofit tries
     * the next factory, and for Observable it wraps the adapter that comes after it. Subclasses
     * supply buildCall, to substitute the call, and adaptObservable, to transform the resulting
     * Observable.
     */
    public static abstract class ObservableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(@NonNull final Type returnType, @NonNull final Annotation[] annotations, @NonNull Retrofit retrofit) {
            Object result = PatchProxy.applyThreeRefs(returnType, annotations, retrofit,
                    this, ObservableCallAdapterFactory.class, "1");
            if (result != PatchProxyResult.class) {
                return (CallAdapter<?, ?>) result;
            }
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // nextCallAdapter skips this factory and searches the later ones; Retrofit throws if
            // none of them handles the type.
            final CallAdapter nextCallAdapter = retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Object>() {
                @NonNull
                @Override
                public Object adapt(@NonNull Call<Object> call) {
                    Object adapted = PatchProxy.applyOneRefs(call, this, getClass(), "1");
                    if (adapted != PatchProxyResult.class) {
                        return adapted;
                    }
                    // The call from buildCall is used both to create the Observable and as the
                    // argument to adaptObservable, so both see the same call.
                    Call<Object> build = buildCall(call);
                    return adaptObservable((Observable) nextCallAdapter.adapt(build), build);
                }

                @NonNull
                @Override
                public Type responseType() {
                    Object type = PatchProxy.apply(null, this, getClass(), "2");
                    if (type != PatchProxyResult.class) {
                        return (Type) type;
                    }
                    // Delegating keeps the wrapped adapter's body type, which Retrofit uses to
                    // pick the converter.
                    return nextCallAdapter.responseType();
                }
            };
        }

        public abstract Observable<?> adaptObservable(Observable<?> observable, Call<Object> call);

        public abstract Call<Object> buildCall(Call<Object> call);
    }
}
