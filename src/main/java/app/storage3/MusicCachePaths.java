/*
 * Builds music cache paths under an external files folder, with one subfolder per music id.
 */
package app.storage3;

import android.text.TextUtils;

import java.io.File;

import display.FileUtils2;

public class MusicCachePaths {

  public static String cacheDir = FileUtils2.getExternalFilesPath("music_info_cache_temp");

  public static String TEMP_DIR_NAME = "music_info_cache_temp";


  /**
   * Example: id 42 and url a/b/song.mp3 give cacheDir/42/song.mp3; an empty url or music id yields
   * an empty string.
   */
  public static String buildCachePath(String musicId, String url) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(musicId)) {
      return "";
    }
    String separator = File.separator;
    String[] pieces = url.split(separator);
    return getCachePath(musicId) + separator + pieces[pieces.length - 1];
  }


  /**
   * @return {@link #cacheDir}/musicId
   */
  public static String getCachePath(String musicId) {
    return cacheDir + File.separator + musicId;
  }

}
