/*
 * Looks up keys and certificates in the Android system key stores, and builds certificates from
 * raw DER bytes, files or PEM text. Lookups load AndroidKeyStore for private-key entries and
 * AndroidCAStore for trusted X.509 certificates, wrapping what they find as CryptoAsymKeyPair or
 * CryptoCertification. Each of the three ImportCert methods turns its input into a buffered stream
 * and hands it to ImportFromStream, which parses certificates and keeps the first one. The Get and
 * ImportCert methods catch any exception and return null.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

public class CryptoCertStore {

    @CalledByNative
    public CryptoCertStore()
    {
        // NOP;
    }

    @CalledByNative
    public ArrayList<String> GetAllKeys()
    {
        try
        {
            ArrayList<String> aliasesList = new ArrayList<String>();
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");

            // load(null) must run before any read, and these Android stores take no input stream.
            ks.load(null);

            for (Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements();)
            {
                String alias = aliases.nextElement();

                // Only key entries are listed, so certificate-only aliases are skipped.
                if ( ! ks.isKeyEntry(alias) )
                    continue;
                aliasesList.add(alias);
            }

            return aliasesList;
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    @CalledByNative
    public ArrayList<String> GetAllTrustedCerts()
    {
        try
        {
            ArrayList<String> aliasesList = new ArrayList<String>();
            KeyStore ks = KeyStore.getInstance("AndroidCAStore");

            ks.load(null);

            for (Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements();)
            {
                String alias = aliases.nextElement();

                // Certificates that are not X.509 are left out, matching what GetCertByName can
                // return.
                if ( ! ks.isCertificateEntry(alias) )
                    continue;

                Certificate c = ks.getCertificate(alias);
                if ( !(c instanceof X509Certificate) )
                    continue;

                aliasesList.add(alias);
            }

            return aliasesList;
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    @CalledByNative
    public CryptoCertification GetCertByName(String name)
    {
        try
        {
            KeyStore ks = KeyStore.getInstance("AndroidCAStore");

            ks.load(null);
            Certificate c = ks.getCertificate(name);
            // A missing alias yields null from getCertificate, returned as is.
            if (c == null)
                return null;

            if (! (c instanceof X509Certificate))
                return null;

            return new CryptoCertification((X509Certificate)c);
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    @CalledByNative
    public CryptoAsymKeyPair GetKeyPairByName(String name, String password)
    {
        try
        {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");

            ks.load(null);
            // Reads the entry with no protection parameter.
            KeyStore.Entry e = ks.getEntry(name, null);
            if (e == null)
                return null;

            if (! (e instanceof KeyStore.PrivateKeyEntry))
                return null;

            PrivateKey priv_key = ((KeyStore.PrivateKeyEntry) e).getPrivateKey();
            // The public key comes from the entry's certificate, because a PrivateKeyEntry holds
            // the private key together with its certificate chain.
            PublicKey pub_key = ((KeyStore.PrivateKeyEntry) e).getCertificate().getPublicKey();

            CryptoAsymKeyPair ret = new CryptoAsymKeyPair();
            // SetKeyPair also derives the algorithm name and rounded bit length from the public
            // key.
            ret.SetKeyPair(priv_key, pub_key);
            return ret;

        }
        catch (Exception ex)
        {

            return null;
        }
    }

    @CalledByNative
    public CryptoCertification ImportCertFromData(ByteBuffer data)
    {
        try
        {
            byte[] inputBuf;
            // Consumes every remaining byte of data, moving its position to the limit.
            inputBuf = new byte[data.remaining()];

            data.get(inputBuf);
            // DEFAULT wraps the Base64 at 76 characters and ends it with a newline, so the END
            // marker starts on its own line. The input must be raw DER.
            String string64 = new String(Base64.encode(inputBuf, Base64.DEFAULT));
            String extended = "-----BEGIN CERTIFICATE-----\n" + string64 + "-----END CERTIFICATE-----";

            CryptoCertification cert = ImportFromStream(new BufferedInputStream(new ByteArrayInputStream(extended.getBytes())));
            return cert;
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    @CalledByNative
    public CryptoCertification ImportCertFromFile(String path)
    {
        // try-with-resources closes the file after parsing, even when parsing fails.
        try (FileInputStream input_stream = new FileInputStream(path))
        {
            return ImportFromStream(new BufferedInputStream(input_stream));
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    @CalledByNative
    public CryptoCertification ImportCertFromPemString(String pem)
    {
        try
        {
            ByteArrayInputStream input_stream = new ByteArrayInputStream(pem.getBytes());
            return ImportFromStream(new BufferedInputStream(input_stream));
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    /**
     * Parses certificates back to back until the stream reports no bytes left, and returns the
     * first X.509 one, or null if none parsed. Parse errors propagate to the caller, which turns
     * them into null.
     */
    public final CryptoCertification ImportFromStream(BufferedInputStream stream) throws CertificateException, IOException {
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        if (certFactory == null)
            return null;

        ArrayList<CryptoCertification> certs = new ArrayList<CryptoCertification>();

        while (stream.available() > 0) {
            // Each call consumes one certificate, so the loop advances. Trailing bytes that are
            // not a certificate throw CertificateException.
            Certificate cert = certFactory.generateCertificate(stream);
            if (cert instanceof X509Certificate) {
                CryptoCertification cc = new CryptoCertification((X509Certificate) cert);
                certs.add(cc);
            }
        }

        if (certs.size() == 0)
            return null;

        return certs.get(0);
    }
}
