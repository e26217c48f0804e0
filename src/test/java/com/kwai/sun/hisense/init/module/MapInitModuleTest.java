package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.logging.LogRegistry;
import app.logging.Logger2;

@RunWith(RobolectricTestRunner.class)
public class MapInitModuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetLogger() {
        LogRegistry.logger = null;
    }

    @Test
    public void locationLoggerUsesTheAppAndItsLocationPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        new MapInitModule().onCreateApp(app);

        Logger2 logger = LogRegistry.getLogger();
        assertSame(app, logger.getContext());
        logger.getPreferences().edit().putString("last", "31.2,121.5").commit();
        assertEquals("31.2,121.5", app.getSharedPreferences("location", Context.MODE_PRIVATE)
                .getString("last", null));
    }

    @Test
    public void readSettingReturnsTheBodyOfTheUrl() throws Exception {
        new MapInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        File setting = folder.newFile("setting.json");
        Files.write(setting.toPath(), "{\"interval\":30}".getBytes(StandardCharsets.UTF_8));

        assertEquals("{\"interval\":30}", LogRegistry.getLogger().readSetting(setting.toURI().toString()));
    }

    @Test(expected = FileNotFoundException.class)
    public void readSettingPassesAFailedReadToTheCaller() throws Exception {
        new MapInitModule().onCreateApp(RuntimeEnvironment.getApplication());

        LogRegistry.getLogger().readSetting(new File(folder.getRoot(), "missing.json").toURI().toString());
    }
}
