// The camera SDK's YUV-converter config model: VideoSourceYuvRequest carries it as field 1 and no code
// sets or reads a field of it, so it is an empty message (protoc 3.25.5 lite output, as the other models here).

package com.kwai.camerasdk.models;

public interface VideoSourceYuvConfigOrBuilder extends
    // @@protoc_insertion_point(interface_extends:VideoSourceYuvConfig)
    com.google.protobuf.MessageLiteOrBuilder {
}
