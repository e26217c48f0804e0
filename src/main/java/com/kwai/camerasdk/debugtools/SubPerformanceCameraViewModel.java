/*
 * Fills the performance tab of the camera debug panel from each KwaiCameraSDKDebugInfo snapshot.
 * render reads three separate sources in turn: the pipelineinfo JSON for system load, the
 * per-processor SessionStats for capture, preview and recorder figures, and the reportJsonStats
 * JSON for effect switches. A parse failure in one source leaves the text from the other sources
 * intact. Preview and recorder average fps are also appended to their charts on each render, and
 * reset restores placeholders and empties both charts.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ProcessorName;
import com.kwai.camerasdk.models.ProcessorStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SubPerformanceCameraViewModel extends CameraViewModel {
  public TextView sysView;
  public TextView captureView;
  public TextView renderView;
  public TextView recorderView;
  public TextView moduleView;
  public LeafLineChart mCacheRenderFpsChart;
  public CacheFpsChartHelper mCacheRenderFpsChartHelper;
  public LeafLineChart mCacheRecorderFpsChart;
  public CacheFpsChartHelper mCacheRecorderFpsChartHelper;

  public SubPerformanceCameraViewModel(Context context, View rootPerformance) {
    // The super call receives only the performance container, while initComponent searches the
    // whole rootPerformance for its views.
    super(context, rootPerformance.findViewById(R.id.kwai_camera_debug_info_perforamance));
    initComponent(rootPerformance);
  }

  @Override
  public PageType getPageType() {
    return PageType.PERFORMANCE;
  }

  public final void initComponent(View root) {
    // When PatchProxy reports that it handled the call, the lookups below are skipped and the view
    // fields stay unset.
    if (PatchProxy.applyVoidOneRefs(root, this, SubPerformanceCameraViewModel.class, "1")) {
      return;
    }
    sysView = root.findViewById(R.id.sub_performance_sys_content);
    captureView = root.findViewById(R.id.sub_performance_capture_content);
    renderView = root.findViewById(R.id.sub_performance_render_content);
    recorderView = root.findViewById(R.id.sub_performance_recorder_content);
    moduleView = root.findViewById(R.id.sub_performance_effect_content);
    mCacheRenderFpsChart = root.findViewById(R.id.leaf_chart_cache_render_fps);
    mCacheRenderFpsChartHelper = new CacheFpsChartHelper(mContext.getResources(),
        mCacheRenderFpsChart, CacheFpsChartHelper.ChartType.FPS);
    mCacheRecorderFpsChart = root.findViewById(R.id.leaf_chart_cache_recorder_fps);
    mCacheRecorderFpsChartHelper = new CacheFpsChartHelper(mContext.getResources(),
        mCacheRecorderFpsChart, CacheFpsChartHelper.ChartType.FPS);
  }

  @Override
  public void render(KwaiCameraSDKDebugInfo info) {
    if (PatchProxy.applyVoidOneRefs(info, this, SubPerformanceCameraViewModel.class, "2")) {
      return;
    }
    String pipelineJson = info.pipelineinfo;
    // optInt yields 0 for a missing or non-numeric key, so an absent field shows as 0. Only a
    // malformed JSON string reaches the catch, and sysView then keeps its previous text.
    if (pipelineJson != null) {
      try {
        JSONObject pipelineJsonObj = new JSONObject(pipelineJson);
        String sysStr = String.format(Locale.US, "cpu_sys: %d \ncpu_process :%d \n memory: %d \n",
            pipelineJsonObj.optInt("cpu_sys"),
            pipelineJsonObj.optInt("cpu_process"),
            pipelineJsonObj.optInt("memory"));
        sysView.setText(sysStr);
      } catch (Exception e) {
        Log.e("CameraViewModel", "exception = " + e);
      }
    }

    SessionStats sessionStats = info.sessionStats;
    if (sessionStats != null) {
      // Entries are matched by processor name. If two entries share a name, the later one
      // overwrites the text and both add a chart point.
      for (ProcessorStats processorStats : sessionStats.getProcessersList()) {
        if (processorStats.getName() == ProcessorName.kVideoSource) {
          String captureStr = String.format(Locale.US, "采集帧率：%f| 采集分辨率：%dx%d",
              processorStats.getOutputAvgFps(), processorStats.getOutputResolutionWidth(),
              processorStats.getOutputResolutionHeight());
          captureView.setText(captureStr);
        }
        if (processorStats.getName() == ProcessorName.kRenderThread) {
          List<Long> pts = processorStats.getPtsList();
          int pc = processorStats.getPtsCount();
          // Counts consecutive timestamp gaps above 400 in pts units, so the figure is a count,
          // not a ratio. For pts 0, 100, 550, 600 the gaps are 100, 450 and 50, so renderJam is 1.
          // With fewer than two timestamps the loop does not run and the count is 0.
          int renderJam = 0;
          for (int i = 1; i < pc; i++) {
            long jamThres = 400;
            renderJam += pts.get(i) - pts.get(i - 1) > jamThres ? 1 : 0;
          }
          String renderStr =
              String.format(Locale.US, "预览帧率：%f| 预览卡顿率：%d| 预览耗时：%f ｜预览分辨率：%dx%d",
                  processorStats.getOutputAvgFps(), renderJam, processorStats.getAvgMs(),
                  processorStats.getOutputResolutionWidth(), processorStats.getOutputResolutionHeight());
          renderView.setText(renderStr);
          mCacheRenderFpsChartHelper.appendFps(processorStats.getOutputAvgFps());
        }
        if (processorStats.getName() == ProcessorName.kVideoEncoder) {
          List<Long> pts = processorStats.getPtsList();
          int pc = processorStats.getPtsCount();
          // This uses the same gap count as the preview branch but with a 200 threshold. For pts
          // 0, 250, 300 the gaps are 250 and 50, giving encoderJank 1 where the preview rule gives
          // 0.
          int encoderJank = 0;
          for (int i = 1; i < pc; i++) {
            long jankThres = 200;
            encoderJank += pts.get(i) - pts.get(i - 1) > jankThres ? 1 : 0;
          }
          String renderStr =
              String.format(Locale.US, "录制帧率：%f| 录制卡顿率：%d| 录制耗时：%f| 录制分辨率：%dx%d",
                  processorStats.getOutputAvgFps(), encoderJank, processorStats.getAvgMs(),
                  processorStats.getOutputResolutionWidth(), processorStats.getOutputResolutionHeight());
          recorderView.setText(renderStr);
          mCacheRecorderFpsChartHelper.appendFps(processorStats.getOutputAvgFps());
        }
      }
    }
    String reportJson = info.reportJsonStats;

    if (reportJson != null) {
      try {
        JSONObject reportJsonObj = new JSONObject(reportJson);
        // The type is written first, so it stays visible if details or any of its keys is missing.
        // In that case getJSONObject, getBoolean or getString throws JSONException and the
        // formatted line is never set.
        moduleView.setText(reportJsonObj.getString("type"));
        JSONObject detail = reportJsonObj.getJSONObject("details");
        if (detail != null) {
          String reportStr =
              String.format(Locale.US, "美颜：%s | 魔表：%s | 瘦脸：%s ｜ 美妆：%s ｜滤镜：%s｜ module：%s",
                  detail.getBoolean("beauty_on"), detail.getString("effect"),
                  detail.getBoolean("deform_on"), detail.getBoolean("makeup_on"),
                  detail.getBoolean("lookup_on"), detail.getString("modules"));
          moduleView.setText(reportStr);
        }
      } catch (JSONException e) {
        Log.e("CameraViewModel", "exception = " + e);
      }
    }
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, SubPerformanceCameraViewModel.class, "3")) {
      return;
    }
    // The charts are cleared along with the text, so the next render starts a fresh fps series.
    sysView.setText("--");
    captureView.setText("--");
    renderView.setText("--");
    recorderView.setText("--");
    moduleView.setText("---");
    mCacheRenderFpsChartHelper.clear();
    mCacheRecorderFpsChartHelper.clear();
  }
}
