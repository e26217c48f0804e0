/*
 * Builds a named request parameter whose value is the SHA-256 digest of a token joined with a
 * salt.
 */
package app.retrofit;

import android.util.Pair;

import com.velbeno.retrofit.RetrofitConfig;

import org.apache.commons.codec.digest.DigestUtils;

public final class TokenSignature {
    @Deprecated
    public static Pair signNsToken(RetrofitConfig.Params signature, String token, String salt) {
        // sha256Hex returns 64 lowercase hex characters. The token and salt are joined with no
        // separator before hashing.
        return new Pair<>("__NStokensig", DigestUtils.sha256Hex(token + salt));
    }
}
