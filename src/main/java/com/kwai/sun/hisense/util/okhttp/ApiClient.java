/*
 * Builds one shared OkHttp client and two Retrofit service proxies on it, then registers named
 * hosts with RetrofitUrlManager so a request can be sent to another host. Each request passes
 * through SignatureInterceptor, then AuthInterceptor, then a logging interceptor, and TLS hostname
 * checks go through TrustedHostVerifier. The single instance lives in SingletonHolder and is
 * reached through getInstance.
 */
package com.kwai.sun.hisense.util.okhttp;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
  public ApiService apiService;
  public PassportApi passportService;

  ApiClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.retryOnConnectionFailure(false);
    // Connect, read and write timeouts are each 120 * 1000 ms, two minutes, and failed connections
    // are not retried automatically.
    builder.connectTimeout(120 * 1000, TimeUnit.MILLISECONDS);
    builder.readTimeout(120 * 1000, TimeUnit.MILLISECONDS);
    builder.writeTimeout(120 * 1000, TimeUnit.MILLISECONDS);
    // only the app's own hosts pass hostname verification
    builder.hostnameVerifier(new TrustedHostVerifier(this));
    // Interceptors run in the order they are added, so the signing step sees the request before
    // AuthInterceptor and logging do.
    builder.addInterceptor(new SignatureInterceptor());
    builder.addInterceptor(new AuthInterceptor());
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // With level NONE the logging interceptor records nothing.
    HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
    logging.setLevel(level);
    builder.addInterceptor(logging);

    // RetrofitUrlManager wraps the builder so it can rewrite a request's host from its Domain-Name
    // header.
    OkHttpClient client = RetrofitUrlManager.getInstance().with(builder).build();

    apiService = new Retrofit
        .Builder()
        .client(client)
        .baseUrl("https://api.service.example/")
        .addConverterFactory(GsonConverterFactory2.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService.class);


    // This service has no RxJava2 call adapter, so its methods return plain Call objects.
    passportService = new Retrofit
        .Builder()
        .client(client)
        .baseUrl("https://api.service.example/")
        .addConverterFactory(GsonConverterFactory2.create())
        .build()
        .create(PassportApi.class);

    // These keys must match the Domain-Name header values on service methods, e.g. PASSPORT on
    // loginByPassToken.
    RetrofitUrlManager.getInstance().setGlobalDomain("https://api.service.example/");
    RetrofitUrlManager.getInstance().putDomain("COMMENT", "https://comment.service.example/");
    RetrofitUrlManager.getInstance().putDomain("PUSH", "https://push.service.example/");
    RetrofitUrlManager.getInstance().putDomain("PASSPORT", "https://passport.service.example/");

  }

  public static ApiClient getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Whether requests go to the test server: the global API domain in use is a "test." host.
   */
  public boolean isTestEnvironment() {
    HttpUrl domain = RetrofitUrlManager.getInstance().getGlobalDomain();
    // With the global domain set in the constructor the host is api.service.example, so this
    // returns false.
    return domain != null && domain.host().startsWith("test.");
  }
}
