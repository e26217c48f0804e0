/*
 * Reads query parameters from a URL string. The standard URI parser is tried first. When it yields
 * nothing, a hand-made parse of the fully decoded URL is used, built once and cached in params.
 */
package app.yoda.intercept;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.logging2.Logger2;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.velbeno.utility.StringUtils;

public class UrlParamParser {
    @NonNull
    public final Uri uri;
    public String url;
    /**
     * Set before parsing begins, so a failed decode is not retried and params stays as far as it
     * got.
     */
    public boolean parsed;
    public Map<String, String> params = new HashMap<>();

    public UrlParamParser(String url) {
        uri = Uri.parse(url);
        this.url = url;
    }

    /**
     * Falls back to the hand-made parse when the standard lookup gives null or an empty value.
     */
    @Nullable
    public String getParam(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, UrlParamParser.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        String param = uri.getQueryParameter(key);
        if (StringUtils.isEmpty(param)) {
            param = getParsedParam(key);
        }
        return param;
    }

    @Nullable
    public String getParsedParam(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, UrlParamParser.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        parseQuery();
        return params.get(key);
    }

    public final void parseQuery() {
        if (PatchProxy.applyVoid(null, this, UrlParamParser.class, "2")) {
            return;
        }

        if (parsed) {
            return;
        }
        parsed = true;
        String[] pairs = new String[]{};
        try {
            String decodedString = URLDecoder.decode(url, "UTF-8");

            // With no '?', indexOf returns -1, so the whole decoded string is treated as the
            // query.
            String query = decodedString.substring(decodedString.indexOf('?') + 1);
            pairs = query.split("&");
        } catch (Exception e) {
            Logger2.error(e);
        }
        for (String pair : pairs) {
            // Decoding happens before splitting, so encoded '&' or '=' inside values also split. A
            // pair such as a=b=c stores a→b, pairs without '=' are dropped, and a repeated key
            // keeps its last value.
            String[] kvs2 = pair.split("=");
            if (kvs2.length >= 2) {
                params.put(kvs2[0], kvs2[1]);
            }
        }
    }
}
