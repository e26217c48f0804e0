/*
 * Retrofit service contract for account endpoints: sending SMS codes, rebinding the phone number,
 * binding and unbinding third-party accounts, reading and updating privacy settings, cancelling
 * the account, and fetching verification info. Each call returns an RxJava Observable that emits
 * the converted response body, typed NONE where the caller needs no payload. The methods under
 * /pass/imv send form-encoded fields with a "Domain-Name: PASSPORT" header, while the /hey-server
 * methods send neither form fields nor that header.
 */
package app.account2;

import com.zalmevik.features.common.setting.model.PassportBindInfo;
import com.zalmevik.features.common.setting.model.PrivacyConfig;
import com.zalmevik.features.common.setting.model.VerifyInfo;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PassportApi {


    /**
     * The form field type is filled from the parameter named code. A nullable argument passed as
     * null is left out of the form rather than sent empty.
     */
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/sms/code")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> sendSmsCode(@Field("type") @NotNull String code,
                                 @Field("phone") @Nullable String phone,
                                 @Field("countryCode") @Nullable String countryCode,
                                 @Field("ztIdentityVerificationType") @Nullable String ztIdentityVerificationType,
                                 @Field("ztIdentityVerificationCheckToken") @Nullable String ztIdentityVerificationCheckToken);

    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/phone/get")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> requestPhoneCode(@Field("sid") @NotNull String sid);
    // 查询绑定三方账号信息
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/sns/info")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<PassportBindInfo> getSnsInfo(@Field("sid") @NotNull String sid);

    // 三方授权服务端 code
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/sns/bind/code")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> bindSnsCode(@Field("sid") @NotNull String sid,
                                 @Field("appId") @NotNull String appId,
                                 @Field("code") @NotNull String authCode);

    // 三方授权服务端 access token
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/sns/bind/accessToken")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> bindSnsAccessToken(@Field("sid") @NotNull String sid,
                                        @Field("appId") @NotNull String appId,
                                        @Field("accessToken") @NotNull String accessToken);

    /**
     * Plain GET with no parameters or extra headers.
     */
    @NotNull
    @GET("/hey-server/api/v1/privacy/config")
    Observable<PrivacyConfig> getPrivacyConfig();

    /**
     * The map is serialized as the request body by the client's converter instead of being sent as
     * form fields.
     */
    @NotNull
    @POST("/hey-server/api/v1/privacy/update")
    Observable<NONE> updatePrivacy(@Body @NotNull Map<String, Object> map);

    /**
     * POST with no body and no parameters.
     */
    @NotNull
    @POST("/hey-server/api/v1/user/cancel")
    Observable<NONE> cancelAccount();

    /**
     * biz travels as a URL query parameter, not as a form field.
     */
    @GET("/hey-server/api/v4/identity/getVerifyInfo")
    @NotNull
    Observable<VerifyInfo> getVerifyInfo(@Query("biz") @NotNull String biz);
    /**
     * Returns PassportBindInfo, the same type getSnsInfo returns. A null type is omitted from the
     * form.
     */
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/sns/unbind")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<PassportBindInfo> unbindSns(@Field("sid") @NotNull String sid, @Field("type") @Nullable String type);

    /**
     * The rebind/origin path pairs with rebind/new below. The smsCode field is filled from the
     * parameter named authCode.
     */
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/phone/rebind/origin")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> verifyOriginPhone(@Field("sid") @NotNull String sid,
                                       @Field("smsCode") @NotNull String authCode);
    /**
     * Every field except sid may be null and is then omitted. originCode is sent separately from
     * smsCode.
     */
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/phone/rebind/new")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> rebindNewPhone(@Field("sid") @NotNull String sid,
                                       @Field("phone") @Nullable String phone,
                                       @Field("smsCode") @Nullable String smsCode,
                                       @Field("originCode") @Nullable String originCode,
                                       @Field("countryCode") @Nullable String countryCode);
    /**
     * Both sid and type are non-null and are always sent.
     */
    @NotNull
    @FormUrlEncoded
    @POST("/pass/imv/sms/sendByUser")
    @Headers({"Domain-Name: PASSPORT"})
    Observable<NONE> sendSmsByUser(@Field("sid") @NotNull String sid, @Field("type") @NotNull String type);

}
