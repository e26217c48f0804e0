/*
 * Retrofit interface for the form-encoded pass-token login; its PASSPORT Domain-Name header makes
 * RetrofitUrlManager send it to the passport host registered in ApiClient.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.kwai.sun.hisense.ui.login.model.PassportUserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PassportApi {
  @FormUrlEncoded
  @Headers("Domain-Name: PASSPORT")
  @POST("/pass/imv/login/passToken")
  Call<PassportUserModel> loginByPassToken(@Field("sid") String sid,
      @Field("passToken") String passToken
  );

}
