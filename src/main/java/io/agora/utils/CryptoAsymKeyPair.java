/*
 * Holds one asymmetric key pair with its algorithm name and key length in bits. The pair is filled
 * by generating a new one, importing a Base64 public key, or setting both keys directly. Importing
 * and setting both end in ResetKeyProperties, which derives the name and a rounded bit length from
 * the public key's type, while generation stores the requested length as given. CryptoAsymmetric
 * reads the keys and length from this object for encryption, decryption and key agreement.
 * ExportPublicKey turns the public half back into Base64 text.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

public class CryptoAsymKeyPair {
    public PrivateKey priv_key_ = null;
    public PublicKey  pub_key_  = null;
    public String     name_     = null;
    /**
     * 0 means the length is unknown or no key is set.
     */
    public long       key_len_bits_ = 0;

    @CalledByNative
    public CryptoAsymKeyPair()
    {
        // NOP
    }

    @CalledByNative
    public String ExportPublicKey()
    {
        // Returns an empty string rather than null, as it also does below when encoding fails.
        if (pub_key_ == null) // If we cannot export public key
            return "";

        byte[] der = null;

        // Export public key
        try
        {
            // getEncoded can return null for a key without an encoding. The null check below
            // covers that as well as a thrown error.
            der = pub_key_.getEncoded();
        }
        catch (Exception ex)
        {
        }

        if (der == null)
            return "";
        // NO_WRAP keeps the Base64 on one line with no trailing newline.
        return new String(Base64.encode(der, Base64.NO_WRAP));
    }

    @CalledByNative
    public boolean GenerateKeyPair(String algo, long keyLenBits)
    {
        KeyPairGenerator keygen;
        try
        {
            // An unknown algorithm makes getInstance throw, reported as false with the previous
            // keys left in place.
            keygen = KeyPairGenerator.getInstance(algo);
        }
        catch (Exception ex)
        {
            return false;
        }

        keygen.initialize((int)keyLenBits);

        KeyPair keyPair = keygen.generateKeyPair();
        if (keyPair == null)
            return false;

        // Fields change only once a pair exists, so a failed call keeps the old keys. The stored
        // length is the requested one, not rounded by ResetKeyProperties.
        priv_key_ = keyPair.getPrivate();
        pub_key_  = keyPair.getPublic();
        name_     = algo;
        key_len_bits_ = keyLenBits;

        return true;
    }

    @CalledByNative
    public long GetKeyLenBits()
    {
        return key_len_bits_;
    }

    @CalledByNative
    public boolean ImportPublicKey(String algo, String key)
    {
        // Clears the pair first, so any failure below leaves no keys and a zero length, though
        // name_ keeps its old value.
        priv_key_ = null;
        pub_key_  = null;
        key_len_bits_ = 0;

        if (key == null || key.isEmpty())
            return false; // We cannot import null der key

        byte[] keyDer = null;

        // To der
        try
        {
            // Flag 0 is Base64.DEFAULT. Malformed text throws IllegalArgumentException, caught
            // here.
            keyDer = Base64.decode(key, 0);
        }
        catch (Exception ex)
        {
            return false;
        }

        // Import to public key
        try
        {
            // The text must decode to an X.509 SubjectPublicKeyInfo structure. Other formats fail
            // in generatePublic and return false.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyDer);

            KeyFactory kf = KeyFactory.getInstance(algo);

            pub_key_  = kf.generatePublic(keySpec);
            priv_key_ = null; // We cannot import public key with this function
        }
        catch (Exception ex)
        {
            return false;
        }

        name_ = algo;
        ResetKeyProperties();

        return true;
    }

    /**
     * Sets name_ and a length rounded down to a standard size from the public key's type. Any
     * other key type, or no key, leaves the length 0 and name_ unchanged.
     */
    public final void ResetKeyProperties()
    {
        key_len_bits_ = 0;

        if (pub_key_ instanceof RSAPublicKey)
        {
            RSAPublicKey asKey = (RSAPublicKey)pub_key_;
            name_ = "RSA";
            // toByteArray adds a sign byte when the top bit is set. A 2048-bit modulus therefore
            // gives 257 bytes, or 2056 bits, which the ladder below maps to 2048.
            key_len_bits_ = asKey.getModulus().toByteArray().length * 8;
            if (key_len_bits_ < 512)
                key_len_bits_ = 256;
            else if (key_len_bits_ < 1024)
                key_len_bits_ = 512;
            else if (key_len_bits_ < 2048)
                key_len_bits_ = 1024;
            else if (key_len_bits_ < 3072)
                key_len_bits_ = 2048;
            else if (key_len_bits_ < 4096)
                key_len_bits_ = 3072;
            else if (key_len_bits_ < 8192)
                key_len_bits_ = 4096;
            else
                key_len_bits_ = 8192;
        }
        else if (pub_key_ instanceof ECPublicKey)
        {
            ECPublicKey asKey = (ECPublicKey)pub_key_;
            name_ = "EC";
            // The curve's field size gives 256, 384 or 521 bits for P-256, P-384 or P-521.
            key_len_bits_ = asKey.getParams().getCurve().getField().getFieldSize();
            // Field sizes under 256 give 0, the same value used for an unsupported key.
            if (key_len_bits_ < 256)
                key_len_bits_ = 0;
            else if (key_len_bits_ < 384)
                key_len_bits_ = 256;
            else if (key_len_bits_ < 512)
                key_len_bits_ = 384;
            else
                key_len_bits_ = 521;
        }
        else
        {
            // Not support this key now
            return;
        }
    }

    /**
     * Either key may be null. The name and length then come from the public key alone.
     */
    public void SetKeyPair(PrivateKey priv, PublicKey pub)
    {
        priv_key_ = priv;
        pub_key_  = pub;

        ResetKeyProperties();
    }

    public PrivateKey getPrivateKey() { return priv_key_; }

    public PublicKey getPublicKey() { return pub_key_; }
}
