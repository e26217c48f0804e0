/*
 * Builds, encrypts, decrypts and signs the payloads exchanged with a server during a biometric
 * check. buildBiometricInfo gathers environment-detection flags and hex-encoded server and client
 * data into a BiometricInfo. encodeBiometricInfo turns that object into JSON, passes it through
 * verifyWithKste (at most two attempts), decodes the returned string, encrypts it with
 * atlasEncrypt and hex-encodes the result. The decrypt methods undo the hex-plus-atlas wrapping on
 * fields of a start-verify result; the decrypted timestampedData holds an 8-byte little-endian
 * timestamp followed by the nonce. Every atlas call goes through MXSec.get().getWrapper() with the
 * "LocalAuth" tag and ATLAS_KEY_ID, and every public method except bytesToLong and offsetByHalf
 * first returns a PatchProxy result when it differs from the PatchProxyResult.class sentinel.
 */
package biometric.auth;

import biometric.BiometricLogger;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kwai.middleware.facerecognition.listener.OnBiometricValidateListener;
import com.kwai.middleware.facerecognition.model.BiometricInfo;
import com.kwai.middleware.facerecognition.model.BiometricStartVerifyResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.middleware.security.MXSec;
import com.middleware.security.configs.KSTEWrapperResult;

import app.util6.JsonUtils;

import codec.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import kste.KsteResponse;

import report.EventReporter;

/**
 * 生物识别协议载荷编码器
 */
public class BiometricPayloadCodec {
    /**
     * VERSION, TIME_LENGTH, ENV_LENGTH and LOCAL_AUTH hold the same values that buildBiometricInfo
     * and the atlas calls write as literals, so changing a constant here does not change those
     * methods.
     */
    public static final int VERSION = 1;
    public static final int TIME_LENGTH = 8;
    public static final int ENV_LENGTH = 1;
    public static final String LOCAL_AUTH = "LocalAuth";
    public static final String KSTE_APP_ID = "YOUR_KSTE_APP_ID";
    /**
     * Equal to the literal 4096 passed as the output buffer size in verifyWithKste.
     */
    public static final int KSTE_BUFFER_SIZE = 4096;
    public static final String ATLAS_KEY_ID = "YOUR_ATLAS_KEY_ID";

    /**
     * Returns null when environment detection throws, so callers must null-check; serverSalt and
     * clientRawData are read without a null check.
     */
    public static BiometricInfo buildBiometricInfo(@NonNull byte[] serverRawData, byte[] serverSalt, long serverTimestamp, byte[] clientRawData) {
        // Only this method asks isSupport before calling PatchProxy; when the patch returns
        // anything other than the sentinel, that object is returned as the BiometricInfo.
        if (PatchProxy.isSupport(BiometricPayloadCodec.class)) {
            Object apply = PatchProxy.applyFourRefs(serverRawData, serverSalt, serverTimestamp, clientRawData, (Object)null, BiometricPayloadCodec.class, "5");
            if (apply != PatchProxyResult.class) {
                return (BiometricInfo)apply;
            }
        }

        BiometricInfo info = new BiometricInfo();

        try {
            // Each detection result is stored as 1 or 0 rather than a boolean; the first
            // KSException from any of the five checks abandons the whole object.
            info.root = KSecurity.detectEnvironment(KSecurity.ENV.ROOT) ? 1 : 0;
            info.hook = KSecurity.detectEnvironment(KSecurity.ENV.HOOK) ? 1 : 0;
            info.malware = KSecurity.detectEnvironment(KSecurity.ENV.MALWARE) ? 1 : 0;
            info.repackaged = KSecurity.detectEnvironment(KSecurity.ENV.REPACK) ? 1 : 0;
            info.debugging = KSecurity.detectEnvironment(KSecurity.ENV.ANTIDEBUG) ? 1 : 0;
        } catch (KSException ksException) {
            BiometricLogger.log("KSecurity environment error! " + ksException.getErrorCode());
            return null;
        }

        // Header fields are fixed: version 1, an 8-byte timestamp and a 1-byte environment field,
        // matching the 8 bytes that decryptTimestamp later reads back.
        info.version = 1;
        info.timeLength = 8;
        info.timestamp = serverTimestamp;
        info.envLength = 1;
        // Each Len field is the raw byte count, not the hex length; a 16-byte salt gives a
        // 32-character serverSalt and serverSaltLen 16.
        info.bioData = toHexString(clientRawData);
        info.bioDataLen = clientRawData.length;
        info.serverSalt = toHexString(serverSalt);
        info.serverSaltLen = serverSalt.length;
        info.serverRawData = toHexString(serverRawData);
        info.serverRawDataLen = serverRawData.length;
        return info;
    }

