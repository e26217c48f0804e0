/*
 * Supplies settings for pay gateway requests and signs them. getSignature returns
 * PaySignatures.defaultSignature for any config, extra params and headers are null, and showToast
 * shows a plain Toast. signRequestPair passes straight through to createSignPair, which asks
 * RequestSigner for a signature and wraps it as a "__clientSign" pair.
 */
package pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.velbeno.gateway.pay.api.PayRetrofitGlobalConfig;
import com.velbeno.gateway.pay.api.PaySignatures;
import com.velbeno.retrofit.RetrofitConfig;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import com.kwai.sun.hisense.util.okhttp.sign.RequestSigner;

public final class PayRequestHelper {
    public static RetrofitConfig.Params getSignature(PayRetrofitGlobalConfig config) {
        return PaySignatures.defaultSignature;
    }

    public static List getExtraParams(PayRetrofitGlobalConfig config) {
        return null;
    }

    public static Map getExtraHeaders(PayRetrofitGlobalConfig config) {
        return null;
    }

    /**
     * longDuration goes straight to Toast.makeText as its duration value.
     */
    public static void showToast(PayRetrofitGlobalConfig config, Context context, String msg, int longDuration) {
        Toast.makeText(context, msg, longDuration).show();
    }

    public static Pair signRequestPair(Request request, Map customParams, Map headers,
                                       String keyId) {
        return createSignPair(request, customParams, headers, keyId);
    }

    public static Pair createSignPair(Request request, Map customParams,
                                      Map headers, String keyId) {
        // Returns null when the signer produces null or an empty string, so callers must check
        // before adding the pair. The app's signer signs the params only; the headers are not signed.
        String clientSignValue = RequestSigner.sign(request, customParams);
        if (TextUtils.isEmpty(clientSignValue)) {
            return null;
        }
        // getBytes() encodes with the platform default charset and the bytes are decoded as UTF-8.
        // Where the default is UTF-8, as on Android, the value comes back unchanged.
        return new Pair<>("__clientSign", new String(clientSignValue.getBytes(), Charset.forName("UTF-8")));
    }
}
