package biometric.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;
import preference.PreferenceStore;

/** The user's alias slot in the preferences and the key it names. */
@RunWith(RobolectricTestRunner.class)
public class KeyStoreHelperTest {

    @Test
    public void failedKeyCreationKeepsTheUsersEarlierAlias() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        PreferenceStore.putString(KeyStoreHelper.resolveAlias(null), "biometric_1");

        // No keystore here to generate the key in, so creation fails.
        assertNull(KeyStoreHelper.createSavedKey(null));
        assertEquals("biometric_1", PreferenceStore.getString(KeyStoreHelper.resolveAlias(null), ""));
    }
}
