package com.selnovel.image.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StorageUtils2Test {

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void appSizeCountsTheInternalAndExternalAppFolders() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        long before = StorageUtils2.INSTANCE.getAppDirsSize(context);

        write(new File(context.getFilesDir(), "a/one.bin"), 300);
        write(new File(context.getExternalFilesDir(""), "two.bin"), 200);

        assertEquals(before + 500, StorageUtils2.INSTANCE.getAppDirsSize(context));
    }
}
