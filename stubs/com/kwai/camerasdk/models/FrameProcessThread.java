// Stand-in for the camera SDK's FrameProcessThread protobuf enum, which the tree does not hold: the
// four pipeline threads that the project's code names, numbered in the order the debug view lists
// them; FrameMonitor hands the number to the native monitor.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;

public enum FrameProcessThread implements EnumLite {
  kCameraFrameProcessThread(0),
  kCpuFrameProcessThread(1),
  kGpuFrameProcessThread(2),
  kEncoderFrameProcessThread(3),
  UNRECOGNIZED(-1);

  private final int value;

  FrameProcessThread(int value) {
    this.value = value;
  }

  /** The thread with this number; null for a number none has. */
  public static FrameProcessThread forNumber(int value) {
    for (FrameProcessThread thread : values()) {
      if (thread != UNRECOGNIZED && thread.value == value) {
        return thread;
      }
    }
    return null;
  }

  @Override
  public int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
