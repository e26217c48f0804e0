/*
 * Drives the pipeline tab of the camera debug panel and its two capture switches. On construction
 * it makes sure two fixed folders under /sdcard exist and deletes the files they already hold, so
 * each new instance starts with empty dump and monitor folders. initButtons wires one button that
 * flips the static isDumpFrame flag, exposed through getDumpState. It wires a second button that
 * starts the frame monitor and, on the next press, saves its data to CSV and stops it. render
 * copies the receive, publish and process times of the camera, CPU, GPU and encoder frame threads
 * into their views and charts the GPU process time. reset restores placeholders.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.camerasdk.models.PipeLineStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.io.File;
import java.util.Locale;

public class SubPipelineCameraViewModel extends CameraViewModel {
  public static final String TAG = "SubPipelineCameraViewModel";
  public TextView cameraThreadView;
  public TextView cpuThreadView;
  public TextView gpuThreadView;
  public TextView encoderThreadView;
  /**
   * This field is static, so the dump switch is shared by every instance and keeps its value when
   * a new view model is built.
   */
  public static boolean isDumpFrame = false;

  public LeafLineChart mCacheGpuThreadProcessTimeChart;
  public CacheFpsChartHelper mCacheGpuThreadProcessTimeChartHelper;

  public SubPipelineCameraViewModel(Context context, View rootPipeline) {
    super(context, rootPipeline.findViewById(R.id.kwai_camera_debug_info_pipeline));
    initComponent(rootPipeline);

    // mkdir creates only the last path segment. If the folder exists, each entry is deleted, and
    // File.delete leaves a non-empty subdirectory in place.
    File path = new File("/sdcard/dump_video_frame");
    if (!path.exists()) {
      path.mkdir();
    } else {
      File[] images = path.listFiles();
      if (images != null && images.length >= 1) {
        for (File image : images) {
          Log.i(TAG, "Deleting " + image.getName());
          image.delete();
        }
      }
    }
    // The same create-or-empty step is applied to the folder that the frame monitor toast names as
    // its save path.
    File dirPath = new File("/sdcard/monitor/");
    if (!dirPath.exists()) {
      dirPath.mkdir();
    } else {
      File[] images = dirPath.listFiles();
      if (images != null && images.length >= 1) {
        for (File image : images) {
          Log.i(TAG, "Deleting " + image.getName());
          image.delete();
        }
      }
    }
  }

  @Override
  public PageType getPageType() {
    return PageType.PIPIELINE;
  }

  public final void initComponent(View root) {
    if (PatchProxy.applyVoidOneRefs(root, this, SubPipelineCameraViewModel.class, "1")) {
      return;
    }
    cameraThreadView = root.findViewById(R.id.sub_pipeline_camera_thread_content);
    cpuThreadView = root.findViewById(R.id.sub_pipeline_cpu_thread_content);
    gpuThreadView = root.findViewById(R.id.sub_pipeline_gpu_thread_content);
    encoderThreadView = root.findViewById(R.id.sub_pipeline_encoder_thread_content);
    mCacheGpuThreadProcessTimeChart = root.findViewById(
        R.id.sub_pipeline_leaf_chart_cache_gpu_thread_process_time);
    // The PROCESS_TIME chart type is used because render feeds GPU thread process times through
    // appendFps, not frame rates.
    mCacheGpuThreadProcessTimeChartHelper = new CacheFpsChartHelper(mContext.getResources(),
        mCacheGpuThreadProcessTimeChart, CacheFpsChartHelper.ChartType.PROCESS_TIME);
    initButtons(root);
  }

  public final void initButtons(View root) {
    if (PatchProxy.applyVoidOneRefs(root, this, SubPipelineCameraViewModel.class, "2")) {
      return;
    }
    Button switchDumpBtn = root.findViewById(R.id.switchDumpBtn);
    switchDumpBtn.setOnClickListener((view) -> {
      // The label doubles as the state. Only the exact text "Dump: Start" turns dumping on, and
      // any other label turns it off.
      if (switchDumpBtn.getText().equals("Dump: Start")) {
        isDumpFrame = true;
        switchDumpBtn.setText("Dump: Stop");
        Toast.makeText(mContext, "dump帧路径: /sdcard/dump_video_frame", Toast.LENGTH_LONG).show();
      } else {
        isDumpFrame = false;
        switchDumpBtn.setText("Dump: Start");
      }
    });

    Button frameMonitorBtn = root.findViewById(R.id.FrameMonitorBtn);
    frameMonitorBtn.setOnClickListener((view) -> {
      if (frameMonitorBtn.getText().equals("FrameMonitor:Start")) {
        // The monitor is fetched from Daenerys on each press. If it is null, only a log line and a
        // toast result, and the label is unchanged, so the next press tries again.
        if (Daenerys.getFrameMonitor() != null) {
          Daenerys.getFrameMonitor().SetEnabled(true);
          frameMonitorBtn.setText("FrameMonitor:Stop");
        } else {
          Log.e(TAG, "frameMonitor is null");
          Toast.makeText(mContext, "need to setEnableFrameMonitor", Toast.LENGTH_LONG).show();
        }
      } else {
        if (Daenerys.getFrameMonitor() != null) {
          // Frame info is written to CSV before the monitor is disabled and the label is reset.
          Daenerys.getFrameMonitor().SaveFrameInfoToCSVFile();
          Daenerys.getFrameMonitor().SetEnabled(false);
          frameMonitorBtn.setText("FrameMonitor:Start");
          Toast.makeText(mContext, "save path is /sdcard/monitor/", Toast.LENGTH_LONG).show();
        } else {
          Log.e(TAG, "frameMonitor is null");
          Toast.makeText(mContext, "need to setEnableFrameMonitor", Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  @Override
  public void render(KwaiCameraSDKDebugInfo info) {
    if (PatchProxy.applyVoidOneRefs(info, this, SubPipelineCameraViewModel.class, "3")) {
      return;
    }
    SessionStats sessionStats = info.sessionStats;
    if (sessionStats != null) {
      // Each entry is routed by thread name. All four branches show the same three times, and only
      // the GPU branch also adds a chart point.
      for (PipeLineStats pipeLineStat : sessionStats.getPipelinesList()) {
        if (pipeLineStat.getName() == FrameProcessThread.kCameraFrameProcessThread) {
          String str = String.format(Locale.US, "receive_time ：%d\n publish_time：%d\n 耗时：%d",
              pipeLineStat.getReceiveTime(), pipeLineStat.getPublishTime(),
              pipeLineStat.getProcessTime());
          cameraThreadView.setText(str);
        } else if (pipeLineStat.getName() == FrameProcessThread.kCpuFrameProcessThread) {
          String str = String.format(Locale.US, "receive_time ：%d\n publish_time：%d\n 耗时：%d",
              pipeLineStat.getReceiveTime(), pipeLineStat.getPublishTime(),
              pipeLineStat.getProcessTime());
          cpuThreadView.setText(str);
        } else if (pipeLineStat.getName() == FrameProcessThread.kGpuFrameProcessThread) {
          String str = String.format(Locale.US, "receive_time ：%d\n publish_time：%d\n 耗时：%d",
              pipeLineStat.getReceiveTime(), pipeLineStat.getPublishTime(),
              pipeLineStat.getProcessTime());
          gpuThreadView.setText(str);
          mCacheGpuThreadProcessTimeChartHelper.appendFps(pipeLineStat.getProcessTime());
        } else if (pipeLineStat.getName() == FrameProcessThread.kEncoderFrameProcessThread) {
          String str = String.format(Locale.US, "receive_time ：%d\n publish_time：%d\n 耗时：%d",
              pipeLineStat.getReceiveTime(), pipeLineStat.getPublishTime(),
              pipeLineStat.getProcessTime());
          encoderThreadView.setText(str);
        }
      }
    } else {
      // With no session stats this toast appears on every render call, so it repeats for as long
      // as stats are absent.
      Toast.makeText(mContext, "need to setEnableFrameMonitor", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, SubPipelineCameraViewModel.class, "4")) {
      return;
    }
    cameraThreadView.setText("---");
    cpuThreadView.setText("---");
    gpuThreadView.setText("---");
    encoderThreadView.setText("---");
    // Clearing the helper drops the GPU process time history along with the text.
    mCacheGpuThreadProcessTimeChartHelper.clear();
  }

  /**
   * This static reader lets the dump switch be checked without holding an instance.
   */
  public static boolean getDumpState() {
    return isDumpFrame;
  }

}
