/*
 * Reads a whole UTF-8 text file into one string with its line breaks dropped. It returns null when
 * the file is absent; otherwise it returns the accumulated text.
 */
package e3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件操作工具类
 *
 */
public final class FileUtils {

    public static String readFile(String path, String name) {
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        try {
            File file = new File(path, name);
            // A missing file gives null, which differs from an empty file, which gives an empty
            // string.
            if (!file.exists()) {
                return null;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String temp;
            while ((temp = br.readLine()) != null) {
                // readLine strips line terminators and none are re-added, so the lines "a" and "b"
                // come back as "ab".
                builder.append(temp);
            }
        } catch (IOException e) {
            // on read failure, return what was read so far
        } finally {
            if (br != null) {
                try {
                    // Errors on close are swallowed, so they cannot replace the text already read.
                    br.close();
                } catch (Throwable e) {
                }
            }
        }
        return builder.toString();
    }

}
