/*
 * Drives biometric enrolment, verification, state change and device deletion against a remote
 * verification service, pairing Android keystore HMAC keys with the prompt run by
 * BiometricVerifier. Enabling runs changeBiometricState(1), then requestRemoteAllowBind,
 * startLocalAuthentication, handleStartVerifyResult, startAuth and finally
 * finishLocalAuthentication, while evaluating jumps straight to startLocalAuthentication with type
 * 2. Each request builds a fresh parameter map, and most are signed through
 * BiometricPayloadCodec.signParams. Response bodies go to a handle*Result method and network
 * errors to handleCheckError. Every request reads the static retrofitConfig and bizId, so both
 * must be assigned before any public entry point is called.
 */
package biometric.auth;

import biometric.BiometricLogger;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.facerecognition.listener.OnBiometricAuthListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricCheckListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricStateCheckListener;
import com.kwai.middleware.facerecognition.listener.OnBiometricValidateListener;
import com.kwai.middleware.facerecognition.listener.OnCheckFailureListener;
import com.kwai.middleware.facerecognition.model.BiometricDeviceInfo;
import com.kwai.middleware.facerecognition.model.BiometricFinishVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricInfo;
import com.kwai.middleware.facerecognition.model.BiometricReportResult;
import com.kwai.middleware.facerecognition.model.BiometricResult;
import com.kwai.middleware.facerecognition.model.BiometricStartVerifyResult;
import com.kwai.middleware.facerecognition.model.BiometricStateResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.BaseRetrofitConfig;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.retrofit.model.Response;
import com.velbeno.utility.TextUtils;

import androidx.biometric.BiometricManager;
import app.digest.Digester;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util6.JsonUtils;


import io.reactivex.functions.Consumer;

import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;

import biometric.BiometricExtraInfo;

import java.nio.charset.StandardCharsets;

import preference.PreferenceStore;

import report.EventReporter;


import api.ApiClient;

public class BiometricAuthManager {
    public static final String PROBE_TEXT = "abc";
    /**
     * Shared by every request through ApiClient.getService; deleteDeviceOnError hands this same
     * field to requestDeleteDevice.
     */
    public static BaseRetrofitConfig retrofitConfig;
    /**
     * Sent as an argument with every request, including getState and deleteDevice.
     */
    public static String bizId;

    /**
     * Wraps a local code (i2) and a server result code and message (i3, str) into a
     * BiometricExtraInfo. handleChangeStateResult calls this before onCheckFailure, so the
     * listener receives the details first.
     */
    public static void notifyFailedExtraInfo(OnBiometricCheckListener onBiometricCheckListener, int i2, int i3, String str) {
        // When PatchProxy reports that it handled the call, the method returns without running its
        // own body; the same guard opens most methods below.
        if (PatchProxy.isSupport(BiometricAuthManager.class) && PatchProxy.applyVoidFourRefs(onBiometricCheckListener, i2, i3, str, null, BiometricAuthManager.class, "20")) {
            return;
        }
        BiometricExtraInfo biometricExtraInfo = new BiometricExtraInfo();
        biometricExtraInfo.code = i2;
        BiometricExtraInfo.ActionRecord actionRecord = new BiometricExtraInfo.ActionRecord();
        actionRecord.code = i3;
        actionRecord.message = str;
        biometricExtraInfo.actionRecord = actionRecord;
        onBiometricCheckListener.onBiometricFailedExtraInfo(biometricExtraInfo);
    }

