package com.kwai.sun.hisense.manager.remoteresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.kwai.middleware.resourcemanager.ResourceSdk;
import com.kwai.middleware.resourcemanager.download.config.DownloadConfig;
import com.velbeno.httpdns.DnsResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import material.api.MaterialApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import resource.ApiEnvironment;
import resource.download2.ResourceProvider;

/** A resource asked for while neither the material service nor its cache answers is reported failed. */
@RunWith(RobolectricTestRunner.class)
public class RemoteResourceManagerTest {

    @Test
    public void unknownResourceWithoutServiceOrCacheIsReportedFailedAndNotReady() throws Exception {
        File root = Files.createTempDirectory("resources").toFile();
        ResourceSdk.h.l(new ResourceProvider() {
            @Override
            public DownloadConfig.Config getDownloadConfig() {
                return null;
            }

            @Override
            public Gson getGson() {
                return new Gson();
            }

            @Override
            public DnsResolver getDnsResolver() {
                return null;
            }

            @Override
            public File getFile(String subPath) {
                return new File(root, subPath);
            }
        });
        MaterialApi.setBaseUrl("http://localhost:1/rest/material/");
        RemoteResourceManager manager = new RemoteResourceManager();
        CountDownLatch failed = new CountDownLatch(1);
        String[] reported = new String[2];
        manager.addListener(new IResourceDownloadListener() {
            @Override
            public void onProgress(String resourceId, long complete, long total) {
            }

            @Override
            public void onCompleted(String resourceId, String unzipPath) {
            }

            @Override
            public void onFailed(String resourceId, Throwable t) {
                reported[0] = resourceId;
                reported[1] = t.getMessage();
                failed.countDown();
            }
        });

        manager.requestResource(ApiEnvironment.materialId);

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(ApiEnvironment.materialId, reported[0]);
        assertEquals("资源获取失败", reported[1]);
        assertFalse(manager.isResourceReady(ApiEnvironment.materialId));
    }
}
