/*
 * Wraps one X509Certificate and exposes its DER bytes, its issuer name, host-name matching and
 * signature checks. VerifyHost applies Apache's browser-compatible rules to the certificate's
 * names. VerifySignature tries SHA-256 RSA signatures in PKCS#1 v1.5 and then PSS form against the
 * certificate's public key. A failed match in either check is reported as false.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;

import java.nio.ByteBuffer;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class CryptoCertification {
    public X509Certificate cert_ = null;

    @CalledByNative
    public CryptoCertification(X509Certificate x509)
    {
        cert_ = x509;
    }

    @CalledByNative
    public ByteBuffer Export()
    {
        try
        {
            // The DER copy goes into a direct buffer whose position ends at its end after put.
            byte[] der = cert_.getEncoded();

            ByteBuffer buf = ByteBuffer.allocateDirect(der.length);
            buf.put(der);

            return buf;
        }
        catch (Exception ex)
        {

            return null;
        }
    }

    public X509Certificate Get() { return cert_; }

    @CalledByNative
    public String GetIssuerName()
    {
        // getName gives the issuer in RFC 2253 form.
        return cert_.getIssuerX500Principal().getName();
    }

    @CalledByNative
    public boolean VerifyHost(String dst_host)
    {
        // Matches the host against the certificate's common name and subject alternative names. A
        // mismatch throws SSLException, reported as false.
        X509HostnameVerifier verifier = new BrowserCompatHostnameVerifier();

        try
        {
            verifier.verify(dst_host, cert_);
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    @CalledByNative
    public boolean VerifySignature(ByteBuffer data, ByteBuffer signature)
    {
        // Both buffers are read in full, and an empty one returns false before any work.
        if ( (!data.hasRemaining()) || (!signature.hasRemaining()))
            return false;

        // Get input arrays
        byte[] in_data = new byte[data.remaining()];
        data.get(in_data);

        byte[] in_sig = new byte[signature.remaining()];
        signature.get(in_sig);

        // Make signer objects
        final String RSA_SSA_PKCS1_V1_5 = "SHA256withRSA";
        final String RSA_SSA_PSS        = "SHA256withRSA/PSS";
        // A slot stays null when no provider offers its algorithm, and the loop skips it.
        Signature[] ars = new Signature[] {null, null};

        try
        {
            ars[0] = Signature.getInstance(RSA_SSA_PKCS1_V1_5);
        }
        catch (Exception ex)
        {
        }

        try
        {
            ars[1] = Signature.getInstance(RSA_SSA_PSS);
        }
        catch (Exception ex)
        {
        }

        // Check public key
        if (cert_.getPublicKey() == null)
            return false;

        // Try to verify
        for(Signature a : ars)
        {
            if (a == null)
                continue;

            try
            {
                // initVerify takes the certificate's public key. A non-RSA key throws here, and
                // the next scheme is tried.
                a.initVerify(cert_);
                a.update(in_data);
                // The first scheme that verifies wins. Both are tried because a signature made
                // with one padding verifies only under that padding.
                if (a.verify(in_sig) == true)
                    return true;
            }
            catch (Exception ex)
            {
                // Nothing to do
            }
        }

        // Does not verify it
        return false;
    }
}
