package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Message holding per-frame attributes. Scalars have no presence flag, so 0, false and 0F cannot
 * be told apart from "not set". The three message fields count as absent only while null. All
 * mutators are package-private and are reached through VideoFrameAttributes$Builder.
 */
public final class VideoFrameAttributes extends
        GeneratedMessageLite<VideoFrameAttributes, VideoFrameAttributes$Builder> implements
        VideoFrameAttributesOrBuilder
{
    /**
     * This frozen shared instance is the starting point for every builder and parser, so it must
     * never be mutated.
     */
    static final VideoFrameAttributes DEFAULT_INSTANCE;
    public static final int TRANSFORM_FIELD_NUMBER = 1;
    private Transform transform_;
    public static final int FACES_FIELD_NUMBER = 2;
    private Internal.ProtobufList<FaceData> faces_ = emptyProtobufList();
    public static final int MATADATA_FIELD_NUMBER = 3;
    private MetaData matadata_;
    public static final int COLOR_SPACE_FIELD_NUMBER = 4;
    private int colorSpace_;
    public static final int FROM_FRONT_CAMERA_FIELD_NUMBER = 5;
    private boolean fromFrontCamera_;
    public static final int DISPLAY_LAYOUT_OVERRIDE_FIELD_NUMBER = 6;
    private int displayLayoutOverride_;
    public static final int IS_CAPTURED_FIELD_NUMBER = 7;
    private boolean isCaptured_;
    public static final int FOV_FIELD_NUMBER = 8;
    private float fov_;
    public static final int IS_AR_FRAME_FIELD_NUMBER = 9;
    private boolean isArFrame_;
    public static final int SYSTEM_AR_DATA_FIELD_NUMBER = 10;
    private SystemARData systemArData_;
    public static final int USER_INFO_FIELD_NUMBER = 11;
    private long userInfo_;
    private int bitField0_;
    private static volatile Parser<VideoFrameAttributes> PARSER;
    private int memoizedSerializedSize = -1;

    private VideoFrameAttributes()
    {
    }

    /**
     * Presence is tracked only by null, so a Transform that is set but empty still counts as
     * present and is written.
     */
    public boolean hasTransform()
    {
        return transform_ != null;
    }

    public Transform getTransform()
    {
        // Never returns null: an absent transform reads as the default instance. Use hasTransform
        // to tell absent from empty.
        return transform_ == null ? Transform.getDefaultInstance() : transform_;
    }

    void setTransform(Transform value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        transform_ = value;
        bitField0_ |= 1;

    }

    void setTransform(Transform$Builder builderForValue)
    {
        transform_ = builderForValue.build();
        bitField0_ |= 1;

    }

    /**
     * When nothing, or only the default instance, is stored, value is kept by reference. Otherwise
     * value is merged into a new copy of the current transform, and the old object is not
     * modified. With nothing stored, a null value leaves the field absent.
     */
    final void mergeTransform(Transform value)
    {
        if (transform_ != null &&
                transform_ != Transform.getDefaultInstance())
        {
            transform_ =
                    Transform.newBuilder(transform_).mergeFrom(value).buildPartial();
        } else
        {
            transform_ = value;
        }
        bitField0_ |= 1;

    }

    final void clearTransform()
    {
        transform_ = null;
        bitField0_ &= ~1;

    }

    public List<FaceData> getFacesList()
    {
        return faces_;
    }

    public List<? extends FaceDataOrBuilder>
    getFacesOrBuilderList()
    {
        return faces_;
    }

    public int getFacesCount()
    {
        return faces_.size();
    }

    public FaceData getFaces(int index)
    {
        return faces_.get(index);
    }

    public FaceDataOrBuilder getFacesOrBuilder(
            int index)
    {
        return faces_.get(index);
    }

    /**
     * Every face mutator calls this first. When faces_.isModifiable() is false, the list is replaced by a
     * mutableCopy before it is changed, so the previous list object is not edited in place.
     */
    private void ensureFacesIsMutable()
    {
        if (!faces_.isModifiable())
        {
            faces_ = GeneratedMessageLite.mutableCopy(faces_);
        }
    }

    void setFaces(
            int index, FaceData value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        ensureFacesIsMutable();
        // index must lie in 0..size-1.
        faces_.set(index, value);
    }

    void setFaces(
            int index, FaceData$Builder builderForValue)
    {
        ensureFacesIsMutable();
        faces_.set(index, builderForValue.build());
    }

    void addFaces(FaceData value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        ensureFacesIsMutable();
        faces_.add(value);
    }

    void addFaces(
            int index, FaceData value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        ensureFacesIsMutable();
        // index may equal the current size, which appends.
        faces_.add(index, value);
    }

    void addFaces(
            FaceData$Builder builderForValue)
    {
        ensureFacesIsMutable();
        faces_.add(builderForValue.build());
    }

    void addFaces(
            int index, FaceData$Builder builderForValue)
    {
        ensureFacesIsMutable();
        faces_.add(index, builderForValue.build());
    }

    final void addAllFaces(
            Iterable<? extends FaceData> values)
    {
        ensureFacesIsMutable();
        AbstractMessageLite.addAll(values, faces_);
    }

    final void clearFaces()
    {
        // A new empty list is assigned rather than clearing in place, so the previous list object
        // is never modified.
        faces_ = emptyProtobufList();
    }

    final void removeFaces(int index)
    {
        ensureFacesIsMutable();
        faces_.remove(index);
    }

    public boolean hasMatadata()
    {
        return matadata_ != null;
    }

    public MetaData getMatadata()
    {
        return matadata_ == null ? MetaData.getDefaultInstance() : matadata_;
    }

    void setMatadata(MetaData value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        matadata_ = value;
        bitField0_ |= 2;

    }

    void setMatadata(MetaData$Builder builderForValue)
    {
        matadata_ = builderForValue.build();
        bitField0_ |= 2;

    }

    final void mergeMatadata(MetaData value)
    {
        if (matadata_ != null &&
                matadata_ != MetaData.getDefaultInstance())
        {
            matadata_ =
                    MetaData.newBuilder(matadata_).mergeFrom(value).buildPartial();
        } else
        {
            matadata_ = value;
        }
        bitField0_ |= 2;

    }

    final void clearMatadata()
    {
        matadata_ = null;
        bitField0_ &= ~2;

    }

    public int getColorSpaceValue()
    {
        return colorSpace_;
    }

    public ColorSpace getColorSpace()
    {
        // Numbers with no ColorSpace constant come back as UNRECOGNIZED, while getColorSpaceValue
        // still returns the raw number.
        ColorSpace result = ColorSpace.forNumber(colorSpace_);
        return result == null ? ColorSpace.UNRECOGNIZED : result;
    }

    /**
     * Any int is stored without checking it against ColorSpace.
     */
    final void setColorSpaceValue(int value)
    {
        colorSpace_ = value;
    }

    final void setColorSpace(ColorSpace value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }

        colorSpace_ = value.getNumber();
    }

    final void clearColorSpace()
    {

        colorSpace_ = 0;
    }

    public boolean getFromFrontCamera()
    {
        return fromFrontCamera_;
    }

    final void setFromFrontCamera(boolean value)
    {

        fromFrontCamera_ = value;
    }

    final void clearFromFrontCamera()
    {

        fromFrontCamera_ = false;
    }

    public int getDisplayLayoutOverrideValue()
    {
        return displayLayoutOverride_;
    }

    public DisplayLayout getDisplayLayoutOverride()
    {
        // As with the colour space, an unknown number reads as UNRECOGNIZED and the raw value is
        // kept.
        DisplayLayout result = DisplayLayout.forNumber(displayLayoutOverride_);
        return result == null ? DisplayLayout.UNRECOGNIZED : result;
    }

    final void setDisplayLayoutOverrideValue(int value)
    {
        displayLayoutOverride_ = value;
    }

    final void setDisplayLayoutOverride(DisplayLayout value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }

        displayLayoutOverride_ = value.getNumber();
    }

    final void clearDisplayLayoutOverride()
    {

        displayLayoutOverride_ = 0;
    }

    public boolean getIsCaptured()
    {
        return isCaptured_;
    }

    final void setIsCaptured(boolean value)
    {

        isCaptured_ = value;
    }

    final void clearIsCaptured()
    {

        isCaptured_ = false;
    }

    public float getFov()
    {
        return fov_;
    }

    final void setFov(float value)
    {

        fov_ = value;
    }

    final void clearFov()
    {

        fov_ = 0F;
    }

    public boolean getIsArFrame()
    {
        return isArFrame_;
    }

    final void setIsArFrame(boolean value)
    {

        isArFrame_ = value;
    }

    final void clearIsArFrame()
    {

        isArFrame_ = false;
    }

    public boolean hasSystemArData()
    {
        return systemArData_ != null;
    }

    public SystemARData getSystemArData()
    {
        return systemArData_ == null ? SystemARData.getDefaultInstance() : systemArData_;
    }

    void setSystemArData(SystemARData value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        systemArData_ = value;
        bitField0_ |= 4;

    }

    void setSystemArData(SystemARData$Builder builderForValue)
    {
        systemArData_ = builderForValue.build();
        bitField0_ |= 4;

    }

    final void mergeSystemArData(SystemARData value)
    {
        if (systemArData_ != null &&
                systemArData_ != SystemARData.getDefaultInstance())
        {
            systemArData_ =
                    SystemARData.newBuilder(systemArData_).mergeFrom(value).buildPartial();
        } else
        {
            systemArData_ = value;
        }
        bitField0_ |= 4;

    }

    final void clearSystemArData()
    {
        systemArData_ = null;
        bitField0_ &= ~4;

    }

    public long getUserInfo()
    {
        return userInfo_;
    }

    final void setUserInfo(long value)
    {

        userInfo_ = value;
    }

    final void clearUserInfo()
    {

        userInfo_ = 0L;
    }

    public static final int BRACKET_IMAGE_CONTEXT_FIELD_NUMBER = 12;
    /** Where the frame stands in a bracketed capture; set only on captured bracket frames. */
    private BracketImageContext bracketImageContext_;

    public boolean hasBracketImageContext()
    {
        return (bitField0_ & 8) != 0;
    }

    public BracketImageContext getBracketImageContext()
    {
        return bracketImageContext_ == null ? BracketImageContext.getDefaultInstance() : bracketImageContext_;
    }

    final void setBracketImageContext(BracketImageContext value)
    {
        java.util.Objects.requireNonNull(value);
        bracketImageContext_ = value;
        bitField0_ |= 8;
    }

    final void clearBracketImageContext()
    {
        bracketImageContext_ = null;
        bitField0_ &= ~8;
    }

    public static final int FRAME_SOURCE_FIELD_NUMBER = 13;
    private int frameSource_;

    public int getFrameSourceValue()
    {
        return frameSource_;
    }

    public VideoFrameSource getFrameSource()
    {
        VideoFrameSource result = VideoFrameSource.forNumber(frameSource_);
        return result == null ? VideoFrameSource.UNRECOGNIZED : result;
    }

    final void setFrameSource(VideoFrameSource value)
    {
        frameSource_ = value.getNumber();
    }

    public static final int FRAME_NUMBER_KEY_FIELD_NUMBER = 14;
    private int frameNumberKey_;

    public int getFrameNumberKey()
    {
        return frameNumberKey_;
    }

    final void setFrameNumberKey(int value)
    {
        frameNumberKey_ = value;
    }

    public static final int IS_FIRST_FRAME_FIELD_NUMBER = 15;
    private boolean isFirstFrame_;

    public boolean getIsFirstFrame()
    {
        return isFirstFrame_;
    }

    final void setIsFirstFrame(boolean value)
    {
        isFirstFrame_ = value;
    }

    public static final int DUMP_FIELD_NUMBER = 16;
    private boolean dump_;

    public boolean getDump()
    {
        return dump_;
    }

    final void setDump(boolean value)
    {
        dump_ = value;
    }

    public static final int CAMERA_SESSION_ID_FIELD_NUMBER = 17;
    private long cameraSessionId_;

    public long getCameraSessionId()
    {
        return cameraSessionId_;
    }

    final void setCameraSessionId(long value)
    {
        cameraSessionId_ = value;
    }

    /** Field 18: which camera of a dual-camera session a frame comes from (0 the main one, 1 the other). */
    private int sourceId_;

    final void setSourceId(int value)
    {
        sourceId_ = value;
    }

    /** Fields 19 to 21: the caller's key for an image sent through the pipeline, and what native frame extraction found. */
    private int imageKey_;
    private String extractFrameCharacteristic_ = "";
    private int extractFrameType_;

    public int getImageKey()
    {
        return imageKey_;
    }

    final void setImageKey(int value)
    {
        imageKey_ = value;
    }

    public String getExtractFrameCharacteristic()
    {
        return extractFrameCharacteristic_;
    }

    public int getExtractFrameType()
    {
        return extractFrameType_;
    }

    /**
     * Only non-default values are written, so a message with every field at its default serializes
     * to zero bytes. Each condition here must match the one in getSerializedSize, or the computed
     * size will not match the bytes written.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        if (transform_ != null)
        {
            output.writeMessage(1, getTransform());
        }
        // Each face is written as its own field-2 entry, so an empty list writes nothing.
        for (int i = 0; i < faces_.size(); i++)
        {
            output.writeMessage(2, faces_.get(i));
        }
        if (matadata_ != null)
        {
            output.writeMessage(3, getMatadata());
        }
        if (colorSpace_ != ColorSpace.kBt601VideoRange.getNumber())
        {
            output.writeEnum(4, colorSpace_);
        }
        if (fromFrontCamera_ != false)
        {
            output.writeBool(5, fromFrontCamera_);
        }
        if (displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber())
        {
            output.writeEnum(6, displayLayoutOverride_);
        }
        if (isCaptured_ != false)
        {
            output.writeBool(7, isCaptured_);
        }
        // -0F compares equal to 0F, so a negative zero field of view is not written and reads back
        // as 0F.
        if (fov_ != 0F)
        {
            output.writeFloat(8, fov_);
        }
        if (isArFrame_ != false)
        {
            output.writeBool(9, isArFrame_);
        }
        if (systemArData_ != null)
        {
            output.writeMessage(10, getSystemArData());
        }
        if (userInfo_ != 0L)
        {
            output.writeInt64(11, userInfo_);
        }
        if ((bitField0_ & 8) != 0)
        {
            output.writeMessage(12, getBracketImageContext());
        }
        if (frameSource_ != 0)
        {
            output.writeEnum(13, frameSource_);
        }
        if (frameNumberKey_ != 0)
        {
            output.writeInt32(14, frameNumberKey_);
        }
        if (isFirstFrame_)
        {
            output.writeBool(15, isFirstFrame_);
        }
        if (dump_)
        {
            output.writeBool(16, dump_);
        }
        if (cameraSessionId_ != 0L)
        {
            output.writeInt64(17, cameraSessionId_);
        }
        if (sourceId_ != 0)
        {
            output.writeInt32(18, sourceId_);
        }
        if (imageKey_ != 0)
        {
            output.writeInt32(19, imageKey_);
        }
        if (!extractFrameCharacteristic_.isEmpty())
        {
            output.writeString(20, extractFrameCharacteristic_);
        }
        if (extractFrameType_ != 0)
        {
            output.writeInt32(21, extractFrameType_);
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
     * is only valid while the message no longer changes.
     */
    public int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (transform_ != null)
        {
            size += CodedOutputStream.computeMessageSize(1, getTransform());
        }
        for (int i = 0; i < faces_.size(); i++)
        {
            size += CodedOutputStream.computeMessageSize(2, faces_.get(i));
        }
        if (matadata_ != null)
        {
            size += CodedOutputStream.computeMessageSize(3, getMatadata());
        }
        if (colorSpace_ != ColorSpace.kBt601VideoRange.getNumber())
        {
            size += CodedOutputStream.computeEnumSize(4, colorSpace_);
        }
        if (fromFrontCamera_ != false)
        {
            size += CodedOutputStream.computeBoolSize(5, fromFrontCamera_);
        }
        if (displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber())
        {
            size += CodedOutputStream.computeEnumSize(6, displayLayoutOverride_);
        }
        if (isCaptured_ != false)
        {
            size += CodedOutputStream.computeBoolSize(7, isCaptured_);
        }
        if (fov_ != 0F)
        {
            size += CodedOutputStream.computeFloatSize(8, fov_);
        }
        if (isArFrame_ != false)
        {
            size += CodedOutputStream.computeBoolSize(9, isArFrame_);
        }
        if (systemArData_ != null)
        {
            size += CodedOutputStream.computeMessageSize(10, getSystemArData());
        }
        if (userInfo_ != 0L)
        {
            size += CodedOutputStream.computeInt64Size(11, userInfo_);
        }
        if ((bitField0_ & 8) != 0)
        {
            size += CodedOutputStream.computeMessageSize(12, getBracketImageContext());
        }
        if (frameSource_ != 0)
        {
            size += CodedOutputStream.computeEnumSize(13, frameSource_);
        }
        if (frameNumberKey_ != 0)
        {
            size += CodedOutputStream.computeInt32Size(14, frameNumberKey_);
        }
        if (isFirstFrame_)
        {
            size += CodedOutputStream.computeBoolSize(15, isFirstFrame_);
        }
        if (dump_)
        {
            size += CodedOutputStream.computeBoolSize(16, dump_);
        }
        if (cameraSessionId_ != 0L)
        {
            size += CodedOutputStream.computeInt64Size(17, cameraSessionId_);
        }
        if (sourceId_ != 0)
        {
            size += CodedOutputStream.computeInt32Size(18, sourceId_);
        }
        if (imageKey_ != 0)
        {
            size += CodedOutputStream.computeInt32Size(19, imageKey_);
        }
        if (!extractFrameCharacteristic_.isEmpty())
        {
            size += CodedOutputStream.computeStringSize(20, extractFrameCharacteristic_);
        }
        if (extractFrameType_ != 0)
        {
            size += CodedOutputStream.computeInt32Size(21, extractFrameType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parse form starts from DEFAULT_INSTANCE and throws InvalidProtocolBufferException on
     * malformed bytes.
     */
    public static VideoFrameAttributes parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(InputStream input)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A length prefix is read first, so several messages can follow one another on one stream.
     */
    public static VideoFrameAttributes parseDelimitedFrom(InputStream input)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(
            CodedInputStream input)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes$Builder newBuilder()
    {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The prototype is merged over the frozen default, so the resulting builder starts equal to
     * the prototype.
     */
    public static VideoFrameAttributes$Builder newBuilder(VideoFrameAttributes prototype)
    {
        return ((VideoFrameAttributes$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * This is the single entry the protobuf runtime calls for construction, freezing, merging,
     * parsing and parser lookup. Any other request ends in UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoFrameAttributes();
            case NEW_BUILDER:
                return new VideoFrameAttributes$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"bitField0_", "transform_", "faces_", FaceData.class, "matadata_", "colorSpace_", "fromFrontCamera_", "displayLayoutOverride_", "isCaptured_", "fov_", "isArFrame_", "systemArData_", "userInfo_", "bracketImageContext_", "frameSource_", "frameNumberKey_", "isFirstFrame_", "dump_", "cameraSessionId_", "sourceId_", "imageKey_", "extractFrameCharacteristic_", "extractFrameType_"};
                String info = "\u0000\u0015\u0000\u0001\u0001\u0015\u0015\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u001b\u0003\u1009\u0001\u0004\f\u0005\u0007\u0006\f\u0007\u0007\b\u0001\t\u0007\n\u1009\u0002\u000b\u0002\u000c\u1009\u0003\r\u000c\u000e\u0004\u000f\u0007\u0010\u0007\u0011\u0002\u0012\u0004\u0013\u0004\u0014\u0208\u0015\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (VideoFrameAttributes.class) {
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

    /**
     * This runs once at class load. The frozen default must exist before any builder or parser is
     * made, because both start from it.
     */
    static
    {
        DEFAULT_INSTANCE = new VideoFrameAttributes();
        registerDefaultInstance(VideoFrameAttributes.class, DEFAULT_INSTANCE);
    }

    public static VideoFrameAttributes getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoFrameAttributes> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
