/*
 * Gathers helpers for the KTV record flow: reading the song passed under INTENT_KTV_MUSIC from an
 * Intent or Bundle, loading lyrics through KtvUtils.read2String and TrcxParser, clipping them to a
 * selection, and measuring song length. Length comes either from summing segment durations of a
 * cached m3u8 playlist when a DRM track path is set, or from preparing a MediaPlayer on the
 * backing track. Most loaders swallow exceptions and return null, 0 or the unclipped input, so
 * callers must expect these fallbacks. Overloads for the framework MusicInfo model repeat the
 * checks, with duet handling in hasMusic.
 */
package com.kwai.sun.hisense.ui.record.ktv;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.kwai.sun.hisense.ui.imp.download.MusicDownloadCache;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.zalmevik.component.ui.record.ktv.score.SelectionRange;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.clipkit.utils.TrcxParser;
import com.velbeno.utility.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.lyrics.LyricsClipper;
import app.util6.CollectionUtils2;

public class KtvRecordUtils {

  public static final int DEFAULT_AUDIO_TRACK_OFFSET = 210;
  public static final int COUNT_DOWN_SONG_TIME_IN_MILLIS = 5 * 1000;
  public static final int COUNT_DOWN_SONG_TIME = 5;

  public static final int MEDIA_TYPE_ORIGIN = 1;
  public static final int MEDIA_TYPE_ACCOMPANY = 2;
  public static final int MEDIA_TYPE_LYRIC = 3;

  public static final String INTENT_KTV_MUSIC = "ktv_music";

  @Retention(RetentionPolicy.SOURCE)
  public @interface MediaSwitchType {

  }

  @Retention(RetentionPolicy.SOURCE)
  @interface MediaType {

  }

  public static final String LOG = "ktv_log";

  /**
   * True on API 21 (Lollipop) and later.
   */
  public static boolean isEnable() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * A missing extra gives null; a value of another type or a null intent throws inside the try and
   * also gives null.
   */
  public static MusicInfo parseMusic(Intent intent) {
    try {
      return (MusicInfo) intent.getSerializableExtra(INTENT_KTV_MUSIC);
    } catch (Exception e) {
      return null;
    }
  }

