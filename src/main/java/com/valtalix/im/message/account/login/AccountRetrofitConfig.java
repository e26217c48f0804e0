/*
 * Configures Retrofit calls to the account login service. A single Gson built in the constructor
 * decodes every response. A lazily built OkHttp client adds common cookies and the sid and app
 * parameters. Each call's observable moves to the main scheduler and is checked by
 * AccountErrorConsumer.
 */
package com.valtalix.im.message.account.login;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwai.async.rx.RxUtil;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.module.component.network.BaseRetrofitConfig;
import com.kwai.modules.network.retrofit.RetrofitConfig;
import com.kwai.modules.network.retrofit.handler.ResponseCallbacks;
import com.kwai.modules.network.retrofit.model.ResponseWrapper;
import com.valtalix.im.message.ImInitHelper;
import com.valtalix.im.message.net.IMRetrofitParams;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;

import retrofit2.Call;

/**
 * 账号登录的接口请求配置
 */
public class AccountRetrofitConfig extends BaseRetrofitConfig {
  private Gson gson;
  private OkHttpClient client;

  public AccountRetrofitConfig(Scheduler scheduler) {
    super(scheduler);
    // The enum factory and the two deserializers, paired with ResponseWrapper and AccountResponse,
    // are set up once here; buildGson returns this same instance to every call.
    gson = new GsonBuilder()
            .b()
            .registerTypeAdapterFactory(new EnumTypeAdapterFactory())
            .a(ResponseWrapper.class, new ResponseDeserializer2())
            .a(AccountResponse.class, new TokenInfoDeserializer())
            .a()
        .b()
        .create();
  }

  public AccountRetrofitConfig() {
    this(RxUtil.networkScheduler());
  }

  @Override
  public RetrofitConfig.Params buildParams() {
    return new IMRetrofitParams();
  }

  @Override
  public Gson buildGson() {
    return gson;
  }

  @Override
  public OkHttpClient buildClient() {
    // Built on first use and then cached, so the context and cookie jar come from ImInitHelper as
    // it stands at that first call.
    if (client == null) {
      client = createClient();
    }
    return client;
  }

  private OkHttpClient createClient() {
    Context context = ImInitHelper.getInstance().getContext();
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .cookieJar(new CommonParamsCookieJar(context))
        .a(new ParamsInterceptor())
        ;

    return builder.build();
  }

  @Override
  public Observable<?> buildObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
    // observeOn comes first, so the completion and error callbacks and AccountErrorConsumer all
    // run on the main scheduler.
    return observable.observeOn(KwaiSchedulers.MAIN)
        .doOnComplete(ResponseCallbacks.COMPLETE_ACTION)
        .doOnError(ResponseCallbacks.ERROR_CONSUMER)
        .doOnNext(new AccountErrorConsumer());
  }

  @Override
  public String getBaseUrl() {
    return "https://id.login-service.example";
  }
}
