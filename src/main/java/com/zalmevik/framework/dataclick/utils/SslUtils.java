/*
 * Builds a TLS socket factory that trusts the certificates loaded from three bundled raw
 * resources, which NetUtils2 uses for HTTPS connections. createSslSocketFactory starts an empty
 * key store, fills it through addCertificate and turns it into trust managers for a new TLS
 * context. Each call rebuilds all of this.
 */
package com.zalmevik.framework.dataclick.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.runtime.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslUtils {
    public static void addCertificate(KeyStore ks, int certId, String certName) {
        if (PatchProxy.isSupport(SslUtils.class) && PatchProxy.applyVoidThreeRefs(ks,certId,certName,null,SslUtils.class,"2")) {
            return;
        }
        InputStream certIn = null;
        try{
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // A certificate that fails to load or parse is printed and skipped, so the store
            // simply lacks that entry and no error reaches the caller.
            certIn = AppContext.context.getResources().openRawResource(certId);
            ks.setCertificateEntry(certName, cf.generateCertificate(certIn));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeStreamQuietly(certIn);
        }
    }

    public static SSLSocketFactory createSslSocketFactory()
            throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        Object result = PatchProxy.apply(null,null,SslUtils.class,"1");
        if (result != PatchProxyResult.class) {
            return (SSLSocketFactory) result;
        }
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty store, which must happen before any entry
        // can be set.
        ks.load(null, null);

        // trust only the certificates bundled as raw resources
        addCertificate(ks, R.raw.in_ca, "in_ca");
        addCertificate(ks, R.raw.out_ca, "out_ca");
        addCertificate(ks, R.raw.root_ca, "root_ca");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);

        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are supplied, so no client certificate is offered; the null random
        // source selects the default.
        context.init(null, tmf.getTrustManagers(), null);
        return context.getSocketFactory();
    }
}
