package com.kwai.privacykit.intercept.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.kwai.privacykit.proxy.generate.AppListProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.privacy.PrivacyConfigHolder;
import privacy.PrivacyConfiguration;
import privacy.PrivacyContext;
import privacy.PrivacyTracker;
import privacy.limiter.PrivacyLimiterState;

/** Sensitive platform calls run only as the mode, the user's consent and the permission check allow. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCheckerTest {

    private final List<Boolean> blockedReports = new ArrayList<>();

    private void configure(boolean agreed, Boolean permission) {
        PrivacyContext context = new PrivacyContext() {
            @Override
            public String getConfig(String key, String defaultValue) {
                return defaultValue;
            }

            @Override
            public boolean isPrivacyAgreed() {
                return agreed;
            }

            @Override
            public boolean isAppInForeground() {
                return true;
            }

            @Override
            public Boolean checkPermission(String p, String function, String condition, boolean allowExecute) {
                return permission;
            }

            @Override
            public void recordEvent(String eventName, String eventMsg) {
            }
        };
        PrivacyTracker tracker = (funName, ruleType, async, hitLimiter, hasPa, errorMsg, state) ->
                blockedReports.add(hitLimiter);
        PrivacyConfigHolder.setConfig(new PrivacyConfiguration(null, tracker, null, context));
    }

    @After
    public void tearDown() {
        PrivacyConfigHolder.config = null;
    }

    private PrivacyChecker<String, RuntimeException> checker(String mode) {
        return new PrivacyChecker<>("appList", "fn", () -> "real", "fallback", false, "test", mode, null);
    }

    @Test
    public void withoutConsentTheAppListQueryReturnsAnEmptyListAndIsReportedBlocked() {
        configure(false, null);
        List<ResolveInfo> result = AppListProxy.queryIntentActivities(
                RuntimeEnvironment.getApplication().getPackageManager(),
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0, "test");
        assertEquals(Collections.emptyList(), result);
        assertEquals(Collections.singletonList(true), blockedReports);
    }

    @Test
    public void consentRunsALicenseCallButDisableNeverRunsAndAllowAlwaysRuns() {
        configure(true, null);
        assertEquals("real", checker("LICENSE").run());
        assertEquals("fallback", checker("DISABLE").run());
        configure(false, null);
        assertEquals("real", checker("ALLOW").run());
        assertEquals("fallback", checker("LICENSE").run());
    }

    @Test
    public void aPermissionAnswerCanOnlyNarrowTheDecision() {
        configure(true, false);
        assertEquals("fallback", checker("LICENSE").run());
        configure(false, true);
        assertEquals("fallback", checker("LICENSE").run());
        assertTrue(blockedReports.get(blockedReports.size() - 1));
        configure(true, true);
        assertEquals("real", checker("LICENSE").run());
        assertFalse(blockedReports.get(blockedReports.size() - 1));
    }
}
