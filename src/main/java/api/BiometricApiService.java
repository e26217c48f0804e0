package api;

import com.kwai.middleware.facerecognition.model.BiometricFinishVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricReportResult;
import com.kwai.middleware.facerecognition.model.BiometricResult;
import com.kwai.middleware.facerecognition.model.BiometricStartVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricStateResult;
import com.velbeno.retrofit.model.Response;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The local-biometric requests of BiometricAuthManager. Each signed request carries the signature
 * made over its own path and params.
 */
public interface BiometricApiService {

    @FormUrlEncoded
    @POST("/rest/zt/basic/verification/biology/remote/allowBind")
    Observable<Response<BiometricReportResult>> remoteAllowBind(@Query("sdkVersion") String sdkVersion,
            @Query("language") String language, @Field("ztBioUserKey") String userKey,
            @Field("bizId") String bizId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/rest/zt/basic/verification/biology/status/change")
    Observable<Response<BiometricResult>> changeState(@Query("sdkVersion") String sdkVersion,
            @Query("language") String language, @Field("ztBioUserKey") String userKey,
            @Field("sig") String sig, @Field("bizId") String bizId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/rest/zt/basic/verification/biology/start")
    Observable<Response<BiometricStartVerifyResult>> startVerify(@Query("sdkVersion") String sdkVersion,
            @Query("language") String language, @Field("ztBioToken") String token,
            @Field("ztBioUserKey") String userKey, @Field("sig") String sig, @Field("bizId") String bizId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/rest/zt/basic/verification/biology/finish")
    Observable<Response<BiometricFinishVerifyResult>> finishVerify(@Query("sdkVersion") String sdkVersion,
            @Query("language") String language, @Field("ztBioToken") String token,
            @Field("ztBioUserKey") String userKey, @Field("sig") String sig, @Field("bizId") String bizId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/rest/zt/basic/verification/biology/device/delete")
    Observable<Response<BiometricStateResult>> deleteDevice(@Query("sdkVersion") String sdkVersion,
            @Query("language") String language, @Field("sig") String sig, @Field("bizId") String bizId,
            @FieldMap Map<String, String> params);

    @GET("/rest/zt/basic/verification/biology/status")
    Observable<Response<BiometricStateResult>> getState(@Query("sdkVersion") String sdkVersion,
            @Query("language") String language, @Query("ztBioEgid") String globalId,
            @Query("model") String model, @Query("ztBioUserKey") String userKey,
            @Query("ztBioPlatform") String platform, @Query("bizId") String bizId);
}
