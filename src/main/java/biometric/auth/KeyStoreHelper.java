/*
 * Creates, stores and looks up HMAC-SHA256 keys for biometric checks in the Android KeyStore,
 * keeping a per-user mapping in PreferenceStore from a preference key to the keystore alias.
 * resolveAlias turns a user id into that preference key; saveKey and createSavedKey pick a fresh
 * time-based alias from generateAlias and record it under that key, loadKey reads it back through
 * loadKeyByAlias, and deleteKey drops only the mapping. Keys made for storage require user
 * authentication and are invalidated when a new biometric is enrolled. Key-creation failures are
 * logged, reported along with a dump of installed security providers from dumpProviders, and
 * turned into null.
 */
package biometric.auth;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProtection;

import androidx.annotation.RequiresApi;

import com.kwai.middleware.facerecognition.FaceRecognitionCaughtException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.security.Key;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import biometric.BiometricLogger;
import preference.PreferenceStore;

public class KeyStoreHelper {
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    public static final String KEY_ALIAS = "keyAlias";
    public static final String ALIAS_PREFIX = "biometric_";
    /**
     * Static list read only by resolveAlias; while it is null, or lacks a user, that user shares
     * the plain "keyAlias" preference slot.
     */
    public static List<String> registeredAliases;

    /**
     * Loads a fresh AndroidKeyStore instance on each call; load(null) is required before entries
     * can be read or written.
     */
    public static KeyStore getKeyStore() throws Exception {
        Object apply = PatchProxy.apply(null, null, KeyStoreHelper.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KeyStore)apply;
        } else {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load((KeyStore.LoadStoreParameter)null);
            return keyStore;
        }
    }

    @RequiresApi(
            api = 24
    )
    public static void saveKey(String userId, SecretKey secretKey) throws Exception {
        if (!PatchProxy.applyVoidTwoRefs(userId, secretKey, (Object)null, KeyStoreHelper.class, "8")) {
            KeyStore keyStore = getKeyStore();
            KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(secretKey);
            // Purpose 4 is KeyProperties.PURPOSE_SIGN, matching use of the key for MAC computation
            // with SHA-256.
            KeyProtection.Builder builder = new KeyProtection.Builder(4);
            KeyProtection keyProtection = builder.setDigests(new String[]{"SHA-256"})
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build();
            String alias = generateAlias();
            keyStore.setEntry(alias, entry, keyProtection);
            // The preference mapping is written only after setEntry succeeds, so a failed import
            // leaves the previous mapping for this user in place.
            PreferenceStore.putString(resolveAlias(userId), alias);
        }
    }

    @RequiresApi(
            api = 24
    )
    public static Key createSavedKey(String userId) {
        Object apply = PatchProxy.applyOneRefs(userId, (Object)null, KeyStoreHelper.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Key)apply;
        } else {
            String alias = generateAlias();

            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("HmacSHA256");
                KeyGenParameterSpec keySpec = (new KeyGenParameterSpec.Builder(alias, 4)).setUserAuthenticationRequired(true)
                        .setInvalidatedByBiometricEnrollment(true)
                        .build();
                keyGenerator.init(keySpec);
                SecretKey key = keyGenerator.generateKey();
                // Stored only after generateKey succeeds, so a failed creation does not overwrite
                // an existing mapping.
                PreferenceStore.putString(resolveAlias(userId), alias);
                return key;
            } catch (Throwable e) {
                e.printStackTrace();
                BiometricLogger.logError("createKey fail: " + e.getMessage(), e);
                String hmacSHA256 = dumpProviders("HmacSHA256");
                BiometricLogger.reportException(new FaceRecognitionCaughtException(hmacSHA256, e));
                return null;
            }
        }
    }

    @RequiresApi(
            api = 24
    )
    public static Key createUnsavedKey() {
        Object apply = PatchProxy.apply(null, null, KeyStoreHelper.class, "7");
        if (apply != PatchProxyResult.class) {
            return (Key)apply;
        }

        try {
            return KeyGenerator.getInstance("HmacSHA256").generateKey();
        } catch (Throwable e) {
            e.printStackTrace();
            BiometricLogger.logError("createKeyWithoutSave fail: " + e.getMessage(), e);
            String hmacSHA256 = dumpProviders("HmacSHA256");
            BiometricLogger.reportException(new FaceRecognitionCaughtException(hmacSHA256, e));
            return null;
        }
    }

    /**
     * The argument is a preference key such as resolveAlias returns, not a keystore alias; the
     * stored keystore alias is looked up first.
     */
    public static Key loadKeyByAlias(String alias) {
        Object apply = PatchProxy.applyOneRefs(alias, (Object)null, KeyStoreHelper.class, "5");
        if (apply != PatchProxyResult.class) {
            return (Key)apply;
        } else {
            String keyAlias = PreferenceStore.getString(alias, "");
            // An empty stored value means no mapping exists for this preference key, so null is
            // returned without touching the keystore.
            if ("".equals(keyAlias)) {
                BiometricLogger.log("get alias failed " + keyAlias);
                return null;
            } else {
                try {
                    KeyStore keyStore = getKeyStore();
                    // Keystore secret keys take no password, hence the null; keystore errors are
                    // logged and yield null.
                    return keyStore.getKey(keyAlias, (char[])null);
                } catch (Exception e) {
                    BiometricLogger.log(e.getMessage());
                    return null;
                }
            }
        }
    }

    /**
     * Removes only the preference mapping; the keystore entry stays, but loadKey for this user
     * returns null afterwards.
     */
    public static void deleteKey(String userId) {
        if (!PatchProxy.applyVoidOneRefs(userId, (Object)null, KeyStoreHelper.class, "10")) {
            PreferenceStore.remove(resolveAlias(userId));
        }
    }

    public static String generateAlias() {
        Object apply = PatchProxy.apply(null, null, KeyStoreHelper.class, "3");
        // Aliases are "biometric_" plus the current millisecond time, so two calls in the same
        // millisecond return the same alias.
        return apply != PatchProxyResult.class ? (String)apply : "biometric_" + System.currentTimeMillis();
    }

    public static Key loadKey(String userId) {
        Object apply = PatchProxy.applyOneRefs(userId, (Object)null, KeyStoreHelper.class, "4");
        // Combines resolveAlias and loadKeyByAlias: user id to preference key to stored keystore
        // alias to key.
        return apply != PatchProxyResult.class ? (Key)apply : loadKeyByAlias(resolveAlias(userId));
    }

    public static String resolveAlias(String userId) {
        Object apply = PatchProxy.applyOneRefs(userId, (Object)null, KeyStoreHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        } else {
            // Registered users get a hash-based slot, so "abc" maps to "keyAlias96354" and a
            // negative hash gives "keyAlias-…"; all other ids, and null, share "keyAlias".
            return userId != null && registeredAliases != null && registeredAliases.contains(userId) ? "keyAlias" + userId.hashCode() : "keyAlias";
        }
    }

    /**
     * Builds a diagnostic text of every security provider and its entries whose name or value
     * contains algorithmFilter, case-insensitively; it is attached to the reported exceptions.
     */
    public static String dumpProviders(String algorithmFilter) {
        Object apply = PatchProxy.applyOneRefs(algorithmFilter, (Object)null, KeyStoreHelper.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String)apply;
        } else {
            try {
                StringBuilder result = new StringBuilder();
                Provider[] providers = Security.getProviders();
                if (providers != null && providers.length > 0) {
                    // The count is followed directly by the first provider with no line break in
                    // between.
                    result.append("getProviders length: ").append(providers.length);
                    String lowerAlgorithmFilter = algorithmFilter.toLowerCase(Locale.ROOT);

                    for(Provider provider : providers) {
                        result.append(provider).append("\n");
                        for(Map.Entry<Object,Object> serviceEntry : provider.entrySet()) {
                            // Both key and value are cast to String; a non-String entry throws,
                            // which the outer catch turns into an empty result.
                            String type = (String)serviceEntry.getKey();
                            String name = (String)serviceEntry.getValue();
                            if (type.toLowerCase(Locale.ROOT).contains(lowerAlgorithmFilter) || name.toLowerCase(Locale.ROOT).contains(lowerAlgorithmFilter)) {
                                result.append("- ").append(type).append(" -> ").append(name).append("\n");
                            }
                        }
                    }

                    return result.toString();
                } else {
                    return result.append("getProviders null or empty!").toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
