/*
 * Wraps a bound wallet service: each public call first runs ensureServiceBound, which starts a
 * bind if needed and blocks until the service reference is set, then forwards a request and maps
 * the returned VerifyResult into a caller-facing result. The service reference is held per
 * instance, while the lock guarding binding is static and shared by every instance. Failures are
 * folded into codes rather than thrown: bind errors and remote exceptions become 1000, several
 * calls read a null VerifyResult as 1008, and other service codes pass through. Signing also
 * gathers the signature in slices and converts it from Base64 to lowercase hex.
 */
package com.huawei.wallet.eidsdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.wallet.eidcard.service.IEIDService;
import com.huawei.wallet.eidcard.service.SignRequest;
import com.huawei.wallet.eidcard.service.VerifyResult;
import com.kwai.privacykit.proxy.generate.AppListProxy;

import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

public class EIDAuthApi {
    public static final String EID_AUTH_APP_NOT_AUTHORIZE = "1001";
    public static final String EID_AUTH_FACE_CHECK_FAILED = "1006";
    public static final String EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED = "1008";
    public static final String EID_AUTH_READ_FACE_FAILED = "1005";
    public static final String EID_AUTH_READ_SE_FAILED = "1007";
    public static final String EID_AUTH_SERVICE_NOT_AUTHORIZE = "1002";
    public static final String EID_AUTH_SIGN_CHECK_FAILED = "1003";
    public static final String EID_AUTH_SIGN_NOT_MATCH_SERVICEID = "1004";
    public static final int RETURN_CODE_ERROR_NOT_HUAWEI_PHONE = 1015;
    public static final int RETURN_CODE_ERROR_NOT_INSTALL_WALLET = 1014;
    public static String defaultErrorCode = "1000";
    /**
     * Static, so every instance in the process serializes binding on this one monitor, and
     * ensureServiceBound waits on it until service is non-null.
     */
    public static Object lock = new Object();
    public Context context;
    /**
     * Null until a bind completes; forwarding methods dereference it only after ensureServiceBound
     * has returned normally.
     */
    public IEIDService service;
    public ServiceConnection serviceConnection = new EIDServiceConnection(this);

    public EIDAuthApi(Context context) {
        // Only the application context is kept, so binding and package queries are not tied to the
        // caller's component.
        this.context = context.getApplicationContext();
    }

