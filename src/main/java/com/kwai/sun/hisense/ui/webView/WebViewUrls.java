/*
 * Holds the grade page address, choosing the test or production host from ApiClient's environment
 * flag once, when the class is first initialised.
 */
package com.kwai.sun.hisense.ui.webView;

import com.kwai.sun.hisense.util.okhttp.ApiClient;

public class WebViewUrls {      //记得拼接userId
    public static final String GRADE_URL = ApiClient.getInstance().isTestEnvironment() ?
            "http://test.app.example/web-server/html/mulight-web/app/grade/index.html?userId=" :
            "https://www.app.example/html/mulight-web/app/grade/index.html?userId=";
}
