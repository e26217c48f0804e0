/*
 * Saves the inputs and outputs of one auto-tune run as files under a root directory and times the
 * run. writeInputs must run first, because it sets startTime, and recordSdkCost and writeOutputs
 * measure their elapsed times from it into sdkCost and totalCost. File names are added to rootDir
 * by plain string concatenation, so rootDir has to end with its own separator. Each method first
 * asks PatchProxy and returns at once when that call reports the work as handled.
 */
package app.audio.effect;

import android.util.Pair;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.editor.video_edit.helper.tune.MvAutoTuneHelper;
import com.kwai.hisense.autotune.IAutoTuner;
import com.kwai.hisense.autotune.model.AutoTuneParam;
import com.kwai.hisense.autotune.model.OriginScore;
import com.kwai.hisense.autotune.model.TunedScore;
import com.kwai.robust.PatchProxy;

import display.FileUtils2;
import app.misc.GsonProvider;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class AutoTuneLog {
  /**
   * Static, so one run's timing is shared by every caller; a second writeInputs call resets the
   * reference for both costs.
   */
  public static long startTime = 0;
  public static long totalCost = 0;
  public static long sdkCost = 0;

  public static OutputStream output;
  public static final boolean DEBUG = false;

    public static void writeInputs(BrileDexData brileDexData, String rootDir, IAutoTuner autoTune, AutoTuneParam param) {
        if (PatchProxy.applyVoidFourRefs(brileDexData, rootDir, autoTune, param, null, AutoTuneLog.class, "1")) {
            return;
        }
        // Reference time for sdkCost and totalCost, in milliseconds.
        startTime = System.currentTimeMillis();
        final String file = rootDir;
        // A null pair or a null second element falls back to an empty list, so "asr_in" is written
        // even then, as an empty JSON array.
        Pair inputs = MvAutoTuneHelper.buildAsrAudioInputs(brileDexData, autoTune);
        ArrayList audioInfos = null;
        if (inputs != null) {
            audioInfos = (ArrayList) inputs.second;
        }
        if (audioInfos == null) {
            audioInfos = new ArrayList<>();
        }
        FileUtils2.writeStringToFile(file + "asr_in", GsonProvider.getGson().toJson(audioInfos));
        String lyricsText = MvAutoTuneHelper.getLyricText(brileDexData);
        if (lyricsText == null) {
            lyricsText = "";
        }
        // Uses the platform default charset, and I/O errors are printed instead of thrown, so a
        // failed lyric write does not stop the score file below.
        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file + "lyric.txt"))) {
            try {
                outputStream.write(lyricsText.getBytes());
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Written only when scores exist, one line per sentence with space-separated fields:
        // sent_id, mean, pitch, time and total score.
        if (param.origin_score != null && !param.origin_score.isEmpty()) {
            StringBuilder oss = new StringBuilder();
            for (OriginScore originScore : param.origin_score) {
                oss.append(originScore.sent_id);
                oss.append(" ");
                oss.append(originScore.mean_score);
                oss.append(" ");
                oss.append(originScore.pitch_score);
                oss.append(" ");
                oss.append(originScore.time_score);
                oss.append(" ");
                oss.append(originScore.total_score);
                oss.append("\n");
            }
            FileUtils2.writeStringToFile(file + "tune_score_in.txt", oss.toString());
        }
    }

    public static void consume(byte[] bytes) {
    }

    public static void writeOutputs(String rootDir, AutoTuneParam param, IAutoTuner autoTune) {
        if (PatchProxy.applyVoidThreeRefs(rootDir, param, autoTune, null, AutoTuneLog.class, "3")) {
            return;
        }
        final String file = rootDir;
        // Each link of the result chain is null-checked, so a missing tuner, result or empty score
        // list writes no "tune_score_out.txt".
        if (autoTune != null && autoTune.getAutoTuneResult() != null && autoTune.getAutoTuneResult().tune_score_info != null && !autoTune.getAutoTuneResult().tune_score_info.isEmpty()) {
            StringBuilder oss = new StringBuilder();
            for (TunedScore tunedScore : autoTune.getAutoTuneResult().tune_score_info) {
                oss.append(tunedScore.sent_id);
                oss.append(" ");
                oss.append(tunedScore.origin_score);
                oss.append(" ");
                oss.append(tunedScore.tuned_score);
                oss.append(" ");
                oss.append(tunedScore.pitch_score);
                oss.append(" ");
                oss.append(tunedScore.rhythm_score);
                oss.append("\n");
            }
            FileUtils2.writeStringToFile(file + "tune_score_out.txt", oss.toString());
        }
        // Elapsed milliseconds divided by 1000 give seconds, for example 2500 ms becomes 2.5.
        long j = 1000;
        long j2 = (System.currentTimeMillis() - AutoTuneLog.startTime);
        new StringBuilder().append("总体修音耗时：").append(((float) j2) / ((float) j)).append("秒");
        // Reads the clock again, so this value can be a few milliseconds above the one used for
        // the seconds text.
        totalCost = (System.currentTimeMillis() - AutoTuneLog.startTime);
    }

    public static void recordSdkCost(String rootDir, AutoTuneParam param) {
        if (PatchProxy.applyVoidTwoRefs(rootDir, param, null, AutoTuneLog.class, "2")) {
            return;
        }
        long j = 1000;
        long j2 = (System.currentTimeMillis() - AutoTuneLog.startTime);
        new StringBuilder().append("sdk修音耗时：").append(((float) j2) / ((float) j)).append("秒");
        // Milliseconds from writeInputs up to the end of the tuning step, while totalCost also
        // covers the output writing.
        sdkCost = (System.currentTimeMillis() - AutoTuneLog.startTime);
    }
}
