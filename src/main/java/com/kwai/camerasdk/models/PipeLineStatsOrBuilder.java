// The camera SDK's timing of one frame-processing thread (SessionStats field 4): when a frame reached
// the thread, when it left, and how long it took; written from the pipeline debug view that reads it.

package com.kwai.camerasdk.models;

public interface PipeLineStatsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  int getNameValue();
  FrameProcessThread getName();
  long getReceiveTime();
  long getPublishTime();
  long getProcessTime();
}
