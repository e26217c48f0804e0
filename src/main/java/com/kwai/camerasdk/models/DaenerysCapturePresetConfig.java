// The camera SDK's capture preset model: DaenerysCaptureConfig carries it as field 25 (presetConfig) and no
// code sets a field of it, so it is an empty message (protoc 3.25.5 lite output, as the other models here).

package com.kwai.camerasdk.models;

/**
 * Protobuf type {@code DaenerysCapturePresetConfig}
 */
public  final class DaenerysCapturePresetConfig extends
    com.google.protobuf.GeneratedMessageLite<
        DaenerysCapturePresetConfig, DaenerysCapturePresetConfig.Builder> implements
    // @@protoc_insertion_point(message_implements:DaenerysCapturePresetConfig)
    DaenerysCapturePresetConfigOrBuilder {
  private DaenerysCapturePresetConfig() {
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.kwai.camerasdk.models.DaenerysCapturePresetConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code DaenerysCapturePresetConfig}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.kwai.camerasdk.models.DaenerysCapturePresetConfig, Builder> implements
      // @@protoc_insertion_point(builder_implements:DaenerysCapturePresetConfig)
      com.kwai.camerasdk.models.DaenerysCapturePresetConfigOrBuilder {
    // Construct using com.kwai.camerasdk.models.DaenerysCapturePresetConfig.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    // @@protoc_insertion_point(builder_scope:DaenerysCapturePresetConfig)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.kwai.camerasdk.models.DaenerysCapturePresetConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = null;java.lang.String info =
              "\u0000\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.kwai.camerasdk.models.DaenerysCapturePresetConfig> parser = PARSER;
        if (parser == null) {
          synchronized (com.kwai.camerasdk.models.DaenerysCapturePresetConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.kwai.camerasdk.models.DaenerysCapturePresetConfig>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:DaenerysCapturePresetConfig)
  private static final com.kwai.camerasdk.models.DaenerysCapturePresetConfig DEFAULT_INSTANCE;
  static {
    DaenerysCapturePresetConfig defaultInstance = new DaenerysCapturePresetConfig();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DaenerysCapturePresetConfig.class, defaultInstance);
  }

  public static com.kwai.camerasdk.models.DaenerysCapturePresetConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DaenerysCapturePresetConfig> PARSER;

  public static com.google.protobuf.Parser<DaenerysCapturePresetConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