    /**
     * Decrypts the hex timestampedData and drops its first 8 bytes (the timestamp), returning what
     * follows; any failure is logged and turned into null.
     */
    public static byte[] decryptPayload(@NonNull BiometricStartVerifyResult.Data payload) {
        Object apply = PatchProxy.applyOneRefs(payload, (Object)null, BiometricPayloadCodec.class, "1");
        if (apply != PatchProxyResult.class) {
            return (byte[])apply;
        }

        try {
            byte[] timestampBytes = MXSec.get().getWrapper().atlasDecrypt("LocalAuth", ATLAS_KEY_ID, 0, hexToBytes(payload.timestampedData));
            // Fewer than 8 decrypted bytes cannot hold the timestamp, so this is treated as a
            // decryption error and ends in the catch below.
            if (timestampBytes.length < 8) {
                throw new Exception("atlas Decrypt error");
            }

            // With 24 decrypted bytes the result is the 16 bytes at offsets 8 to 23; exactly 8
            // bytes give an empty array rather than null.
            byte[] responseNonce = new byte[timestampBytes.length - 8];
            System.arraycopy(timestampBytes, 8, responseNonce, 0, timestampBytes.length - 8);
            return responseNonce;
        } catch (Exception e) {
            BiometricLogger.log(e.getMessage());
            return null;
        }
    }

