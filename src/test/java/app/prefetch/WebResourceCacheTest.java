package app.prefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.progress.Md5Util;
import app.util6.AppContextHolder;
import app.resource2.ResourceConfig;
import webcache.CachedResource;

@RunWith(RobolectricTestRunner.class)
public class WebResourceCacheTest {

    private File root;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
        root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web_offline");
        root.mkdirs();
        PreFetcher.getInstance().init(new PreFetcherConfig.Builder()
                .setContext(RuntimeEnvironment.getApplication())
                .setRootFilePath(root.getPath())
                .build());
        ResourceConfig config = new ResourceConfig();
        config.useCache = true;
        PreFetcher.getInstance().remoteConfig = config;
    }

    private void cache(String url, String body) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(root, Md5Util.md5(url)))) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void servesTheCachedCopyOfAListedUrlAndNothingForQueriesOrWhenOff() throws IOException {
        cache("https://h5.example/app/main.js", "console.log(1)");
        cache("https://h5.example/app/index.html?web_ver=7", "<html></html>");

        CachedResource script = WebResourceCache.openCachedResource(Uri.parse("https://h5.example/app/main.js"));
        assertNotNull(script);
        assertEquals(14, script.length);
        script.data.close();

        // An html page is found by its web_ver alone: other query parameters don't change the key.
        CachedResource page = WebResourceCache.openCachedResource(
                Uri.parse("https://h5.example/app/index.html?web_ver=7&from=feed"));
        assertNotNull(page);
        page.data.close();

        // A non-html request with a query is never served from the cache.
        assertNull(WebResourceCache.openCachedResource(Uri.parse("https://h5.example/app/main.js?v=2")));

        PreFetcher.getInstance().remoteConfig.useCache = false;
        assertNull(WebResourceCache.openCachedResource(Uri.parse("https://h5.example/app/main.js")));
    }
}
