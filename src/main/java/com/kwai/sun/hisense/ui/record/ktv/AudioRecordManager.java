package com.kwai.sun.hisense.ui.record.ktv;

import com.kwai.editor.video_edit.model.RecordAudioEntity;

import java.io.File;

/**
 * 录音管理器
 */
public class AudioRecordManager {
  /**
   * Created eagerly, so getInstance never returns null. It holds at most one in-progress recording
   * across all callers.
   */
  private static volatile AudioRecordManager instance = new AudioRecordManager();
  private RecordAudioEntity recordEntity;

  private AudioRecordManager() {
  }

  public static AudioRecordManager getInstance() {
    return instance;
  }

  public void startRecord(String filePath, int partParagraphId, int rangeStart) {
    // Replaces any unfinished entity without deleting its file.
    recordEntity = new RecordAudioEntity(filePath, partParagraphId, rangeStart);
  }

  public RecordAudioEntity onError() {
    if (recordEntity == null) {
      return null;
    }
    File f = new File(recordEntity.filePath);
    // Deletes the partial file, then drops the entity. It always returns null.
    if (f.exists()) {
      f.delete();
    }
    recordEntity = null;
    return null;
  }

  public RecordAudioEntity finishRecord(long duration) {
    if (recordEntity == null) {
      return null;
    }
    recordEntity.duration = duration;
    RecordAudioEntity dest = recordEntity;
    // Clearing hands ownership to the caller, so a second finish returns null.
    recordEntity = null;
    return dest;
  }

  public boolean isRecording() {
    return recordEntity != null;
  }
}