    /**
     * Decrypts the same timestampedData field as decryptPayload and keeps only its first 8 bytes,
     * so a caller needing both values decrypts twice; unlike decryptPayload, errors are thrown
     * instead of returned as null.
     */
    public static long decryptTimestamp(@NonNull BiometricStartVerifyResult result) throws Exception {
        Object apply = PatchProxy.applyOneRefs(result, (Object)null, BiometricPayloadCodec.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number)apply).longValue();
        }

        byte[] decodedData = MXSec.get().getWrapper().atlasDecrypt("LocalAuth", ATLAS_KEY_ID, 0, hexToBytes(result.data.timestampedData));
        if (decodedData.length < 8) {
            throw new Exception("atlas Decrypt error");
        }

        byte[] timestampBytes = new byte[8];
        System.arraycopy(decodedData, 0, timestampBytes, 0, 8);
        // bytesToLong reads the bytes little-endian, so the first decrypted byte is the
        // lowest-order byte of the timestamp.
        return bytesToLong(timestampBytes);
    }

    /**
     * Decrypts the hex secondaryData field; there is no try/catch here, so whatever atlasDecrypt
     * throws reaches the caller.
     */
    public static byte[] decryptData(@NonNull BiometricStartVerifyResult data) {
        Object apply = PatchProxy.applyOneRefs(data, (Object)null, BiometricPayloadCodec.class, "4");
        if (apply != PatchProxyResult.class) {
            return (byte[])apply;
        }

        return MXSec.get().getWrapper().atlasDecrypt("LocalAuth", ATLAS_KEY_ID, 0, hexToBytes(data.data.secondaryData));
    }

    /**
     * Logs only the plaintext length, never its content, then encrypts with the shared tag and key
     * id.
     */
    public static byte[] encryptPlaintext(byte[] plaintext) {
        Object apply = PatchProxy.applyOneRefs(plaintext, (Object)null, BiometricPayloadCodec.class, "3");
        if (apply != PatchProxyResult.class) {
            return (byte[])apply;
        }

        BiometricLogger.log("plaintext len: " + plaintext.length);
        return MXSec.get().getWrapper().atlasEncrypt("LocalAuth", ATLAS_KEY_ID, 0, plaintext);
    }

    /**
     * On failure the listener receives check-failure code 40002 and null is returned; otherwise
     * the returned string is the hex form of the atlas-encrypted bytes.
     */
    public static String encodeBiometricInfo(BiometricInfo info, OnBiometricValidateListener listener) {
        Object apply = PatchProxy.applyTwoRefs(info, listener, (Object)null, BiometricPayloadCodec.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        }

        // getBytes() uses the platform default charset to turn the JSON into the bytes passed to
        // verifyWithKste.
        String encryptDataInfo = verifyWithKste(JsonUtils.toJson(info).getBytes());
        if (encryptDataInfo == null) {
            listener.onCheckFailure(40002, (String)null);
            return null;
        } else {
            // The string from verifyWithKste is turned back into bytes by StringDecoder before the
            // second, atlas layer of encryption.
            byte[] encryptedByte = StringDecoder.getInstance().decode(encryptDataInfo);
            byte[] encryptedResult = MXSec.get().getWrapper().atlasEncrypt("LocalAuth", ATLAS_KEY_ID, 0, encryptedByte);
            return toHexString(encryptedResult);
        }
    }

    /**
     * Runs the KSTE process on data and returns the data field of the JSON response, or null after
     * every attempt fails; each attempt reports a KSTE_BIOLOGY_EVENT.
     */
    public static String verifyWithKste(byte[] data) {
        Object apply = PatchProxy.applyOneRefs(data, (Object)null, BiometricPayloadCodec.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        }

        // Counts down from 2 inside a do-while, so the process is tried at most twice and never
        // fewer than once.
        int KSTERETRY_COUNT = 2;
        Map<String, Object> logMap = new HashMap<>();
        BiometricLogger.log("KSTE data length: " + data.length);

        do {
            // The response is checked only through its code; any code other than INVOKE_OK counts
            // as a failed attempt.
            KSTEWrapperResult kstResult = MXSec.get().getKSTEWrapper().process("LocalAuth", ATLAS_KEY_ID, KSTE_APP_ID, 0, data, 4096);
            if (kstResult.getCode() == KSTEWrapperResult.Code.INVOKE_OK) {
                String kstResultText = new String(kstResult.getData());
                // The successful response bytes are decoded with the default charset and parsed as
                // KsteResponse JSON; the parsed data string is what callers decode.
                KsteResponse result = new  Gson().fromJson(kstResultText, KsteResponse.class);
                BiometricLogger.log("KSTEResult success!");
                // The same map is reused across attempts, so the "result" entry is overwritten
                // each time rather than accumulated.
                logMap.put("result", 1);
                EventReporter.logEvent("KSTE_BIOLOGY_EVENT", logMap);
                return result.getData();
            }

            BiometricLogger.log("KSTEResult error: " + kstResult.getCode());
            logMap.put("result", 0);
            EventReporter.logEvent("KSTE_BIOLOGY_EVENT", logMap);
            // Each failed attempt logs an event with result 0.
            --KSTERETRY_COUNT;
        } while(KSTERETRY_COUNT > 0);

        return null;
    }

    /**
     * Produces uppercase hex with two digits per byte; an empty array gives an empty string.
     */
    public static String toHexString(byte[] data) {
        Object apply = PatchProxy.applyOneRefs(data, (Object)null, BiometricPayloadCodec.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        }

        StringBuilder hexString = new StringBuilder();

        for(byte bReq : data) {
            // Masking with 255 turns the signed byte into 0..255: byte -1 becomes 255 and "FF",
            // byte 10 becomes "a" and then "A".
            String hex = Integer.toHexString(bReq & 255).toUpperCase(Locale.ROOT);
            // Single-digit values get a leading zero so every byte takes exactly two characters:
            // 10 becomes "0A", which hexToBytes can read back pair by pair.
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }

    /**
     * 按key排序后，对以ztBio开头的参数签名
     */
    public static String signParams(String serverString, Map<String, String> tags) {
        // Builds the signing input from serverString followed by the sorted ztBio entries and
        // returns the atlas signature of it.
        Object apply = PatchProxy.applyTwoRefs(serverString, tags, (Object)null, BiometricPayloadCodec.class, "8");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        }

        StringBuilder strForSign = new StringBuilder(serverString);
        Set<String> keyset = tags.keySet();
        // The comparator is plain String.compareTo, so keys sort case-sensitively by character
        // code: "ztBioZ" comes before "ztBioa".
        TreeSet<String> sortSet = new TreeSet<>((a, b) -> {
            return a.compareTo(b);
        });
        sortSet.addAll(keyset);

        for(String key : sortSet) {
            // The prefix check is case-sensitive; keys like "ZtBio..." or "ztbio..." are left out
            // of the signature.
            if (key.startsWith("ztBio")) {
                // Pairs are joined with no separator between them: serverString "S" and tags
                // {ztBioB=2, other=x, ztBioA=1} give "SztBioA=1ztBioB=2".
                strForSign.append(key).append("=").append(tags.get(key));
            }
        }

        return MXSec.get().getWrapper().atlasSign("LocalAuth", ATLAS_KEY_ID, 0, strForSign.toString());
    }

    /**
     * Reads two hex digits per output byte, so the input is expected to have an even length; an
     * empty string gives an empty array.
     */
    public static byte[] hexToBytes(String s) {
        Object apply = PatchProxy.applyOneRefs(s, (Object)null, BiometricPayloadCodec.class, "10");
        if (apply != PatchProxyResult.class) {
            return (byte[])apply;
        }

        int len = s.length();
        byte[] data = new byte[len / 2];

        for(int i = 0; i < len; i += 2) {
            // The first digit is the high nibble: "0A" gives (0<<4)+10 = 10, and "FF" gives
            // (15<<4)+15 = 255, stored as byte -1.
            data[i / 2] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }

        return data;
    }

    /** 按小端序将前8个字节转为long */
    public static long bytesToLong(byte[] bytes) {
        long result = 0L;

        // Walks from index 7 down to 0, shifting before each OR, so bytes[0] ends in the lowest 8
        // bits; at least 8 bytes are required, and extra bytes are ignored.
        for(int i = 7; i >= 0; --i) {
            result <<= 8;
            // Masking with 255 stops sign extension: {0x01, 0x02, 0, 0, 0, 0, 0, 0} gives 0x0201 =
            // 513, and a 0xFF byte adds 255 rather than -1.
            result |= (long)(bytes[i] & 255);
        }

        return result;
    }

    /**
     * Returns the midpoint of the span using integer division on duration: start 1000 and duration
     * 5 give 1002.
     */
    public static long offsetByHalf(long start, long duration) {
        return start + duration / 2L;
    }

}
