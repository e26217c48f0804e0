/*
 * Builds a TLS socket factory whose certificate checks use the platform's default trust manager.
 * createTrustManager initializes the default TrustManagerFactory with the system trust store and
 * takes the first X509TrustManager. createSslSocketFactory puts that manager into a TLS
 * SSLContext. Both methods swallow exceptions and can return null, so callers must handle a null
 * result.
 */
package app.network3;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static SSLSocketFactory createSslSocketFactory() {
        Object patchResult = PatchProxy.apply(null, null, SslUtils.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (SSLSocketFactory) patchResult;
        }
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key-manager array means no client certificate is presented. The single trust
            // manager comes from createTrustManager.
            sc.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    public static X509TrustManager createTrustManager() {
        Object patchResult = PatchProxy.apply(null, null, SslUtils.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (X509TrustManager) patchResult;
        }
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system default set of trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            for (TrustManager trustManager1 : trustManagers) {
                if (trustManager1 instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) trustManager1;
                    // The loop stops at the first X509TrustManager. If none is found, the method
                    // returns null.
                    break;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return trustManager;
    }
}
