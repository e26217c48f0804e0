package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.http.HttpResponseCache;

import com.danikula.videocache.HttpProxyCacheServer;
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import app.cache3.CacheModule;
import app.fragments.SvgaCacheManager;
import app.storage.AudioDirectory;
import app.task3.CacheDirs;
import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class MediaInitModulesTest {

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        AppGlobals.init(application);
        app.util6.AppContextHolder.init(application, true, "test", 1, application.getPackageName(), "");
        VideoCacheServerInstance.proxy = null;
    }

    @Test
    public void ijkModuleStartsTheVideoCacheOnceAndNamesCacheFilesByUrlPath() {
        IjkMediaPlayerInitModule module = new IjkMediaPlayerInitModule();
        module.onCreateApp(application);

        HttpProxyCacheServer proxy = VideoCacheServerInstance.getProxy();
        assertNotNull(proxy);
        VideoCacheServerInstance.initProxy(application);
        assertSame(proxy, VideoCacheServerInstance.getProxy());

        File plain = proxy.getCacheFile("https://cdn.example/v/1.mp4");
        File signed = proxy.getCacheFile("https://cdn.example/v/1.mp4?sign=abc");
        assertEquals(plain, signed);
        assertFalse(plain.equals(proxy.getCacheFile("https://cdn.example/v/2.mp4")));
    }

    @Test
    public void clearingTheAudioCacheEmptiesTheOnceCacheAndRecreatesTheAudioDirectory() throws Exception {
        File onceCache = CacheDirs.getCacheDir();
        File stale = new File(onceCache, "stale/part.bin");
        assertTrue(stale.getParentFile().mkdirs());
        assertTrue(stale.createNewFile());

        File audioDir = AudioDirectory.Companion.getInstance().getDirectory();
        File take = new File(audioDir, "take1.wav");
        assertTrue(take.createNewFile());

        OnceCacheInitModule.clearAudioCache();

        assertTrue(onceCache.exists());
        assertEquals(0, onceCache.listFiles().length);
        assertFalse(take.exists());
        assertTrue(audioDir.isDirectory());
        assertTrue(new File(audioDir, ".nomedia").exists());
    }

    @Test
    public void svgaModuleInstallsTheHttpCacheAndKeepsThePlatformHostnameCheck() {
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        new SVGAParserInitModule().onCreateApp(application);

        HttpResponseCache cache = HttpResponseCache.getInstalled();
        assertNotNull(cache);
        assertEquals(64L * 1024 * 1024, cache.maxSize());
        assertNotNull(CacheModule.INSTANCE.getResourceCache());
        assertTrue(CacheModule.INSTANCE.getResourceCache().getEnabled());

        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> false);
        SvgaCacheManager.installHostnameVerifier();
        assertSame(platform, HttpsURLConnection.getDefaultHostnameVerifier());
    }
}
