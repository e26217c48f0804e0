package com.zalmevik.component.component.emoji.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.kwai.video.hodor.ResourceDownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmotionPackageDownloaderTest {
    private final List<String> events = new ArrayList<>();

    private final EmotionPackageDownloader.DownloadListener listener = new EmotionPackageDownloader.DownloadListener() {
        @Override
        public void onSucceed(String path, String cacheBias, int fileCount) {
            events.add("ok " + path + " " + cacheBias + " " + fileCount);
        }

        @Override
        public void onFailed(String cacheBias, Exception exception) {
            events.add("failed " + cacheBias + " " + exception.getMessage());
        }
    };

    @Test
    public void anUnpackedPackageSucceedsAtOnceAndAnEmptyUrlFails() throws Exception {
        File cache = Files.createTempDirectory("emotion").toFile();
        EmotionPackageDownloader.INSTANCE.setCacheDir(cache.getPath());
        File packageDir = new File(cache, "p1");
        packageDir.mkdirs();
        new File(packageDir, "e1").createNewFile();
        new File(packageDir, "cover_e1").createNewFile();

        EmotionPackageDownloader.INSTANCE.download(new String[] {"https://cdn/p1.zip"}, "bias", "p1", listener);
        EmotionPackageDownloader.INSTANCE.download(new String[] {""}, "bias2", "p2", listener);

        assertEquals(2, events.size());
        assertEquals("ok " + packageDir.getPath() + " bias 2", events.get(0));
        assertEquals("failed bias2 url is null", events.get(1));
        assertFalse(EmotionPackageDownloader.INSTANCE.isDownloading("bias"));
        assertEquals(new File(packageDir, "e1").getPath(), EmotionPackageDownloader.INSTANCE.getEmotionPath("p1", "e1"));
    }

    /** A zip whose second entry is damaged leaves no half-unpacked package that later counts as downloaded. */
    @Test
    public void aZipThatFailsToUnpackLeavesNoPackageBehind() throws Exception {
        File cache = Files.createTempDirectory("emotion").toFile();
        EmotionPackageDownloader.INSTANCE.setCacheDir(cache.getPath());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int second;
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("e1"));
            zip.write(new byte[100]);
            zip.closeEntry();
            zip.flush();
            second = bytes.size();
            zip.putNextEntry(new ZipEntry("e2"));
            zip.write(new byte[100]);
        }
        byte[] data = bytes.toByteArray();
        data[second + 30 + 2] = (byte) 0xFF; // the second entry's deflate data now has an invalid block type
        File zipFile = new File(cache, "p3.1");
        Files.write(zipFile.toPath(), data);
        ResourceDownloadTask.TaskInfo info = new ResourceDownloadTask.TaskInfo();
        info.taskState = 1;
        info.cacheFilePath = zipFile.getPath();

        new EmotionPackageDownloader.TaskCallback("p3", "bias3").onTaskStatusChanged(info);

        assertFalse(new File(cache, "p3").exists());
    }
}
