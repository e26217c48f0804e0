/*
 * Maps a lyric style's numeric id and download URL to files under a lyric_style cache folder,
 * unpacks a downloaded zip there and finds the font inside it. Paths nest as
 * cache/lyric_style/id/zip name without extension/fonts/font file, and getStyleDir, getFileName,
 * unzipFontFile and getDownloadedFontFilePath all rebuild that layout, so they must agree on it.
 * The usual order is getDownloadCompleteZipPath to place the download, then unzipFontFile once it
 * has finished, then isDownloaded or getDownloadedFontFilePath to find the font later without
 * unpacking. Every method first offers its arguments to PatchProxy and returns that result
 * whenever it is not the PatchProxyResult.class marker.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.text.TextUtils;

import download.DownloadFileUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;

import display.FileUtils2;

import java.io.File;

public class LyricsStyleUtils {

    /**
     * Returns where a style zip should be saved, e.g. id 42 and a URL ending in a/b/neon.zip gives
     * cache/lyric_style/42/neon.zip; with parentDirCreate the id folder is made first so the
     * download can write into it. A non-positive id or an empty URL yields the empty string, not
     * null.
     */
    public static String getDownloadCompleteZipPath(long id, String url, boolean parentDirCreate) {
      if (PatchProxy.isSupport(LyricsStyleUtils.class)) {
        Object result = PatchProxy.applyThreeRefs(id, url, parentDirCreate, (Object)null, LyricsStyleUtils.class, "1");
        if (result != PatchProxyResult.class) {
          return (String)result;
        }
      }
      if (id > 0 && !TextUtils.isEmpty(url)) {
        File dir = getStyleDir(id);
        if (parentDirCreate && !dir.exists()) {
          dir.mkdirs();
        }
        return new File(dir, getFileName(url)).getAbsolutePath();
      }
      return "";
    }

    /**
     * Takes everything after the last slash, e.g. a/b/neon.zip gives neon.zip; a URL with no slash
     * comes back whole, because lastIndexOf gives -1 and the start becomes 0.
     */
    public static String getFileName(String url) {
        Object result = PatchProxy.applyOneRefs(url, (Object)null, LyricsStyleUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }

        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Nothing is created here; callers make the folder when they need it.
     */
    public static File getStyleDir(long id) {
        if (PatchProxy.isSupport(LyricsStyleUtils.class)) {
            Object result = PatchProxy.applyOneRefs(id, (Object)null, LyricsStyleUtils.class, "3");
            if (result != PatchProxyResult.class) {
                return (File)result;
            }
        }

        return new File(getStyleCacheDir(), String.valueOf(id));
    }



    /**
     * Returns the absolute path of the first font found after unpacking, or null when the zip is
     * absent, unpacking throws, or no font turns up.
     */
    public static String unzipFontFile(long id, String url, String zipPath) {
        if (PatchProxy.isSupport(LyricsStyleUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(id, url, zipPath, (Object)null, LyricsStyleUtils.class, "9");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }

        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            String fileName = getFileName(url);
            // Drops the extension, e.g. neon.zip gives neon, to name the folder the archive is
            // expected to create.
            String fontDirName = fileName.substring(0, fileName.lastIndexOf("."));
            File fontParentDir = getStyleDir(id);
            if (!fontParentDir.exists()) {
                fontParentDir.mkdirs();
            }

            // the archive unpacks into a folder named after the zip, holding a "fonts" folder
            File fontDir = new File(fontParentDir, fontDirName);
            // The zip is deleted only after a successful unpack, but even when no font is found
            // afterwards, so a repeat call with the same zipPath returns null.
            if (unzipFile(zipFile, fontParentDir.getAbsolutePath())) {
                zipFile.delete();
                File fontDirFile = new File(fontDir, "fonts");
                if (fontDirFile.exists()) {
                    File[] files = fontDirFile.listFiles();
                    if (files != null && files.length > 0) {
                        File[] candidates = files;
                        int count = files.length;
                        int index = 0;

                        while(index < count) {
                            File fontFile = candidates[index];
                            // Matches names ending in otf or ttf case-sensitively, with no dot
                            // required; the first hit in listFiles order wins, and File does not
                            // define that order.
                            if (fontFile.isFile() && (fontFile.getName().endsWith("otf") || fontFile.getName().endsWith("ttf"))) {
                                return fontFile.getAbsolutePath();
                            }

                            ++index;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Any exception from the unzip becomes false instead of reaching the caller.
     */
    public static boolean unzipFile(File zipFile, String destinationPath) {
        Object result = PatchProxy.applyTwoRefs(zipFile, destinationPath, (Object)null, LyricsStyleUtils.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        try {
            DownloadFileUtils.unzip(zipFile, destinationPath);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getStyleCacheDir() {
        Object result = PatchProxy.apply((Object)null, (Object)null, LyricsStyleUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        return FileUtils2.getCacheSubPath("lyric_style");
    }

    /**
     * Stores the freshly looked-up path on textStyle as a side effect, overwriting any earlier
     * value, with null if the font is gone; a null style is simply false.
     */
    public static boolean isDownloaded(LyricStyle textStyle) {
        Object result = PatchProxy.applyOneRefs(textStyle, (Object)null, LyricsStyleUtils.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }
        if (textStyle == null) {
            return false;
        } else {
            textStyle.setFontPath(getDownloadedFontFilePath(textStyle.getId(), textStyle.getDownloadUrl()));
            return !TextUtils.isEmpty(textStyle.getFontPath());
        }
    }

    /**
     * Uses the same folder layout as unzipFontFile but never touches the zip; returns null for an
     * empty URL, a missing id or fonts folder, or no otf/ttf file.
     */
    public static String getDownloadedFontFilePath(long id, String url) {
        if (PatchProxy.isSupport(LyricsStyleUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(id, url, (Object)null, LyricsStyleUtils.class, "8");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String fontPath = null;
            File dir = getStyleDir(id);
            if (!dir.exists()) {
                return null;
            } else {
                String fileName = getFileName(url);
                String fontDirName = fileName.substring(0, fileName.lastIndexOf("."));
                File fontDir = new File(dir, fontDirName);
                if (fontDir.exists()) {
                    File fontDirFile = new File(fontDir, "fonts");
                    if (fontDirFile.exists()) {
                        File[] files = fontDirFile.listFiles();
                        if (files != null && files.length > 0) {
                            File[] candidates = files;
                            int count = files.length;

                            for(int index = 0; index < count; ++index) {
                                File newFile = candidates[index];
                                if (newFile.isFile() && (newFile.getName().endsWith("otf") || newFile.getName().endsWith("ttf"))) {
                                    fontPath = newFile.getAbsolutePath();
                                    break;
                                }
                            }
                        }
                    }
                }

                return fontPath;
            }
        }
    }

    /**
     * Plain concatenation, e.g. vid 7 and routeDir /tmp/t gives /tmp/t/7.video.
     */
    public static String getTemplateVideoFilePath(int vid, String routeDir) {
        if (PatchProxy.isSupport(LyricsStyleUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(vid, routeDir, (Object)null, LyricsStyleUtils.class, "6");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        return routeDir + "/" + vid + ".video";
    }

    /**
     * Same scheme with the .audio suffix, e.g. /tmp/t/7.audio.
     */
    public static String getTemplateAudioFilePath(int vid,String routeDir) {
        if (PatchProxy.isSupport(LyricsStyleUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(vid, routeDir, (Object)null, LyricsStyleUtils.class, "7");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        return routeDir + "/" + vid + ".audio";
    }
}
