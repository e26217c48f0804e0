/*
 * Retries a request once after refreshing login state when the server answers 401 or -401.
 * intercept first proceeds with the original request. On either code it calls refreshLoginInfo,
 * which synchronously logs in with the stored pass token and writes the returned user ids,
 * security value, salt and new pass token into TokenStore. It then rebuilds the Cookie header and
 * proceeds again, bypassing the cache.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.kwai.sun.hisense.util.token.TokenStore;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public class AuthInterceptor implements Interceptor {

    /**
     * Set to TRUE only while the login call runs on this thread, so a 401 from inside that call is
     * returned as is instead of starting a nested refresh.
     */
    private static final ThreadLocal<Boolean> REFRESHING = new ThreadLocal<>();

    private void refreshLoginInfo() {
        Call<PassportUserModel> authCall = ApiClient.getInstance().passportService.loginByPassToken("imv.api",
                TokenStore.getInstance().getPassToken());
        try {
            REFRESHING.set(Boolean.TRUE);
            // execute() is synchronous, so any interceptors on the login call run on this same
            // thread and see the flag.
            retrofit2.Response<PassportUserModel> authResponse = authCall.execute();
            PassportUserModel userModel = authResponse.body();
            // Retrofit's body() is null for an unsuccessful response, which leaves TokenStore
            // unchanged; exceptions leave it unchanged too.
            if (userModel != null) {
                TokenStore.getInstance().setUserId(userModel.geteUserId());
                TokenStore.getInstance().setNewUserId(userModel.getUserId());
                TokenStore.getInstance().setSsecurity(userModel.getSsecurity());
                TokenStore.getInstance().setSalt(userModel.getSalt());
                TokenStore.getInstance().setPassToken(userModel.getPassToken());
            }
        } catch (Exception e) {
        } finally {
            REFRESHING.remove();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = chain.proceed(originalRequest);
        if ((originalResponse.code() == 401 || originalResponse.code() == -401)
                && !Boolean.TRUE.equals(REFRESHING.get())) {
            refreshLoginInfo();

            Request newRequest = originalRequest.newBuilder()
                    .header("Cookie", CookieBuilder.buildCookie())
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
            // The first response is closed before the retry so its body is released; the retry's
            // response is returned whatever its code.
            originalResponse.close();
            originalResponse = chain.proceed(newRequest);
        }

        return originalResponse;
    }
}
