/*
 * Static helpers for the recorder screen: timestamped output paths in public media folders, view
 * visibility toggling, asset bitmaps, asset-to-file copying and zip extraction. getMediaFilePath
 * builds its result from getMediaDirectory, which creates DCIM/KSWesterosSDK or
 * Movies/KSWesterosSDK on demand, and then joinPath. Error handling differs between helpers.
 * copyBigDataBase throws IOException to its caller, while getBitmapFromAsset and unzipFile log the
 * error and carry on.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class
WesterosUtils {

    public enum MediaFileType {
        IMAGE_FILE_TYPE,
        VIDEO_FILE_TYPE
    }

    /**
     * Any value other than IMAGE_FILE_TYPE, including null, maps to the Movies folder. The path is
     * returned even when directory creation fails, because that failure is only logged.
     */
    public static String getMediaDirectory(MediaFileType mediaFileType) {
        String directoryName = "";
        if (mediaFileType == MediaFileType.IMAGE_FILE_TYPE) {
            directoryName = Environment.DIRECTORY_DCIM;
        } else {
            directoryName = Environment.DIRECTORY_MOVIES;
        }

        File output =
                new File(
                        Environment.getExternalStoragePublicDirectory(directoryName),
                        "KSWesterosSDK");

        if (!output.exists()) {
            if (!output.mkdirs()) {
                Log.e("Utils", "Directory not created");
            }
        }

        String path = output.getAbsolutePath();
        return path;
    }

    public static String getMediaFilePath(Context context, MediaFileType mediaFileType) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        Log.d("Utils", "External Storage Absolute Path is: " + path);

        // Seconds use lowercase ss, so two calls within one second produce the same name, such as
        // asset_<date>_<HH-mm-ss>.mp4. A later file written to that name replaces the earlier one.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String datestr = simpleDateFormat.format(new Date());

        String extension = "";
        if (mediaFileType == MediaFileType.IMAGE_FILE_TYPE) {
            extension = ".jpg";
        } else {
            extension = ".mp4";
        }

        String fileName = "asset_" + datestr + extension;
        return joinPath(getMediaDirectory(mediaFileType), fileName);
    }

    // joins pathSegment with prefix, even if prefix already ends or pathSegment begins
    // with a '/'
    private static String joinPath(String prefix, String pathSegment) {
        File file = new File(prefix);
        file = new File(file, pathSegment);
        return file.getPath();
    }

    public static void reverseVisibility(View v, int[] array) {
        for (int i : array) {
            // Each id must exist under v. VISIBLE becomes GONE, and both INVISIBLE and GONE become
            // VISIBLE.
            if (v.findViewById(i).getVisibility() == View.VISIBLE) {
                v.findViewById(i).setVisibility(View.GONE);
            } else {
                v.findViewById(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null when the asset cannot be opened. BitmapFactory also returns null for data it
     * cannot decode.
     */
    public static Bitmap getBitmapFromAsset(AssetManager assetManager, String strName) {
        Bitmap bitmap = null;
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            Log.e("Utils", "getBitmapFromAsset: ", e);
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    Log.e("Utils", "getBitmapFromAsset: ", e);
                }
            }
        }
        return bitmap;
    }

    public static void copyBigDataBase(AssetManager assetManager, String src, String dstPath) throws IOException {
        // The output is opened before the asset. If opening the asset fails, the finally still
        // closes the output and an empty file is left behind.
        OutputStream dstFilePath = new FileOutputStream(dstPath);
        InputStream is = null;
        try {
            is = assetManager.open(src);
            byte[] buffer = new byte[1024];
            int length = 0;
            // The loop stops when read returns 0 or -1.
            while ((length = is.read(buffer)) > 0) {
                dstFilePath.write(buffer, 0, length);
            }
            dstFilePath.flush();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                dstFilePath.close();
            }
        }
    }

    /**
     * Each entry is extracted independently, so a failure is printed and the loop moves on.
     * Failing to open the archive itself is caught by the outer handler.
     */
    public static void unzipFile(String targetDir, String srcPath) {

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(srcPath);
            String zipFileName = zipFile.getName();

            Enumeration entries = zipFile.entries();
            ZipEntry zipEntry = null;
            System.out.println("unzip begin:" + zipFileName + "...");

            while (entries.hasMoreElements()) {
                zipEntry = (ZipEntry) entries.nextElement();

                String dirName = zipEntry.getName();
                try {
                    // reject entries that would land outside the target directory
                    if (!new File(targetDir + File.separator + dirName).getCanonicalPath()
                            .startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                        throw new IOException("Entry outside target directory: " + dirName);
                    }
                    if (!zipEntry.isDirectory()) {
                        // unzip file
                        File file = new File(targetDir + File.separator + dirName);
                        // Parents are created only for files that do not exist yet. An existing
                        // file is truncated by the FileOutputStream on the next line and then
                        // rewritten.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        InputStream in = null;
                        try {
                            in = zipFile.getInputStream(zipEntry);

                            byte[] c = new byte[1024];
                            int slen = 0;
                            // The loop ends at -1, the end of the entry stream.
                            while ((slen = in.read(c)) >= 0) {
                                fileOutputStream.write(c, 0, slen);
                            }
                        } finally {
                            try {
                                if (in != null) {
                                    in.close();
                                }
                            } finally {
                                // The nested finally closes the output even when closing the input
                                // throws.
                                fileOutputStream.close();
                            }
                        }
                    } else {
                        // create dir
                        File fdir = new File(targetDir + File.separator + dirName);
                        if (!fdir.exists()) {
                            fdir.mkdirs();
                        }
                    }

                    System.out.println("unzip success:" + dirName);
                } catch (Exception e) {
                    System.out.println("unzip failed : " + dirName);
                }
            }
            System.out.println("unzip finished");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
