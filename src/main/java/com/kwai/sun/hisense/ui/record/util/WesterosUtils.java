/*
 * Media and asset helpers for recording. They build timestamped output paths in public storage,
 * toggle view visibility, decode asset bitmaps, copy an asset to a file and extract a zip archive.
 * unzipFile keeps going after a failed entry. It sends every entry through resolveZipEntry, which
 * refuses paths that land outside the output directory.
 */
package com.kwai.sun.hisense.ui.record.util;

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

public class WesterosUtils {

	public enum MediaFileType {
		IMAGE_FILE_TYPE,
		VIDEO_FILE_TYPE,
	}

	/**
	 * Get directory path for given type of media file
	 *
	 * @param fileType Type of media
	 * @return Absolute path of directory storing media file
	 */
	public static String getMediaDirectory(MediaFileType fileType) {
		// Any type other than IMAGE_FILE_TYPE, including null, selects the Movies directory.
		String directoryType = (fileType == MediaFileType.IMAGE_FILE_TYPE) ?
				Environment.DIRECTORY_DCIM : Environment.DIRECTORY_MOVIES;

		File directory = new File(Environment.getExternalStoragePublicDirectory(directoryType), "KSWesterosSDK");
		// A failed mkdirs is only logged, so the returned path may not exist.
		if (!directory.exists()) {
			if (!directory.mkdirs()) {
				Log.e("Utils", "Directory not created");
			}
		}
		return directory.getAbsolutePath();
	}

	public static String getMediaFilePath(Context context,
										  MediaFileType fileType) {
		Log.d("Utils", "External Storage Absolute Path is: " + Environment.getExternalStorageDirectory().getAbsolutePath());
		// The name has one-second resolution, so two calls for the same type within one second
		// return the same path.
		String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
		String suffix = (fileType == MediaFileType.IMAGE_FILE_TYPE) ? ".jpg" : ".mp4";
		String filePath = getMediaDirectory(fileType);
		return joinPath(filePath, "asset_" + timeStamp + suffix);
	}

	private static String joinPath(String dir, String file) {
		return new File(new File(dir), file).getPath();
	}
	/**
	 * Reverse visibility.
	 */
	public static void reverseVisibility(View view, int[] ids) {
		// Anything not VISIBLE, including INVISIBLE, becomes VISIBLE. Each id must resolve to a
		// view under view; otherwise findViewById returns null and the call throws.
		for (int i = 0; i < ids.length; i++) {
			if (view.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
				view.findViewById(ids[i]).setVisibility(View.GONE);
			} else {
				view.findViewById(ids[i]).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Gets the bitmap from asset.
	 */
	public static Bitmap getBitmapFromAsset(AssetManager assetManager, String path) {
		InputStream istr = null;
		// Stays null when the asset cannot be opened. BitmapFactory also returns null for data it
		// cannot decode, so callers must check the result.
		Bitmap image = null;
		try {
			// get input stream
			istr = assetManager.open(path);
			// decode as bitmap
			image = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {
			Log.e("Utils", "getBitmapFromAsset: ", e);
		} finally {
			try {
				if(istr != null){
					istr.close();
				}
			} catch (IOException e) {
				Log.e("Utils", "getBitmapFromAsset: ", e);
			}
		}
		return image;
	}
	public static void copyBigDataBase(AssetManager manager, String dbfile, String destPathString) throws IOException {
		// The destination is opened, and so truncated, before the asset. If the asset cannot be
		// opened, the file is left empty. I/O errors reach the caller after both streams are
		// closed.
		OutputStream myOutput = new FileOutputStream(destPathString);
		InputStream myInput = null;
		try {
			myInput = manager.open(dbfile);
			byte[] buffer = new byte[1024];
			int length;

			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		} finally {
			// Close the streams
			try {
				if (myInput != null) {
					myInput.close();
				}
			} finally {
				myOutput.close();
			}
		}
	}

	public static void unzipFile(String outputDirectory, String zipFileString) {
		ZipFile zipFile = null;

		try {
			zipFile = new ZipFile(zipFileString);
			Enumeration<?> enumeration = zipFile.entries();
			System.out.println("unzip begin:"+zipFile.getName() + "...");

			while (enumeration.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
				String zipEntryName = zipEntry.getName();
				// Each entry has its own try, so a failure, including a rejected path, is printed
				// and the loop moves on to the next entry.
				try{

					if (!zipEntry.isDirectory()) {
						File outFile = resolveZipEntry(outputDirectory, zipEntryName);

						if (!outFile.exists()) {
							File parentDir=outFile.getParentFile();

							if (!parentDir.exists()) {
								parentDir.mkdirs();
							}

							outFile.createNewFile();
						}

						// Opening the stream truncates any existing file, so extracted entries
						// overwrite earlier contents.
						FileOutputStream fileOut = new FileOutputStream(outFile);
						InputStream inputStream = null;
						try {
							inputStream = zipFile.getInputStream(zipEntry);
							int len;
							byte[] buffer = new byte[1024];

							while ((len = inputStream.read(buffer)) >= 0) {
								fileOut.write(buffer, 0, len);
							}
						} finally {
							try {
								if (inputStream != null) {
									inputStream.close();
								}
							} finally {
								fileOut.close();
							}
						}
					} else {
						File outFile = resolveZipEntry(outputDirectory, zipEntryName);

						if (!outFile.exists()) {
							outFile.mkdirs();
						}
					}
					System.out.println("unzip success:" + zipEntryName);
				}catch (Exception e){
					System.out.println("unzip failed : "+zipEntryName);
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

	/**
	 * Compares canonical paths, which resolves "..", "." and symbolic links. Example: output
	 * "/data/out" with entry "../x" gives "/data/x", which lacks the prefix "/data/out/" and
	 * throws. An entry resolving exactly to the base is accepted. The trailing separator on the
	 * prefix keeps a sibling such as "/data/outer" from counting as inside.
	 */
	private static File resolveZipEntry(String outputDirectory, String entryName) throws IOException {
		String basePath = new File(outputDirectory + File.separator).getCanonicalPath();
		File target = new File(outputDirectory + File.separator + entryName);
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: " + entryName);
		}
		return target;
	}

}
