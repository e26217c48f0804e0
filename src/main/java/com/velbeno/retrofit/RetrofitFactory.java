/*
 * Builds a Retrofit.Builder whose converters, call adapters, base URL and client all come from a
 * RetrofitConfig. Observable return types are claimed first by the custom adapter factory. It lets
 * the RxJava2 adapter registered after it create the Observable, then routes the Call and
 * Observable through the config's hooks.
 */
package com.velbeno.retrofit;

import com.velbeno.retrofit.converter.JsonBodyConverterFactory;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

    public static Retrofit.Builder newBuilder(final RetrofitConfig config) {
        // Retrofit uses the first converter factory that accepts a type. The json-body and scalars
        // converters are therefore asked before Gson, which accepts nearly any type.
        return new Retrofit.Builder()
                .addConverterFactory(JsonBodyConverterFactory.create(config.buildGson()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(config.buildGson()))
                .addCallAdapterFactory(new CustomAdapterFactory() {
                    @Override
                    public Call<Object> buildCall(Call<Object> call) {
                        return config.buildCall(call);
                    }

                    @Override
                    public Observable<?> buildObservable(Observable<?> observable, Call<Object> call) {
                        return config.buildObservable(observable, call);
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(config.getExecuteScheduler()))
                .baseUrl(config.buildBaseUrl())
                .client(config.buildClient())
                ;
    }

    public static abstract class CustomAdapterFactory extends CallAdapter.Factory {

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
            CallAdapter<?, ?> adapter;
            // Only Observable return types are wrapped here. Returning null lets Retrofit go on to
            // the next registered factory.
            if (getRawType(returnType) == Observable.class) {
                //noinspection unchecked
                final CallAdapter<Object, Object> adapter2 = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
                adapter = new CallAdapter<Object, Object>() {
                    @Override
                    public Object adapt(Call<Object> call) {
                        // The call is swapped before adapting, so the Observable is built from the
                        // replaced call, and the same call goes to buildObservable.
                        call = buildCall(call);
                        return buildObservable((Observable) adapter2.adapt(call), call);
                    }

                    @Override
                    public Type responseType() {
                        return adapter2.responseType();
                    }
                };
            } else {
                adapter = null;
            }

            return adapter;
        }

        public abstract Call<Object> buildCall(Call<Object> call);

        public abstract Observable<?> buildObservable(Observable<?> observable, Call<Object> call);
    }
}
