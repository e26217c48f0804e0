package app.progress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtil2Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCopyOverwritesTheTargetAndAMissingSourceGivesFalse() throws Exception {
        File src = folder.newFile("src.txt");
        Files.write(src.toPath(), "lyrics".getBytes(StandardCharsets.UTF_8));
        File dest = folder.newFile("dest.txt");
        Files.write(dest.toPath(), "older and longer".getBytes(StandardCharsets.UTF_8));

        assertTrue(FileUtil2.copyFile(src, dest));
        assertEquals("lyrics", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));

        assertFalse(FileUtil2.copyFile(new File(folder.getRoot(), "missing.txt"), dest));
    }

    @Test
    public void bytesWrittenAtAnOffsetKeepTheRestAndTreesAreDeletedWhole() throws Exception {
        File file = folder.newFile("data.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        assertTrue(FileUtil2.writeBytesAtOffset(file, new byte[]{9, 9}, 1));
        assertArrayEquals(new byte[]{1, 9, 9, 4}, Files.readAllBytes(file.toPath()));

        File dir = folder.newFolder("dump", "inner");
        Files.write(new File(dir, "a.pcm").toPath(), new byte[]{1});
        File top = dir.getParentFile();
        FileUtil2.deleteRecursively(top);
        assertFalse(top.exists());
    }
}
