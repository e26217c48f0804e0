/*
 * Reads an identity card or travel document over NFC through the EidLink SDK and reports progress
 * to listeners as JsEndNFCInfoParams. startVerify parses the JSON request, records startTime and
 * initialises the SDK. A successful init calls startReaderMode, which turns on Android reader
 * mode, and each discovered tag goes to readCard on the UI thread. OnNFCGetResultListener receives
 * the SDK callbacks and reports progress 0 on start, 1 on success and 2 on failure; after a result
 * it turns reader mode off and releases the SDK instance. The timing fields, the result listener
 * and the reader activity are static, so every verification shares them.
 */
package com.kwai.middleware.facerecognition.nfc;

import biometric.BiometricLogger;

import android.app.Activity;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.eidlink.idocr.sdk.EidLinkSE;
import com.eidlink.idocr.sdk.EidLinkSEFactory;
import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.eidlink.idocr.sdk.bean.EidlinkResult;
import com.eidlink.idocr.sdk.listener.EidLogCallBack;
import com.eidlink.idocr.sdk.listener.OnEidInitListener;
import com.eidlink.idocr.sdk.listener.OnGetResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCResultListener;
import com.kwai.middleware.facerecognition.listener.OnNFCVerifyListener;
import com.kwai.middleware.facerecognition.model.JsEndNFCInfoParams;
import com.kwai.middleware.facerecognition.model.JsStartNFCInfoParams;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util6.JsonUtils;

import report.EventReporter;

public class NFCVerifyChecker {

    /**
     * Created lazily by getInstance; volatile so the double-checked locking there publishes a
     * fully built object.
     */
    public static volatile NFCVerifyChecker instance;
    /**
     * Set at the start of startVerify; generateParams subtracts it to get the total cost of a
     * verification.
     */
    public static long startTime;
    /**
     * Set by OnNFCGetResultListener.onStart when the SDK begins reading; generateParams subtracts
     * it to get scanCost.
     */
    public static long scanStartTime;

    /**
     * Created by startVerify and used by readCard; released after each read success or failure.
     */
    public EidLinkSE eidLinkSE;
    /**
     * Receives the final success or failure payload; every use checks it for null first.
     */
    public static OnNFCResultListener resultListener;
    /**
     * Activity that reader mode was enabled on, kept so stopReaderMode can disable it from the
     * result callbacks, which have no activity of their own.
     */
    private static volatile Activity readerActivity;

