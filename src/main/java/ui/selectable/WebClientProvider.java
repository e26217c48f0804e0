/*
 * Hands out the chrome client and the view client objects that go with a web view.
 */
package ui.selectable;

import com.kwai.yoda.bridge.YodaWebChromeClient;
import com.kwai.yoda.bridge.YodaWebViewClient;

public interface WebClientProvider {
    YodaWebChromeClient getWebChromeClient();

    YodaWebViewClient getWebViewClient();
}
