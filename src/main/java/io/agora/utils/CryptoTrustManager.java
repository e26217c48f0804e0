/*
 * Collects PEM certificates into certs_ and checks that chain against the platform's default trust
 * store. AppendPemCert parses each string through CryptoCertStore and skips ones that yield null;
 * Evaluate then passes the collected list, in append order, to each default X509TrustManager.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CryptoTrustManager {
    public List<X509Certificate> certs_;

    @CalledByNative
    public CryptoTrustManager() {
        certs_ = new ArrayList<X509Certificate>();
    }

    @CalledByNative
    public void AppendPemCert(String pem) {
        CryptoCertStore store = new CryptoCertStore();
        CryptoCertification certification = store.ImportCertFromPemString(pem);
        if (certification == null) {
            return;
        }
        certs_.add(certification.Get());
    }

    @CalledByNative
    public boolean Evaluate() {
        try {
            TrustManagerFactory trust_manager_factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Supply null as the KeyStore
            // The default config and system keystore will be loaded by android
            trust_manager_factory.init((KeyStore) null);

            // The first X509 trust manager that accepts the chain yields true; one that throws is
            // skipped, and false follows if none accepts or setup throws. The chain is checked as
            // a client chain with auth type RSA.
            for (TrustManager trust_manager : trust_manager_factory.getTrustManagers()) {
                if (trust_manager instanceof X509TrustManager) {
                    X509TrustManager x509_trust_manager = (X509TrustManager) trust_manager;
                    try {
                        X509Certificate [] certs = new X509Certificate[certs_.size()];
                        certs_.toArray(certs);
                        x509_trust_manager.checkClientTrusted(certs, "RSA");
                    } catch (Exception e) {
                        continue;
                    }
                    return true;
                }
            }
        } catch (final Exception ex) {
            return false;
        }

        return false;
    }

    @CalledByNative
    public boolean Initialize() {
        // Performs no setup and always reports success.
        return true;
    }
}
