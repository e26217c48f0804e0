/*
 * Reads a whole file into bytes, and an asset into a string. Failures do not reach the caller as
 * I/O exceptions: fileToBytes returns an empty array when the file is missing or a read fails.
 * getAssetsFile returns whatever text it read before an IOException.
 */
package com.kwai.camerasdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class IOUtils {

  /**
   * Reads the stream in 1024-byte chunks until read returns -1; a 2500-byte file is read as 1024,
   * 1024 and 452 bytes.
   */
  @NonNull
  public static byte[] fileToBytes(String filePath) {
    Object result = PatchProxy.applyOneRefs(filePath, null, IOUtils.class, "1");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }
    FileInputStream fis;
    try {
      fis = new FileInputStream(filePath);
    } catch (FileNotFoundException e) {
      // A missing file gives the same empty array as an empty file, so callers cannot tell the two
      // apart.
      return new byte[0];
    }
    ByteArrayOutputStream bos = null;
    try {
      bos = new ByteArrayOutputStream();
      byte[] buf = new byte[1024];
      for (int readBytes; (readBytes = fis.read(buf)) != -1; ) {
        bos.write(buf, 0, readBytes);
      }
      bos.flush();
      return bos.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
      return new byte[0];
    } finally {
      // Both streams are closed whether the read succeeded or not; errors while closing are only
      // printed.
      if (bos != null) {
        try {
          bos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      try {
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

    /**
     * readLine strips line terminators, so a two-line asset "a" and "b" comes back as "ab". Only
     * IOException is caught, so other exceptions from opening or reading the asset reach the
     * caller through the throws clause.
     */
    public static String getAssetsFile(String fileName, Context context) throws Exception{
    Object result = PatchProxy.applyTwoRefs(fileName, context, null, IOUtils.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
      StringBuilder strBuild = new StringBuilder();
      AssetManager am = context.getAssets();
      // The asset is opened through SplitAssetHelper using the context's AssetManager, and
      // try-with-resources closes the reader on every path.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(
              SplitAssetHelper.open(am, fileName)))) {
          String line;
          while ((line = reader.readLine()) != null) {
              strBuild.append(line);
          }
      } catch (IOException e) {
          e.printStackTrace();
      }
      return strBuild.toString();
  }
}