    /**
     * Each PatchProxy call at the top of a method here can supply a replacement result; when it
     * returns anything other than PatchProxyResult.class, the method returns that and skips its
     * body. Otherwise the instance is created once, and the second null check inside the lock
     * stops two threads from both creating one.
     */
    public static NFCVerifyChecker getInstance() {
        Object result = PatchProxy.apply(null, null, NFCVerifyChecker.class, "1");
        if (result != PatchProxyResult.class) {
            return (NFCVerifyChecker) result;
        }
        if (instance == null) {
            synchronized (NFCVerifyChecker.class) {
                if (instance == null) {
                    instance = new NFCVerifyChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Type 0 reads an identity card and type 1 reads a travel document using the number, birth
     * date and validity date from the request; any other type starts no read, so no result
     * callback follows. The label given to the listener is copied into every result payload as
     * nfcType.
     */
    private void readCard(JsStartNFCInfoParams jsStartNFCInfoParams, Tag tag, OnNFCVerifyListener onNFCVerifyListener) {
        if (jsStartNFCInfoParams.type == 0) {
            eidLinkSE.readIDCard(tag, new OnNFCGetResultListener(eidLinkSE, onNFCVerifyListener, "IDCard"));
        } else if (jsStartNFCInfoParams.type == 1) {
            eidLinkSE.readTravel(tag, jsStartNFCInfoParams.travelNumber, jsStartNFCInfoParams.birthDay,
                    jsStartNFCInfoParams.validateDay, true, new OnNFCGetResultListener(eidLinkSE, onNFCVerifyListener, "Passport"));
        }
    }

    /**
     * Reader-mode callbacks arrive on a binder thread, so the read is posted to the activity's UI
     * thread.
     */
    private void readCardOnUiThread(Activity activity, JsStartNFCInfoParams jsStartNFCInfoParams, OnNFCVerifyListener onNFCVerifyListener, Tag tag) {
        activity.runOnUiThread(() -> readCard(jsStartNFCInfoParams, tag, onNFCVerifyListener));
    }

    /**
     * Clears readerActivity before disabling, so a second call finds null and does nothing. Below
     * KitKat reader mode does not exist, so there is nothing to turn off.
     */
    private static void stopReaderMode() {
        final Activity activity = readerActivity;
        readerActivity = null;
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.runOnUiThread(() -> {
            android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(activity);
            if (adapter != null) adapter.disableReaderMode(activity);
        });
    }

    /**
     * Turns the activity into an NFC reader for tags of types A, B, F and V and for barcode tags,
     * and sends every discovered tag to readCard. Without an NFC adapter it reports failure at
     * once, with progress 2 and the message "nfcAdapter == null". It is reached from the SDK init
     * success callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void startReaderMode(@NonNull final Activity activity,
                                      @NonNull final OnNFCVerifyListener onNFCVerifyListener,
                                      JsStartNFCInfoParams jsStartNFCInfoParams) {
        if (PatchProxy.applyVoidThreeRefs(activity, onNFCVerifyListener, jsStartNFCInfoParams, this, NFCVerifyChecker.class, "5")) {
            return;
        }
        android.nfc.NfcAdapter nfcAdapter = android.nfc.NfcAdapter.getDefaultAdapter(activity);
        if (null == nfcAdapter) {
            JsEndNFCInfoParams jsEndNFCInfoParams = new JsEndNFCInfoParams();
            jsEndNFCInfoParams.progress = 2;
            jsEndNFCInfoParams.errorMessage = "nfcAdapter == null";
            onNFCVerifyListener.onVerify(jsEndNFCInfoParams);
            BiometricLogger.log("NFCVerifyChecker onSuccess return : "+JsonUtils.toJson(jsEndNFCInfoParams));
            return;
        }

        BiometricLogger.log("NFCVerifyChecker jsStartNFCInfoParams type : "+jsStartNFCInfoParams.type);

        Bundle options = new Bundle();
        // The presence of the tag in the field is checked every 300 ms.
        options.putInt(android.nfc.NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 300);

        // Stored before enabling, so the result callbacks can later find the activity to disable
        // reader mode on.
        readerActivity = activity;
        nfcAdapter.enableReaderMode(activity,
                tag -> readCardOnUiThread(activity, jsStartNFCInfoParams, onNFCVerifyListener, tag),
                android.nfc.NfcAdapter.FLAG_READER_NFC_A |
                        android.nfc.NfcAdapter.FLAG_READER_NFC_B |
                        android.nfc.NfcAdapter.FLAG_READER_NFC_F |
                        android.nfc.NfcAdapter.FLAG_READER_NFC_V |
                        android.nfc.NfcAdapter.FLAG_READER_NFC_BARCODE,
                options);
    }

    public static long getScanStartTime() {
        return scanStartTime;
    }

    public static long setScanStartTime(long startTime) {
        NFCVerifyChecker.scanStartTime = startTime;
        return startTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static OnNFCResultListener getResultListener() {
        return resultListener;
    }

    /**
     * Passes EidLink SDK read callbacks on to the verify listener, the shared result listener and
     * EventReporter. It keeps the SDK instance so it can release it once the read ends.
     */
    public static class OnNFCGetResultListener extends OnGetResultListener {
        public final EidLinkSE mEid;
        public final OnNFCVerifyListener mOnNFCVerifyListener;
        public final String nfcType;

        public OnNFCGetResultListener(EidLinkSE eid, OnNFCVerifyListener onNFCVerifyListener, String nfcType) {
            this.mEid = eid;
            this.mOnNFCVerifyListener = onNFCVerifyListener;
            this.nfcType = nfcType;
        }

        /**
         * cost and scanCost are milliseconds cast to int. Example: startVerify at 10,000 ms,
         * onStart at 10,500 ms and this call at 13,000 ms give cost 3000 and scanCost 2500.
         */
        public final JsEndNFCInfoParams generateParams(int progress) {
            if (PatchProxy.isSupport(OnNFCGetResultListener.class)) {
                Object result = PatchProxy.applyOneRefs(progress, this, OnNFCGetResultListener.class, "4");
                if (result != PatchProxyResult.class) {
                    return (JsEndNFCInfoParams) result;
                }
            }
            JsEndNFCInfoParams jsEndNFCInfoParams = new JsEndNFCInfoParams();
            jsEndNFCInfoParams.progress = progress;
            jsEndNFCInfoParams.nfcType = nfcType;
            jsEndNFCInfoParams.cost = (int) (System.currentTimeMillis() - getStartTime());
            jsEndNFCInfoParams.scanCost = (int) (System.currentTimeMillis() - getScanStartTime());
            return jsEndNFCInfoParams;
        }

        @Override
        public void onSuccess(EidlinkResult result) {
            if (PatchProxy.applyVoidOneRefs(result, this, OnNFCGetResultListener.class, "1")) {
                return;
            }
            // Progress 1 with the SDK request id. This payload goes to the shared result listener
            // and EventReporter, not to mOnNFCVerifyListener.
            JsEndNFCInfoParams jsEndNFCInfoParams = generateParams(1);
            jsEndNFCInfoParams.reqId = result.reqId;

            if (getResultListener() != null) {
                BiometricLogger.log("NFCVerifyChecker OnNFCGetResultListener onSuccess : "+JsonUtils.toJson(jsEndNFCInfoParams));
                getResultListener().onNFCVerifyEnd(jsEndNFCInfoParams);
            }

            BiometricLogger.log("NFCVerifyChecker OnNFCGetResultListener onSuccess end : "+JsonUtils.toJson(jsEndNFCInfoParams));

            EventReporter.reportNfcResult(jsEndNFCInfoParams);
            // Reader mode is turned off and the SDK released only after the payload is reported,
            // so no further tags are read until startVerify runs again.
            stopReaderMode();
            if (mEid != null) mEid.release();
        }

        @Override
        public void onFailed(int code, String msg, String reqId) {
            if (PatchProxy.isSupport(OnNFCGetResultListener.class) && PatchProxy.applyVoidThreeRefs(code,
                    msg, reqId, this, OnNFCGetResultListener.class, "2")) {
                return;
            }
            // Progress 2 with the SDK's code and message. Unlike onSuccess, the failure also goes
            // to the per-call verify listener, ahead of the shared one.
            JsEndNFCInfoParams jsEndNFCInfoParams = generateParams(2);
            jsEndNFCInfoParams.errorCode = code;
            jsEndNFCInfoParams.errorMessage = msg;

            mOnNFCVerifyListener.onVerify(jsEndNFCInfoParams);
            if (getResultListener() != null) {
                BiometricLogger.log("NFCVerifyChecker OnNFCGetResultListener onFailed : "+JsonUtils.toJson(jsEndNFCInfoParams));
                getResultListener().onNFCVerifyEnd(jsEndNFCInfoParams);
            }

            BiometricLogger.log("NFCVerifyChecker OnNFCGetResultListener onFailed end : "+JsonUtils.toJson(jsEndNFCInfoParams));

            EventReporter.reportNfcResult(jsEndNFCInfoParams);
            stopReaderMode();
            if (mEid != null) mEid.release();
        }

        @Override
        public void onStart() {
            if (PatchProxy.applyVoid(null, this, OnNFCGetResultListener.class, "3")) {
                return;
            }
            // Marks the start of the scan for scanCost; the progress-0 payload itself carries no
            // timings.
            setScanStartTime(System.currentTimeMillis());
            JsEndNFCInfoParams jsEndNFCInfoParams = new JsEndNFCInfoParams();
            jsEndNFCInfoParams.progress = 0;
            mOnNFCVerifyListener.onVerify(jsEndNFCInfoParams);
            BiometricLogger.log("NFCVerifyChecker OnNFCGetResultListener onStart end "+ JsonUtils.toJson(jsEndNFCInfoParams));
        }
    }

    /**
     * Reports progress 2 with the SDK init error code to the caller's listener only; unlike read
     * failures, it goes neither to the shared result listener nor to EventReporter.
     */
    public final void reportFailure(int error_code, @NonNull OnNFCVerifyListener onNFCVerifyListener) {
        if (PatchProxy.isSupport(NFCVerifyChecker.class)
                && PatchProxy.applyVoidTwoRefs(error_code, onNFCVerifyListener, this, NFCVerifyChecker.class, "4")) {
            return;
        }
        JsEndNFCInfoParams jsEndNFCInfoParams = new JsEndNFCInfoParams();
        jsEndNFCInfoParams.progress = 2;
        jsEndNFCInfoParams.errorCode = error_code;
        onNFCVerifyListener.onVerify(jsEndNFCInfoParams);
        BiometricLogger.log("NFCVerifyChecker onFailed : "+JsonUtils.toJson(jsEndNFCInfoParams));
    }

    /**
     * Entry point: parses data as JSON into JsStartNFCInfoParams and initialises the SDK with its
     * appId, ip, port and envCode. A parse that yields null, or a request without appId, fails at
     * once with progress 2. The init listener continues with startReaderMode on success or
     * reportFailure on failure, and the SDK's own log lines are routed to BiometricLogger.
     */
    public void startVerify(@NonNull final Activity activity,
                            @NonNull final String data,
                            @NonNull final OnNFCVerifyListener onNFCVerifyListener) {
        if (PatchProxy.applyVoidThreeRefs(activity, data, onNFCVerifyListener, this, NFCVerifyChecker.class, "3")) {
            return;
        }
        startTime = System.currentTimeMillis();
        JsStartNFCInfoParams jsStartNFCInfoParams = JsonUtils.fromJson(data, JsStartNFCInfoParams.class);
        if (null == jsStartNFCInfoParams || TextUtils.isEmpty(jsStartNFCInfoParams.appId)) {
            JsEndNFCInfoParams jsEndNFCInfoParams = new JsEndNFCInfoParams();
            jsEndNFCInfoParams.progress = 2;
            jsEndNFCInfoParams.errorMessage = "jsEndNFCInfoParams params has question";
            onNFCVerifyListener.onVerify(jsEndNFCInfoParams);
            BiometricLogger.log("NFCVerifyChecker realStartNFCVerify return : "+JsonUtils.toJson(jsEndNFCInfoParams));
            return;
        }
        eidLinkSE = EidLinkSEFactory.getEidLinkSE(new EidlinkInitParams(activity, jsStartNFCInfoParams.appId, jsStartNFCInfoParams.ip, jsStartNFCInfoParams.port,
                        jsStartNFCInfoParams.envCode), new OnEidInitListener() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                //初始化成功
                callStartVerify(NFCVerifyChecker.this, activity, onNFCVerifyListener, jsStartNFCInfoParams);
            }

            @Override
            public void onFailed(int error_code) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(error_code, this, getClass(), "2")) {
                    return;
                }
                //初始化失败
                forwardFailure(NFCVerifyChecker.this, error_code, onNFCVerifyListener);
            }
        });
        eidLinkSE.enableHttpReadTravel(false);
        eidLinkSE.getEidLog(new EidLogCallBack() {
            @Override
            public void onLog(String s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                    return;
                }
                BiometricLogger.log("EidLogCallBack s = "+s);
            }

            @Override
            public void onException(Exception e) {
                if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
                    return;
                }
                BiometricLogger.log("EidLogCallBack exception = "+e);
            }
        });
    }

    /**
     * Static helpers the anonymous init listener uses to reach the enclosing instance's methods.
     */
    public static void callStartVerify(NFCVerifyChecker nfcVerifyChecker, Activity activity, OnNFCVerifyListener onNFCVerifyListener, JsStartNFCInfoParams jsStartNFCInfoParams) {
        nfcVerifyChecker.startReaderMode(activity, onNFCVerifyListener, jsStartNFCInfoParams);
    }

    public static void forwardFailure(NFCVerifyChecker nfcVerifyChecker, int error_code, OnNFCVerifyListener onNFCVerifyListener) {
        nfcVerifyChecker.reportFailure(error_code, onNFCVerifyListener);
    }

    /**
     * An instance method that writes a static field, so the listener is shared by every
     * verification.
     */
    public void setResultListener(OnNFCResultListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, NFCVerifyChecker.class, "2")) {
            return;
        }
        resultListener = listener;
        BiometricLogger.log("setOnNFCStartListener ");
    }
}
