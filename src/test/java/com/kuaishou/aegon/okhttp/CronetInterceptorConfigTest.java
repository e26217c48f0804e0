package com.kuaishou.aegon.okhttp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CronetInterceptorConfigTest {

    @Test
    public void whitelistFromJsonMatchesPathPrefixesAndKeepsTheListOnBadJson() {
        CronetInterceptorConfig.setInterceptorWhitelistJson("[\"/rest/n/\", \"/api/\"]");
        assertTrue(CronetInterceptorConfig.isInInterceptorWhitelist("/rest/n/feed/list"));
        assertTrue(CronetInterceptorConfig.isInInterceptorWhitelist("/api/x"));
        assertFalse(CronetInterceptorConfig.isInInterceptorWhitelist("/other/rest/n/"));
        assertFalse(CronetInterceptorConfig.isInInterceptorWhitelist(null));

        // Text that is no JSON array of strings leaves the current list in place.
        CronetInterceptorConfig.setInterceptorWhitelistJson("not json");
        assertTrue(CronetInterceptorConfig.isInInterceptorWhitelist("/api/x"));

        // The start path sets ["*"]: every path goes through the interceptor.
        CronetInterceptorConfig.setInterceptorWhitelistJson("[\"*\"]");
        assertTrue(CronetInterceptorConfig.isInInterceptorWhitelist("/other"));
    }

    @Test
    public void postEarlyDataRoutesMatchWholeNamesOnly() {
        CronetInterceptorConfig.setPostEarlyDataRouteWhitelistJson("[\"api\"]");
        assertTrue(CronetInterceptorConfig.isInPostEarlyDataRouteWhitelist("api"));
        assertFalse(CronetInterceptorConfig.isInPostEarlyDataRouteWhitelist("api2"));
    }
}
