/*
 * Manages font files cached under the lyric_style cache subfolder, laid out as root/fontId/archive
 * name. getFontFilePath gives where a download should land. importFontFile unzips it in place and
 * returns the first otf or ttf font found in the extracted fonts folder, and findFontFile repeats
 * that lookup later without unzipping. Every method first consults PatchProxy and returns its
 * value instead when it is anything other than the PatchProxyResult.class sentinel.
 */
package app.font;

import android.text.TextUtils;

import com.kwai.common.io.ZipUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class FontFileHelper {

    /**
     * 字体文件地址
     */
    public static String getFontFilePath(long fontId, String downloadUrl, boolean isCreateDir) {
        if (PatchProxy.isSupport(FontFileHelper.class)) {
            Object proxy = PatchProxy.applyThreeRefs(fontId, downloadUrl, isCreateDir, null, FontFileHelper.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
        }
        // A non-positive id or an empty URL yields an empty string, not null; otherwise the path
        // is root/fontId/file name, e.g. id 7 and URL a/b/f.zip give root/7/f.zip.
        if (fontId > 0 && !TextUtils.isEmpty(downloadUrl)) {
            File fontDir = getFontDir(fontId);
            if (isCreateDir && !fontDir.exists()) {
                fontDir.mkdirs();
            }
            File fontFile = new File(fontDir, getFileName(downloadUrl));
            return fontFile.getAbsolutePath();
        }
        return "";
    }

    public static String findFontFile(long fontId, String downloadUrl) {

        if (PatchProxy.isSupport(FontFileHelper.class)) {
            Object proxy = PatchProxy.applyTwoRefs(fontId, downloadUrl, null, FontFileHelper.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
        }

        // Unlike getFontFilePath, an empty URL here gives null, and fontId is not range-checked.
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        File fontDir = getFontDir(fontId);
        if (fontDir.exists()) {
            String fileName = getFileName(downloadUrl);
            // Strips the extension to get the extracted folder name, e.g. f.zip becomes f; a name
            // with no dot makes lastIndexOf return -1 and substring throw.
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
            File zipDir = new File(fontDir, fileName);
            if (zipDir.exists()) {
                File fontsDir = new File(zipDir, "fonts");
                if (fontsDir.exists()) {
                    File[] files = fontsDir.listFiles();
                    if (files != null && files.length > 0) {
                        // listFiles gives no order, so with several fonts the one returned is
                        // whichever comes first.
                        for (File file : files) {
                            if (file.isFile() && (file.getName().endsWith("otf") || file.getName().endsWith("ttf"))
                            ) {
                                return file.getAbsolutePath();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 下载地址中的文件名
     */
    public static String getFileName(String fileUrl) {
        Object proxy = PatchProxy.applyOneRefs(fileUrl, null, FontFileHelper.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        // Takes everything after the last slash; with no slash lastIndexOf is -1, so the whole
        // string is returned.
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
    }


    public static String getFontRootDir() {
        Object proxy = PatchProxy.apply(null, null, FontFileHelper.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return display.FileUtils2.getCacheSubPath("lyric_style");
    }


    public static File getFontDir(long fontId) {
        if (PatchProxy.isSupport(FontFileHelper.class)) {
            Object proxy = PatchProxy.applyOneRefs(fontId, null, FontFileHelper.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (File) proxy;
            }
        }
        return new File(getFontRootDir(), String.valueOf(fontId));
    }

    public static boolean unzipFont(File zipFile, String outDir) {
        Object proxy = PatchProxy.applyTwoRefs(zipFile, outDir, null, FontFileHelper.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (Boolean) proxy;
        }
        // Any unzip exception is swallowed and reported as false, which importFontFile uses to
        // keep the source archive.
        try {
            ZipUtils.unzip(zipFile, outDir, "", ZipUtils.defaultCharset());
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * 将压缩包作为字体导入
     * @param filePath File absolute path
     * @return font file absolute path
     */
    public static String importFontFile(long fontId, String fileUrl, String filePath) {
        if (PatchProxy.isSupport(FontFileHelper.class)) {
            Object proxy = PatchProxy.applyThreeRefs(fontId, fileUrl, filePath, null, FontFileHelper.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
        }
        // A missing source file returns null without creating any folder.
        File file = new File(filePath);
        if (file.exists()) {
            String fileName = getFileName(fileUrl);
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
            File fontDir = getFontDir(fontId);

            if (!fontDir.exists()) {
                fontDir.mkdirs();
            }

            File zipDir = new File(fontDir, fileName);
            // The archive is extracted into fontDir itself, so fonts are found only if it holds a
            // top-level folder named like the file minus its extension, which contains a fonts
            // folder.
            if (unzipFont(file, fontDir.getAbsolutePath())) {
                // The source file is deleted only after a successful unzip, even when no font is
                // then found.
                file.delete();

                File fontsDir = new File(zipDir, "fonts");
                if (fontsDir.exists()) {
                    File[] files = fontsDir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File ttfFile : files) {
                            if (ttfFile.isFile() && (ttfFile.getName().endsWith("otf") || ttfFile.getName().endsWith("ttf"))) {
                                return ttfFile.getAbsolutePath();
                            }
                        }
                    }
                }

            }
        }
        return null;
    }
}
