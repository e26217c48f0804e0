package app.privacy3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchPrefsTest {
    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void privacyConsentFollowsFirstLaunchUntilStored() {
        assertFalse(LaunchPrefs.isPrivacyAgreed());
        LaunchPrefs.setFirstLaunch(true);
        assertTrue(LaunchPrefs.isPrivacyAgreed());
        LaunchPrefs.setPrivacyAgreed(false);
        assertFalse(LaunchPrefs.isPrivacyAgreed());
        LaunchPrefs.setPrivacyAgreed(true);
        assertTrue(LaunchPrefs.isPrivacyAgreed());
    }
}