  public static MusicInfo parseMusic(Bundle bundle) {
    try {
      return (MusicInfo) bundle.getSerializable(INTENT_KTV_MUSIC);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Any exception, including one from a null musicInfo or a parse failure, yields null.
   */
  public static Lyrics loadFullLyrics(MusicInfo musicInfo) {
    try {
      return TrcxParser.parse(KtvUtils.read2String(musicInfo.getLyricPath()));
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * If clipping throws, the full lyrics are returned unchanged instead.
   */
  public static Lyrics clipLyrics(Lyrics fullLyrics, SelectionRange range) {
    Lyrics ret = fullLyrics;
    try {
      ret = LyricsClipper.clipLyrics(fullLyrics, range.start, range.duration);
    } catch (Exception ignored) {
    }
    return ret;
  }

  public static Lyrics clipLyrics(Lyrics fullLyrics, KtvRecordContext.SelectionMode mode,
      SelectionRange range) {
    // Full-range mode returns before range is touched, so range may be null in that case.
    if (mode.mUseFullRange) {
      return fullLyrics;
    }
    Lyrics ret = fullLyrics;
    try {
      ret = LyricsClipper.clipLyrics(fullLyrics, range.start, range.duration);
    } catch (Exception ignored) {
    }
    return ret;
  }

  /**
   * Maps the clipped span back to indexes in the full line list by looking up the first and last
   * clipped lines with indexOf, which matches by Line's equals. Returns (0, 0) when the clip is
   * empty, a line is not found or the order is reversed. Unlike clipLyrics, an exception from
   * LyricsClipper propagates to the caller.
   */
  public static Pair<Integer, Integer> calculateLine(Lyrics fullLyric, int start,
                                                     int duration) {
    Lyrics clipLyric = LyricsClipper.clipLyrics(fullLyric, start, duration);
    List<Lyrics.Line> clipLineList = clipLyric.mLines;
    List<Lyrics.Line> fullLineList = fullLyric.mLines;

    if (clipLineList == null || clipLineList.size() == 0) {
      return new Pair<>(0, 0);
    } else {
      Lyrics.Line firstLine = clipLineList.get(0);
      Lyrics.Line lastLine = clipLineList.get(clipLineList.size() - 1);

      int l = fullLineList.indexOf(firstLine);
      int r = fullLineList.indexOf(lastLine);

      if (l == -1 || r == -1 || r < l) {
        return new Pair<>(0, 0);
      } else {
        return new Pair<>(l, r);
      }
    }
  }

  /**
   * Formats as mm:ss with zero-padded fields; e.g. 125000 ms gives min 2 and sec 5, so "02:05".
   * Minutes are not capped at 59, so 6000000 ms gives "100:00".
   */
  public static String getTimeText(long millis) {

    long min = millis / 60000;
    long sec = (millis - 60000 * min) / 1000;

    StringBuilder sb = new StringBuilder();

    if (min < 10) {
      sb.append("0").append(min);
    } else {
      sb.append(min);
    }

    sb.append(":");

    if (sec < 10) {
      sb.append("0").append(sec);
    } else {
      sb.append(sec);
    }
    return sb.toString();
  }

  /**
   * Uses the DRM playlist when its path is non-empty, otherwise the backing track; a null
   * musicInfo throws here.
   */
  public static long getMusicDuration(MusicInfo musicInfo) {
    if (!StringUtils.isEmpty((CharSequence) musicInfo.getDrmBgmTrackPath())) {
      String path = musicInfo.getDrmBgmTrackPath();
      return getM3u8Duration(path);
    } else {
      return getDurationByPlayer(musicInfo.getBackingTrackPath());
    }
  }

  /**
   * Prepares a throwaway MediaPlayer synchronously to read its length in milliseconds; any failure
   * yields 0, and release sits in finally so the player is freed on both paths.
   */
  public static long getDurationByPlayer(String filePath) {
    MediaPlayer mediaPlayer = new MediaPlayer();
    long duration;
    try {
      mediaPlayer.setDataSource(filePath);
      mediaPlayer.prepare();
      duration = mediaPlayer.getDuration();
    } catch (Throwable e) {
      e.printStackTrace();
      duration = 0;
    } finally {
      mediaPlayer.release();
    }
    return duration;
  }

  // Sums the "#EXTINF:" segment durations (in seconds) of the cached m3u8 playlist.
  private static long getM3u8Duration(String m3u8Path) {
    File file = MusicDownloadCache.findM3u8File(m3u8Path);
    // No cached playlist for this path gives 0.
    if (file == null) {
      return 0;
    }
    try {
      try (FileReader fr = new FileReader(file);
          BufferedReader br = new BufferedReader(fr)) {
        String line = br.readLine();
        double durationS = 0;
        while (line != null) {
          if (line.startsWith("#EXTINF:")) {
            // The last character, the comma after the duration in an HLS tag, is dropped before
            // parsing: "#EXTINF:4.5," adds 4.5 s.
            String pointDura = line.substring("#EXTINF:".length(), line.length() - 1);
            durationS += Double.parseDouble(pointDura);
          }
          line = br.readLine();
        }
        // Seconds are summed as doubles and converted once, truncating: 4.5 + 3.0 s gives 7500 ms.
        return (long) (durationS * 1000);
      }
    } catch (Exception e) {
      // Any read or parse error discards the partial sum and falls through to the return of 0.
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Clamps value into [min, max]; e.g. (15, 0, 10) gives 10 and (-3, 0, 10) gives 0. An inverted
   * range (min > max) returns value unclamped rather than picking a bound.
   */
  public static int constrain(int value, int min, int max) {
    if (min > max) {
      return value;
    }
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Float twin of the int clamp, with the same pass-through when min > max.
   */
  public static float constrain(float value, float min, float max) {
    if (min > max) {
      return value;
    }
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Defers to MusicInfo.hashMusicUrl for whether a track is usable; null counts as no music.
   */
  public static boolean hasMusic(MusicInfo musicInfo) {
    return musicInfo != null && musicInfo.hashMusicUrl();
  }

  public static boolean hasLyric(MusicInfo musicInfo) {
    return musicInfo != null && !StringUtils.isEmpty((CharSequence) musicInfo.getLyricPath());
  }

  /** The count-down before the segment starts, in ticks of one second. */
  public static int getCountDownTime(com.zalmevik.framework.common.model.music.MusicInfo musicInfo) {
    return COUNT_DOWN_SONG_TIME;
  }

  /** The count-down before the segment starts, in milliseconds. */
  public static int getCountDownTimeInMillis(com.zalmevik.framework.common.model.music.MusicInfo musicInfo) {
    return COUNT_DOWN_SONG_TIME_IN_MILLIS;
  }

  /**
   * Same parse path and null-on-failure as the other loadFullLyrics, for the framework model.
   */
  public static Lyrics loadFullLyrics(com.zalmevik.framework.common.model.music.MusicInfo musicInfo) {
    try {
      return TrcxParser.parse(KtvUtils.read2String(musicInfo.getLyricPath()));
    } catch (Exception e) {
      return null;
    }
  }

  /** The record screens' songs carry no DRM track: the length is the backing track's. */
  public static long getMusicDuration(com.zalmevik.framework.common.model.music.MusicInfo musicInfo) {
    return getDurationByPlayer(musicInfo.getBackingTrackPath());
  }

  /**
   * A joiner of a duet sings over the builder's filled take, so its music is that file; otherwise a
   * local backing or original track.
   */
  public static boolean hasMusic(com.zalmevik.framework.common.model.music.MusicInfo musicInfo, int duetMode) {
    if (musicInfo == null) {
      return false;
    }
    // For a joiner only the fill path is checked, and the regular track check is skipped.
    if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
      return !StringUtils.isEmpty((CharSequence) musicInfo.getDuetFeedFillPath());
    }
    return musicInfo.hashMusicUrl(false);
  }

  public static boolean hasLyric(com.zalmevik.framework.common.model.music.MusicInfo musicInfo) {
    return musicInfo != null && !StringUtils.isEmpty((CharSequence) musicInfo.getLyricPath());
  }

  /**
   * Stricter than the MusicInfo overloads: besides a lyric path it needs lyrics already loaded
   * into the context with at least one line, so it stays false until mFullLyrics is filled.
   */
  public static boolean hasLyric(KtvRecordContext context) {
    return context != null
        && context.mMusicInfo != null
        && !StringUtils.isEmpty((CharSequence) context.mMusicInfo.getLyricPath())
        && context.mFullLyrics != null
        && !CollectionUtils2.isEmpty(context.mFullLyrics.mLines);
  }
}
