package com.kwai.common.android;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidAssetHelperTest {

    @Test
    public void copyingAssetsIntoARegularFileIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dest = File.createTempFile("dest", ".txt");
        CompletableFuture<Throwable> thrown = new CompletableFuture<>();
        new Thread(() -> {
            try {
                AndroidAssetHelper.copyAssets(context, "fonts", dest.getPath());
                thrown.complete(null);
            } catch (Throwable t) {
                thrown.complete(t);
            }
        }).start();

        assertTrue(thrown.get(10, TimeUnit.SECONDS) instanceof IllegalArgumentException);
    }
}
