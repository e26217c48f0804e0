package privacy.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.privacy.PrivacyConfigHolder;
import privacy.PrivacyConfigurationBuilder;
import privacy.PrivacyContext;

@RunWith(RobolectricTestRunner.class)
public class AndroidIdCacheProviderTest {

    /** A host that keeps its strings in memory, as the app's keeps them in preferences. */
    static class Host implements PrivacyContext {
        final Map<String, String> store = new HashMap<>();
        boolean agreed;

        @Override
        public String getConfig(String key, String defaultValue) {
            return store.containsKey(key) ? store.get(key) : defaultValue;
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
        public void recordEvent(String eventName, String eventMsg) {
            store.put(eventName, eventMsg);
        }
    }

    @After
    public void tearDown() {
        PrivacyConfigHolder.config = null;
    }

    @Test
    public void androidIdIsReadOnceAfterConsentAndThenServedFromTheCache() {
        Host host = new Host();
        PrivacyConfigHolder.setConfig(new PrivacyConfigurationBuilder().context(host).build());
        AndroidIdCacheProvider provider = new AndroidIdCacheProvider();
        AtomicInteger reads = new AtomicInteger();

        assertEquals("", provider.getFallbackValue(() -> "id-" + reads.incrementAndGet()));
        assertEquals(0, reads.get());

        host.agreed = true;
        assertEquals("id-1", provider.getFallbackValue(() -> "id-" + reads.incrementAndGet()));
        assertEquals("id-1", provider.getFallbackValue(() -> "id-" + reads.incrementAndGet()));
        assertEquals(1, reads.get());
        assertEquals("id-1", host.store.get(AndroidIdCacheProvider.ANDROID_ID_CACHE_KEY));
    }

    @Test
    public void onlyTheAndroidIdSettingIsIntercepted() {
        AndroidIdCacheProvider provider = new AndroidIdCacheProvider();
        assertFalse(provider.matchesCondition(true, new Object[]{null, "android_id"}));
        assertTrue(provider.matchesCondition(true, new Object[]{null, "bluetooth_name"}));
        assertTrue(provider.matchesCondition(true, null));
    }
}
