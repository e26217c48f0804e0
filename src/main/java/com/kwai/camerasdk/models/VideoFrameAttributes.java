package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.d;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ih;
import com.google.protobuf.ke;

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
    private ih<FaceData> faces_ = emptyProtobufList();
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
    private static volatile ke<VideoFrameAttributes> PARSER;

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

    }

    void setTransform(Transform$Builder builderForValue)
    {
        transform_ = builderForValue.build();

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

    }

    final void clearTransform()
    {
        transform_ = null;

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
     * Every face mutator calls this first. When faces_.a() is false, the list is replaced by a
     * mutableCopy before it is changed, so the previous list object is not edited in place.
     */
    private void ensureFacesIsMutable()
    {
        if (!faces_.a())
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
        d.addAll(values, faces_);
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

    }

    void setMatadata(MetaData$Builder builderForValue)
    {
        matadata_ = builderForValue.build();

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

    }

    final void clearMatadata()
    {
        matadata_ = null;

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

    }

    void setSystemArData(SystemARData$Builder builderForValue)
    {
        systemArData_ = builderForValue.build();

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

    }

    final void clearSystemArData()
    {
        systemArData_ = null;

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
            output.a(1, getTransform());
        }
        // Each face is written as its own field-2 entry, so an empty list writes nothing.
        for (int i = 0; i < faces_.size(); i++)
        {
            output.a(2, faces_.get(i));
        }
        if (matadata_ != null)
        {
            output.a(3, getMatadata());
        }
        if (colorSpace_ != ColorSpace.kBt601VideoRange.getNumber())
        {
            output.e(4, colorSpace_);
        }
        if (fromFrontCamera_ != false)
        {
            output.a(5, fromFrontCamera_);
        }
        if (displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber())
        {
            output.e(6, displayLayoutOverride_);
        }
        if (isCaptured_ != false)
        {
            output.a(7, isCaptured_);
        }
        // -0F compares equal to 0F, so a negative zero field of view is not written and reads back
        // as 0F.
        if (fov_ != 0F)
        {
            output.a(8, fov_);
        }
        if (isArFrame_ != false)
        {
            output.a(9, isArFrame_);
        }
        if (systemArData_ != null)
        {
            output.a(10, getSystemArData());
        }
        if (userInfo_ != 0L)
        {
            output.a(11, userInfo_);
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
            size += CodedOutputStream
                    .c(1, getTransform());
        }
        for (int i = 0; i < faces_.size(); i++)
        {
            size += CodedOutputStream
                    .c(2, faces_.get(i));
        }
        if (matadata_ != null)
        {
            size += CodedOutputStream
                    .c(3, getMatadata());
        }
        if (colorSpace_ != ColorSpace.kBt601VideoRange.getNumber())
        {
            size += CodedOutputStream
                    .i(4, colorSpace_);
        }
        if (fromFrontCamera_ != false)
        {
            size += CodedOutputStream
                    .b(5, fromFrontCamera_);
        }
        if (displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber())
        {
            size += CodedOutputStream
                    .i(6, displayLayoutOverride_);
        }
        if (isCaptured_ != false)
        {
            size += CodedOutputStream
                    .b(7, isCaptured_);
        }
        if (fov_ != 0F)
        {
            size += CodedOutputStream
                    .b(8, fov_);
        }
        if (isArFrame_ != false)
        {
            size += CodedOutputStream
                    .b(9, isArFrame_);
        }
        if (systemArData_ != null)
        {
            size += CodedOutputStream
                    .c(10, getSystemArData());
        }
        if (userInfo_ != 0L)
        {
            size += CodedOutputStream
                    .d(11, userInfo_);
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(
            ai input)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(
            ai input,
            fj extensionRegistry)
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
    protected final Object dynamicMethod(
            GeneratedMessageLite$MethodToInvoke method,
            Object arg0, Object arg1)
    {
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
        {
            return new VideoFrameAttributes();
        }
        case IS_INITIALIZED:
        {
            return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE:
        {
            faces_.b();
            return null;
        }
        case NEW_BUILDER:
        {
            return new VideoFrameAttributes$Builder();
        }
        // Scalars pass "differs from zero" or the boolean itself as their presence, because these
        // fields have no has-bit of their own.
        case VISIT:
        {
            gz visitor = (gz) arg0;
            VideoFrameAttributes other = (VideoFrameAttributes) arg1;
            transform_ = visitor.a(transform_, other.transform_);
            faces_ = visitor.a(faces_, other.faces_);
            matadata_ = visitor.a(matadata_, other.matadata_);
            colorSpace_ = visitor.a(colorSpace_ != 0, colorSpace_,
                    other.colorSpace_ != 0, other.colorSpace_);
            fromFrontCamera_ = visitor.a(fromFrontCamera_, fromFrontCamera_,
                    other.fromFrontCamera_, other.fromFrontCamera_);
            displayLayoutOverride_ = visitor.a(displayLayoutOverride_ != 0, displayLayoutOverride_,
                    other.displayLayoutOverride_ != 0, other.displayLayoutOverride_);
            isCaptured_ = visitor.a(isCaptured_, isCaptured_,
                    other.isCaptured_, other.isCaptured_);
            fov_ = visitor.a(fov_ != 0F, fov_,
                    other.fov_ != 0F, other.fov_);
            isArFrame_ = visitor.a(isArFrame_, isArFrame_,
                    other.isArFrame_, other.isArFrame_);
            systemArData_ = visitor.a(systemArData_, other.systemArData_);
            userInfo_ = visitor.a(userInfo_ != 0L, userInfo_,
                    other.userInfo_ != 0L, other.userInfo_);
            if (visitor == gy.a)
            {
                bitField0_ |= other.bitField0_;
            }
            return this;
        }
        case MERGE_FROM_STREAM:
        {
            ai input = (ai) arg0;
            fj extensionRegistry = (fj) arg1;
            boolean done = false;
            try
            {
                while (!done)
                {
                    // tag = (field number << 3) | wire type
                    int tag = input.a();
                    // The tag packs field number and wire type. For example, field 1 as a
                    // length-delimited message is (1 << 3) | 2 = 10, field 8 as a fixed 4-byte
                    // float is (8 << 3) | 5 = 69, and field 11 as a varint is (11 << 3) | 0 = 88.
                    switch (tag)
                    {
                    // Tag 0 is never a valid field tag and is read at the end of input, so it
                    // stops the loop.
                    case 0:
                    {
                        done = true;
                        break;
                    }
                    case 10:
                    {
                        // A message field that appears more than once in the input is merged into
                        // the value read earlier, not replaced. So two field-1 entries combine
                        // their Transform fields, and the later entry wins only where both set the
                        // same field.
                        Transform$Builder subBuilder = null;
                        if (transform_ != null)
                        {
                            subBuilder = transform_.toBuilder();
                        }
                        transform_ = input.a(Transform.parser(), extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFrom(transform_);
                            transform_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18:
                    {
                        // Each field-2 entry appends one face, so faces keep their input order and
                        // duplicates are kept.
                        if (!faces_.a())
                        {
                            faces_ = GeneratedMessageLite.mutableCopy(faces_);
                        }
                        faces_.add(
                                input.a(FaceData.parser(), extensionRegistry));
                        break;
                    }
                    case 26:
                    {
                        MetaData$Builder subBuilder = null;
                        if (matadata_ != null)
                        {
                            subBuilder = matadata_.toBuilder();
                        }
                        matadata_ = input.a(MetaData.parser(), extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFrom(matadata_);
                            matadata_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 32:
                    {
                        // The raw number is stored without checking it against ColorSpace, so a
                        // number with no constant survives parsing and is written back unchanged.
                        int rawValue = input.n();

                        colorSpace_ = rawValue;
                        break;
                    }
                    case 40:
                    {

                        fromFrontCamera_ = input.i();
                        break;
                    }
                    case 48:
                    {
                        int rawValue = input.n();

                        displayLayoutOverride_ = rawValue;
                        break;
                    }
                    case 56:
                    {

                        isCaptured_ = input.i();
                        break;
                    }
                    case 69:
                    {

                        fov_ = input.c();
                        break;
                    }
                    case 72:
                    {

                        isArFrame_ = input.i();
                        break;
                    }
                    case 82:
                    {
                        SystemARData$Builder subBuilder = null;
                        if (systemArData_ != null)
                        {
                            subBuilder = systemArData_.toBuilder();
                        }
                        systemArData_ = input.a(SystemARData.parser(), extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFrom(systemArData_);
                            systemArData_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 88:
                    {

                        userInfo_ = input.e();
                        break;
                    }
                    default:
                    {
                        // Tags this message does not handle are passed to input.b; when it returns
                        // false the loop stops as if input had ended.
                        if (!input.b(tag))
                        {
                            done = true;
                        }
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e)
            {
                // The partly filled message is attached before rethrowing, so fields read before
                // the failure stay reachable from the exception.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e)
            {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            }
            // falls through: returns the default instance
        }
        case GET_DEFAULT_INSTANCE:
        {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER:
        {
            // Double-checked creation. PARSER is volatile, so a thread that sees it non-null also
            // sees it fully constructed.
            if (PARSER == null)
            {
                synchronized (VideoFrameAttributes.class)
                {
                    if (PARSER == null)
                    {
                        PARSER = new gs<>(
                                DEFAULT_INSTANCE);
                    }
                }
            }
            return PARSER;
        }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * This runs once at class load. The frozen default must exist before any builder or parser is
     * made, because both start from it.
     */
    static
    {
        DEFAULT_INSTANCE = new VideoFrameAttributes();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoFrameAttributes getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static ke<VideoFrameAttributes> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
