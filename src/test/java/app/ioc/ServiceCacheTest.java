package app.ioc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.util.provider.CachedProvider;
import app.util.provider.ProxyProvider;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ServiceCacheTest {

    public interface Greeter {
        String greet();
    }

    static CachedProvider<Object> valueProvider(final Object service) {
        return new CachedProvider<Object>() {
            @Override
            public Object createInstance() {
                return service;
            }
        };
    }

    @Test
    public void realBindingIsBuiltOnceAndServedFromTheCache() {
        AtomicInteger calls = new AtomicInteger();
        ServiceCache<Object> cache = new ServiceCache<>(key -> {
            calls.incrementAndGet();
            return key == 4 ? null : valueProvider("service-" + key);
        });
        assertEquals("service-3", cache.getPlugin(3));
        assertSame(cache.getBinding(3), cache.getBinding(3));
        assertEquals(1, calls.get());
        assertNull(cache.getPlugin(4));
    }

    @Test
    public void firstProxyIsKeptAndServesWhenTheFactoryLaterFindsNothing() {
        AtomicInteger calls = new AtomicInteger();
        ServiceCache<Object> cache = new ServiceCache<>(key -> {
            int n = calls.incrementAndGet();
            return n <= 2 ? new ProxyProvider<>(Greeter.class) : null;
        });
        CachedProvider<Object> first = cache.getBinding(7);
        CachedProvider<Object> second = cache.getBinding(7);
        assertSame(first, second);
        assertSame(first, cache.getBinding(7));
        // Proxy bindings are not cached as real ones: every lookup asks the factory again.
        assertEquals(3, calls.get());
        Greeter greeter = cache.getPlugin(7);
        assertEquals("", greeter.greet());
    }
}
