package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DownloadFileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private int packs;

    private File zip(String... namesAndBodies) throws IOException {
        File file = tmp.newFile("pack" + (packs++) + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndBodies.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndBodies[i]));
                out.write(namesAndBodies[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unzipKeepsFoldersAndRefusesEntriesThatLeaveTheTarget() throws IOException {
        File dest = new File(tmp.getRoot(), "out");
        DownloadFileUtils.unzip(zip("info.json", "{}", "js/app.js", "x"), dest.getPath());
        assertEquals("{}", new String(Files.readAllBytes(new File(dest, "info.json").toPath()), StandardCharsets.UTF_8));
        assertEquals("x", new String(Files.readAllBytes(new File(dest, "js/app.js").toPath()), StandardCharsets.UTF_8));

        File evilDest = new File(tmp.getRoot(), "out2");
        try {
            DownloadFileUtils.unzip(zip("../escaped.txt", "no"), evilDest.getPath());
            fail("an entry outside the target must be refused");
        } catch (IOException expected) {
            assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
        }
    }
}