    // Called by the service connection once the wallet service is bound.
    public static IEIDService setService(EIDAuthApi api, IEIDService service) {
        api.service = service;
        return service;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Checks run in a fixed order and the first failure wins: manufacturer (1015), wallet package
     * installed (1014), binding (1000), then, for noInterface, a minimum wallet version code
     * (1008). A reply with code 4 returns 4; a reply with code 0 and info "2" returns 2. A null
     * reply or a RemoteException yields 1000.
     */
    public final int checkEidAvailable(boolean noInterface) {
        StringBuilder sb = new StringBuilder();
        sb.append("eidAvailable begin ，noInterface is ");
        sb.append(noInterface);
        if (!isHuaweiDevice()) {
            return 1015;
        }
        if (!isPackageInstalled(this.context, "com.huawei.wallet")) {
            return 1014;
        }
        int i = 1000;
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            return i;
        }
        try {
            VerifyResult verifyResult;
            if (noInterface) {
                // getVersionCode returns 0 when the version can't be read, which is below this
                // threshold and so also yields 1008.
                if (getVersionCode("com.huawei.wallet") < 900123000) {
                    return Integer.parseInt(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
                }
                verifyResult = this.service.eidAvailableNoInterface();
            } else {
                verifyResult = this.service.eidAvailable();
            }
            if (verifyResult != null) {
                int returnCode = verifyResult.getReturnCode();
                if (returnCode != 0) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("eidAvailable return code is ");
                    sb2.append(returnCode);
                    return returnCode;
                }
                i = Integer.parseInt(verifyResult.getInfo());
            }
        } catch (RemoteException unused) {
            return i;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("eIDAvailable end: ");
        sb3.append(i);
        return i;
    }

    /**
     * Under the static lock, starts a bind to the wallet's verify action only while service is
     * null, then blocks until service is set. Throws EIDServiceException when no service resolves
     * for the intent or bindService returns false.
     */
    public final void ensureServiceBound() throws EIDServiceException {
        synchronized (lock) {
            if (this.service == null) {
                Intent intent = new Intent("com.huawei.wallet.eid.service.VERIFY_EID");
                // Setting the package makes the intent explicit, so only a service inside the
                // wallet package can match it.
                intent.setPackage("com.huawei.wallet");
                if (!isServiceAvailable(intent)) {
                    lock.notifyAll();
                    throw new EIDServiceException("No package");
                }
                if (!this.context.bindService(intent, this.serviceConnection, 1)) {
                    lock.notifyAll();
                    throw new EIDServiceException("Bind failed");
                }
            }
            // wait() releases the lock while blocked and can return without a notify, so service
            // is rechecked each pass; an interrupt is swallowed and the wait resumes.
            while (this.service == null) {
                try {
                    lock.wait();
                } catch (InterruptedException unused) {
                }
            }
        }
    }

    /**
     * Yields 0 on every failure path: null context, empty name, no package manager, no
     * PackageInfo, or a package that isn't installed.
     */
    public final int getVersionCode(String packageName) {
        if (this.context == null) {
            return 0;
        }
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    return packageInfo.versionCode;
                }
                return 0;
            }
            return 0;
        } catch (PackageManager.NameNotFoundException unused) {
            return 0;
        }
    }

    /**
     * Case-insensitive match of Build.MANUFACTURER against two names; any other value, null
     * included, gives false.
     */
    public static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer);
    }

    /**
     * The basic java.util.Base64 decoder throws IllegalArgumentException on characters outside its
     * alphabet; sign() reports that through its general catch.
     */
    public final byte[] base64Decode(String data) {
        return Base64.getDecoder().decode(data);
    }

    /**
     * Linear scan of the installed-package list from the proxy for an exact name match; a null
     * list counts as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> installedPackages = AppListProxy.getInstalledPackages(context.getPackageManager(), 0, "dqn0iwbyfk/ybnmgu0fkeuem/GJFBwujBrj");
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (packageName.equals(installedPackages.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isServiceAvailable(Intent intent) {
        List<ResolveInfo> queryIntentServices = this.context.getPackageManager().queryIntentServices(intent, 131072);
        if (queryIntentServices == null) {
            return false;
        }
        if (queryIntentServices.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Splits on a literal '|' and requires exactly seven fields, assigned in order to the seven
     * setters below. String.split drops trailing empty fields, so "a|b|c|d|e|f|" gives six parts
     * and returns null, as does null input.
     */
    public final SigneIDInfo parseSigneIDInfo(String info) {
        if (info == null) {
            return null;
        }
        SigneIDInfo signeIDInfo = new SigneIDInfo();
        String[] split = info.split("\\|");
        if (split.length != 7) {
            return null;
        }
        signeIDInfo.setIssuerOrg(split[0]);
        signeIDInfo.setIdcarrier(split[1]);
        signeIDInfo.setCarrierType(split[2]);
        signeIDInfo.setCosVersion(split[3]);
        signeIDInfo.setFwVersion(split[4]);
        signeIDInfo.setDeveloper(split[5]);
        signeIDInfo.setAppletVersion(split[6]);
        return signeIDInfo;
    }

    /**
     * Each byte is masked to 0–255 and offset by 256 so its base-16 form always has three digits,
     * and the leading '1' is dropped: 0x0A gives 266, then "10a", then "0a"; -1 gives 511, then
     * "1ff", then "ff".
     */
    public final String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Integer.toString((bytes[i] & 255) + 256, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * Checks only that the wallet package is installed, not the manufacturer. The service's code
     * is returned as is; a null reply gives 1008, and a bind failure or RemoteException gives
     * 1000.
     */
    public int createeID() {
        if (!isPackageInstalled(this.context, "com.huawei.wallet")) {
            return 1014;
        }
        int i = 1000;
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            return i;
        }
        try {
            VerifyResult createeID = this.service.createeID();
            if (createeID != null) {
                i = createeID.getReturnCode();
            } else {
                i = Integer.parseInt(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
            }
        } catch (RemoteException unused) {
            return i;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("createeID end: ");
        sb2.append(i);
        return i;
    }

    public int eIDAvailable() {
        return checkEidAvailable(false);
    }

    public int eIDAvailable(boolean noInterface) {
        return checkEidAvailable(noInterface);
    }

    /**
     * Runs no device or package checks. A zero code means info holds the integer answer, which is
     * parsed and returned; a non-zero code is returned unchanged, a null reply gives 1008.
     */
    public int eIDSupportImageCompress() {
        int i = 1000;
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            return i;
        }
        try {
            VerifyResult eIDSupportImageCompress = this.service.eIDSupportImageCompress();
            if (eIDSupportImageCompress != null) {
                int returnCode = eIDSupportImageCompress.getReturnCode();
                if (returnCode != 0) {
                    return returnCode;
                }
                i = Integer.parseInt(eIDSupportImageCompress.getInfo());
            } else {
                i = Integer.parseInt(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
            }
        } catch (RemoteException unused) {
            return i;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("eIDSupportImageCompress end: ");
        sb2.append(i);
        return i;
    }

    /**
     * Sends the service id and auth data as a SignRequest and copies back the code as a string,
     * plus the description. A bind failure sets only the code "1000" and leaves the description
     * unset; a RemoteException sets "1000" with a description.
     */
    public AppeIDCodeAuthResult authAppeIDCode(AppeIDCodeAuthRequest appeIDCodeAuthRequest) {
        AppeIDCodeAuthResult appeIDCodeAuthResult = new AppeIDCodeAuthResult();
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            appeIDCodeAuthResult.setResultCode(defaultErrorCode);
            return appeIDCodeAuthResult;
        }
        try {
            VerifyResult authAppCode = this.service.authAppCode(new SignRequest(appeIDCodeAuthRequest.getServiceId(), appeIDCodeAuthRequest.getAuthData()));
            if (authAppCode != null) {
                appeIDCodeAuthResult.setResultCode(String.valueOf(authAppCode.getReturnCode()));
                appeIDCodeAuthResult.setResultDesc(authAppCode.getReturnDesc());
            } else {
                appeIDCodeAuthResult.setResultCode(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
                appeIDCodeAuthResult.setResultDesc("old wallet version not support");
            }
        } catch (RemoteException unused) {
            appeIDCodeAuthResult.setResultCode(defaultErrorCode);
            appeIDCodeAuthResult.setResultDesc("remote exception");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("authEIDAppCode end code=");
        sb.append(appeIDCodeAuthResult.getResultCode());
        sb.append(", desc=");
        sb.append(appeIDCodeAuthResult.getResultDesc());
        return appeIDCodeAuthResult;
    }

    public AppeIDCodeResult getAppeIDCode(AppeIDCodeRequest appeIDCodeRequest) {
        AppeIDCodeResult appeIDCodeResult = new AppeIDCodeResult();
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            appeIDCodeResult.setResultCode(defaultErrorCode);
            return appeIDCodeResult;
        }
        try {
            // Only the service id matters here; the auth data is an empty string. On a reply, info
            // is passed through as the encrypted code data without decoding.
            VerifyResult appCode = this.service.getAppCode(new SignRequest(appeIDCodeRequest.getServiceId(), ""));
            if (appCode != null) {
                appeIDCodeResult.setResultCode(String.valueOf(appCode.getReturnCode()));
                appeIDCodeResult.setResultDesc(appCode.getReturnDesc());
                appeIDCodeResult.setAppeIDCodeEncryptData(appCode.getInfo());
            } else {
                appeIDCodeResult.setResultCode(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
                appeIDCodeResult.setResultDesc("old wallet version not support");
            }
        } catch (RemoteException unused) {
            appeIDCodeResult.setResultCode(defaultErrorCode);
            appeIDCodeResult.setResultDesc("remote exception");
            return appeIDCodeResult;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getEIDAppCode end code=");
        sb.append(appeIDCodeResult.getResultCode());
        sb.append(", desc=");
        sb.append(appeIDCodeResult.getResultDesc());
        return appeIDCodeResult;
    }

    public QRCodeResult getQRCode() {
        QRCodeResult qRCodeResult = new QRCodeResult();
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            qRCodeResult.setResultCode(defaultErrorCode);
            return qRCodeResult;
        }
        try {
            VerifyResult eidQrcode = this.service.geteIDQrcode();
            if (eidQrcode != null) {
                qRCodeResult.setResultCode(String.valueOf(eidQrcode.getReturnCode()));
                qRCodeResult.setResultDesc(eidQrcode.getReturnDesc());
                qRCodeResult.setQrCode(eidQrcode.getInfo());
            } else {
                qRCodeResult.setResultCode(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
                qRCodeResult.setResultDesc("old wallet version not support");
            }
        } catch (RemoteException unused) {
            qRCodeResult.setResultCode(defaultErrorCode);
            qRCodeResult.setResultDesc("remote exception");
            return qRCodeResult;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("geteIDQrcode end code=");
        sb.append(qRCodeResult.getResultCode());
        sb.append(", desc=");
        sb.append(qRCodeResult.getResultDesc());
        return qRCodeResult;
    }

    /**
     * Uses integer codes, unlike the string codes elsewhere. The result starts as 1000/"inner
     * error" and switches to 0 only on a non-null reply, whose returnDesc carries the version; the
     * reply's own return code is ignored. Any exception, including a bind failure, restores the
     * defaults.
     */
    public BaseResult getWalletVersion() {
        BaseResult baseResult = new BaseResult();
        baseResult.setResultCode(1000);
        baseResult.setResultDesc("inner error");
        try {
            ensureServiceBound();
            VerifyResult walletVersion = this.service.getWalletVersion();
            if (walletVersion != null) {
                String returnDesc = walletVersion.getReturnDesc();
                baseResult.setResultCode(0);
                baseResult.setResultDesc(returnDesc);
            }
        } catch (Exception unused) {
            baseResult.setResultCode(1000);
            baseResult.setResultDesc("inner error");
        }
        return baseResult;
    }

    public SigneIDApplyResult signApply(SigneIDApplyRequest signeIDApplyRequest) {
        SigneIDApplyResult signeIDApplyResult = new SigneIDApplyResult();
        // Pre-set so a bind failure still returns a non-null info object; a reply replaces it with
        // parseSigneIDInfo, which returns null unless info has seven '|'-separated fields.
        signeIDApplyResult.seteIDInfo(new SigneIDInfo());
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            signeIDApplyResult.setResultCode(defaultErrorCode);
            return signeIDApplyResult;
        }
        try {
            VerifyResult signeIDApply = this.service.getSigneIDApply(new SignRequest(signeIDApplyRequest.getServiceId(), ""));
            if (signeIDApply != null) {
                signeIDApplyResult.setResultCode(String.valueOf(signeIDApply.getReturnCode()));
                signeIDApplyResult.setResultDesc(signeIDApply.getReturnDesc());
                signeIDApplyResult.seteIDInfo(parseSigneIDInfo(signeIDApply.getInfo()));
            } else {
                signeIDApplyResult.setResultCode(EID_AUTH_INTERFACE_NOT_SUPPORTED_FAILED);
                signeIDApplyResult.setResultDesc("old wallet version not support");
            }
        } catch (RemoteException unused) {
            signeIDApplyResult.setResultCode(defaultErrorCode);
            signeIDApplyResult.setResultDesc("remote exception");
            return signeIDApplyResult;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getSigneIDApply end code=");
        sb.append(signeIDApplyResult.getResultCode());
        sb.append(", desc=");
        sb.append(signeIDApplyResult.getResultDesc());
        return signeIDApplyResult;
    }

    public SigneIDResult sign(SigneIDRequest signeIDRequest) {
        SigneIDResult signeIDResult = new SigneIDResult();
        try {
            ensureServiceBound();
        } catch (Exception unused) {
            signeIDResult.setResultCode(defaultErrorCode);
            return signeIDResult;
        }
        try {
            // The caller's sign data must be a JSON object; formatVersion is forced to "2"
            // whatever it held, and malformed JSON falls to the catch below as "1000".
            JSONObject jSONObject = new JSONObject(signeIDRequest.getSignData());
            jSONObject.remove("formatVersion");
            jSONObject.put("formatVersion", "2");
            VerifyResult sign = this.service.sign(new SignRequest(signeIDRequest.getServiceId(), jSONObject.toString()));
            if (sign.getReturnCode() != 0) {
                signeIDResult.setResultCode(String.valueOf(sign.getReturnCode()));
                signeIDResult.setResultDesc(sign.getReturnDesc());
                return signeIDResult;
            }
            StringBuilder sb = new StringBuilder();
            // The signature arrives in slices; keep requesting until no "leftIndex" remains.
            while (true) {
                // Each reply's info is JSON whose "data" holds the next Base64 slice. While
                // "leftIndex" is present, that same object minus "data" is sent back as the next
                // request, so leftIndex and any other fields carry over.
                JSONObject jSONObject2 = new JSONObject(sign.getInfo());
                String string = jSONObject2.getString("data");
                sb.append(string);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("new slice : ");
                sb2.append(string.length());
                if (!jSONObject2.has("leftIndex")) {
                    signeIDResult.setResultCode(String.valueOf(sign.getReturnCode()));
                    signeIDResult.setResultDesc(sign.getReturnDesc());
                    // Decoding runs once on the joined string: slices "AAE" and "C" join to
                    // "AAEC", which decodes to bytes 00 01 02 and gives "000102". The code and
                    // description reported come from the last reply.
                    signeIDResult.setSignResultData(toHexString(base64Decode(sb.toString())));
                    break;
                }
                jSONObject2.remove("data");
                sign = this.service.sign(new SignRequest(signeIDRequest.getServiceId(), jSONObject2.toString()));
            }
        } catch (Exception unused) {
            // Any exception in the loop, whether remote, JSON or Base64, leaves the sign data
            // unset and reports "1000" with "exception".
            signeIDResult.setResultCode(defaultErrorCode);
            signeIDResult.setResultDesc("exception");
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("sign end code=");
        sb3.append(signeIDResult.getResultCode());
        sb3.append(", desc=");
        sb3.append(signeIDResult.getResultDesc());
        return signeIDResult;
    }
}
