package com.kwai.sun.hisense.ui.record.ktv;

import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 录音管理器
 *
 * Keeps the recordings in progress, one per file path (the engine reports each recording's
 * start, end and error under that path).
 */
public class AudioRecordManager {
  /**
   * Created eagerly, so getInstance never returns null.
   */
  private static volatile AudioRecordManager instance = new AudioRecordManager();
  private final Map<String, RecordAudioEntity> recordEntities = new LinkedHashMap<>();

  private AudioRecordManager() {
  }

  public static AudioRecordManager getInstance() {
    return instance;
  }

  public synchronized void startRecord(String filePath, int rangeStart, int recorderStart) {
    // Replaces an unfinished entity for the same path without deleting its file; the new one
    // counts as the last started.
    recordEntities.remove(filePath);
    recordEntities.put(filePath, new RecordAudioEntity(filePath, rangeStart, recorderStart));
  }

  /** The second path is the raw capture written beside the processed recording. */
  public synchronized void startRecord(String filePath, String captureFilePath, int rangeStart,
      int recorderStart) {
    recordEntities.remove(filePath);
    recordEntities.put(filePath,
        new RecordAudioEntity(filePath, captureFilePath, rangeStart, recorderStart));
  }

  /**
   * Deletes the partial file of the recording under this path and drops it. It always returns
   * null.
   */
  public synchronized RecordAudioEntity onError(String filePath) {
    RecordAudioEntity entity = recordEntities.remove(filePath);
    if (entity == null) {
      return null;
    }
    File f = new File(entity.filePath);
    if (f.exists()) {
      f.delete();
    }
    return null;
  }

  /**
   * Hands the finished recording under this path to the caller, so a second finish returns null.
   */
  public synchronized RecordAudioEntity finishRecord(String filePath, long duration) {
    RecordAudioEntity entity = recordEntities.remove(filePath);
    if (entity == null) {
      return null;
    }
    entity.duration = duration;
    return entity;
  }

  /**
   * The quick-produce screen records one take at a time and finishes or fails it without naming
   * its path: these act on the take started last, in that screen's entity form.
   */
  public synchronized com.kwai.editor.video_edit.model.RecordAudioEntity finishRecord(long duration) {
    String last = lastStartedPath();
    if (last == null) {
      return null;
    }
    RecordAudioEntity entity = finishRecord(last, duration);
    return new com.kwai.editor.video_edit.model.RecordAudioEntity(entity.filePath, entity.duration,
        entity.rangeStartPosition, entity.recorderStartPosition);
  }

  public synchronized RecordAudioEntity onError() {
    String last = lastStartedPath();
    return last == null ? null : onError(last);
  }

  private String lastStartedPath() {
    String last = null;
    for (String path : recordEntities.keySet()) {
      last = path;
    }
    return last;
  }

  /** Drops every recording in progress; their files stay. */
  public synchronized void clear() {
    recordEntities.clear();
  }

  public synchronized boolean isRecording() {
    return !recordEntities.isEmpty();
  }
}
