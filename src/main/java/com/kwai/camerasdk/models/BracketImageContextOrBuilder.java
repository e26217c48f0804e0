// The camera SDK's place of one frame in a bracketed capture (its index and the bracket's size), which
// Camera2Session sets on captured frames; written from that caller.

package com.kwai.camerasdk.models;

public interface BracketImageContextOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  int getBracketIndex();
  int getBracketCount();
}