    /**
     * Second stage of an authentication. str is the key alias, str3 the identifier first given to
     * startLocalAuthentication, i2 the bio type, z whether a new key is created and stored, and j2
     * the time the start request was prepared. The decrypted payload is both the input the MAC
     * signs and part of the biometric data, so both callbacks reuse the same rawBytes.
     */
    public static void handleStartVerifyResult(OnBiometricValidateListener onBiometricValidateListener, FragmentActivity fragmentActivity, String str, int i2, boolean z, String str2, long j2, String str3, BiometricStartVerifyResult biometricStartVerifyResult) throws Exception {
        byte[] rawBytes;
        // The server must return data with both challenge and sessionId; anything else falls
        // through to the 20002 failure at the end, which logs the whole result as JSON.
        if (biometricStartVerifyResult.hasData() && biometricStartVerifyResult.data.challenge != null && biometricStartVerifyResult.data.sessionId != null) {
            BiometricLogger.log("startLocalAuthenticationRequest success!");
            byte[] h2 = BiometricPayloadCodec.decryptPayload(biometricStartVerifyResult.data);
            // A payload that cannot be decrypted stops the flow with 40001 before any prompt is
            // shown.
            if (h2 == null) {
                BiometricLogger.log("getRawDataBytes error");
                onBiometricValidateListener.onCheckFailure(40001, "getRawDataBytes error");
                return;
            } else {
                rawBytes = h2;
                startAuth(fragmentActivity, str, i2, rawBytes, z, str2, new OnBiometricAuthListener() {
                    @Override
                    public void onAuthFailure(int i3, String str4) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(i3, str4, this, getClass(), "2")) {
                            return;
                        }
                        // a failed authentication still reports an (empty-signature) payload to the server
                        byte[] emptySignature = new byte[32];
                        String biometricData = BiometricAuthManager.generateBiometricData(biometricStartVerifyResult, j2, rawBytes, emptySignature, onBiometricValidateListener);
                        // A null result means buildBiometricData has already reported the failure,
                        // so no finish request is sent; otherwise terminal status 2 goes with the
                        // prompt's error code i3 as fail type.
                        if (biometricData != null) {
                            BiometricAuthManager.finishAuth(str3, str, biometricData, i2, 2, i3, onBiometricValidateListener);
                        }
                    }

                    @Override
                    public void onAuthSuccess(byte[] signature) {
                        if (PatchProxy.applyVoidOneRefs(signature, this, getClass(), "1")) {
                            return;
                        }
                        String biometricData = BiometricAuthManager.generateBiometricData(biometricStartVerifyResult, j2, rawBytes, signature, onBiometricValidateListener);
                        if (biometricData != null) {
                            // Terminal status 1 and fail type 0 mark a passed check; the server's
                            // reply then reaches onValidated through handleFinishVerifyResult.
                            BiometricAuthManager.finishAuth(str3, str, biometricData, i2, 1, 0, onBiometricValidateListener);
                        }
                    }
                });
                return;
            }
        }
        String str4 = "startLocalAuthenticationRequest parameter error! params: " + JsonUtils.toJson(biometricStartVerifyResult);
        BiometricLogger.log(str4);
        onBiometricValidateListener.onCheckFailure(20002, str4);
    }

    /**
     * Errors from the delete-device request are only logged, since requestDeleteDevice has no
     * listener to tell.
     */
    public static void handleDeleteError(Throwable th) throws Exception {
        BiometricLogger.log("authenticationRequest network failed! " + th.getMessage());
    }

    /**
     * Obtains an HMAC key for alias str and opens the biometric prompt. With z set, a new key is
     * created and BiometricVerifier.encryptAndStoreKey keeps it under str; otherwise the stored
     * key is loaded and authenticate signs bArr. The listener receives either the signature or a
     * failure code.
     */
    public static void startAuth(@NonNull FragmentActivity fragmentActivity, String str, int i2, byte[] bArr, boolean z, @Nullable String str2, OnBiometricAuthListener onBiometricAuthListener) {
        if (PatchProxy.isSupport(BiometricAuthManager.class) && PatchProxy.applyVoid(new Object[]{fragmentActivity, str, i2, bArr, z, str2, onBiometricAuthListener}, null, BiometricAuthManager.class, "13")) {
            return;
        }
        // Below API 24 the flow ends at once with 10000.
        if (Build.VERSION.SDK_INT < 24) {
            BiometricLogger.log("Biometric is unsupported!");
            onBiometricAuthListener.onAuthFailure(10000, "Biometric is unsupported!");
            return;
        }
        Key g2;
        // Type 1 (binding) may create a fresh key, while type 2 loads the stored one; any other
        // type is logged and the method returns.
        if (i2 == 1) {
            g2 = z ? KeyStoreHelper.createUnsavedKey() : KeyStoreHelper.loadKey(str);
        } else {
            if (i2 != 2) {
                BiometricLogger.log("bioType error : " + i2);
                return;
            }
            g2 = KeyStoreHelper.loadKey(str);
        }
        // A missing key is only logged here and is left to mac.init and the catch below.
        if (g2 == null) {
            BiometricLogger.log("get key null from " + i2);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(g2);
            BiometricVerifier biometricVerifier = new BiometricVerifier(fragmentActivity, str2);
            if (z) {
                biometricVerifier.encryptAndStoreKey(str, mac, bArr, g2, onBiometricAuthListener);
            } else {
                biometricVerifier.authenticate(onBiometricAuthListener, mac, bArr);
            }
        } catch (Exception e) {
            String str3 = "init mac error! " + e.getMessage();
            int i3 = -1002;
            // An invalidated key drops the local key and reports -1001. Any other setup error
            // reports -1002 and calls deleteDeviceOnError, which checks the stored flags before
            // sending anything.
            if (e instanceof KeyPermanentlyInvalidatedException) {
                str3 = "get key error! biometric changed! " + e.getMessage();
                i3 = -1001;
                KeyStoreHelper.deleteKey(str);
            } else {
                deleteDeviceOnError();
            }
            BiometricLogger.log(str3);
            onBiometricAuthListener.onAuthFailure(i3, str3);
        }
    }

    /**
     * reportTicket is added only when TextUtils.isEmpty(str2) is false. On success the flow continues
     * into a type 1 authentication.
     */
    public static void requestRemoteAllowBind(@NonNull FragmentActivity fragmentActivity, String str, String str2, OnBiometricCheckListener onBiometricCheckListener) {
        if (PatchProxy.applyVoidFourRefs(fragmentActivity, str, str2, onBiometricCheckListener, null, BiometricAuthManager.class, "8")) {
            return;
        }
        String language = a_2.d().e().getLanguage();
        Map<String, String> buildBaseParams = buildBaseParams();
        if (!TextUtils.isEmpty(str2)) {
            buildBaseParams.put("reportTicket", str2);
        }
        BiometricLogger.log("remoteAllowBindRequest start");
        // Unlike the start and finish requests, this one carries no signature; str is sent here
        // and later becomes the key alias once handleRemoteAllowBindResult continues the flow.
        ApiClient.getInstance().getService(retrofitConfig).remoteAllowBind("1.3.73-kelmar-260625", language, str, bizId, buildBaseParams).map(Response::body).subscribe(result -> handleRemoteAllowBindResult(onBiometricCheckListener, fragmentActivity, str, result), errorConsumer(onBiometricCheckListener));
    }

    /**
     * Called from enableLocalAuthentication once the state change to 1 succeeds.
     */
    public static void allowBind(FragmentActivity fragmentActivity, String str, String str2, OnBiometricCheckListener onBiometricCheckListener) {
        requestRemoteAllowBind(fragmentActivity, str, str2, onBiometricCheckListener);
    }

    /**
     * Delegates to buildBiometricData; a null return means the listener has already been told of
     * the failure.
     */
    public static String generateBiometricData(BiometricStartVerifyResult biometricStartVerifyResult, long j2, byte[] bArr, byte[] bArr2, OnBiometricValidateListener onBiometricValidateListener) {
        return buildBiometricData(biometricStartVerifyResult, j2, bArr, bArr2, onBiometricValidateListener);
    }

    /**
     * Delegates to finishLocalAuthentication; i3 is the terminal status (1 passed, 2 failed) and
     * i4 the fail type.
     */
    public static void finishAuth(String str, String str2, String str3, int i2, int i3, int i4, OnBiometricValidateListener onBiometricValidateListener) {
        finishLocalAuthentication(str, str2, str3, i2, i3, i4, onBiometricValidateListener);
    }

    /**
     * Builds the RxJava error handler used by every listener-facing request, sending any Throwable
     * to handleCheckError; the delete request uses handleDeleteError instead.
     */
    public static io.reactivex.functions.Consumer<Throwable> errorConsumer(OnCheckFailureListener onCheckFailureListener) {
        Object applyOneRefs = PatchProxy.applyOneRefs(onCheckFailureListener, null, BiometricAuthManager.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return (io.reactivex.functions.Consumer) applyOneRefs;
        }
        return (Throwable th) -> handleCheckError(onCheckFailureListener, th);
    }

    /**
     * Asks the server to switch this device's biometric state: callers pass 1 to enable and 2 to
     * disable, sent as ztBioOperation. All parameters are in the map before it is signed for the
     * status/change path, and the same map travels with the signature. A null signature ends with
     * 40001 and no request.
     */
    public static void changeBiometricState(String str, int i2, OnBiometricCheckListener onBiometricCheckListener) {
        if (PatchProxy.isSupport(BiometricAuthManager.class) && PatchProxy.applyVoidThreeRefs(str, i2, onBiometricCheckListener, null, BiometricAuthManager.class, "4")) {
            return;
        }
        Map<String, String> buildBaseParams = buildBaseParams();
        buildBaseParams.put("ztBioOperation", String.valueOf(i2));
        String d2 = BiometricPayloadCodec.signParams("/rest/zt/basic/verification/biology/status/change", buildBaseParams);
        if (d2 == null) {
            onBiometricCheckListener.onCheckFailure(40001, "KSecurity atlasSign error");
            return;
        }
        String language = a_2.d().e().getLanguage();
        BiometricLogger.log("changeBiometricState request start");
        ApiClient.getInstance().getService(retrofitConfig).changeState("1.3.73-kelmar-260625", language, str, d2, bizId, buildBaseParams).map(Response::body).subscribe(result -> handleChangeStateResult(onBiometricCheckListener, result), errorConsumer(onBiometricCheckListener));
    }

    /**
     * Returns BiometricManager.canAuthenticate() unchanged. 0 is BIOMETRIC_SUCCESS;
     * enableLocalAuthentication maps every other value through mapErrorCode, while
     * evaluateLocalAuthentication passes it on as is.
     */
    public static int checkBiometricState(@NonNull Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, BiometricAuthManager.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        int a2 = BiometricManager.from(context).canAuthenticate();
        BiometricLogger.log("Biometric State: " + a2);
        return a2;
    }

    /**
     * Reached from startAuth when a Mac cannot be set up for a reason other than key invalidation.
     */
    public static void deleteDeviceOnError() {
        if (PatchProxy.applyVoid(null, null, BiometricAuthManager.class, "15")) {
            return;
        }
        requestDeleteDevice(retrofitConfig);
    }

    /**
     * onCheckStart fires before the request. The result comes back through
     * handleChangeStateResult, which calls onCheckSuccess only when the server returns result 1.
     */
    public static void disableLocalAuthentication(String str, OnBiometricCheckListener onBiometricCheckListener) {
        if (PatchProxy.applyVoidTwoRefs(str, onBiometricCheckListener, null, BiometricAuthManager.class, "6")) {
            return;
        }
        onBiometricCheckListener.onCheckStart();
        BiometricLogger.log("disableLocalAuthentication start");
        changeBiometricState(str, 2, onBiometricCheckListener);
    }

    /**
     * Enabling runs in order: a local capability check, a state change to 1, then allowBind, which
     * leads to the remote bind and a type 1 authentication. A failure at any stage reaches the
     * caller's listener. The anonymous listener makes the state change's success start the bind
     * instead of ending the flow.
     */
    public static void enableLocalAuthentication(@NonNull final FragmentActivity fragmentActivity, final String str, final String str2, final OnBiometricCheckListener onBiometricCheckListener) {
        if (PatchProxy.applyVoidFourRefs(fragmentActivity, str, str2, onBiometricCheckListener, null, BiometricAuthManager.class, "5")) {
            return;
        }
        onBiometricCheckListener.onCheckStart();
        int checkBiometricState = checkBiometricState(fragmentActivity);
        if (checkBiometricState == 0) {
            BiometricLogger.log("enableLocalAuthentication start");
            changeBiometricState(str, 1, new OnBiometricCheckListener() {
                @Override
                public void onCheckSuccess() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    BiometricAuthManager.allowBind(fragmentActivity, str, str2, onBiometricCheckListener);
                }

                @Override
                public void onCheckFailure(int i2, String str3) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(i2, str3, this, getClass(), "2")) {
                        return;
                    }
                    onBiometricCheckListener.onCheckFailure(i2, str3);
                }

                @Override
                public void onBiometricFailedExtraInfo(BiometricExtraInfo biometricExtraInfo) {
                    OnBiometricCheckListener.super.onBiometricFailedExtraInfo(biometricExtraInfo);
                }

                @Override
                public void onCheckStart() {
                    OnBiometricCheckListener.super.onCheckStart();
                }
            });
        } else {
            // The device report below carries this mapped code, for example 11 becomes 10001, or 0
            // when the device can authenticate.
            checkBiometricState = mapErrorCode(checkBiometricState);
            onBiometricCheckListener.onCheckFailure(checkBiometricState, "Biometric state error: " + checkBiometricState);
        }
        // Sent right after the request is dispatched, without waiting for its result.
        EventReporter.reportDeviceInfo(new BiometricDeviceInfo(str, 1, checkBiometricState));
    }

    /**
     * Verification (type 2) that never creates a key: str goes to the server as the first
     * identifier and str2 is the key alias. When the device cannot authenticate, no prompt is
     * shown. The finish request is sent at once with empty data, terminal status 2 and the raw
     * canAuthenticate code as fail type. For example, 11 is sent as 11, unlike
     * enableLocalAuthentication, which maps it.
     */
    public static void evaluateLocalAuthentication(String str, String str2, @NonNull FragmentActivity fragmentActivity, @Nullable String str3, OnBiometricValidateListener onBiometricValidateListener) {
        if (PatchProxy.isSupport(BiometricAuthManager.class) && PatchProxy.applyVoid(new Object[]{str, str2, fragmentActivity, str3, onBiometricValidateListener}, null, BiometricAuthManager.class, "7")) {
            return;
        }
        onBiometricValidateListener.onCheckStart();
        BiometricLogger.log("evaluateLocalAuthentication start");
        int checkBiometricState = checkBiometricState(fragmentActivity);
        if (checkBiometricState == 0) {
            startLocalAuthentication(fragmentActivity, str, str2, false, str3, onBiometricValidateListener, 2);
        } else {
            BiometricLogger.log("Biometric state error: " + checkBiometricState);
            finishLocalAuthentication(str, str2, "", 2, 2, checkBiometricState, onBiometricValidateListener);
        }
        EventReporter.reportDeviceInfo(new BiometricDeviceInfo(str2, 2, checkBiometricState));
    }

    /**
     * Reports the outcome: str3 is the encoded biometric data (empty when no prompt ran), i2 the
     * type, i3 the terminal status and i4 the fail type. i2 also goes to handleFinishVerifyResult,
     * where it decides what the validated map contains.
     */
    public static void finishLocalAuthentication(String str, String str2, String str3, int i2, int i3, int i4, OnBiometricValidateListener onBiometricValidateListener) {
        if (PatchProxy.isSupport(BiometricAuthManager.class) && PatchProxy.applyVoid(new Object[]{str, str2, str3, i2, i3, i4, onBiometricValidateListener}, null, BiometricAuthManager.class, "14")) {
            return;
        }
        Map<String, String> buildBaseParams = buildBaseParams();
        buildBaseParams.put("ztBioData", str3);
        buildBaseParams.put("ztBioType", String.valueOf(i2));
        buildBaseParams.put("ztBioTerminalStatus", String.valueOf(i3));
        buildBaseParams.put("ztBioFailType", String.valueOf(i4));
        String d2 = BiometricPayloadCodec.signParams("/rest/zt/basic/verification/biology/finish", buildBaseParams);
        if (d2 == null) {
            onBiometricValidateListener.onCheckFailure(40001, "KSecurity atlasSign error");
            return;
        }
        String language = a_2.d().e().getLanguage();
        BiometricLogger.log("finishLocalAuthenticationRequest start");
        ApiClient.getInstance().getService(retrofitConfig).finishVerify("1.3.73-kelmar-260625", language, str, str2, d2, bizId, buildBaseParams).map(Response::body).subscribe(result -> handleFinishVerifyResult(onBiometricValidateListener, i2, result), errorConsumer(onBiometricValidateListener));
    }

    /**
     * Hex text of a digest of the current millisecond count written as decimal, so two calls
     * within the same millisecond yield the same nonce.
     */
    public static String generateNonce() {
        Object apply = PatchProxy.apply(null, null, BiometricAuthManager.class, "10");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return BiometricPayloadCodec.toHexString(Digester.digestBytes(String.valueOf(System.currentTimeMillis()).getBytes()));
    }

    /**
     * The same two device fields as buildBaseParams, but without ztBioPlatform; the map is new on
     * each call.
     */
    public static Map<String, String> buildDeleteParams() {
        Object apply = PatchProxy.apply(null, null, BiometricAuthManager.class, "19");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        HashMap hashMap = new HashMap();
        String globalId = a_2.d().e().getGlobalId();
        String manufacturerAndModel = a_2.d().e().getManufacturerAndModel();
        hashMap.put("ztBioEgid", globalId);
        hashMap.put("model", manufacturerAndModel);
        return hashMap;
    }

    /**
     * A new mutable map on each call lets every request add its own keys without touching another
     * request's map; the platform field is set to "2".
     */
    public static Map<String, String> buildBaseParams() {
        Object apply = PatchProxy.apply(null, null, BiometricAuthManager.class, "18");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        HashMap hashMap = new HashMap();
        String globalId = a_2.d().e().getGlobalId();
        String manufacturerAndModel = a_2.d().e().getManufacturerAndModel();
        hashMap.put("ztBioEgid", globalId);
        hashMap.put("model", manufacturerAndModel);
        hashMap.put("ztBioPlatform", "2");
        return hashMap;
    }

    /**
     * Decrypts the data and timestamp carried in the start result, then adjusts the timestamp with
     * the time elapsed since the start request (now minus j2). The payload bytes, data, timestamp
     * and signature are packed into a BiometricInfo, which is encoded to a string. For example, if
     * j2 was taken 1500 ms ago, offsetByHalf receives 1500.
     */
    public static String buildBiometricData(BiometricStartVerifyResult biometricStartVerifyResult, long j2, byte[] bArr, byte[] bArr2, OnBiometricValidateListener onBiometricValidateListener) {
        if (PatchProxy.isSupport(BiometricAuthManager.class)) {
            Object apply = PatchProxy.apply(new Object[]{biometricStartVerifyResult, j2, bArr, bArr2, onBiometricValidateListener}, null, BiometricAuthManager.class, "12");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
        }
        // 40002 covers a null BiometricInfo and the catch switches it to 40001; either way the
        // listener is told and null is returned.
        int i2 = 40002;
        try {
            BiometricInfo g2 = BiometricPayloadCodec.buildBiometricInfo(bArr, BiometricPayloadCodec.decryptData(biometricStartVerifyResult), BiometricPayloadCodec.offsetByHalf(BiometricPayloadCodec.decryptTimestamp(biometricStartVerifyResult), System.currentTimeMillis() - j2), bArr2);
            if (g2 != null) {
                return BiometricPayloadCodec.encodeBiometricInfo(g2, onBiometricValidateListener);
            }
        } catch (Exception e) {
            BiometricLogger.log(e.getMessage());
            i2 = 40001;
        }
        onBiometricValidateListener.onCheckFailure(i2, "generate biometricData error!");
        BiometricLogger.log("generate biometricData error!");
        return null;
    }

    /**
     * Turns a request failure into a listener failure. A response-carrying exception gives 20003
     * unless its JSON body's result is 701 (20005) or 702 (20006); any other Throwable gives
     * 20001. Extra info is delivered before onCheckFailure in every case and stays empty unless
     * the body is a JSON object.
     */
    public static void handleCheckError(OnCheckFailureListener onCheckFailureListener, Throwable th) throws Exception {
        String str = "authenticationRequest network failed! " + th.getMessage();
        BiometricLogger.log(str);
        BiometricExtraInfo biometricExtraInfo = new BiometricExtraInfo();
        int i2 = 20003;
        if (th instanceof KwaiException) {
            Response response = ((KwaiException) th).mResponse;
            str = response.errorMessage();
            JsonElement rawBody = response.getRawBody();
            if (rawBody != null && rawBody.isJsonObject()) {
                JsonObject jsonObject = rawBody.getAsJsonObject();
                // A body message overrides response.errorMessage(); for example,
                // {"result":701,"message":"x"} yields code 20005, message x and an action record
                // with code 701.
                if (jsonObject.get("message") != null) {
                    str = jsonObject.get("message").getAsString();
                }
                int g2 = jsonObject.get("result").getAsInt();
                if (g2 == 701) {
                    i2 = 20005;
                } else if (g2 == 702) {
                    i2 = 20006;
                }
                BiometricExtraInfo.ActionRecord actionRecord = new BiometricExtraInfo.ActionRecord();
                actionRecord.code = g2;
                actionRecord.message = str;
                biometricExtraInfo.code = i2;
                biometricExtraInfo.actionRecord = actionRecord;
            }
            BiometricLogger.log("errorCode : " + response.errorCode() + ", errorMsg :" + str);
        } else {
            th.printStackTrace();
            i2 = 20001;
        }
        onCheckFailureListener.onBiometricFailedExtraInfo(biometricExtraInfo);
        onCheckFailureListener.onCheckFailure(i2, str);
    }

    /**
     * Only result 1 counts as success; any other value first sends extra info (20003 plus the
     * server's result and errorMsg), then onCheckFailure(20003).
     */
    public static void handleChangeStateResult(OnBiometricCheckListener onBiometricCheckListener, BiometricResult biometricResult) throws Exception {
        if (biometricResult.result == 1) {
            BiometricLogger.log("changeBiometricState request success");
            onBiometricCheckListener.onCheckSuccess();
            return;
        }
        BiometricLogger.log("changeBiometricState request parameter error! StateParams: " + JsonUtils.toJson(biometricResult));
        notifyFailedExtraInfo(onBiometricCheckListener, 20003, biometricResult.result, biometricResult.errorMsg);
        onBiometricCheckListener.onCheckFailure(20003, biometricResult.errorMsg);
    }

    /**
     * Status 1 clears both stored flags, so later requestDeleteDevice calls skip the request.
     * Missing data or any other status leaves the flags as they are, so the next error-triggered
     * call tries again.
     */
    public static void handleDeleteResult(BiometricStateResult biometricStateResult) throws Exception {
        String str;
        if (!biometricStateResult.hasData()) {
            BiometricLogger.log("deleteLocalAuthenticationRequest parameter error! params: " + JsonUtils.toJson(biometricStateResult));
            return;
        }
        if (biometricStateResult.data.status == 1) {
            PreferenceStore.putBoolean("needToDelete", false);
            PreferenceStore.putBoolean("biometryOpened", false);
            str = "deleteLocalAuthenticationRequest success!";
        } else {
            str = "deleteLocalAuthenticationRequest failed!";
        }
        BiometricLogger.log(str);
    }

    /**
     * i2 is the type sent with the start request. Only type 2 hands verificationType and
     * checkToken to the caller, while type 1 (binding) receives an empty map.
     */
    public static void handleFinishVerifyResult(OnBiometricValidateListener onBiometricValidateListener, int i2, BiometricFinishVerifyResult biometricFinishVerifyResult) throws Exception {
        if (!biometricFinishVerifyResult.hasData()) {
            String str = "finishLocalAuthenticationRequest parameter error! params: " + JsonUtils.toJson(biometricFinishVerifyResult);
            BiometricLogger.log(str);
            onBiometricValidateListener.onCheckFailure(20002, str);
            return;
        }
        BiometricLogger.log("finishLocalAuthenticationRequest success!");
        HashMap hashMap = new HashMap();
        if (i2 == 2) {
            hashMap.put("ztIdentityVerificationType", biometricFinishVerifyResult.data.verificationType);
            hashMap.put("ztIdentityVerificationCheckToken", biometricFinishVerifyResult.data.checkToken);
        }
        onBiometricValidateListener.onValidated(hashMap);
    }

    /**
     * Passes the server's status number to the listener uninterpreted; missing data reports 20002.
     */
    public static void handleStateResult(OnBiometricStateCheckListener onBiometricStateCheckListener, BiometricStateResult biometricStateResult) throws Exception {
        if (!biometricStateResult.hasData()) {
            String str = "getBiometricState parameter error! params: " + JsonUtils.toJson(biometricStateResult);
            BiometricLogger.log(str);
            onBiometricStateCheckListener.onCheckFailure(20002, str);
            return;
        }
        BiometricLogger.log("getBiometricState status success: " + biometricStateResult.data.status);
        onBiometricStateCheckListener.onCheckSuccess(biometricStateResult.data.status);
    }

    /**
     * Uses the bind response's token as the start identifier and its needBind flag to decide
     * whether startAuth creates a new key, while str stays the key alias. The wrapper turns
     * onValidated into onCheckSuccess, dropping the map, and forwards failures unchanged.
     */
    public static void handleRemoteAllowBindResult(OnBiometricCheckListener onBiometricCheckListener, FragmentActivity fragmentActivity, String str, BiometricReportResult biometricReportResult) throws Exception {
        if (!biometricReportResult.hasData()) {
            String str2 = "remoteAllowBindRequest parameter error! params: " + JsonUtils.toJson(biometricReportResult);
            BiometricLogger.log(str2);
            onBiometricCheckListener.onCheckFailure(20002, str2);
            return;
        }
        BiometricLogger.log("remoteAllowBindRequest success!");
        startLocalAuthentication(fragmentActivity, biometricReportResult.data.token, str, biometricReportResult.data.needBind, null, new OnBiometricValidateListener() {
            @Override
            public void onCheckFailure(int i2, String str3) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(i2, str3, this, getClass(), "2")) {
                    return;
                }
                onBiometricCheckListener.onCheckFailure(i2, str3);
            }

            @Override
            public void onValidated(HashMap<String, String> map) {
                if (PatchProxy.applyVoidOneRefs(map, this, getClass(), "1")) {
                    return;
                }
                onBiometricCheckListener.onCheckSuccess();
            }

            @Override
            public void onBiometricFailedExtraInfo(BiometricExtraInfo biometricExtraInfo) {
                OnBiometricValidateListener.super.onBiometricFailedExtraInfo(biometricExtraInfo);
            }

            @Override
            public void onCheckStart() {
                OnBiometricValidateListener.super.onCheckStart();
            }
        }, 1);
    }

    /**
     * First network stage of any authentication: sends the type, a fresh nonce and whether the
     * local key is invalidated, all signed for the start path. The time is captured before signing
     * and travels on as j2, so buildBiometricData can measure the elapsed time since this point.
     */
    public static void startLocalAuthentication(@NonNull final FragmentActivity fragmentActivity, final String str, final String str2, final boolean z, @Nullable final String str3, final OnBiometricValidateListener onBiometricValidateListener, final int i2) {
        if (PatchProxy.isSupport(BiometricAuthManager.class) && PatchProxy.applyVoid(new Object[]{fragmentActivity, str, str2, z, str3, onBiometricValidateListener, i2}, null, BiometricAuthManager.class, "9")) {
            return;
        }
        Map<String, String> buildBaseParams = buildBaseParams();
        final String generateNonce = generateNonce();
        buildBaseParams.put("ztBioType", String.valueOf(i2));
        buildBaseParams.put("ztBioNonce", generateNonce);
        // Sent as "1" only when isKeyInvalidated detects an invalidated key; this probe is
        // separate from the Mac that startAuth later initialises.
        buildBaseParams.put("ztBioChange", isKeyInvalidated(str2) ? "1" : "0");
        final long currentTimeMillis = System.currentTimeMillis();
        final String d2 = BiometricPayloadCodec.signParams("/rest/zt/basic/verification/biology/start", buildBaseParams);
        if (d2 == null) {
            onBiometricValidateListener.onCheckFailure(40001, "KSecurity atlasSign error");
            return;
        }
        String language = a_2.d().e().getLanguage();
        BiometricLogger.log("startLocalAuthenticationRequest start");
        ApiClient.getInstance().getService(retrofitConfig).startVerify("1.3.73-kelmar-260625", language, str, str2, d2, bizId, buildBaseParams).map(Response::body).subscribe(result -> handleStartVerifyResult(onBiometricValidateListener, fragmentActivity, str2, i2, z, str3, currentTimeMillis, str, result), errorConsumer(onBiometricValidateListener));
    }

    /**
     * Returns true only when an HmacSHA256 Mac over the stored key throws
     * KeyPermanentlyInvalidatedException during init or doFinal. Below API 23, and for any other
     * exception or none, it returns false.
     */
    public static boolean isKeyInvalidated(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, BiometricAuthManager.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        // a permanently invalidated key means the enrolled biometrics have changed
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(KeyStoreHelper.loadKey(str));
            // doFinal runs one MAC over the fixed text, so invalidation surfaces even if init
            // itself succeeds.
            mac.doFinal("abc".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (e instanceof KeyPermanentlyInvalidatedException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a delete-device request only when biometryOpened is false and needToDelete is true;
     * both defaults allow it when neither key has been stored. After a status 1 reply,
     * handleDeleteResult sets needToDelete false and later calls skip. A signing failure is only
     * logged.
     */
    public static void requestDeleteDevice(BaseRetrofitConfig baseRetrofitConfig) {
        if (PatchProxy.applyVoidOneRefs(baseRetrofitConfig, null, BiometricAuthManager.class, "16")) {
            return;
        }
        if (!PreferenceStore.getBoolean("biometryOpened", false) && PreferenceStore.getBoolean("needToDelete", true)) {
            BiometricLogger.log("deleteLocalAuthenticationRequest start");
            Map<String, String> buildDeleteParams = buildDeleteParams();
            String d2 = BiometricPayloadCodec.signParams("/rest/zt/basic/verification/biology/device/delete", buildDeleteParams);
            if (d2 == null) {
                BiometricLogger.log("deleteLocalAuthenticationRequest failed: KSecurity atlasSign error");
                return;
            }
            String language = a_2.d().e().getLanguage();
            // The config passed in is used here, not the static field, while bizId still comes
            // from the static field.
            ApiClient.getInstance().getService(baseRetrofitConfig).deleteDevice("1.3.73-kelmar-260625", language, d2, bizId, buildDeleteParams).map(Response::body).subscribe(result -> handleDeleteResult(result), th -> handleDeleteError(th));
            return;
        }
        BiometricLogger.log("biometric doesn't need to delete");
    }

    /**
     * Unlike the other requests, passes the device fields and platform "2" as separate arguments
     * and carries no signature.
     */
    public static void getBiometricState(String str, OnBiometricStateCheckListener onBiometricStateCheckListener) {
        if (PatchProxy.applyVoidTwoRefs(str, onBiometricStateCheckListener, null, BiometricAuthManager.class, "3")) {
            return;
        }
        String globalId = a_2.d().e().getGlobalId();
        String manufacturerAndModel = a_2.d().e().getManufacturerAndModel();
        String language = a_2.d().e().getLanguage();
        BiometricLogger.log("getBiometricState request start");
        ApiClient.getInstance().getService(retrofitConfig).getState("1.3.73-kelmar-260625", language, globalId, manufacturerAndModel, str, "2", bizId).map(Response::body).subscribe(result -> handleStateResult(onBiometricStateCheckListener, result), errorConsumer(onBiometricStateCheckListener));
    }

    /**
     * 1 becomes 10004, 11 becomes 10001 and any other value 10000; for example, 12 gives 10000.
     */
    public static int mapErrorCode(int i2) {
        return i2 != 1 ? i2 != 11 ? 10000 : 10001 : 10004;
    }
}
