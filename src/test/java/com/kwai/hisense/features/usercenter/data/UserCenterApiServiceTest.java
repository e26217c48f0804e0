package com.kwai.hisense.features.usercenter.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit reads an endpoint's declaration the first time it is called and rejects what it cannot
 * send (a wildcard body type, a missing path value): every endpoint the user center calls is
 * accepted and hands back its Observable.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterApiServiceTest {

    @Test
    public void everyEndpointIsAcceptedByRetrofit() throws Exception {
        UserCenterApiService service = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(UserCenterApiService.class);
        int called = 0;
        for (Method method : UserCenterApiService.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = argumentOf(types[i]);
            }
            Object result = method.invoke(service, args);
            assertNotNull(method.getName(), result);
            assertTrue(method.getName(), result instanceof Observable);
            called++;
        }
        assertTrue(called >= 37);
    }

    private static Object argumentOf(Class<?> type) throws Exception {
        if (type == int.class) {
            return 1;
        }
        if (type == long.class) {
            return 1L;
        }
        if (type == String.class) {
            return "1";
        }
        if (type == Integer.class) {
            return 1;
        }
        if (type == Long.class) {
            return 1L;
        }
        if (java.util.Map.class.isAssignableFrom(type)) {
            return new HashMap<String, Object>();
        }
        return type.getDeclaredConstructor().newInstance();
    }
}
