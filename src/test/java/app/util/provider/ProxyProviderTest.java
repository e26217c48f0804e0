package app.util.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ProxyProviderTest {

    public interface Settings {
        int getCount();

        boolean isEnabled();

        String getName();

        Object getPayload();

        long getSize();
    }

    @Test
    public void proxyAnswersDefaultsAndIsCreatedOnce() {
        ProxyProvider<Settings> provider = new ProxyProvider<>(Settings.class);
        Settings settings = provider.getValue();
        assertNotNull(settings);
        assertEquals(0, settings.getCount());
        assertFalse(settings.isEnabled());
        assertEquals("", settings.getName());
        assertNull(settings.getPayload());
        assertSame(settings, provider.getValue());
    }

    @Test
    public void longGetterAnswersALongZero() {
        assertEquals(0L, new ProxyProvider<>(Settings.class).getValue().getSize());
    }
}
