/*
 * Converts EC public keys between the raw uncompressed point form (0x04, then X, then Y) and
 * Base64 text of their X.509 DER encoding. It also runs Cipher encryption, Cipher decryption and
 * KeyAgreement over keys held in CryptoAsymKeyPair. Point-to-key conversion picks the NIST curve
 * from the coordinate length, and the reverse reads the key with KeyFactory and writes out its
 * affine coordinates. GetFromBigInteger and GetFromByteArray move numbers between bytes and
 * BigInteger through hex text. Caught exceptions come back as an empty string, null or 0 rather
 * than propagating.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;

public class CryptoAsymmetric {
    /**
     * Upper-case hex digits, indexed by nibble value in GetFromByteArray.
     */
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    @CalledByNative
    public CryptoAsymmetric()
    {

    }

    @CalledByNative
    public static String ECCPublicKeyAsnToDer(ByteBuffer asn_buf)
    {
        // The leading byte must be 0x04, the uncompressed-point marker. Compressed points starting
        // 0x02 or 0x03 give an empty string.
        byte fcb = asn_buf.get();
        if (fcb != 0x04)
        {
            return "";
        }

        // The bytes after the marker split evenly into X and Y. A 65-byte P-256 point leaves 64,
        // giving 32 bytes, or 256 bits, per coordinate. With an odd count the last byte is never
        // read.
        int keylenbytes = asn_buf.remaining() / 2;
        int keylenbits  = keylenbytes * 8;
        byte[] arr_x = new byte[keylenbytes];
        byte[] arr_y = new byte[asn_buf.remaining() / 2];

        asn_buf.get(arr_x);
        asn_buf.get(arr_y);

        BigInteger big_x  = null;
        BigInteger big_y  = null;
        ECPoint pnt  = null;

        long curve_key_bits = 0;

        // Get curve name
        String curve_name;
        // Maps coordinate bits to curve size. P-521 coordinates take 66 bytes, or 528 bits, which
        // falls in the last branch and gives 521.
        if (keylenbits < 256)
            curve_key_bits = 0;
        else if (keylenbits < 384)
            curve_key_bits = 256;
        else if (keylenbits < 512)
            curve_key_bits = 384;
        else
            curve_key_bits = 521;

        ECPublicKey pub = null;

        // Construct ECPoint object
        try
        {
            // Convert x and y to big ints
            big_x = GetFromByteArray(arr_x);
            big_y = GetFromByteArray(arr_y);
            // Make object
            pnt = new ECPoint(big_x, big_y);

            // Get curve name by key len size
            if (curve_key_bits == 256)
                curve_name = "secp256r1";
            else if (curve_key_bits == 384)
                curve_name = "secp384r1";
            else if (curve_key_bits == 521)
                curve_name = "secp521r1";
            else
            {
                return ""; // Error
            }

            // Expands the curve name into full domain parameters, which ECPublicKeySpec needs
            // alongside the point.
            AlgorithmParameters algoparams = AlgorithmParameters.getInstance("EC");
            algoparams.init(new ECGenParameterSpec(curve_name));
            ECParameterSpec ecParameters = algoparams.getParameterSpec(ECParameterSpec.class);

            ECPublicKeySpec pubSpec = new ECPublicKeySpec( pnt, ecParameters);
            KeyFactory kf = KeyFactory.getInstance("EC");
            pub = (ECPublicKey)kf.generatePublic(pubSpec);
        }
        catch (Exception ex)
        {
            return "";
        }

        // Output to DER format (bytes)
        byte[] der = null;
        try
        {
            der = pub.getEncoded();

        }
        catch (Exception ex)
        {
        }

        if (der == null)
            return "";
        return new String(Base64.encode(der, Base64.NO_WRAP));
    }

    @CalledByNative
    public static ByteBuffer ECCPublicKeyDerToAsn(String keyStrIn)
    {
        // Null or empty text gives null.
        if (keyStrIn == null || keyStrIn.isEmpty())
            return null;

        // Convert to der
        byte[] der = null;
        X509EncodedKeySpec keySpec = null;

        try
        {
            // Dropping line breaks lets wrapped Base64 decode. Header and footer lines are not
            // removed, so only the Base64 body may be passed.
            String  keyStr = keyStrIn.replace("\r\n", "").replace("\n", "");
            der     = Base64.decode(keyStr, 0);
            keySpec = new X509EncodedKeySpec(der);
        }
        catch (Exception ex)
        {
            return null;
        }

        // Read to public key
        ECPublicKey pub = null;
        try
        {
            KeyFactory kf  = KeyFactory.getInstance("EC");
            // A key of another algorithm makes generatePublic throw or the cast fail, and both
            // return null.
            pub = (ECPublicKey)kf.generatePublic(keySpec);

            // Just encode to uncompressed data
            byte[] arr1 = GetFromBigInteger(pub.getW().getAffineX());
            byte[] arr2 = GetFromBigInteger(pub.getW().getAffineY());

            // A direct buffer of exactly 1 + X + Y bytes. After the puts, its position sits at its
            // end.
            ByteBuffer ret = ByteBuffer.allocateDirect(1 + arr1.length + arr2.length);
            ret.put((byte)0x04);
            ret.put(arr1);
            ret.put(arr2);

            return ret;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Writes a non-negative BigInteger as big-endian bytes with no leading zero bytes, via hex
     * text. For example, 0x1A2 gives "1a2", which is padded to "01a2" and becomes {0x01, 0xA2}.
     */
    public static byte[] GetFromBigInteger(BigInteger num)
    {
        String strEx = num.toString(16);
        byte[] ret;

        if ((strEx.length() % 2) != 0)
            strEx = "0" + strEx;
        int lenEx = strEx.length();

        ret = new byte[lenEx / 2];

        for (int i = 0; i < lenEx; i+=2)
        {
            ret[i/2] = (byte) ((Character.digit(strEx.charAt(i), 16) << 4)
                    + Character.digit(strEx.charAt(i+1), 16));
        }
        return ret;
    }

    /**
     * Reads the bytes as an unsigned big-endian number through upper-case hex. For example, {0xFF,
     * 0x01} gives "FF01", which is 65281. An empty array makes the BigInteger constructor throw
     * NumberFormatException.
     */
    public static BigInteger GetFromByteArray(byte[] arr)
    {
        char[] hexChars = new char[arr.length * 2];

        for (int i = 0; i < arr.length; i++)
        {
            int v = arr[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }

        String hexStr = new String(hexChars);
        BigInteger ret = new BigInteger(hexStr, 16);

        return ret;
    }

    /**
     * Runs one whole Cipher operation from source_buffer into dest_buffer and returns the number
     * of bytes written. A null key, a null or empty source, or any exception gives 0. doFinal
     * advances both buffers' positions, and dest_buffer must have room for the whole output, or a
     * ShortBufferException ends in 0.
     */
    public final long CipherOperation(String algo, int mode, Key key, long max_buffersize, ByteBuffer source_buffer, ByteBuffer dest_buffer)
    {
        if (key == null || source_buffer == null || !source_buffer.hasRemaining())
            return 0;

        Cipher cip = null;

        try
        {
            cip = Cipher.getInstance(algo);

            if (cip == null)
                return 0;
            cip.init(mode, key);
            int processed = cip.doFinal(source_buffer, dest_buffer);

            return (long)processed;
        }
        catch (Exception ex)
        {

            return 0;
        }
    }

    @CalledByNative
    public long Decrypt(String algo, CryptoAsymKeyPair keypair, ByteBuffer input_data, ByteBuffer output_data)
    {
        if (keypair == null)
            return 0;

        // Decryption uses the private key. A pair holding only an imported public key has none, so
        // the result is 0.
        return CipherOperation(algo, Cipher.DECRYPT_MODE, keypair.getPrivateKey(), keypair.GetKeyLenBits() / 8, input_data, output_data);
    }

    @CalledByNative
    public long Encrypt(String algo, CryptoAsymKeyPair keypair, ByteBuffer input_data, ByteBuffer output_data)
    {
        if (keypair == null)
            return 0;

        // Encryption uses the pair's public key, which an imported public key alone provides.
        return CipherOperation(algo, Cipher.ENCRYPT_MODE, keypair.getPublicKey(), keypair.GetKeyLenBits() / 8, input_data, output_data);
    }

    @CalledByNative
    public long ShareSecret(String algo, CryptoAsymKeyPair my_keypair, CryptoAsymKeyPair his_keypair, ByteBuffer dst_buffer)
    {
        // my_keypair must supply the private half and his_keypair the public half, both checked
        // before any provider lookup.
        if (my_keypair == null || his_keypair == null || my_keypair.getPrivateKey() == null || his_keypair.getPublicKey() == null)
            return 0;

        try
        {
            KeyAgreement key_agree = KeyAgreement.getInstance(algo);
            if (key_agree == null)
                return 0;

            key_agree.init(my_keypair.getPrivateKey());
            // lastPhase is true because a two-party agreement such as ECDH has a single phase.
            key_agree.doPhase(his_keypair.getPublicKey(), true);
            byte[] secret = key_agree.generateSecret();

            // Write our secret
            if (dst_buffer.remaining() >= secret.length)
            {
                dst_buffer.put(secret);
            }
            return (long)secret.length;

        }
        catch (Exception ex)
        {

            return 0;
        }
    }
}
