package com.velbeno.drabelia.webview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KwaiWebViewTest {

    @Test
    public void reportedParamsBecomeCookiesOfTheAppsHosts() {
        KwaiWebView webView = new KwaiWebView(RuntimeEnvironment.getApplication());
        Map<String, String> params = new HashMap<>();
        params.put("did", "device-1");
        Map<String, String> headers = new HashMap<>();
        headers.put("appver", "1.0");

        webView.reportWithParams(params, headers);

        String cookies = CookieManager.getInstance().getCookie("https://web.alpha.example/");
        assertNotNull(cookies);
        assertTrue(cookies, cookies.contains("did=device-1"));
        assertTrue(cookies, cookies.contains("appver=1.0"));
    }
}
