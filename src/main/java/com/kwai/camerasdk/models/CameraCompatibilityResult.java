package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * The private and package-private mutators are reached through Builder, which calls copyOnWrite
 * before each one.
 */
public final class CameraCompatibilityResult
  extends GeneratedMessageLite<CameraCompatibilityResult, CameraCompatibilityResult.Builder>
  implements CameraCompatibilityResultOrBuilder
{
  public static final int CAMERAS_FIELD_NUMBER = 1;
  static final CameraCompatibilityResult DEFAULT_INSTANCE = new CameraCompatibilityResult();
  private static volatile Parser<CameraCompatibilityResult> PARSER;
  public static final int PREFEREDCAMERAAPIVERSION_FIELD_NUMBER = 2;
  /**
   * Field 113 gives wire tag 113 * 8 = 904, which needs two varint bytes.
   */
  public static final int USEHARDWAREENCODER_FIELD_NUMBER = 113;
  private int bitField0_;
  private Internal.ProtobufList<CameraApiCheckResult> cameras_ = emptyProtobufList();
  private int preferedCameraApiVersion_;
  private boolean useHardwareEncoder_;
  
  /**
   * The shared default must stay unmodified, because newBuilder and every parse start from it.
   */
  static
  {
    registerDefaultInstance(CameraCompatibilityResult.class, DEFAULT_INSTANCE);
  }
  
  private int memoizedSerializedSize = -1;

  private CameraCompatibilityResult() {}
  
  public static CameraCompatibilityResult getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static Builder newBuilder()
  {
    return (Builder)DEFAULT_INSTANCE.toBuilder();
  }
  
  public static Builder newBuilder(CameraCompatibilityResult prototype)
  {
    return ((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }
  
  public static CameraCompatibilityResult parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (CameraCompatibilityResult)parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static CameraCompatibilityResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (CameraCompatibilityResult)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static CameraCompatibilityResult parseFrom(CodedInputStream input)
    throws IOException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static CameraCompatibilityResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static CameraCompatibilityResult parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static CameraCompatibilityResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static CameraCompatibilityResult parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static CameraCompatibilityResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static CameraCompatibilityResult parseFrom(InputStream input)
    throws IOException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static CameraCompatibilityResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static CameraCompatibilityResult parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static CameraCompatibilityResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (CameraCompatibilityResult)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Parser<CameraCompatibilityResult> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  final void addAllCameras(Iterable<? extends CameraApiCheckResult> values)
  {
    ensureCamerasIsMutable();
    addAll(values, cameras_);
  }
  
  private void addCameras(int index, CameraApiCheckResult.Builder builderForValue)
  {
    ensureCamerasIsMutable();
    cameras_.add(index, builderForValue.build());
  }
  
  private void addCameras(int index, CameraApiCheckResult value)
  {
    if (value != null)
    {
      ensureCamerasIsMutable();
      cameras_.add(index, value);
      return;
    }
    throw new NullPointerException();
  }
  
  private void addCameras(CameraApiCheckResult.Builder builderForValue)
  {
    ensureCamerasIsMutable();
    cameras_.add(builderForValue.build());
  }
  
  private void addCameras(CameraApiCheckResult value)
  {
    if (value != null)
    {
      ensureCamerasIsMutable();
      cameras_.add(value);
      return;
    }
    throw new NullPointerException();
  }
  
  final void clearCameras()
  {
    // Swaps in a new empty list rather than clearing in place, so a list already returned by
    // getCamerasList keeps its elements.
    cameras_ = GeneratedMessageLite.emptyProtobufList();
  }
  
  final void clearPreferedCameraApiVersion()
  {
    preferedCameraApiVersion_ = 0;
  }
  
  final void clearUseHardwareEncoder()
  {
    useHardwareEncoder_ = false;
  }
  
  /**
   * Copies cameras_ unless list.isModifiable() holds; every add, set and remove calls this before editing the
   * list in place.
   */
  private void ensureCamerasIsMutable()
  {
    Internal.ProtobufList<CameraApiCheckResult> list = cameras_;
    if (!list.isModifiable()) {
      cameras_ = GeneratedMessageLite.mutableCopy(list);
    }
  }
  
  final void removeCameras(int index)
  {
    ensureCamerasIsMutable();
    cameras_.remove(index);
  }
  
  private void setCameras(int index, CameraApiCheckResult.Builder builderForValue)
  {
    ensureCamerasIsMutable();
    cameras_.set(index, builderForValue.build());
  }
  
  private void setCameras(int index, CameraApiCheckResult value)
  {
    if (value != null)
    {
      ensureCamerasIsMutable();
      cameras_.set(index, value);
      return;
    }
    throw new NullPointerException();
  }
  
  /**
   * Null throws NullPointerException, and UNRECOGNIZED makes getNumber throw
   * IllegalArgumentException, so only listed versions get through.
   */
  final void setPreferedCameraApiVersion(CameraApiVersion value)
  {
    if (value != null)
    {
      preferedCameraApiVersion_ = value.getNumber();
      return;
    }
    throw new NullPointerException();
  }
  
  /**
   * Stores any int unchecked; e.g. 7 is kept and serialized, and getPreferedCameraApiVersion then
   * reports UNRECOGNIZED.
   */
  final void setPreferedCameraApiVersionValue(int value)
  {
    preferedCameraApiVersion_ = value;
  }
  
  final void setUseHardwareEncoder(boolean value)
  {
    useHardwareEncoder_ = value;
  }
  
  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CameraCompatibilityResult();
      case NEW_BUILDER:
        return new Builder();
      // The runtime merges, parses and makes immutable from this field table, which protoc
      // gives for the fields and numbers that writeTo uses.
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {"cameras_", CameraApiCheckResult.class, "preferedCameraApiVersion_", "useHardwareEncoder_"};
        String info = "\u0000\u0003\u0000\u0000\u0001\u0071\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u000c\u0071\u0007";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (CameraCompatibilityResult.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      // No field is required, so the message is always initialized.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
  
  public List<CameraApiCheckResult> getCamerasList()
  {
    return cameras_;
  }
  
  public CameraApiCheckResultOrBuilder getCamerasOrBuilder(int index)
  {
    return (CameraApiCheckResultOrBuilder)cameras_.get(index);
  }
  
  public List<? extends CameraApiCheckResultOrBuilder> getCamerasOrBuilderList()
  {
    return cameras_;
  }
  
  public int getCamerasCount()
  {
    return cameras_.size();
  }
  
  public CameraApiCheckResult getCameras(int index)
  {
    return (CameraApiCheckResult)cameras_.get(index);
  }
  
  public CameraApiVersion getPreferedCameraApiVersion()
  {
    // A number without a constant, e.g. 5, comes back as UNRECOGNIZED, never null; the Value
    // getter gives the raw number.
    CameraApiVersion version = CameraApiVersion.forNumber(preferedCameraApiVersion_);
    CameraApiVersion result = version;
    if (version == null) {
      result = CameraApiVersion.UNRECOGNIZED;
    }
    return result;
  }
  
  public int getPreferedCameraApiVersionValue()
  {
    return preferedCameraApiVersion_;
  }
  
  public int getSerializedSize()
  {
    // -1 means not yet computed. The cached size is reused as is, so it holds only while the
    // fields stay unchanged.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < cameras_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, this.cameras_.get(i));
    }
    // Default values are left off the wire: kAndroidCameraAuto (0) and false add no bytes, so a
    // message with no cameras and default fields sizes to 0. writeTo must test the same
    // conditions.
    if (preferedCameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, this.preferedCameraApiVersion_);
    }
    if (useHardwareEncoder_) {
      size += CodedOutputStream.computeBoolSize(113, this.useHardwareEncoder_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public boolean getUseHardwareEncoder()
  {
    return useHardwareEncoder_;
  }
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Writes fields in ascending number order 1, 2, 113, skipping defaults exactly as
    // getSerializedSize does.
    for (int i = 0; i < cameras_.size(); i++) {
      output.writeMessage(1, this.cameras_.get(i));
    }
    if (preferedCameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      output.writeEnum(2, this.preferedCameraApiVersion_);
    }
    if (useHardwareEncoder_) {
      output.writeBool(113, this.useHardwareEncoder_);
    }
  }
  
  /**
   * Every mutator calls copyOnWrite before delegating to the instance; getters read the instance
   * directly.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<CameraCompatibilityResult, Builder>
    implements CameraCompatibilityResultOrBuilder
  {
    Builder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public Builder addAllCameras(Iterable<? extends CameraApiCheckResult> values)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).addAllCameras(values);
      return this;
    }
    
    public Builder addCameras(int index, CameraApiCheckResult.Builder builderForValue)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).addCameras(index, builderForValue);
      return this;
    }
    
    public Builder addCameras(int index, CameraApiCheckResult value)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).addCameras(index, value);
      return this;
    }
    
    public Builder addCameras(CameraApiCheckResult.Builder builderForValue)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).addCameras(builderForValue);
      return this;
    }
    
    public Builder addCameras(CameraApiCheckResult value)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).addCameras(value);
      return this;
    }
    
    public Builder clearCameras()
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).clearCameras();
      return this;
    }
    
    public Builder clearPreferedCameraApiVersion()
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).clearPreferedCameraApiVersion();
      return this;
    }
    
    public Builder clearUseHardwareEncoder()
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).clearUseHardwareEncoder();
      return this;
    }
    
    public CameraApiCheckResult getCameras(int index)
    {
      return ((CameraCompatibilityResult)instance).getCameras(index);
    }
    
    public int getCamerasCount()
    {
      return ((CameraCompatibilityResult)instance).getCamerasCount();
    }
    
    public List<CameraApiCheckResult> getCamerasList()
    {
      // Wrapped read-only so callers cannot change the list without going through copyOnWrite.
      return Collections.unmodifiableList(((CameraCompatibilityResult)instance).getCamerasList());
    }
    
    public CameraApiVersion getPreferedCameraApiVersion()
    {
      return ((CameraCompatibilityResult)instance).getPreferedCameraApiVersion();
    }
    
    public int getPreferedCameraApiVersionValue()
    {
      return ((CameraCompatibilityResult)instance).getPreferedCameraApiVersionValue();
    }
    
    public boolean getUseHardwareEncoder()
    {
      return ((CameraCompatibilityResult)instance).getUseHardwareEncoder();
    }
    
    public Builder removeCameras(int index)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).removeCameras(index);
      return this;
    }
    
    public Builder setCameras(int index, CameraApiCheckResult.Builder builderForValue)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).setCameras(index, builderForValue);
      return this;
    }
    
    public Builder setCameras(int index, CameraApiCheckResult value)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).setCameras(index, value);
      return this;
    }
    
    public Builder setPreferedCameraApiVersion(CameraApiVersion value)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).setPreferedCameraApiVersion(value);
      return this;
    }
    
    public Builder setPreferedCameraApiVersionValue(int value)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).setPreferedCameraApiVersionValue(value);
      return this;
    }
    
    public Builder setUseHardwareEncoder(boolean value)
    {
      copyOnWrite();
      ((CameraCompatibilityResult)instance).setUseHardwareEncoder(value);
      return this;
    }
  }
}
