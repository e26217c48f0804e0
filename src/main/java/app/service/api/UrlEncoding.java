package app.service.api;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.digest.HashUtils;
import app.util8.FontFamilyAdapter;

public class UrlEncoding {


    public static String encode(String original) {
        Object result = PatchProxy.applyOneRefs(original, null, UrlEncoding.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        try {
            return URLEncoder.encode(original, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return original != null ? original : "";
        }
    }

    public static String getEncodedSystemInfo() {
        Object result = PatchProxy.apply(null, null, UrlEncoding.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return encode(getSystemInfo());
    }

    public static String getSystemInfo() {
        Object result = PatchProxy.apply(null, null, UrlEncoding.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return HashUtils.safeMd5Hex(FontFamilyAdapter.getSystemInfo());
    }
}
