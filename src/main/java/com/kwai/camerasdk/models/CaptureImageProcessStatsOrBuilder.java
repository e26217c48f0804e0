// The camera SDK's capture-process stats model: CaptureImageStats carries it as field 300 and no code
// sets a field of it, so it is an empty message (protoc 3.25.5 lite output, as the other models here).

package com.kwai.camerasdk.models;

public interface CaptureImageProcessStatsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:CaptureImageProcessStats)
    com.google.protobuf.MessageLiteOrBuilder {
}
