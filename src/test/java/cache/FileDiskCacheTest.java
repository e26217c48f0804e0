package cache;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util4.AppEnvironment;
import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class FileDiskCacheTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        AppEnvironment.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aStoredValueIsReadBackAcrossInstancesAndTypesAreKeptApart() {
        CacheStore sticker = CacheFactory.INSTANCE.createCache("sticker");
        sticker.putData("https://host/list?page=1", "{\"list\":[1,2]}");

        assertEquals("{\"list\":[1,2]}", CacheFactory.INSTANCE.createCache("sticker").getData("https://host/list?page=1"));
        // Another resource type with the same key is a different file.
        assertEquals("", CacheFactory.INSTANCE.createCache("model").getData("https://host/list?page=1"));
    }

    @Test
    public void aNewValueReplacesTheOldOneAndUnknownOrEmptyKeysGiveEmptyText() {
        CacheStore cache = CacheFactory.INSTANCE.createCache("model");
        cache.putData("k", "a much longer first value");
        cache.putData("k", "v2");

        assertEquals("v2", cache.getData("k"));
        assertEquals("", cache.getData("missing"));
        cache.putData("", "ignored");
        assertEquals("", cache.getData(""));
    }
}
