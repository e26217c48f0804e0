// The camera SDK's capture preset model: DaenerysCaptureConfig carries it as field 25 (presetConfig) and no
// code sets a field of it, so it is an empty message (protoc 3.25.5 lite output, as the other models here).

package com.kwai.camerasdk.models;

public interface DaenerysCapturePresetConfigOrBuilder extends
    // @@protoc_insertion_point(interface_extends:DaenerysCapturePresetConfig)
    com.google.protobuf.MessageLiteOrBuilder {
}
