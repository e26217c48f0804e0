package material.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.kwai.middleware.resourcemanager.ResourceSdk;
import com.kwai.middleware.resourcemanager.cache.type.CachePolicy;
import com.kwai.middleware.resourcemanager.cache.type.Result;
import com.kwai.middleware.resourcemanager.download.config.DownloadConfig;
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo;
import com.sun.net.httpserver.HttpServer;
import com.velbeno.httpdns.DnsResolver;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import material.api.MaterialApi;
import resource.download2.ResourceProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Material groups come from the material service and are kept on disk; when the service is gone
 * the kept groups answer. Groups newer than the app's version are left out either way.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialCacheRepoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void groupsFromServiceThenFromCacheWhenServiceIsGone() throws Exception {
        File root = folder.getRoot();
        ResourceSdk.h.l(new ResourceProvider() {
            public DownloadConfig.Config getDownloadConfig() { return null; }
            public Gson getGson() { return null; }
            public DnsResolver getDnsResolver() { return null; }
            public File getFile(String subPath) { return new File(root, subPath); }
        });
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/material/edit/briefs", exchange -> {
            byte[] body = ("{\"groupList\":[{\"groupId\":\"ktv_asr\",\"version\":3,\"detailInfoList\":"
                    + "[{\"materialId\":\"ktv_asr_model\",\"version\":3}]},{\"groupId\":\"later\",\"version\":99}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MaterialApi.setBaseUrl("http://localhost:" + server.getAddress().getPort() + "/material/");
        MaterialCacheRepo repo = new MaterialCacheRepo(new BizConfig("edit", 10, String.class));

        Result<MaterialGroupInfo> fromService = repo.loadMaterialGroups(CachePolicy.NETWORK_ELSE_CACHE).blockingFirst();
        assertFalse(fromService.getFromCache());
        assertEquals(1, fromService.a().size());
        assertEquals("ktv_asr", fromService.a().get(0).getGroupId());

        server.stop(0);
        Result<MaterialGroupInfo> fromCache = repo.loadMaterialGroups(CachePolicy.NETWORK_ELSE_CACHE).blockingFirst();
        assertTrue(fromCache.getFromCache());
        assertEquals(1, fromCache.a().size());
        assertEquals("ktv_asr_model", fromCache.a().get(0).getDetailInfoList().get(0).getMaterialId());
        assertEquals(String.class, fromCache.a().get(0).getDetailInfoList().get(0).getExtClass());
    }
}
